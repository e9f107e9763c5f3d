/*
 * Gives typed access to the three text views of R.layout.adapter_supplement_item, either by
 * inflating that layout or by attaching to a view already inflated from it. Every inflate and bind
 * overload ends in one of two ViewDataBinding calls, inflateInternal or the static bind, and
 * always passes this layout id, which is what lets the result be cast to this type. Overloads
 * without a component argument fetch DataBindingUtil's default component and forward it to the
 * @Deprecated overload that takes one.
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
 * Binding for R.layout.adapter_supplement_item: one field per view with an id in that layout.
 */
public abstract class AdapterSupplementItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAlipayMerchantNo;

  @NonNull
  public final android.widget.TextView tvShopName;

  @NonNull
  public final android.widget.TextView tvWechatMerchantNo;

  /**
   * Receives views that a subclass has already found in the inflated tree and stores each in a
   * final field, so callers read them directly without looking them up again.
   */
  protected AdapterSupplementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAlipayMerchantNo,
      android.widget.TextView tvShopName,
      android.widget.TextView tvWechatMerchantNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlipayMerchantNo = tvAlipayMerchantNo;
    this.tvShopName = tvShopName;
    this.tvWechatMerchantNo = tvWechatMerchantNo;
  }

  @NonNull
  public static AdapterSupplementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSupplementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSupplementItemBinding>inflateInternal(inflater, R.layout.adapter_supplement_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSupplementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is detached and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static AdapterSupplementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterSupplementItemBinding>inflateInternal(inflater, R.layout.adapter_supplement_item, null, false, component);
  }

  public static AdapterSupplementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSupplementItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterSupplementItemBinding)bind(component, view, R.layout.adapter_supplement_item);
  }
}
