/*
 * Abstract binding for the following screen. Its constructor takes a LinearLayout, an add-channel
 * image, a corner image, a channel RecyclerView and an info text, and forwards the component, root
 * and field count to ViewDataBinding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FollowingBinding extends ViewDataBinding {

  protected FollowingBinding(Object _bindingComponent, View _root, int _localFieldCount
                             , android.widget.LinearLayout followLinear, android.widget.ImageView ivChannelAdd, android.widget.ImageView ivCorner
                             , androidx.recyclerview.widget.RecyclerView rvFolloingChannels, android.widget.TextView tvFollowingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
