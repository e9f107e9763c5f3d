/*
 * Concrete binding for fragment_enterprise_shop. A static id-to-slot table lets mapBindings
 * collect the views into an array, and the constructor hands each slot to the parent in parameter
 * order. No variables or expressions exist, so one dirty bit drives the cycle: the constructor
 * calls invalidateAll, a rebind is requested, and executeBindings clears the bit without changing
 * any view.
 */
package com.ms.smart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

public class FragmentEnterpriseShopBindingImpl extends FragmentEnterpriseShopBinding  {

    /**
     * No included layouts, so null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_business_license, 1);
        sViewsWithIds.put(R.id.et_business_code, 2);
        sViewsWithIds.put(R.id.btn_select_business, 3);
        sViewsWithIds.put(R.id.et_business_name, 4);
        sViewsWithIds.put(R.id.tv_business_start_date, 5);
        sViewsWithIds.put(R.id.tv_business_end_date, 6);
        sViewsWithIds.put(R.id.tv_nature, 7);
        sViewsWithIds.put(R.id.tv_area, 8);
        sViewsWithIds.put(R.id.et_business_address, 9);
        sViewsWithIds.put(R.id.ll_business_image, 10);
        sViewsWithIds.put(R.id.iv_cashier, 11);
        sViewsWithIds.put(R.id.iv_doorstep, 12);
        sViewsWithIds.put(R.id.iv_store, 13);
        sViewsWithIds.put(R.id.et_terminal_no, 14);
        sViewsWithIds.put(R.id.iv_scan, 15);
        // Trace: btn_commit maps to 16, and the constructor casts bindings[16] to Button and
        // passes it first, as btnCommit.
        sViewsWithIds.put(R.id.btn_commit, 16);
    }

    public FragmentEnterpriseShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = root slot 0 + 16 id slots. Every index in sViewsWithIds must be smaller than this.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEnterpriseShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered by the parent's parameters. For example, etTerminalNo is the sixth argument and
        // reads slot 14, which is et_terminal_no in the table.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the marker tag that mapBindings used to recognise the root.
        this.llMain.setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from the root view.
        setRootTag(root);
        // Forces one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings until the next frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, and also for the initial
            // all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
