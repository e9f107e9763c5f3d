/*
 * Binding type for R.layout.header_add_store_info that holds no view references of its own;
 * callers reach the root through the base class. Static factories either inflate the layout,
 * through ViewDataBinding.inflateInternal with this layout id, or wrap an existing view, through
 * the base bind method. The shorter overloads fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.header_add_store_info. Each field is a view that has an id in that layout.
 */
public abstract class HeaderAddStoreInfoBinding extends ViewDataBinding {
  protected HeaderAddStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeaderAddStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. attachToRoot works as in
    // LayoutInflater: with it false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAddStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderAddStoreInfoBinding>inflateInternal(inflater, R.layout.header_add_store_info, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAddStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAddStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HeaderAddStoreInfoBinding>inflateInternal(inflater, R.layout.header_add_store_info, null, false, component);
  }

  /**
   * Looks up the binding for an existing view using the default component.
   */
  public static HeaderAddStoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderAddStoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderAddStoreInfoBinding)bind(component, view, R.layout.header_add_store_info);
  }
}
