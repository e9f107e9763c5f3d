/*
 * Exposes six views of activity_update_store_name as public final fields: a TitleView, an
 * EditText, an ImageView, two TextViews and a Button. The subclass locates them and passes them to
 * the protected constructor, which stores each once. Inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and delegate to the overloads that take one.
 * Those overloads call ViewDataBinding with this layout's id.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.ms.smart.view.TitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_update_store_name. Each field is a view that has an id in that layout.
 */
public abstract class ActivityUpdateStoreNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etMerchantName;

  @NonNull
  public final ImageView ivRefreshShop;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvFinalName;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters run in alphabetical order of field name, not layout order, and the subclass casts
   * each array slot to match. Adding a view means changing both lists together.
   */
  protected ActivityUpdateStoreNameBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCommit, EditText etMerchantName, ImageView ivRefreshShop, TitleView titleView, TextView tvFinalName, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etMerchantName = etMerchantName;
    this.ivRefreshShop = ivRefreshShop;
    this.titleView = titleView;
    this.tvFinalName = tvFinalName;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityUpdateStoreNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through untouched: true adds the new tree to root, and false only
    // borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateStoreNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateStoreNameBinding>inflateInternal(inflater, R.layout.activity_update_store_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateStoreNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateStoreNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<ActivityUpdateStoreNameBinding>inflateInternal(inflater, R.layout.activity_update_store_name, null, false, component);
  }

  public static ActivityUpdateStoreNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateStoreNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_update_store_name.
    return (ActivityUpdateStoreNameBinding)bind(component, view, R.layout.activity_update_store_name);
  }
}
