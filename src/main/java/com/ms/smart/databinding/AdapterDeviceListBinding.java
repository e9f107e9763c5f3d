/*
 * Holds typed references to the views of the device list item layout and offers static factories
 * that build them, either by inflating the layout or by attaching to a view that is already
 * inflated. Every factory ends in a ViewDataBinding helper keyed by R.layout.adapter_device_list.
 * That helper supplies the concrete subclass, whose constructor fills all the final fields in one
 * pass. The overloads that take no component delegate to the deprecated ones, so all callers share
 * one inflate route and one bind route.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.adapter_device_list. Each field is a view that has an id in that layout.
 */
public abstract class AdapterDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddStore;

  @NonNull
  public final TextView btnChangeStore;

  @NonNull
  public final TextView btnUpdateName;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivUnbind;

  /**
   * A container rather than a text or image widget, so changes to its visibility or children
   * affect the views nested inside it.
   */
  @NonNull
  public final LinearLayout llStoreManager;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBusinessScope;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShortName;

  /**
   * Views arrive in alphabetical field order, not layout order. A subclass must pass them in
   * exactly this sequence, because many arguments share the TextView type and a swap would still
   * compile.
   */
  protected AdapterDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAddStore, TextView btnChangeStore, TextView btnUpdateName, ImageView ivImage, ImageView ivType, ImageView ivUnbind, LinearLayout llStoreManager, TextView tvBind, TextView tvBusinessScope, TextView tvDeviceSn, TextView tvDeviceType, TextView tvShopName, TextView tvShortName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddStore = btnAddStore;
    this.btnChangeStore = btnChangeStore;
    this.btnUpdateName = btnUpdateName;
    this.ivImage = ivImage;
    this.ivType = ivType;
    this.ivUnbind = ivUnbind;
    this.llStoreManager = llStoreManager;
    this.tvBind = tvBind;
    this.tvBusinessScope = tvBusinessScope;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceType = tvDeviceType;
    this.tvShopName = tvShopName;
    this.tvShortName = tvShortName;
  }

  @NonNull
  public static AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component, giving the same result as the
    // four-argument call with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.adapter_device_list and returns the binding made for its
    // root. With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<AdapterDeviceListBinding>inflateInternal(inflater, R.layout.adapter_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view is inflated detached and the caller
    // must add getRoot() to a hierarchy.
    return ViewDataBinding.<AdapterDeviceListBinding>inflateInternal(inflater, R.layout.adapter_device_list, null, false, component);
  }

  public static AdapterDeviceListBinding bind(@NonNull View view) {
    // Uses the default component, like the parameterless inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // came from R.layout.adapter_device_list.
    return (AdapterDeviceListBinding)bind(component, view, R.layout.adapter_device_list);
  }
}
