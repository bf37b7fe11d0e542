/*
 * Abstract binding for the search layout. Its constructor receives the search field, a corner
 * image and a LinearLayout, and forwards the component, root and field count to ViewDataBinding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
                          , android.widget.EditText etSearch, android.widget.ImageView ivCorner
                          , android.widget.LinearLayout searchLinear) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
