/*
 * Exposes five views of adapter_add_store_enterprise as public final fields: an ImageView and four
 * TextViews. The subclass finds them and passes them to the protected constructor, which stores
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
 * Binding for R.layout.adapter_add_store_enterprise. Each field is a view that has an id in that layout.
 */
public abstract class AdapterAddStoreEnterpriseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameters follow alphabetical field order, with ivSelect first and tvUsername last, and the
   * subclass casts array slots to fit that order.
   */
  protected AdapterAddStoreEnterpriseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, TextView tvEnterpriseName, TextView tvStatus, TextView tvTime, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static AdapterAddStoreEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, root only supplies layout params, and the caller adds
    // the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAddStoreEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAddStoreEnterpriseBinding>inflateInternal(inflater, R.layout.adapter_add_store_enterprise, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAddStoreEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAddStoreEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater has no parent from which to build layout params for the root.
    return ViewDataBinding.<AdapterAddStoreEnterpriseBinding>inflateInternal(inflater, R.layout.adapter_add_store_enterprise, null, false, component);
  }

  public static AdapterAddStoreEnterpriseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAddStoreEnterpriseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from adapter_add_store_enterprise.
    return (AdapterAddStoreEnterpriseBinding)bind(component, view, R.layout.adapter_add_store_enterprise);
  }
}
