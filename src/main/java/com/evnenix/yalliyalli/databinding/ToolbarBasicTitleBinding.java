/*
 * Abstract data-binding class for a toolbar with a title text and logout and search buttons.
 * ToolbarBasicTitleBindingImpl builds it from a mapped view array.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBasicTitleBinding extends ViewDataBinding {
    protected ToolbarBasicTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnLogout, ImageButton btnSearch, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
