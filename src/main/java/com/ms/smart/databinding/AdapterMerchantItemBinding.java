/*
 * Exposes the selection icon and three text views of the merchant item layout as final fields.
 * Static factories inflate that layout or attach to one already inflated. Every factory routes
 * through ViewDataBinding with R.layout.adapter_merchant_item, and the overloads without a
 * component argument supply the default component first.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.adapter_merchant_item. Each field is a view that has an id in that layout.
 */
public abstract class AdapterMerchantItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAlipayMerchantNo;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvWechatMerchantNo;

  /**
   * Views are passed in alphabetical field order. Three are TextViews, so swapping two arguments
   * would compile yet point the fields at the wrong views.
   */
  protected AdapterMerchantItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, TextView tvAlipayMerchantNo, TextView tvShopName, TextView tvWechatMerchantNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvAlipayMerchantNo = tvAlipayMerchantNo;
    this.tvShopName = tvShopName;
    this.tvWechatMerchantNo = tvWechatMerchantNo;
  }

  @NonNull
  public static AdapterMerchantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument call with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMerchantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root. root may
    // be null when attachToRoot is false.
    return ViewDataBinding.<AdapterMerchantItemBinding>inflateInternal(inflater, R.layout.adapter_merchant_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMerchantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMerchantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, leaving placement to the caller through
    // getRoot().
    return ViewDataBinding.<AdapterMerchantItemBinding>inflateInternal(inflater, R.layout.adapter_merchant_item, null, false, component);
  }

  public static AdapterMerchantItemBinding bind(@NonNull View view) {
    // Uses the default component, like the other component-free overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMerchantItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from R.layout.adapter_merchant_item, as the cast requires.
    return (AdapterMerchantItemBinding)bind(component, view, R.layout.adapter_merchant_item);
  }
}
