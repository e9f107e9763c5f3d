/*
 * Gives typed access to the four id'd views of R.layout.adapter_paytype_layout: two ImageViews and
 * two TextViews, all assigned once in the protected constructor. Static inflate and bind factories
 * create or attach the binding. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin calls
 * inflateInternal with this layout id, or the base bind for a view that is already inflated. A
 * subclass maps the inflated tree and supplies the four views.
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
 * Binding for R.layout.adapter_paytype_layout: one field per view with an id in that layout.
 */
public abstract class AdapterPaytypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNote;

  /**
   * The parameters follow the field declaration order (ivIcon, ivSelect, tvName, tvNote), not the
   * order the views appear in the layout.
   */
  protected AdapterPaytypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivSelect,
      android.widget.TextView tvName,
      android.widget.TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  @NonNull
  public static AdapterPaytypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so plain callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPaytypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater: with true the row is added to root, with
    // false root only supplies layout parameters.
    return ViewDataBinding.<AdapterPaytypeLayoutBinding>inflateInternal(inflater, R.layout.adapter_paytype_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPaytypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPaytypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row is returned detached, and the caller must add it to a
    // container itself.
    return ViewDataBinding.<AdapterPaytypeLayoutBinding>inflateInternal(inflater, R.layout.adapter_paytype_layout, null, false, component);
  }

  public static AdapterPaytypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPaytypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for view under this layout id, and the cast narrows it to
    // this type.
    return (AdapterPaytypeLayoutBinding)bind(component, view, R.layout.adapter_paytype_layout);
  }
}
