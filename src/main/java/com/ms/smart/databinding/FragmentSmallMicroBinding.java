/*
 * Gives typed access to the seventeen id-bearing views of the small-micro layout. These are one
 * button, six text inputs, seven image views, a LinearLayout and two TextViews. Each is stored in
 * a final field by the constructor in alphabetical order. Callers get the binding by inflating
 * fragment_small_micro or by wrapping a tree already inflated from it. Overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated forms, which
 * give the layout id to ViewDataBinding.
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
 * Binding for R.layout.fragment_small_micro: one field per view with an id in that layout.
 */
public abstract class FragmentSmallMicroBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnNext;

  @NonNull
  public final android.widget.EditText etBankName;

  @NonNull
  public final android.widget.EditText etBankNum;

  @NonNull
  public final android.widget.EditText etIdCard;

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.EditText etPhoneNum;

  @NonNull
  public final android.widget.EditText etShopName;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCashier;

  @NonNull
  public final android.widget.ImageView ivDoorstep;

  @NonNull
  public final android.widget.ImageView ivFront;

  @NonNull
  public final android.widget.ImageView ivFrontBank;

  @NonNull
  public final android.widget.ImageView ivRefreshShop;

  @NonNull
  public final android.widget.ImageView ivStore;

  @NonNull
  public final android.widget.LinearLayout llBusinessImage;

  @NonNull
  public final android.widget.TextView tvArea;

  @NonNull
  public final android.widget.TextView tvNature;

  /**
   * A subclass must supply all seventeen views in this order. The six EditTexts and seven
   * ImageViews are each interchangeable by type, so a wrong position still compiles and the wrong
   * view ends up in a field.
   */
  protected FragmentSmallMicroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      android.widget.EditText etBankName,
      android.widget.EditText etBankNum,
      android.widget.EditText etIdCard,
      android.widget.EditText etName,
      android.widget.EditText etPhoneNum,
      android.widget.EditText etShopName,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivCashier,
      android.widget.ImageView ivDoorstep,
      android.widget.ImageView ivFront,
      android.widget.ImageView ivFrontBank,
      android.widget.ImageView ivRefreshShop,
      android.widget.ImageView ivStore,
      android.widget.LinearLayout llBusinessImage,
      android.widget.TextView tvArea,
      android.widget.TextView tvNature) {
    // The base class records the component, root and observable-field count first; the views are
    // stored afterwards exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etBankName = etBankName;
    this.etBankNum = etBankNum;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhoneNum = etPhoneNum;
    this.etShopName = etShopName;
    this.ivBack = ivBack;
    this.ivCashier = ivCashier;
    this.ivDoorstep = ivDoorstep;
    this.ivFront = ivFront;
    this.ivFrontBank = ivFrontBank;
    this.ivRefreshShop = ivRefreshShop;
    this.ivStore = ivStore;
    this.llBusinessImage = llBusinessImage;
    this.tvArea = tvArea;
    this.tvNature = tvNature;
  }

  @NonNull
  public static FragmentSmallMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the result is unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmallMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_small_micro through DataBindingUtil and returns the
    // binding made for it.
    return ViewDataBinding.<FragmentSmallMicroBinding>inflateInternal(inflater, R.layout.fragment_small_micro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmallMicroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmallMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the root's layout parameters are not computed from
    // any container.
    return ViewDataBinding.<FragmentSmallMicroBinding>inflateInternal(inflater, R.layout.fragment_small_micro, null, false, component);
  }

  public static FragmentSmallMicroBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_small_micro without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallMicroBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class chooses the binding from the layout id; the cast expects a
    // FragmentSmallMicroBinding.
    return (FragmentSmallMicroBinding)bind(component, view, R.layout.fragment_small_micro);
  }
}
