/*
 * Binds the merchant list item layout. Its eleven id-bearing views become final fields, among them
 * a plain View named lineTips and an auth button typed as a TextView. Static factories either
 * inflate the layout or attach to an inflated view. The inflate routes and the bind route all pass
 * R.layout.adapter_merchant_list to ViewDataBinding, and the component-free overloads fill in the
 * default component before forwarding.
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
 * Binding for R.layout.adapter_merchant_list. Each field is a view that has an id in that layout.
 */
public abstract class AdapterMerchantListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAuth;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed only as View, so any widget-specific call needs a cast that matches what the layout
   * declares.
   */
  @NonNull
  public final View lineTips;

  @NonNull
  public final TextView tvDayAmount;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvMerchantNo;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvSettleType;

  @NonNull
  public final TextView tvSingleAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters are in alphabetical field order. Nine are TextViews, so a subclass that reorders
   * them still compiles but fills the wrong fields.
   */
  protected AdapterMerchantListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAuth, ImageView ivIcon, View lineTips, TextView tvDayAmount, TextView tvMerchantName, TextView tvMerchantNo, TextView tvPayType, TextView tvSettleType, TextView tvSingleAmount, TextView tvStatus, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.ivIcon = ivIcon;
    this.lineTips = lineTips;
    this.tvDayAmount = tvDayAmount;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantNo = tvMerchantNo;
    this.tvPayType = tvPayType;
    this.tvSettleType = tvSettleType;
    this.tvSingleAmount = tvSingleAmount;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
  }

  @NonNull
  public static AdapterMerchantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMerchantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root as parent, attaching only when attachToRoot is true, and returns the
    // binding made for the new root.
    return ViewDataBinding.<AdapterMerchantListBinding>inflateInternal(inflater, R.layout.adapter_merchant_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMerchantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<AdapterMerchantListBinding>inflateInternal(inflater, R.layout.adapter_merchant_list, null, false, component);
  }

  public static AdapterMerchantListBinding bind(@NonNull View view) {
    // Supplies the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMerchantListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.adapter_merchant_list; the cast relies on that.
    return (AdapterMerchantListBinding)bind(component, view, R.layout.adapter_merchant_list);
  }
}
