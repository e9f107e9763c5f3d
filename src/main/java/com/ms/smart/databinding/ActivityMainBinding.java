/*
 * Exposes the views of activity_main as public final fields: a FrameLayout, a RadioGroup and three
 * RadioButtons. The protected constructor only stores views handed in by a subclass. Static
 * inflate and bind overloads create or attach the binding. Those without a component fill in
 * DataBindingUtil's default one and delegate to the deprecated overloads, which name
 * R.layout.activity_main.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_main: one field per view with an id in that layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbTabCharge;

  @NonNull
  public final RadioButton rbTabUser;

  /**
   * Despite its name, this field is a RadioButton, and the subclass fills it from slot 3.
   */
  @NonNull
  public final RadioButton viewFind;

  /**
   * Parameter order is by field name; the subclass maps slots 1, 2, 4, 5, 3 onto it.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout,
      RadioGroup radiogroup,
      RadioButton rbTabCharge,
      RadioButton rbTabUser,
      RadioButton viewFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.radiogroup = radiogroup;
    this.rbTabCharge = rbTabCharge;
    this.rbTabUser = rbTabUser;
    this.viewFind = viewFind;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main under root and returns the binding for the
    // new tree.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the tree detached and without parent layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_main tree.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
