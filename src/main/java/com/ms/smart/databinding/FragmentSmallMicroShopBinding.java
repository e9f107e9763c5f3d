/*
 * Holds typed references to the eleven id-bearing views of R.layout.fragment_small_micro_shop.
 * Static factories either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads end in the base bind method. The shorter forms just supply
 * DataBindingUtil.getDefaultComponent(). A subclass passes the views to the protected constructor,
 * which keeps them in final fields.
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
 * Binding for R.layout.fragment_small_micro_shop: one field per view with an id in that layout.
 */
public abstract class FragmentSmallMicroShopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCommit;

  @NonNull
  public final android.widget.EditText etShopName;

  @NonNull
  public final android.widget.EditText etTerminalNo;

  @NonNull
  public final android.widget.ImageView ivCashier;

  @NonNull
  public final android.widget.ImageView ivDoorstep;

  @NonNull
  public final android.widget.ImageView ivRefreshShop;

  @NonNull
  public final android.widget.ImageView ivScan;

  @NonNull
  public final android.widget.ImageView ivStore;

  @NonNull
  public final android.widget.LinearLayout llBusinessImage;

  @NonNull
  public final android.widget.TextView tvArea;

  @NonNull
  public final android.widget.TextView tvNature;

  /**
   * Argument order must match the field order. The implementation passes views from its bindings
   * array in exactly this order, e.g. btnCommit from slot 11. _localFieldCount goes to the base
   * class unchanged.
   */
  protected FragmentSmallMicroShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCommit,
      android.widget.EditText etShopName,
      android.widget.EditText etTerminalNo,
      android.widget.ImageView ivCashier,
      android.widget.ImageView ivDoorstep,
      android.widget.ImageView ivRefreshShop,
      android.widget.ImageView ivScan,
      android.widget.ImageView ivStore,
      android.widget.LinearLayout llBusinessImage,
      android.widget.TextView tvArea,
      android.widget.TextView tvNature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etShopName = etShopName;
    this.etTerminalNo = etTerminalNo;
    this.ivCashier = ivCashier;
    this.ivDoorstep = ivDoorstep;
    this.ivRefreshShop = ivRefreshShop;
    this.ivScan = ivScan;
    this.ivStore = ivStore;
    this.llBusinessImage = llBusinessImage;
    this.tvArea = tvArea;
    this.tvNature = tvNature;
  }

  /**
   * Delegates with the default component, passing root and attachToRoot through unchanged; root
   * may be null.
   */
  @NonNull
  public static FragmentSmallMicroShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmallMicroShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallMicroShopBinding>inflateInternal(inflater, R.layout.fragment_small_micro_shop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload.
   */
  @NonNull
  public static FragmentSmallMicroShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmallMicroShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallMicroShopBinding>inflateInternal(inflater, R.layout.fragment_small_micro_shop, null, false, component);
  }

  /**
   * The base result is cast to this class, so the view must be the root of a
   * fragment_small_micro_shop inflation.
   */
  public static FragmentSmallMicroShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallMicroShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSmallMicroShopBinding)bind(component, view, R.layout.fragment_small_micro_shop);
  }
}
