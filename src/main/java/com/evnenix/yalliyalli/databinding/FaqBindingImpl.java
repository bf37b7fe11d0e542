/*
 * Binds the FAQ layout and manages an included toolbar as a nested binding. mapBindings fills a
 * four-slot array from two tables. The include table puts the toolbar_basic_title include found
 * under the root into slot 1, and the id table places the corner image and WebView in slots 2 and
 * 3. Each binding operation also reaches the toolbar binding: invalidateAll invalidates it,
 * executeBindings runs it after clearing local flags, and hasPendingBindings consults it when
 * local flags are clear.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;

public class FaqBindingImpl extends FaqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Read as: inside the view in slot 0, an include tagged toolbar_basic_title inflates the
        // given layout, and its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar_basic_title"},
                        new int[] {1},
                        new int[] {com.evnenix.yalliyalli.R.layout.toolbar_basic_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCorner, 2);
        sViewsWithIds.put(R.id.webViewFaq, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.evnenix.yalliyalli.databinding.ToolbarBasicTitleBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding as the toolbar binding's container. It must follow the super
        // call, which is where toolbarBinding gets assigned.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // The nested binding runs after the local flags are cleared, so each rebind of this layout
        // also refreshes the toolbar.
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Local flags can be zero while the toolbar still has work, so both are checked.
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
        // Invalidating the child before requestRebind lets the one scheduled pass cover both
        // bindings.
        toolbarBinding.invalidateAll();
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
