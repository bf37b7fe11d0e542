/*
 * Abstract data-binding class for the channel screen layout. Its constructor receives every view
 * the layout names but keeps only two of them in public fields: the scrolling root and the
 * included toolbar binding. setChannel is left for the subclass to provide.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.ui.channel.ChannelViewModel;
import com.evnenix.yalliyalli.ui.components.StickyScrollView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class ChannelBinding extends ViewDataBinding {
    /**
     * ChannelBindingImpl passes the view from bindings slot 0, the layout root, into this field.
     */
    public final StickyScrollView stickyScrollView;
    /**
     * The included toolbar_basic_title binding, which ChannelBindingImpl invalidates and binds
     * along with its own views.
     */
    public final ToolbarBasicTitleBinding toolbarBasicTitle;

    protected ChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToggleButton btnFollow, Chip btnSubtitle, Chip btnTitle, ChipGroup cgChannel
        , LinearLayout channelLinear, FrameLayout channelReplacer, CardView cvChannelLogo
        , LinearLayout headerView, ImageView ivChannelLogo, ImageView ivCorner
        , StickyScrollView stickyScrollView, ToolbarBasicTitleBinding toolbarBasicTitle
        , TextView tvChannelDescription, TextView tvChannelSubs, TextView tvChannelTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickyScrollView = stickyScrollView;
        this.toolbarBasicTitle = toolbarBasicTitle;
    }

    public abstract void setChannel(ChannelViewModel channel);
}
