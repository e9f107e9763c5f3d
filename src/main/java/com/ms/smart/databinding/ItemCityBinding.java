/*
 * Binding type for R.layout.item_city that exposes the TextView tvCity and the plain View
 * viewLine. Static factories either inflate the layout through ViewDataBinding.inflateInternal or
 * attach to an existing view through the base bind method. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for R.layout.item_city: one field per view with an id in that layout.
 */
public abstract class ItemCityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCity;

  @NonNull
  public final android.view.View viewLine;

  /**
   * Argument order fixes which view lands in which field: the implementation passes bindings[1] as
   * tvCity and bindings[2] as viewLine.
   */
  protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCity,
      android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCity = tvCity;
    this.viewLine = viewLine;
  }

  /**
   * Delegates with the default component; root and attachToRoot are passed through unchanged.
   */
  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCityBinding>inflateInternal(inflater, R.layout.item_city, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCityBinding>inflateInternal(inflater, R.layout.item_city, null, false, component);
  }

  /**
   * Wraps an existing item_city root using the default component.
   */
  public static ItemCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCityBinding)bind(component, view, R.layout.item_city);
  }
}
