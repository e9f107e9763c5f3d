/*
 * Gives typed access to the four id-bearing views of activity_bind_dev (a Button, an EditText, an
 * ImageView and a TitleView), plus the static methods that produce a binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_bind_dev. bind wraps a
 * root that was inflated elsewhere. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import com.ms.smart.view.TitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_bind_dev. Each field is a view that has an id in that layout.
 */
public abstract class ActivityBindDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etTerminalNo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TitleView titleView;

  /**
   * Takes the views in alphabetical field order, so a subclass must pass them in this same order.
   * _localFieldCount goes to the base class to size its table of observed fields.
   */
  protected ActivityBindDevBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCommit, EditText etTerminalNo, ImageView ivScan, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etTerminalNo = etTerminalNo;
    this.ivScan = ivScan;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityBindDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component applies here, including one set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it gives the inflated top view its layout parameters, and attachToRoot
    // decides whether the view is also added to root.
    return ViewDataBinding.<ActivityBindDevBinding>inflateInternal(inflater, R.layout.activity_bind_dev, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must place binding.getRoot() itself.
    return ViewDataBinding.<ActivityBindDevBinding>inflateInternal(inflater, R.layout.activity_bind_dev, null, false, component);
  }

  public static ActivityBindDevBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from activity_bind_dev.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindDevBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this type. It holds because the layout id selects this
    // layout's implementation.
    return (ActivityBindDevBinding)bind(component, view, R.layout.activity_bind_dev);
  }
}
