/*
 * Abstract binding for the history screen. Its constructor receives two chips, their ChipGroup, a
 * LinearLayout and a corner image, and forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HistoryBinding extends ViewDataBinding {

  protected HistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
                           , com.google.android.material.chip.Chip btnHistory, com.google.android.material.chip.Chip btnLiked, com.google.android.material.chip.ChipGroup cgChannel
                           , android.widget.LinearLayout historyLinear, android.widget.ImageView ivCorner) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
