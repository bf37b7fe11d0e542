/*
 * Abstract data-binding class for the main toolbar layout; it keeps only the Toolbar in a public
 * field.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class MainToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected MainToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnAccount, ImageButton btnNotification, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
