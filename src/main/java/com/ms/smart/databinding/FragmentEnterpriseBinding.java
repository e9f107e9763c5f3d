/*
 * Holds direct references to the views of the fragment_enterprise layout, a form made of text
 * inputs, image slots, clickable text views and grouping containers. A caller gets an instance in
 * one of two ways: an inflate overload builds the layout, or bind wraps a view that is already
 * inflated. Both paths go through ViewDataBinding, which creates the concrete subclass and passes
 * the located views to the protected constructor. Each field is final and assigned once there, so
 * callers can read it for as long as the binding lives, with no findViewById lookups.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Abstract so that the layout-specific subclass, which finds the views, can stay separate from the
 * public field and factory surface that fragments use.
 */
public abstract class FragmentEnterpriseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSelectBusiness;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankNo;

  @NonNull
  public final EditText etBankPhone;

  @NonNull
  public final EditText etBusinessAddress;

  @NonNull
  public final EditText etBusinessCode;

  @NonNull
  public final EditText etBusinessName;

  @NonNull
  public final EditText etIdCardName;

  @NonNull
  public final EditText etIdCardNo;

  @NonNull
  public final ImageView ivBankFront;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivCashier;

  @NonNull
  public final ImageView ivDoorstep;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final View lineBankPhone;

  @NonNull
  public final LinearLayout llBankPhone;

  @NonNull
  public final LinearLayout llBusinessImage;

  /**
   * The root of the layout: the subclass fills it from slot 0 of the mapped view array, the slot
   * reserved for the root.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPrivateBank;

  @NonNull
  public final LinearLayout llPublicBank;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBankArea;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankPrivate;

  @NonNull
  public final TextView tvBankPublic;

  @NonNull
  public final TextView tvBusinessEndDate;

  @NonNull
  public final TextView tvBusinessStartDate;

  @NonNull
  public final TextView tvBusinessTitle;

  @NonNull
  public final TextView tvNature;

  /**
   * _localFieldCount tells the base class how many observable fields it should watch, and the
   * subclass passes 0. Parameters follow the alphabetical order of the fields, so adding a view
   * means changing this signature, the assignments and the subclass call together.
   */
  protected FragmentEnterpriseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, TextView btnSelectBusiness, EditText etBankName, EditText etBankNo,
      EditText etBankPhone, EditText etBusinessAddress, EditText etBusinessCode,
      EditText etBusinessName, EditText etIdCardName, EditText etIdCardNo, ImageView ivBankFront,
      ImageView ivBusinessLicense, ImageView ivCashier, ImageView ivDoorstep, ImageView ivIdCardBack,
      ImageView ivIdCardFront, ImageView ivStore, View lineBankPhone, LinearLayout llBankPhone,
      LinearLayout llBusinessImage, LinearLayout llMain, LinearLayout llPrivateBank,
      LinearLayout llPublicBank, TextView tvArea, TextView tvBankArea, TextView tvBankName,
      TextView tvBankPrivate, TextView tvBankPublic, TextView tvBusinessEndDate,
      TextView tvBusinessStartDate, TextView tvBusinessTitle, TextView tvNature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSelectBusiness = btnSelectBusiness;
    this.etBankName = etBankName;
    this.etBankNo = etBankNo;
    this.etBankPhone = etBankPhone;
    this.etBusinessAddress = etBusinessAddress;
    this.etBusinessCode = etBusinessCode;
    this.etBusinessName = etBusinessName;
    this.etIdCardName = etIdCardName;
    this.etIdCardNo = etIdCardNo;
    this.ivBankFront = ivBankFront;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivCashier = ivCashier;
    this.ivDoorstep = ivDoorstep;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.ivStore = ivStore;
    this.lineBankPhone = lineBankPhone;
    this.llBankPhone = llBankPhone;
    this.llBusinessImage = llBusinessImage;
    this.llMain = llMain;
    this.llPrivateBank = llPrivateBank;
    this.llPublicBank = llPublicBank;
    this.tvArea = tvArea;
    this.tvBankArea = tvBankArea;
    this.tvBankName = tvBankName;
    this.tvBankPrivate = tvBankPrivate;
    this.tvBankPublic = tvBankPublic;
    this.tvBusinessEndDate = tvBusinessEndDate;
    this.tvBusinessStartDate = tvBusinessStartDate;
    this.tvBusinessTitle = tvBusinessTitle;
    this.tvNature = tvNature;
  }

  @NonNull
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which stays null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_enterprise through DataBindingUtil and returns
    // the binding for its root. When attachToRoot is true the tree is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentEnterpriseBinding>inflateInternal(inflater, R.layout.fragment_enterprise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentEnterpriseBinding>inflateInternal(inflater, R.layout.fragment_enterprise, null, false, component);
  }

  public static FragmentEnterpriseBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_enterprise layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterpriseBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind picks the subclass by layout id, and the cast narrows the general
    // ViewDataBinding it returns.
    return (FragmentEnterpriseBinding)bind(component, view, R.layout.fragment_enterprise);
  }
}
