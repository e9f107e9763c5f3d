/*
 * Binding type for R.layout.header_enterprise_query that exposes the root LinearLayout as the
 * public field rootView. Static factories inflate the layout via ViewDataBinding.inflateInternal
 * or wrap an existing view via the base bind method. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.header_enterprise_query: one field per view with an id in that layout.
 */
public abstract class HeaderEnterpriseQueryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rootView;

  /**
   * The subclass passes its bindings[0] here, so rootView is the same view as the binding's root.
   */
  protected HeaderEnterpriseQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  @NonNull
  public static HeaderEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderEnterpriseQueryBinding>inflateInternal(inflater, R.layout.header_enterprise_query, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<HeaderEnterpriseQueryBinding>inflateInternal(inflater, R.layout.header_enterprise_query, null, false, component);
  }

  public static HeaderEnterpriseQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderEnterpriseQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast, so the view must belong to this layout's binding.
    return (HeaderEnterpriseQueryBinding)bind(component, view, R.layout.header_enterprise_query);
  }
}
