/*
 * Gives typed access to the icon, title and content views of the mine menu item layout. Static
 * factories inflate the layout or attach to an inflated view. The factories without a component
 * argument add the default component and forward, so every path reaches ViewDataBinding with
 * R.layout.adapter_mine_menu_item.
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
 * Binding for R.layout.adapter_mine_menu_item: one field per view with an id in that layout.
 */
public abstract class AdapterMineMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters follow alphabetical field order, with tvContent before tvTitle. Both are TextViews,
   * so swapping them compiles but crosses the fields.
   */
  protected AdapterMineMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvContent,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root as parent when one is given, attaching only if attachToRoot is true.
    return ViewDataBinding.<AdapterMineMenuItemBinding>inflateInternal(inflater, R.layout.adapter_mine_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the caller must place getRoot().
    return ViewDataBinding.<AdapterMineMenuItemBinding>inflateInternal(inflater, R.layout.adapter_mine_menu_item, null, false, component);
  }

  public static AdapterMineMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMineMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from R.layout.adapter_mine_menu_item, as the cast assumes.
    return (AdapterMineMenuItemBinding)bind(component, view, R.layout.adapter_mine_menu_item);
  }
}
