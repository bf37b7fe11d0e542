/*
 * Abstract data binding for a layout with a title text and a channel RecyclerView; its constructor
 * receives both views and forwards the component, root and field count to ViewDataBinding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelFollowBinding extends ViewDataBinding {

  protected ChannelFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
                                 , androidx.recyclerview.widget.RecyclerView rvChannelFollow, android.widget.TextView tvFollowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
