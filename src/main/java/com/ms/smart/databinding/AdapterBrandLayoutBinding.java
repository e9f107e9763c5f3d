/*
 * Exposes a TextView from adapter_brand_layout as tvName, which the protected constructor sets
 * once. Inflate and bind overloads without a component fetch DataBindingUtil's default component
 * and delegate to the overloads that take one. Those overloads call ViewDataBinding with this
 * layout's id.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.adapter_brand_layout. Each field is a view that has an id in that layout.
 */
public abstract class AdapterBrandLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes the view found in its array slot 1.
   */
  protected AdapterBrandLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterBrandLayoutBinding>inflateInternal(inflater, R.layout.adapter_brand_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<AdapterBrandLayoutBinding>inflateInternal(inflater, R.layout.adapter_brand_layout, null, false, component);
  }

  public static AdapterBrandLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterBrandLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from adapter_brand_layout.
    return (AdapterBrandLayoutBinding)bind(component, view, R.layout.adapter_brand_layout);
  }
}
