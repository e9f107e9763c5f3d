/*
 * Gives typed access to the icon image and the three text views of
 * R.layout.adapter_withdrawal_record_layout. The binding is made either by inflating that layout
 * or by wrapping a view already inflated from it; all overloads reach ViewDataBinding's
 * inflateInternal or static bind with this one layout id, and those without a component argument
 * first fetch DataBindingUtil's default component.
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
 * Binding for R.layout.adapter_withdrawal_record_layout: one field per view with an id in that layout.
 */
public abstract class AdapterWithdrawalRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Views arrive in alphabetical field order, ivIcon, tvAmount, tvTime, tvTitle, which the
   * subclass must match when it casts its slots; passing the three TextViews in another order
   * would compile and run but silently swap them.
   */
  protected AdapterWithdrawalRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvAmount,
      android.widget.TextView tvTime,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates against root so layout params come from that parent; attachToRoot decides whether the
   * view is also added to it.
   */
  @NonNull
  public static AdapterWithdrawalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterWithdrawalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterWithdrawalRecordLayoutBinding>inflateInternal(inflater, R.layout.adapter_withdrawal_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterWithdrawalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterWithdrawalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterWithdrawalRecordLayoutBinding>inflateInternal(inflater, R.layout.adapter_withdrawal_record_layout, null, false, component);
  }

  public static AdapterWithdrawalRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view must come from adapter_withdrawal_record_layout.
   */
  @Deprecated
  public static AdapterWithdrawalRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterWithdrawalRecordLayoutBinding)bind(component, view, R.layout.adapter_withdrawal_record_layout);
  }
}
