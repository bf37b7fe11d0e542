/*
 * Concrete binding for the main toolbar layout, with no included layouts and no variables. The
 * Toolbar root sits in slot 0, and two buttons found by id sit in slots 1 and 2. mDirtyFlags,
 * guarded by synchronized(this), is set by invalidateAll and cleared by executeBindings, which has
 * nothing else to bind.
 */
package com.evnenix.yalliyalli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;

public class MainToolbarBindingImpl extends MainToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Null tells mapBindings there are no included layouts to resolve.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btnAccount, 1);
        viewsWithIds.put(R.id.btnNotification, 2);
    }

    public MainToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private MainToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable field is tracked.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (Toolbar) bindings[0]
            );
        // The root Toolbar's tag is cleared once mapBindings has found it.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value, here 0x1, makes hasPendingBindings() report pending work.
                this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; hasPendingBindings reports true until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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
