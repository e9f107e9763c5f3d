/*
 * Gives typed access to the single tvName text view of R.layout.adapter_trade_sort_layout, created
 * either by inflating that layout or by binding a view already inflated from it. Each overload
 * ends in ViewDataBinding's inflateInternal or static bind with this layout id, and the ones
 * lacking a component argument supply DataBindingUtil's default component first.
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
 * Binding for R.layout.adapter_trade_sort_layout: one field per view with an id in that layout.
 */
public abstract class AdapterTradeSortLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The subclass finds tvName in the inflated tree and passes it here; the field is final, so it
   * points at the same view for the binding's whole life.
   */
  protected AdapterTradeSortLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterTradeSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTradeSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTradeSortLayoutBinding>inflateInternal(inflater, R.layout.adapter_trade_sort_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTradeSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTradeSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the root comes back detached and without parent
    // layout params, so the caller must attach it.
    return ViewDataBinding.<AdapterTradeSortLayoutBinding>inflateInternal(inflater, R.layout.adapter_trade_sort_layout, null, false, component);
  }

  public static AdapterTradeSortLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTradeSortLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTradeSortLayoutBinding)bind(component, view, R.layout.adapter_trade_sort_layout);
  }
}
