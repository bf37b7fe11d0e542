/*
 * Concrete binding for the titled toolbar layout. It is used on its own or as the include inside
 * the account and channel bindings, which invalidate it and run its bindings along with theirs. A
 * four-slot array holds the Toolbar root in slot 0 and three views found by id in slots 1 to 3.
 * mDirtyFlags, under synchronized(this), tracks pending work.
 */
package com.evnenix.yalliyalli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;

public class ToolbarBasicTitleBindingImpl extends ToolbarBasicTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final Toolbar toolbar;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the title text, slot 2 the logout button and slot 3 the search button. The
        // constructor passes them to the parent in button, button, text order.
        viewsWithIds.put(R.id.toolbar_title, 1);
        viewsWithIds.put(R.id.btnLogout, 2);
        viewsWithIds.put(R.id.btnSearch, 3);
    }

    public ToolbarBasicTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ToolbarBasicTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, and onFieldChange and setVariable both return false, so nothing here
        // changes with data.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (TextView) bindings[1]
            );
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Starts dirty here. When included, the parent's invalidateAll() resets it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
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
            // Clearing the flag is the whole bind step; no view is written.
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
