/*
 * Exposes the two id-bearing views of activity_base_webview, a TitleView and a FrameLayout,
 * together with the static entry points that produce a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, either with or without a parent. bind wraps
 * a root that was inflated elsewhere. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_base_webview: one field per view with an id in that layout.
 */
public abstract class ActivityBaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  @NonNull
  public final android.widget.FrameLayout webViewContainer;

  /**
   * Called only by a subclass after it has found both views. Both fields are final, so they cannot
   * be replaced later.
   */
  protected ActivityBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ms.smart.view.TitleView titleView,
      android.widget.FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used here, so one set through DataBindingUtil.setDefaultComponent
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout parameters for the inflated top view, and
    // attachToRoot decides whether that view is also added to root.
    return ViewDataBinding.<ActivityBaseWebviewBinding>inflateInternal(inflater, R.layout.activity_base_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result stays detached until
    // binding.getRoot() is placed somewhere.
    return ViewDataBinding.<ActivityBaseWebviewBinding>inflateInternal(inflater, R.layout.activity_base_webview, null, false, component);
  }

  public static ActivityBaseWebviewBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from activity_base_webview.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the plain ViewDataBinding that the base returns. It holds because the
    // layout id selects this layout's implementation.
    return (ActivityBaseWebviewBinding)bind(component, view, R.layout.activity_base_webview);
  }
}
