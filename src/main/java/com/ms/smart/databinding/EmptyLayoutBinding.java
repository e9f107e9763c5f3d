/*
 * Gives typed access to the views of R.layout.empty_layout: a progress bar, two LinearLayout
 * containers, an icon and a notice text. Creating it always goes through ViewDataBinding, either
 * inflateInternal for a fresh inflation or the static bind for a view that already exists, both
 * keyed on this layout id; overloads without a component argument supply DataBindingUtil's default
 * one. This class sets no visibility or content; it only holds the references.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.empty_layout: one field per view with an id in that layout.
 */
public abstract class EmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNotice;

  /**
   * Parameters follow the fields' alphabetical order; the subclass maps its slots onto that order,
   * and llEmpty and llFail share a type, so swapping them would go unnoticed.
   */
  protected EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      LinearLayout llEmpty,
      LinearLayout llFail,
      ProgressBar progressBar,
      TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llEmpty = llEmpty;
    this.llFail = llFail;
    this.progressBar = progressBar;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyLayoutBinding>inflateInternal(inflater, R.layout.empty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyLayoutBinding>inflateInternal(inflater, R.layout.empty_layout, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the view must be inflated from empty_layout for
   * the cast to this type to hold.
   */
  public static EmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyLayoutBinding)bind(component, view, R.layout.empty_layout);
  }
}
