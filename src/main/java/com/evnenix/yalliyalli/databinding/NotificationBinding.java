/*
 * Abstract binding for the notification layout, taking a push-enable button, corner and
 * empty-state images, a push text and an included toolbar binding. The toolbar binding is exposed
 * as a public final field, and the notification view model setter is left to subclasses.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationBinding extends ViewDataBinding {

  @NonNull
  public final ToolbarBasicTitleBinding toolbarBinding;

  protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , android.widget.Button btnTurnOnPush, android.widget.ImageView ivCorner, android.widget.ImageView ivLogoEmpty
                                , ToolbarBasicTitleBinding toolbarBinding, android.widget.TextView tvPushNoti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
  }
  public abstract void setNotificationViewModel(@Nullable com.evnenix.yalliyalli.ui.notification.NotificationViewModel NotificationViewModel);
}
