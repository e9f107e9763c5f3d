/*
 * Exposes the single id-bearing view of activity_cx_web, a LinearLayout, and static ways to
 * inflate or bind that layout. The overloads without a component add DataBindingUtil's default one
 * and delegate to the deprecated overloads, which do the inflating through inflateInternal.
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
 * Binding for R.layout.activity_cx_web: one field per view with an id in that layout.
 */
public abstract class ActivityCxWebBinding extends ViewDataBinding {
  /**
   * Set once by the subclass, which takes it from slot 1 of the mapped tree.
   */
  @NonNull
  public final android.widget.LinearLayout llMain;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected ActivityCxWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
  }

  @NonNull
  public static ActivityCxWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCxWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCxWebBinding>inflateInternal(inflater, R.layout.activity_cx_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCxWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCxWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and is not attached.
    return ViewDataBinding.<ActivityCxWebBinding>inflateInternal(inflater, R.layout.activity_cx_web, null, false, component);
  }

  public static ActivityCxWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCxWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_cx_web tree.
    return (ActivityCxWebBinding)bind(component, view, R.layout.activity_cx_web);
  }
}
