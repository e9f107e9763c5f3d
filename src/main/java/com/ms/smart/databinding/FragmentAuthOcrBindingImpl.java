/*
 * Completes the abstract binding by finding its views. A static table gives each view id a slot
 * number, mapBindings fills a 22-slot array from the root, and the private constructor casts the
 * slots into the superclass constructor. Slot 0 is the root ScrollView and slots 1 to 21 are the
 * ids. The layout declares no variables and no observed fields, so there is never anything to
 * bind. The dirty-flag methods only set, test and clear mDirtyFlags under the object's lock.
 */
package com.ms.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

public class FragmentAuthOcrBindingImpl extends FragmentAuthOcrBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the bindings[] index cast in the constructor. For
        // example, auth_submit_iv_id_front goes to slot 1, and bindings[1] becomes
        // authSubmitIvIdFront.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_submit_iv_id_front, 1);
        sViewsWithIds.put(R.id.auth_submit_iv_id_back, 2);
        sViewsWithIds.put(R.id.person_info_view_name, 3);
        sViewsWithIds.put(R.id.et_identity_card, 4);
        sViewsWithIds.put(R.id.auth_submit_iv_cashier, 5);
        sViewsWithIds.put(R.id.auth_submit_iv_doorstep, 6);
        sViewsWithIds.put(R.id.auth_submit_iv_store, 7);
        sViewsWithIds.put(R.id.rl_runScope, 8);
        sViewsWithIds.put(R.id.tv_runScope, 9);
        sViewsWithIds.put(R.id.et_store_name, 10);
        sViewsWithIds.put(R.id.iv_refreshShop, 11);
        sViewsWithIds.put(R.id.rl_runArea, 12);
        sViewsWithIds.put(R.id.tv_runArea, 13);
        sViewsWithIds.put(R.id.et_address, 14);
        sViewsWithIds.put(R.id.et_bank_code, 15);
        sViewsWithIds.put(R.id.photo_bank_info, 16);
        sViewsWithIds.put(R.id.tv_open_name, 17);
        sViewsWithIds.put(R.id.et_reserved_phone, 18);
        sViewsWithIds.put(R.id.et_security_code, 19);
        sViewsWithIds.put(R.id.btn_get_vercode, 20);
        sViewsWithIds.put(R.id.submit, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAuthOcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root at slot 0 plus the 21 ids registered in sViewsWithIds (slots 1 to 21).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAuthOcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observed fields exist. The arguments follow the
        // superclass parameter order, not slot order, which is why bindings[5] (the cashier bar)
        // comes first.
        super(bindingComponent, root, 0
            , (com.ms.smart.view.squareprogressbar.SquareProgressBar) bindings[5]
            , (com.ms.smart.view.squareprogressbar.SquareProgressBar) bindings[6]
            , (com.ms.smart.view.squareprogressbar.SquareProgressBar) bindings[2]
            , (com.ms.smart.view.squareprogressbar.SquareProgressBar) bindings[1]
            , (com.ms.smart.view.squareprogressbar.SquareProgressBar) bindings[7]
            , (android.widget.Button) bindings[20]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (com.ms.smart.view.alpha.XUIAlphaTextView) bindings[13]
            , (com.ms.smart.view.alpha.XUIAlphaTextView) bindings[9]
            );
        // Slot 0 is the root ScrollView; it has no id, so it is kept only in this private field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag on the root view after mapping; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing besides "everything" is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used by invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is resetting the flags, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
