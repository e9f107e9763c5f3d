/*
 * Concrete binding for fragment_account that locates eleven views once and has no data
 * expressions. mapBindings fills a twelve-slot array, slot 0 for the LinearLayout root and slots 1
 * to 11 as sViewsWithIds assigns them; the private constructor casts and reorders these into the
 * parent's field order, then clears the root's tag, records this binding on the root and requests
 * a rebind. mDirtyFlags is the only state, and invalidateAll, hasPendingBindings and
 * executeBindings each touch it under the object's lock.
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
public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The highest slot, 11, plus the root's slot 0 gives the array size 12 used below.
        sViewsWithIds.put(R.id.tvTopMine, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvAccountContent, 3);
        sViewsWithIds.put(R.id.llWallet, 4);
        sViewsWithIds.put(R.id.tvPriceNum, 5);
        sViewsWithIds.put(R.id.menuRecyclerView, 6);
        sViewsWithIds.put(R.id.llHelp, 7);
        sViewsWithIds.put(R.id.rlReqSevice, 8);
        sViewsWithIds.put(R.id.viewNotify, 9);
        sViewsWithIds.put(R.id.containerPhone, 10);
        sViewsWithIds.put(R.id.viewAbout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 10 becomes containerPhone, 7 llHelp, 4 llWallet, 6
        // menuRecyclerView, 8 rlReqSevice, 3 tvAccountContent, 2 tvName, 5 tvPriceNum, 1
        // tvTopMine, 11 viewAbout and 9 viewNotify.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
