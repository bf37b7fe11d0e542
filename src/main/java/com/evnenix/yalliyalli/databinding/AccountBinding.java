/*
 * Abstract data-binding class for the account screen layout. It keeps the included toolbar binding
 * in a public field and leaves setAccount to the subclass, which AccountBindingImpl provides.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.ui.account.AccountViewModel;

public abstract class AccountBinding extends ViewDataBinding {
    public final ToolbarBasicTitleBinding toolbarBasicTitle;

    protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCorner, View mysetting, ToolbarBasicTitleBinding toolbarBasicTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBasicTitle = toolbarBasicTitle;
    }

    public abstract void setAccount(AccountViewModel account);
}
