/*
 * Concrete binding for the channel layout. A static table sends the root StickyScrollView, a
 * ConstraintLayout, the included toolbar and thirteen views found by id into a sixteen-slot array.
 * The constructor casts each slot and passes it to the ChannelBinding constructor. mDirtyFlags,
 * read and written under synchronized(this), marks pending work. invalidateAll also invalidates
 * the toolbar, and executeBindings clears the flags and then runs the toolbar's bindings.
 */
package com.evnenix.yalliyalli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.ui.channel.ChannelViewModel;
import com.evnenix.yalliyalli.ui.components.StickyScrollView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class ChannelBindingImpl extends ChannelBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout constraintLayout;

    static {
        // The array has sixteen slots: 0 is the root, 1 the ConstraintLayout, 2 the included
        // toolbar, and 3 to 15 come from viewsWithIds. The view in slot 1 is the parent of the
        // toolbar_basic_title include.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(1
            , new String[] {"toolbar_basic_title"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_basic_title});
        viewsWithIds = new SparseIntArray();
        // These ids map to slots 3 through 15 in this order. Adding another view by id needs a new
        // slot and a larger size in both the IncludedLayouts and the mapBindings calls.
        viewsWithIds.put(R.id.channel_linear, 3);
        viewsWithIds.put(R.id.cv_channel_logo, 4);
        viewsWithIds.put(R.id.ivChannelLogo, 5);
        viewsWithIds.put(R.id.btn_follow, 6);
        viewsWithIds.put(R.id.tv_channel_title, 7);
        viewsWithIds.put(R.id.tv_channel_description, 8);
        viewsWithIds.put(R.id.tv_channel_subs, 9);
        viewsWithIds.put(R.id.header_view, 10);
        viewsWithIds.put(R.id.cgChannel, 11);
        viewsWithIds.put(R.id.btnTitle, 12);
        viewsWithIds.put(R.id.btnSubtitle, 13);
        viewsWithIds.put(R.id.ivCorner, 14);
        viewsWithIds.put(R.id.channel_replacer, 15);
    }

    public ChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    /**
     * The arguments follow the parent constructor's parameter order, not slot order. For example,
     * btnFollow comes from slot 6 and btnSubtitle from slot 13, so each cast must match the type
     * of the view in that slot.
     */
    private ChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToggleButton) bindings[6]
            , (Chip) bindings[13]
            , (Chip) bindings[12]
            , (ChipGroup) bindings[11]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[15]
            , (CardView) bindings[4]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[14]
            , (StickyScrollView) bindings[0]
            , (ToolbarBasicTitleBinding) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // stickyScrollView is slot 0, the root, reached here through the field set by
        // ChannelBinding.
        this.stickyScrollView.setTag(null);
        setContainedBinding(this.toolbarBasicTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only zero versus nonzero matters to hasPendingBindings in this class.
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too, and then requestRebind schedules
        // executeBindings.
        this.toolbarBasicTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts as pending work for this binding.
        if (this.toolbarBasicTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before executeBindingsOn() runs on the include.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBasicTitle);
    }

    @Override
    public void setChannel(ChannelViewModel Channel) {
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
