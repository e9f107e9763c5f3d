/*
 * Wraps the mine menu list layout, whose only id-bearing view is a RecyclerView, as a single final
 * field. Static factories inflate that layout or attach to an inflated view. The component-free
 * overloads supply the default component and forward, so every path reaches ViewDataBinding with
 * R.layout.adapter_mine_menu_list.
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
 * Binding for R.layout.adapter_mine_menu_list: one field per view with an id in that layout.
 */
public abstract class AdapterMineMenuListBinding extends ViewDataBinding {
  /**
   * This binding sets no adapter or layout manager on the list; the code that owns the binding
   * must attach them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRecyclerView;

  protected AdapterMineMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView listRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
  }

  @NonNull
  public static AdapterMineMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root as parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<AdapterMineMenuListBinding>inflateInternal(inflater, R.layout.adapter_mine_menu_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMineMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<AdapterMineMenuListBinding>inflateInternal(inflater, R.layout.adapter_mine_menu_list, null, false, component);
  }

  public static AdapterMineMenuListBinding bind(@NonNull View view) {
    // Uses the default component, like the component-free inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMineMenuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.adapter_mine_menu_list.
    return (AdapterMineMenuListBinding)bind(component, view, R.layout.adapter_mine_menu_list);
  }
}
