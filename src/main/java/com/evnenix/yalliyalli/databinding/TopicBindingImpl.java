/*
 * Binds the topic layout, which nests a ConstraintLayout inside a root ScrollView and includes a
 * toolbar as a nested binding. mapBindings fills a five-slot array: the ScrollView at 0, the
 * ConstraintLayout at 1, the toolbar binding at 2, and the LinearLayout and corner image at 3 and
 * 4. invalidateAll, executeBindings and hasPendingBindings act on the local dirty flags and then
 * on the toolbar binding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.ui.topic.TopicViewModel;

public class TopicBindingImpl extends TopicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Here the toolbar is looked up under slot 1, the inner ConstraintLayout, rather than the
        // root, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[] {"toolbar_basic_title"},
                        new int[] {2},
                        new int[] {com.evnenix.yalliyalli.R.layout.toolbar_basic_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.channel_linear, 3);
        sViewsWithIds.put(R.id.ivCorner, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots match the include table's size and the highest index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.evnenix.yalliyalli.databinding.ToolbarBasicTitleBinding) bindings[2]
            );
        // Both container views get their plain tags cleared; the ScrollView in slot 0 is the root
        // passed to setRootTag.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registers this binding as the container of the toolbar binding, which the super call has
        // assigned by now.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // Runs the toolbar's pending bindings after the local flags are cleared.
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Pending work in the toolbar counts as pending for this binding.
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
        // The toolbar is invalidated before requestRebind, so one rebind pass covers both
        // bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

        @Override
        public void setTopicViewModel(@Nullable TopicViewModel TopicViewModel) {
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
