/*
 * Exposes two id'd views of R.layout.activity_online_contract, an ImageView ivCode and a TextView
 * ivKeep, as final fields set once by the constructor. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, with the default component or one that is passed in.
 * The bind overloads wrap a tree that already exists.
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
 * Binding for R.layout.activity_online_contract: one field per view with an id in that layout.
 */
public abstract class ActivityOnlineContractBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCode;

  /**
   * A TextView despite its name; cast to it only as TextView.
   */
  @NonNull
  public final android.widget.TextView ivKeep;

  protected ActivityOnlineContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCode,
      android.widget.TextView ivKeep) {
    // The views are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCode = ivCode;
    this.ivKeep = ivKeep;
  }

  @NonNull
  public static ActivityOnlineContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityOnlineContractBinding>inflateInternal(inflater, R.layout.activity_online_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree the caller must attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot leave the view without a parent.
    return ViewDataBinding.<ActivityOnlineContractBinding>inflateInternal(inflater, R.layout.activity_online_contract, null, false, component);
  }

  public static ActivityOnlineContractBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_online_contract.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineContractBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind creating this layout's binding.
    return (ActivityOnlineContractBinding)bind(component, view, R.layout.activity_online_contract);
  }
}
