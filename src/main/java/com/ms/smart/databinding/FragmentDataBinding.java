/*
 * Exposes the data layout's two id-bearing views, a LinearLayout and a TitleView, as final fields.
 * It also supplies the usual ways to create the binding: inflating fragment_data, with or without
 * a parent, or wrapping a tree that was already inflated. Each overload without a component
 * argument fetches DataBindingUtil's default component and calls the deprecated overload, which
 * passes the layout id on to ViewDataBinding.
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
 * Binding for R.layout.fragment_data: one field per view with an id in that layout.
 */
public abstract class FragmentDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llMain;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  /**
   * The views are passed in the same order as the fields, and a concrete subclass supplies them
   * already cast.
   */
  protected FragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llMain,
      com.ms.smart.view.TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_data through DataBindingUtil and returns its binding.
    return ViewDataBinding.<FragmentDataBinding>inflateInternal(inflater, R.layout.fragment_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDataBinding>inflateInternal(inflater, R.layout.fragment_data, null, false, component);
  }

  public static FragmentDataBinding bind(@NonNull View view) {
    // This wraps a view that is already inflated and does not inflate a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class picks the binding by layout id; the cast relies on it being a
    // FragmentDataBinding.
    return (FragmentDataBinding)bind(component, view, R.layout.fragment_data);
  }
}
