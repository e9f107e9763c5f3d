/*
 * Builds the store-list row binding. The static table gives the layout's twelve id'd views slots 1
 * to 12 in layout order, and mapBindings returns a thirteen-slot array with the root LinearLayout
 * at slot 0. The constructor reorders the slots to match the superclass's alphabetical parameters,
 * keeps the root, and ties the binding to it. A single dirty bit tracks a pending pass, which only
 * clears the bit since no view is bound to data.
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
public class AdapterStoreListBindingImpl extends AdapterStoreListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the private constructor reads; renumbering one
        // means editing both places.
        sViewsWithIds.put(R.id.tv_merchant_name, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_merchant_no, 3);
        sViewsWithIds.put(R.id.tv_bind_sn, 4);
        sViewsWithIds.put(R.id.tv_month_amount, 5);
        sViewsWithIds.put(R.id.tv_total_amount, 6);
        sViewsWithIds.put(R.id.tv_review_progress, 7);
        sViewsWithIds.put(R.id.tv_reject_reason, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        // The operate group and its two buttons take the last three slots, 10 to 12.
        sViewsWithIds.put(R.id.ll_btn_operate, 10);
        sViewsWithIds.put(R.id.btn_scan_auth, 11);
        sViewsWithIds.put(R.id.btn_update_card, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterStoreListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AdapterStoreListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: btnScanAuth takes 11, btnUpdateCard 12, llBtnOperate 10, tvBindSn 4,
        // tvMerchantName 1, tvMerchantNo 3, tvMonthAmount 5, tvRejectReason 8, tvReviewProgress 7,
        // tvStatus 2, tvTime 9 and tvTotalAmount 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to bit 0 and asks for a rebind, so a pass is
                // scheduled right after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock shared with invalidateAll and executeBindings.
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
            // Resetting the flag is the entire pass, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
