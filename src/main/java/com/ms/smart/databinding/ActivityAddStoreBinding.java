/*
 * Gives typed access to the activity_add_store layout's commit button and bar, area selector and
 * label, list, and title. The inflate overloads inflate R.layout.activity_add_store through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. A concrete
 * subclass sets the final fields once. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ms.smart.view.TitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_add_store. Each field is a view that has an id in that layout.
 */
public abstract class ActivityAddStoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final LinearLayout llCommit;

  @NonNull
  public final LinearLayout llSelectArea;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvArea;

  /**
   * Parameters follow the field order, so a subclass must pass each view in the matching position.
   */
  protected ActivityAddStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCommit, LinearLayout llCommit, LinearLayout llSelectArea, RecyclerView recyclerView, TitleView titleView, TextView tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.llCommit = llCommit;
    this.llSelectArea = llSelectArea;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvArea = tvArea;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddStoreBinding>inflateInternal(inflater, R.layout.activity_add_store, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent supplies layout parameters to the root view.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddStoreBinding>inflateInternal(inflater, R.layout.activity_add_store, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_add_store layout; the result is cast to this
   * binding type.
   */
  public static ActivityAddStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddStoreBinding)bind(component, view, R.layout.activity_add_store);
  }
}
