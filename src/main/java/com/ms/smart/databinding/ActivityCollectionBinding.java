/*
 * Declares the views of activity_collection as public final fields and offers static ways to get a
 * binding for that layout. A subclass supplies the views through the protected constructor, which
 * only stores them. Each inflate overload without a component fills in DataBindingUtil's default
 * component and passes the call to a deprecated overload, which inflates
 * R.layout.activity_collection through inflateInternal. The bind overloads attach to a tree that
 * already exists instead of inflating a new one.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.ms.smart.view.TitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_collection. Each field is a view that has an id in that layout.
 */
public abstract class ActivityCollectionBinding extends ViewDataBinding {
  /**
   * Each field points into the tree this binding was made for; another inflate gives a new binding
   * with new view objects.
   */
  @NonNull
  public final TextView input;

  @NonNull
  public final TextView input0;

  @NonNull
  public final TextView input1;

  @NonNull
  public final TextView input2;

  @NonNull
  public final TextView input3;

  @NonNull
  public final TextView input4;

  @NonNull
  public final TextView input5;

  @NonNull
  public final TextView input6;

  @NonNull
  public final TextView input7;

  @NonNull
  public final TextView input8;

  @NonNull
  public final TextView input9;

  @NonNull
  public final TextView plDelete;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final Button tvPayment;

  @NonNull
  public final TextView tvTipsAmount;

  /**
   * Parameters arrive in field-name order, not tree order; the subclass reads input from slot 13
   * and input1 from slot 4, so both sides must change together.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView input, TextView input0, TextView input1, TextView input2, TextView input3, TextView input4, TextView input5, TextView input6, TextView input7, TextView input8, TextView input9, TextView plDelete, TitleView titleView, TextView tvAmount, Button tvPayment, TextView tvTipsAmount) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.input0 = input0;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
    this.input9 = input9;
    this.plDelete = plDelete;
    this.titleView = titleView;
    this.tvAmount = tvAmount;
    this.tvPayment = tvPayment;
    this.tvTipsAmount = tvTipsAmount;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil, and null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag mean the root view is not attached anywhere and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  public static ActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, and the cast assumes the returned binding belongs to
    // activity_collection.
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}
