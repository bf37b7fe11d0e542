/*
 * Abstract binding for the FAQ layout, with a corner image, a WebView and an included toolbar. The
 * included toolbar binding is exposed to callers as a public final field.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FaqBinding extends ViewDataBinding {

  @NonNull
  public final ToolbarBasicTitleBinding toolbarBinding;

  protected FaqBinding(Object _bindingComponent, View _root, int _localFieldCount
                       , android.widget.ImageView ivCorner
                       , ToolbarBasicTitleBinding toolbarBinding, android.webkit.WebView webViewFaq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
  }
}
