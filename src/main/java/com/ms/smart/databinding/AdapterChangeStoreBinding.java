/*
 * Exposes four views of adapter_change_store as public final fields: two ImageViews and two
 * TextViews. The subclass finds them and hands them to the protected constructor, which stores
 * each once. Inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and delegate to the overloads that take one. Those overloads call ViewDataBinding with
 * this layout's id.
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
 * Binding for R.layout.adapter_change_store. Each field is a view that has an id in that layout.
 */
public abstract class AdapterChangeStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvMerchantNo;

  /**
   * Parameters follow alphabetical field order (ivImage, ivSelect, tvMerchantName, tvMerchantNo),
   * and the subclass casts array slots to fit it.
   */
  protected AdapterChangeStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, ImageView ivSelect, TextView tvMerchantName, TextView tvMerchantNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantNo = tvMerchantNo;
  }

  @NonNull
  public static AdapterChangeStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChangeStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterChangeStoreBinding>inflateInternal(inflater, R.layout.adapter_change_store, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterChangeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChangeStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<AdapterChangeStoreBinding>inflateInternal(inflater, R.layout.adapter_change_store, null, false, component);
  }

  public static AdapterChangeStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterChangeStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from adapter_change_store.
    return (AdapterChangeStoreBinding)bind(component, view, R.layout.adapter_change_store);
  }
}
