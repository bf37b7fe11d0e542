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

/**
 * Base for the content screen binding. A subclass passes 33 views in this parameter order, so its
 * casts must line up with it. setContent takes a WordSelectViewModel.
 */
public abstract class ContentBinding extends ViewDataBinding {
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnBack, ToggleButton btnFavorite, Button btnShare
        , ChipGroup cgWord, Chip cv1, Chip cv2, Chip cv3, ScrollView dataPanel
        , FrameLayout fragmentContents, CardView fragmentContentsCard
        , ConstraintLayout fragmentWordWrap, PlayerView ivArtwork, Group ivArtworkGroup
        , ImageButton ivNext, ImageButton ivPrev, CircleIndicator3 ivWordNumber1
        , ImageView ivWordNumber2, ImageView ivWordNumber3, ImageView ivWordNumber4
        , LinearLayout linearLayout, LinearLayout linearLayoutWord, View line, TextView ssAudioWord
        , TextView ssAudioWordKo, TextView text0, TextView text1, TextView text6
        , TextView text7, TextView text8, ViewPager2 textPager2
        , TextView toolbarTitle, TextView toolbarTitle2, TextView toolbarTitle3) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContent(WordSelectViewModel content);
}
