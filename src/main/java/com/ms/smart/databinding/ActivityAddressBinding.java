/*
 * Gives typed access to the eleven views that carry an id in the activity_address layout, along
 * with the static ways to get a binding for it. The abstract class holds each view as a final
 * field, set once in the constructor; a concrete subclass finds the views and passes them in.
 * Callers either inflate the layout through an inflate overload, each of which ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_address, or wrap a root inflated
 * elsewhere with bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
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
 * Binding for R.layout.activity_address: one field per view with an id in that layout.
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final com.ms.smart.view.indexBar.widget.IndexBar indexBar;

  @NonNull
  public final android.widget.LinearLayout llAddressList;

  /**
   * rcSearchList and recyclerView are two separate RecyclerView instances from the same layout, so
   * code that fills one leaves the other untouched.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcSearchList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.EditText searchView;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  @NonNull
  public final android.widget.TextView tvAddress1;

  @NonNull
  public final android.widget.TextView tvAddress2;

  @NonNull
  public final android.widget.TextView tvAddress3;

  @NonNull
  public final android.widget.TextView tvCurAddress;

  @NonNull
  public final android.widget.TextView tvSideBarHint;

  /**
   * Called only by a subclass that has already found every view. _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ms.smart.view.indexBar.widget.IndexBar indexBar,
      android.widget.LinearLayout llAddressList,
      androidx.recyclerview.widget.RecyclerView rcSearchList,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.EditText searchView,
      com.ms.smart.view.TitleView titleView,
      android.widget.TextView tvAddress1,
      android.widget.TextView tvAddress2,
      android.widget.TextView tvAddress3,
      android.widget.TextView tvCurAddress,
      android.widget.TextView tvSideBarHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBar = indexBar;
    this.llAddressList = llAddressList;
    this.rcSearchList = rcSearchList;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleView = titleView;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvAddress3 = tvAddress3;
    this.tvCurAddress = tvCurAddress;
    this.tvSideBarHint = tvSideBarHint;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so one set through DataBindingUtil.setDefaultComponent applies
    // to this call too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies the layout parameters for the inflated top view, and
    // attachToRoot decides whether that view is also added to root.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the top view gets no parent layout parameters
    // and stays detached until a caller adds binding.getRoot().
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_address, because the views are looked
   * up inside it.
   */
  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast. The cast holds because
    // the layout id selects this layout's implementation.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
