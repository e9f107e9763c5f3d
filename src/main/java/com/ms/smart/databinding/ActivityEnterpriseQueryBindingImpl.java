/*
 * Builds the activity_enterprise_query binding from six slots, one of which holds a nested header
 * binding instead of a view. The header is linked to this binding, and each step here is passed on
 * to it. invalidateAll invalidates it too, hasPendingBindings also asks it, and executeBindings
 * clears this binding's flag before running the header's bindings.
 */
package com.ms.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Concrete binding for a layout with no variables or observed fields.
 */
public class ActivityEnterpriseQueryBindingImpl extends ActivityEnterpriseQueryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 6 is the slot count shared with mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view at slot 3 (ll_main); its binding goes to slot 4, built
        // from R.layout.header_enterprise_query.
        sIncludes.setIncludes(3,
            new String[] {"header_enterprise_query"},
            new int[] {4},
            new int[] {R.layout.header_enterprise_query});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.tv_select_address, 2);
        sViewsWithIds.put(R.id.ll_main, 3);
        // Slot 4 is skipped here because the include fills it.
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEnterpriseQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 must match the IncludedLayouts size and cover slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEnterpriseQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is already a binding object from mapBindings, so it is cast to
        // HeaderEnterpriseQueryBinding, not to a view.
        super(bindingComponent, root, 0
            , (com.ms.smart.databinding.HeaderEnterpriseQueryBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.ms.smart.view.TitleView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking the header makes its rebind requests go through this binding.
        setContainedBinding(this.adapterHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated as well, so a full rebind refreshes both.
        adapterHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can sit in the header even when this binding's own flag is 0.
        if (adapterHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's flag is cleared, so the header rebinds within the same pass.
        executeBindingsOn(adapterHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
