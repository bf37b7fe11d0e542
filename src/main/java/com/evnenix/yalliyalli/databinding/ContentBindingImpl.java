/*
 * Binds the content screen, whose root is a SlidingUpPanelLayout holding a player view, like and
 * follow controls, and a ViewPager2 with arrow buttons and an indicator. It also holds word and
 * chip views and an expanding panel. A static table assigns 33 view ids to slots 1 to 33 of a
 * 34-slot array filled by mapBindings, and the private constructor casts those slots into the
 * superclass constructor. One dirty-flag field, written and read under the object lock, records
 * whether a rebind is pending, and executeBindings only clears it. The content view model setter
 * and setVariable store nothing.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.ui.content.WordSelectViewModel;

public class ContentBindingImpl extends ContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the view ids in order, from cl_content at 1 to content_replacer at
        // 33. Slot 0 is the root and has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.exo_player, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.layout_like, 4);
        sViewsWithIds.put(R.id.iv_like, 5);
        sViewsWithIds.put(R.id.tv_like, 6);
        sViewsWithIds.put(R.id.viewPager2, 7);
        sViewsWithIds.put(R.id.ibRight, 8);
        sViewsWithIds.put(R.id.ibLeft, 9);
        sViewsWithIds.put(R.id.indicator, 10);
        sViewsWithIds.put(R.id.tv_channel_with_this_topic, 11);
        sViewsWithIds.put(R.id.layout_channel, 12);
        sViewsWithIds.put(R.id.cv_channel_logo, 13);
        sViewsWithIds.put(R.id.ivChannelLogo, 14);
        sViewsWithIds.put(R.id.tv_channel_title, 15);
        sViewsWithIds.put(R.id.btn_follow, 16);
        sViewsWithIds.put(R.id.groupLearingWord, 17);
        sViewsWithIds.put(R.id.tv_pattern, 18);
        sViewsWithIds.put(R.id.linearWords, 19);
        sViewsWithIds.put(R.id.word_one, 20);
        sViewsWithIds.put(R.id.word_two, 21);
        sViewsWithIds.put(R.id.word_three, 22);
        sViewsWithIds.put(R.id.tv_word_trans, 23);
        sViewsWithIds.put(R.id.chipGroup, 24);
        sViewsWithIds.put(R.id.chipOne, 25);
        sViewsWithIds.put(R.id.chipTwo, 26);
        sViewsWithIds.put(R.id.chipThree, 27);
        sViewsWithIds.put(R.id.tv_video_source, 28);
        sViewsWithIds.put(R.id.btn_video_source_link, 29);
        sViewsWithIds.put(R.id.dragView, 30);
        sViewsWithIds.put(R.id.tvExpandingTitle, 31);
        sViewsWithIds.put(R.id.ivExpandingThumbnail, 32);
        sViewsWithIds.put(R.id.content_replacer, 33);
    }
    // views
    @NonNull
    private final com.sothree.slidinguppanel.SlidingUpPanelLayout slidingPanel;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 34 is one root slot plus the 33 mapped ids. Adding an id to the table needs
        // this count raised and a matching cast added below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are matched by position to the superclass constructor, not by slot number. So
        // bindings[27] (chipThree) comes before bindings[26] (chipTwo), and bindings[22]
        // (word_three) before bindings[21] (word_two). Reordering these lines feeds views to the
        // wrong parameters, and a type mismatch throws ClassCastException when the layout is
        // bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ToggleButton) bindings[16]
            , (android.widget.Button) bindings[29]
            , (com.google.android.material.chip.ChipGroup) bindings[24]
            , (com.google.android.material.chip.Chip) bindings[25]
            , (com.google.android.material.chip.Chip) bindings[27]
            , (com.google.android.material.chip.Chip) bindings[26]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (me.relex.circleindicator.CircleIndicator3) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        // The root panel sits in slot 0 and is kept here rather than passed to the superclass.
        this.slidingPanel = (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0];
        // Its plain tag is cleared before setRootTag attaches this binding to the root view.
        this.slidingPanel.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to a nonzero value and requests a rebind, so the new binding
        // reports pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with invalidateAll and hasPendingBindings, which use the
        // same field under the same monitor. No view is updated here.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set, for example right after construction or after
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs the flags, so any earlier bits are replaced by this one
            // value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

        /**
         * Ignores the given view model, null or not: no field or dirty bit changes.
         */
        @Override
        public void setContent(@Nullable WordSelectViewModel Content) {
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so callers that set a variable generically learn that none
        // was accepted.
        return false;
    }
}
