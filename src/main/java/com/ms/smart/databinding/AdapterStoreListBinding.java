/*
 * Gives typed access to the twelve id'd views of R.layout.adapter_store_list: one LinearLayout and
 * eleven TextViews, two of them holding button ids. All twelve are public finals assigned once in
 * the protected constructor. Static factories either inflate a new row from the layout or bind a
 * view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin, which calls inflateInternal or the
 * base bind with this layout id. A subclass maps the inflated view tree and passes the views in.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.adapter_store_list. Each field is a view that has an id in that layout.
 */
public abstract class AdapterStoreListBinding extends ViewDataBinding {
  /**
   * btnScanAuth and btnUpdateCard are TextViews, so only TextView methods are available on them
   * through this binding.
   */
  @NonNull
  public final TextView btnScanAuth;

  @NonNull
  public final TextView btnUpdateCard;

  /**
   * llBtnOperate is the only LinearLayout field here.
   */
  @NonNull
  public final LinearLayout llBtnOperate;

  @NonNull
  public final TextView tvBindSn;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvMerchantNo;

  @NonNull
  public final TextView tvMonthAmount;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvReviewProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Twelve views arrive in alphabetical field order, which differs from layout order, so the
   * subclass must map each slot to the right parameter. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected AdapterStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnScanAuth, TextView btnUpdateCard, LinearLayout llBtnOperate, TextView tvBindSn, TextView tvMerchantName, TextView tvMerchantNo, TextView tvMonthAmount, TextView tvRejectReason, TextView tvReviewProgress, TextView tvStatus, TextView tvTime, TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScanAuth = btnScanAuth;
    this.btnUpdateCard = btnUpdateCard;
    this.llBtnOperate = llBtnOperate;
    this.tvBindSn = tvBindSn;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantNo = tvMerchantNo;
    this.tvMonthAmount = tvMonthAmount;
    this.tvRejectReason = tvRejectReason;
    this.tvReviewProgress = tvReviewProgress;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static AdapterStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged: with true the row is added to root, with
    // false root only supplies layout parameters.
    return ViewDataBinding.<AdapterStoreListBinding>inflateInternal(inflater, R.layout.adapter_store_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned row unattached, so the caller adds
    // it to a container.
    return ViewDataBinding.<AdapterStoreListBinding>inflateInternal(inflater, R.layout.adapter_store_list, null, false, component);
  }

  public static AdapterStoreListBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStoreListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on view, and the result is cast to
    // this type.
    return (AdapterStoreListBinding)bind(component, view, R.layout.adapter_store_list);
  }
}
