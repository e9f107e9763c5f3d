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
 * Binding for R.layout.activity_shop_new: one field per view with an id in that layout.
 */
public abstract class ActivityShopNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llWebView;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  protected ActivityShopNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llWebView,
      com.ms.smart.view.TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWebView = llWebView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopNewBinding>inflateInternal(inflater, R.layout.activity_shop_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopNewBinding>inflateInternal(inflater, R.layout.activity_shop_new, null, false, component);
  }

  public static ActivityShopNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShopNewBinding)bind(component, view, R.layout.activity_shop_new);
  }
}
