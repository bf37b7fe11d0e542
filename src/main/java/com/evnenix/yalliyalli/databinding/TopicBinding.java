/*
 * Abstract binding for the topic layout, receiving a LinearLayout, a corner image and an included
 * toolbar binding. The toolbar binding is kept in a public final field, and the topic view model
 * setter is left abstract for subclasses.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TopicBinding extends ViewDataBinding {

  @NonNull
  public final ToolbarBasicTitleBinding toolbarBinding;

  protected TopicBinding(Object _bindingComponent, View _root, int _localFieldCount
                         , android.widget.LinearLayout channellinear, android.widget.ImageView ivCorner, ToolbarBasicTitleBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
  }
  public abstract void setTopicViewModel(@Nullable com.evnenix.yalliyalli.ui.topic.TopicViewModel TopicViewModel);
}
