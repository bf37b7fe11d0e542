/*
 * Base binding for a layout holding an EditText, an ImageView and a RecyclerView; it forwards the
 * binding component, root view and observed-field count to ViewDataBinding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {

    protected SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etSearch, ImageView ivCorner, RecyclerView rvHistory) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
