/*
 * Builds the concrete binding for activity_qualification_supplement. The public constructor walks
 * the inflated tree once and collects 22 views into an array indexed by the sViewsWithIds table.
 * The private constructor then casts each slot into the matching parent field. Nothing is bound,
 * so the rest of the class only tracks a dirty flag that invalidateAll sets and executeBindings
 * clears.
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
public class ActivityQualificationSupplementBindingImpl extends ActivityQualificationSupplementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, 1 through 21; slot 0 is kept for the
        // root, which is why mapBindings is given 22.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.ll_id_card_title, 2);
        sViewsWithIds.put(R.id.ll_id_card_content, 3);
        sViewsWithIds.put(R.id.iv_front, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.ll_bank_title, 6);
        sViewsWithIds.put(R.id.ll_bank_content, 7);
        sViewsWithIds.put(R.id.iv_front_bank, 8);
        sViewsWithIds.put(R.id.tv_business_info_title, 9);
        sViewsWithIds.put(R.id.ll_business_info_image, 10);
        sViewsWithIds.put(R.id.iv_cashier, 11);
        sViewsWithIds.put(R.id.iv_doorstep, 12);
        sViewsWithIds.put(R.id.iv_store, 13);
        sViewsWithIds.put(R.id.ll_nature, 14);
        sViewsWithIds.put(R.id.tv_nature, 15);
        sViewsWithIds.put(R.id.ll_shop_name, 16);
        sViewsWithIds.put(R.id.et_shop_name, 17);
        sViewsWithIds.put(R.id.iv_refresh_shop, 18);
        sViewsWithIds.put(R.id.ll_area, 19);
        sViewsWithIds.put(R.id.tv_area, 20);
        sViewsWithIds.put(R.id.btn_commit, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQualificationSupplementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before either constructor body, so the array is complete by the time
        // the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityQualificationSupplementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here is the number of observed local fields. The casts must match the slot table:
        // ivBack reads bindings[5] because iv_back was put at 5. Reordering either list without
        // the other would give a view to the wrong field or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then stores this binding on
        // the root so it can be looked up from the view.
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
            // No view expressions exist, so running bindings only resets the flag, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
