/*
 * Concrete binding for fragment_enterprise. A static table maps each layout view id to a slot in
 * an array, mapBindings fills that array by walking the inflated tree, and the constructor passes
 * each slot to the parent in field order. The layout declares no variables or expressions, so the
 * rebind cycle tracks a single dirty bit. The constructor calls invalidateAll, which sets the bit
 * and requests a rebind, and executeBindings later clears it without touching any view. Every read
 * and write of mDirtyFlags takes the instance lock.
 */
package com.ms.smart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

public class FragmentEnterpriseBindingImpl extends FragmentEnterpriseBinding  {

    /**
     * Null because the layout pulls in no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Indexes run from 1 to 31, and 0 is left
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Trace: R.id.btn_next maps to 31 below, and the constructor casts bindings[31] to Button
        // and passes it as btnNext.
        sViewsWithIds.put(R.id.iv_idCard_front, 1);
        sViewsWithIds.put(R.id.iv_idCard_back, 2);
        sViewsWithIds.put(R.id.et_idCard_name, 3);
        sViewsWithIds.put(R.id.et_idCard_no, 4);
        sViewsWithIds.put(R.id.iv_business_license, 5);
        sViewsWithIds.put(R.id.et_business_code, 6);
        sViewsWithIds.put(R.id.btn_select_business, 7);
        sViewsWithIds.put(R.id.et_business_name, 8);
        sViewsWithIds.put(R.id.tv_business_start_date, 9);
        sViewsWithIds.put(R.id.tv_business_end_date, 10);
        sViewsWithIds.put(R.id.tv_nature, 11);
        sViewsWithIds.put(R.id.tv_area, 12);
        sViewsWithIds.put(R.id.et_business_address, 13);
        sViewsWithIds.put(R.id.tv_bank_public, 14);
        sViewsWithIds.put(R.id.tv_bank_private, 15);
        sViewsWithIds.put(R.id.iv_bank_front, 16);
        sViewsWithIds.put(R.id.et_bank_no, 17);
        sViewsWithIds.put(R.id.ll_public_bank, 18);
        sViewsWithIds.put(R.id.tv_bank_name, 19);
        sViewsWithIds.put(R.id.ll_private_bank, 20);
        sViewsWithIds.put(R.id.et_bank_name, 21);
        sViewsWithIds.put(R.id.tv_bank_area, 22);
        sViewsWithIds.put(R.id.line_bank_phone, 23);
        sViewsWithIds.put(R.id.ll_bank_phone, 24);
        sViewsWithIds.put(R.id.et_bank_phone, 25);
        sViewsWithIds.put(R.id.tv_business_title, 26);
        sViewsWithIds.put(R.id.ll_business_image, 27);
        sViewsWithIds.put(R.id.iv_cashier, 28);
        sViewsWithIds.put(R.id.iv_doorstep, 29);
        sViewsWithIds.put(R.id.iv_store, 30);
        sViewsWithIds.put(R.id.btn_next, 31);
    }

    public FragmentEnterpriseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length, covering root slot 0 plus slots 1 to 31. Any index added to
        // sViewsWithIds must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentEnterpriseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, etBankName
        // comes third but reads slot 21, the slot that sViewsWithIds gives R.id.et_bank_name.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            );
        // Removes the marker tag that mapBindings reads on the root, so the view keeps no stale
        // tag.
        this.llMain.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so a plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run before the next frame instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll ran after the last executeBindings. The initial
            // all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so for any id nothing is stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the local field count is 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so this only clears the flag, and views keep
            // whatever fragment code sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
