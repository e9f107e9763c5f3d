/*
 * Builds the credit-card layout's binding from a tree that has already been inflated, and keeps
 * the rebind bookkeeping for a layout with nothing to evaluate. The public constructor gathers
 * views into a ten-slot array with mapBindings, and the private one passes those slots to the
 * superclass. Because the root is itself a public field, coordinatorLayout, there is no separate
 * private root view. Invalidation, pending checks and execution coordinate only through
 * mDirtyFlags under the instance lock.
 */
package com.ms.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Concrete binding for fragment_credit_card: no variables, so a rebind only clears the dirty flag.
 */
public class FragmentCreditCardBindingImpl extends FragmentCreditCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root CoordinatorLayout (tagged layout/fragment_credit_card_0).
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 go to the id-bearing views, and the private constructor reads each one back
        // by that number.
        sViewsWithIds.put(R.id.photo_id_info, 1);
        sViewsWithIds.put(R.id.photo_bank_info, 2);
        sViewsWithIds.put(R.id.credit1_et_name, 3);
        sViewsWithIds.put(R.id.credit1_et_personid, 4);
        sViewsWithIds.put(R.id.credit1_et_cardno, 5);
        sViewsWithIds.put(R.id.credit1_et_phoneNo, 6);
        sViewsWithIds.put(R.id.credit1_et_vercode, 7);
        sViewsWithIds.put(R.id.btn_get_vercode, 8);
        sViewsWithIds.put(R.id.credit_next_btn, 9);
    }

    public FragmentCreditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the nine ids above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCreditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. For example, btnGetVercode comes first but
        // is read from bindings[8], and photoIdInfo is read from bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // This works because super(...) has already assigned coordinatorLayout from bindings[0];
        // clearing its tag leaves the root free for setRootTag.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Runs after all views are wired, so the first scheduled rebind finds a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding ever sets or tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidation until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id is accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind has no views to update; it only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
