/*
 * Binds the history layout, whose root is a ScrollView in slot 0 of a six-slot array. The id table
 * places the LinearLayout, ChipGroup, both chips and the corner image in slots 1 to 5, and the
 * constructor casts them in the superclass order. Pending work is tracked in one dirty-flag field
 * under the object lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;

public class HistoryBindingImpl extends HistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // btnHistory sits in slot 3 and btnLiked in slot 4, which is why the constructor passes
        // bindings[3] then bindings[4] to the two chip parameters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.history_linear, 1);
        sViewsWithIds.put(R.id.cgChannel, 2);
        sViewsWithIds.put(R.id.btnHistory, 3);
        sViewsWithIds.put(R.id.btnLiked, 4);
        sViewsWithIds.put(R.id.ivCorner, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // The root is a ScrollView here. A layout whose root had another type would throw
        // ClassCastException at this cast.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Puts a nonzero value in the flags and asks for a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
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
            // Any nonzero value is enough for hasPendingBindings to report true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
