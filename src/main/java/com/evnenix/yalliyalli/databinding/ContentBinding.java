/*
 * Abstract data-binding class for the content screen. Its constructor receives the views the
 * layout names: a player view, a ViewPager2 with a circle indicator, a chip group with three
 * chips, three word texts, like and channel controls, and a draggable ConstraintLayout. Only the
 * binding component, the root and the local field count go on to ViewDataBinding. setContent,
 * which takes a WordSelectViewModel, is left to the subclass.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evnenix.yalliyalli.ui.content.WordSelectViewModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import me.relex.circleindicator.CircleIndicator3;

public abstract class ContentBinding extends ViewDataBinding {
    /**
     * The parameters are in alphabetical order by name, so a subclass must pass its array slots in
     * this order and with these types.
     */
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnClose, ToggleButton btnFollow, Button btnVideoSourceLink
        , ChipGroup chipGroup, Chip chipOne, Chip chipThree, Chip chipTwo, ScrollView clContent
        , FrameLayout contentReplacer, CardView cvChannelLogo
        , ConstraintLayout dragView, PlayerView exoPlayer, Group groupLearingWord
        , ImageButton ibLeft, ImageButton ibRight, CircleIndicator3 indicator
        , ImageView ivChannelLogo, ImageView ivExpandingThumbnail, ImageView ivLike
        , LinearLayout layoutChannel, LinearLayout layoutLike, View linearWords, TextView tvChannelTitle
        , TextView tvChannelWithThisTopic, TextView tvExpandingTitle, TextView tvLike, TextView tvPattern
        , TextView tvVideoSource, TextView tvWordTrans, ViewPager2 viewPager2
        , TextView wordOne, TextView wordThree, TextView wordTwo) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContent(WordSelectViewModel content);
}
