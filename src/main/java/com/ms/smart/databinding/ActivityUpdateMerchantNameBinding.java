/*
 * Gives callers a typed entry to the activity_update_merchant_name layout through the androidx
 * data binding library. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and hands off to the overload that takes one. That overload
 * calls ViewDataBinding with this layout's id. No view fields are declared, so the only view
 * reachable from the binding is its root.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_update_merchant_name: no view of that layout is bound.
 */
public abstract class ActivityUpdateMerchantNameBinding extends ViewDataBinding {
  /**
   * Protected so that only a subclass, which supplies the local field count, can build one.
   */
  protected ActivityUpdateMerchantNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityUpdateMerchantNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through untouched: true adds the new tree to root, and false only
    // borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateMerchantNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateMerchantNameBinding>inflateInternal(inflater, R.layout.activity_update_merchant_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateMerchantNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateMerchantNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place getRoot() in a view tree itself.
    return ViewDataBinding.<ActivityUpdateMerchantNameBinding>inflateInternal(inflater, R.layout.activity_update_merchant_name, null, false, component);
  }

  public static ActivityUpdateMerchantNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateMerchantNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_update_merchant_name.
    return (ActivityUpdateMerchantNameBinding)bind(component, view, R.layout.activity_update_merchant_name);
  }
}
