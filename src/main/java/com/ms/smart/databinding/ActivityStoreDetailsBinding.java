package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ms.smart.view.TitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_store_details. Each field is a view that has an id in that layout.
 */
public abstract class ActivityStoreDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBankCardNo;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvIdCardNo;

  @NonNull
  public final TextView tvIdCardValidity;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvReportStatus;

  @NonNull
  public final TextView tvSettlementMerchant;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvTusn;

  @NonNull
  public final TextView tvUserName;

  protected ActivityStoreDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDevice, TitleView titleView, TextView tvAddress, TextView tvBankCardNo, TextView tvDeviceType, TextView tvIdCardNo, TextView tvIdCardValidity, TextView tvMerchantName, TextView tvMobile, TextView tvReportStatus, TextView tvSettlementMerchant, TextView tvShortName, TextView tvTusn, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.titleView = titleView;
    this.tvAddress = tvAddress;
    this.tvBankCardNo = tvBankCardNo;
    this.tvDeviceType = tvDeviceType;
    this.tvIdCardNo = tvIdCardNo;
    this.tvIdCardValidity = tvIdCardValidity;
    this.tvMerchantName = tvMerchantName;
    this.tvMobile = tvMobile;
    this.tvReportStatus = tvReportStatus;
    this.tvSettlementMerchant = tvSettlementMerchant;
    this.tvShortName = tvShortName;
    this.tvTusn = tvTusn;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreDetailsBinding>inflateInternal(inflater, R.layout.activity_store_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreDetailsBinding>inflateInternal(inflater, R.layout.activity_store_details, null, false, component);
  }

  public static ActivityStoreDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStoreDetailsBinding)bind(component, view, R.layout.activity_store_details);
  }
}
