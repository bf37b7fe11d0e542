/*
 * Base binding for a layout holding a RecyclerView and a TextView; it forwards the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubtitlesBindingBase extends ViewDataBinding {

    protected SubtitlesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvSubtitles, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
