/*
 * Binds the notification layout together with an included toolbar, which it handles as a nested
 * binding. The include table puts the toolbar_basic_title include found under the root into slot 1
 * of a six-slot array. The id table fills slots 2 to 5 with the corner image, push text, button
 * and empty-state logo. invalidateAll, executeBindings and hasPendingBindings each act on the
 * local dirty flags and also on the toolbar binding. The view model setter and setVariable change
 * nothing.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.ui.notification.NotificationViewModel;

public class NotificationBindingImpl extends NotificationBinding  {

    /**
     * The include table is sized to the same six slots that mapBindings allocates.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, is the parent searched for the include, and its nested binding is
        // stored at slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar_basic_title"},
                        new int[] {1},
                        new int[] {com.evnenix.yalliyalli.R.layout.toolbar_basic_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCorner, 2);
        sViewsWithIds.put(R.id.tvPushNoti, 3);
        sViewsWithIds.put(R.id.btnTurnOnPush, 4);
        sViewsWithIds.put(R.id.ivLogoEmpty, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count and casts slot 1 to ToolbarBasicTitleBinding, since
        // that slot holds a nested binding rather than a view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.evnenix.yalliyalli.databinding.ToolbarBasicTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the toolbar binding's container. toolbarBinding is only set once the
        // super call has returned.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // Running the child after clearing local flags means each rebind of this layout also
        // refreshes the toolbar.
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Reports pending work held by the toolbar even when local flags are zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar first means the rebind requested next has work in both
        // bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

        @Override
        public void setNotificationViewModel(@Nullable NotificationViewModel NotificationViewModel) {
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
