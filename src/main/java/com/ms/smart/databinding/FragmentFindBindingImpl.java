/*
 * Connects the find screen's twenty id-bearing views to the superclass FragmentFindBinding and
 * keeps a rebind cycle that has nothing to evaluate. mapBindings scans the inflated ScrollView
 * tree into a 21-slot array, following the id-to-slot table built in the static block. The private
 * constructor casts each slot into its superclass parameter, keeps slot 0 as the root, clears the
 * root's tag, attaches the binding and invalidates. Dirty state lives in mDirtyFlags alone, read
 * and written under the instance lock.
 */
package com.ms.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding of fragment_find with no variables: slot 0 is the root, the others the views with ids.
 */
public class FragmentFindBindingImpl extends FragmentFindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids are numbered 1 to 20, and each number must equal the index the private
        // constructor casts for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.mnv, 2);
        sViewsWithIds.put(R.id.homepage_notice_vf, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.grid_view, 6);
        sViewsWithIds.put(R.id.view_ewm, 7);
        sViewsWithIds.put(R.id.bt_limit, 8);
        sViewsWithIds.put(R.id.bt_share, 9);
        sViewsWithIds.put(R.id.bt_dev_req, 10);
        sViewsWithIds.put(R.id.ll_my_terminal, 11);
        sViewsWithIds.put(R.id.ll_merchant_information, 12);
        sViewsWithIds.put(R.id.view_credit_improve, 13);
        sViewsWithIds.put(R.id.ll_activity, 14);
        sViewsWithIds.put(R.id.find_rl_agent, 15);
        sViewsWithIds.put(R.id.image_view, 16);
        sViewsWithIds.put(R.id.text_view2, 17);
        sViewsWithIds.put(R.id.image_view3, 18);
        sViewsWithIds.put(R.id.text_view3, 19);
        sViewsWithIds.put(R.id.recycle_view, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;


    public FragmentFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 covers the twenty ids plus slot 0 for the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in superclass parameter order, so the slots jump around: the Banner
        // comes from slot 1, the RecyclerView under R.id.recycle_view from slot 20, and the
        // ViewFlipper under R.id.homepage_notice_vf from slot 3. If a cast's index and the table
        // above disagree, the wrong view is handed over or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (com.ms.smart.view.MensGridView) bindings[6]
            , (android.widget.ViewFlipper) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ms.smart.view.MyNotificationView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The root is a ScrollView; it has no id entry, so it is reached only through slot 0.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after the root is tagged, so the first rebind runs on a binding that is fully
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty, since there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with writes from invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is all a rebind does for this layout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
