/*
 * Concrete binding for the account layout. A static table tells mapBindings where each view and
 * the included toolbar land in a five-slot array, and the constructor passes those slots to
 * AccountBinding. Dirty state lives in mDirtyFlags, which is read and written only under
 * synchronized(this). invalidateAll sets it and schedules a rebind, and executeBindings clears it
 * and then runs the toolbar's pending bindings.
 */
package com.evnenix.yalliyalli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.ui.account.AccountViewModel;

public class AccountBindingImpl extends AccountBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ScrollView scrollView;
    private final ConstraintLayout constraintLayout;

    static {
        // The array has five slots: 0 is the ScrollView root, 1 the ConstraintLayout, 2 mysetting,
        // 3 the included toolbar and 4 ivCorner. setIncludes says the view in slot 1 holds
        // toolbar_basic_title, whose binding goes into slot 3.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1
            , new String[] {"toolbar_basic_title"}
            , new int[] {3}
            , new int[] {R.layout.toolbar_basic_title});
        // These views are found by id rather than by binding tag, and each id is paired with its
        // slot in the array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mysetting, 2);
        viewsWithIds.put(R.id.ivCorner, 4);
    }

    public AccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private AccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (View) bindings[2]
            , (ToolbarBasicTitleBinding) bindings[3]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.scrollView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // Registers the toolbar binding as a child, so a lifecycle owner set on this binding also
        // reaches it.
        setContainedBinding(this.toolbarBasicTitle);
        setRootTag(root);
        // Starts dirty, so the first hasPendingBindings() check reports pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces the all-ones start value. Any nonzero value makes hasPendingBindings() return true.
                this.mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included toolbar also counts, so a clean parent can still report
        // true.
        if (this.toolbarBasicTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before executeBindingsOn() is called with the include.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBasicTitle);
    }

    @Override
    public void setAccount(AccountViewModel Account) {
    }

    /**
     * Zero means nothing is waiting to be bound.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so each variable passed here is reported as not
        // handled.
        return false;
    }
}
