/*
 * Gives typed access to the views of R.layout.fragment_bridge_web: the image views ivBack and
 * ivShareRyf, the text views tvRightRyf and tvTitle, and webView, a BridgeWebView from the
 * jsbridge library. Instances come from inflating that layout or from binding a view already
 * inflated from it; every overload ends in ViewDataBinding's inflateInternal or static bind with
 * this layout id. Overloads without a component argument fetch DataBindingUtil's default component
 * and forward to the @Deprecated ones taking it.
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
 * Binding for R.layout.fragment_bridge_web: one field per view with an id in that layout.
 */
public abstract class FragmentBridgeWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivShareRyf;

  @NonNull
  public final android.widget.TextView tvRightRyf;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Typed as the library's BridgeWebView rather than WebView, so its bridge methods are reachable
   * through this reference without a cast.
   */
  @NonNull
  public final com.github.lzyzsd.jsbridge.BridgeWebView webView;

  /**
   * Views arrive in alphabetical field order; passing them differently would swap ivBack with
   * ivShareRyf or tvRightRyf with tvTitle without any error, as each pair shares a type.
   */
  protected FragmentBridgeWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivShareRyf,
      android.widget.TextView tvRightRyf,
      android.widget.TextView tvTitle,
      com.github.lzyzsd.jsbridge.BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivShareRyf = ivShareRyf;
    this.tvRightRyf = tvRightRyf;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static FragmentBridgeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBridgeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBridgeWebBinding>inflateInternal(inflater, R.layout.fragment_bridge_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBridgeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBridgeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBridgeWebBinding>inflateInternal(inflater, R.layout.fragment_bridge_web, null, false, component);
  }

  /**
   * Wraps an existing view; it must come from fragment_bridge_web for the cast to hold.
   */
  public static FragmentBridgeWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBridgeWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBridgeWebBinding)bind(component, view, R.layout.fragment_bridge_web);
  }
}
