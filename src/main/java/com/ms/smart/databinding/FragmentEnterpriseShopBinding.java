/*
 * Gives typed access to the views of the fragment_enterprise_shop layout: text inputs, image
 * views, clickable text views, a commit button and two containers. Instances come from an inflate
 * overload, which builds the layout, or from bind, which wraps an existing tree. Both routes end
 * in ViewDataBinding, which constructs the concrete subclass and passes every located view to the
 * protected constructor. All fields are final and set only there.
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
 * Kept abstract so that fragments depend only on these fields and factories, while a subclass
 * supplies the view lookup.
 */
public abstract class FragmentEnterpriseShopBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView btnSelectBusiness;

  @NonNull
  public final EditText etBusinessAddress;

  @NonNull
  public final EditText etBusinessCode;

  @NonNull
  public final EditText etBusinessName;

  @NonNull
  public final EditText etTerminalNo;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivCashier;

  @NonNull
  public final ImageView ivDoorstep;

  /**
   * An ImageView sitting next to etTerminalNo in the slot table, which the subclass fills from
   * slot 15.
   */
  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final LinearLayout llBusinessImage;

  /**
   * The layout root, filled from slot 0 of the subclass's view array.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBusinessEndDate;

  @NonNull
  public final TextView tvBusinessStartDate;

  @NonNull
  public final TextView tvNature;

  /**
   * The parameter list mirrors the field order. A view added to the layout needs a new parameter,
   * field and assignment here, plus a matching cast in the subclass.
   */
  protected FragmentEnterpriseShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, TextView btnSelectBusiness,
      EditText etBusinessAddress, EditText etBusinessCode, EditText etBusinessName,
      EditText etTerminalNo, ImageView ivBusinessLicense, ImageView ivCashier,
      ImageView ivDoorstep, ImageView ivScan, ImageView ivStore, LinearLayout llBusinessImage,
      LinearLayout llMain, TextView tvArea, TextView tvBusinessEndDate,
      TextView tvBusinessStartDate, TextView tvNature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnSelectBusiness = btnSelectBusiness;
    this.etBusinessAddress = etBusinessAddress;
    this.etBusinessCode = etBusinessCode;
    this.etBusinessName = etBusinessName;
    this.etTerminalNo = etTerminalNo;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivCashier = ivCashier;
    this.ivDoorstep = ivDoorstep;
    this.ivScan = ivScan;
    this.ivStore = ivStore;
    this.llBusinessImage = llBusinessImage;
    this.llMain = llMain;
    this.tvArea = tvArea;
    this.tvBusinessEndDate = tvBusinessEndDate;
    this.tvBusinessStartDate = tvBusinessStartDate;
    this.tvNature = tvNature;
  }

  @NonNull
  public static FragmentEnterpriseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterpriseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is still used for layout parameters, but the returned tree is
    // not added to it.
    return ViewDataBinding.<FragmentEnterpriseShopBinding>inflateInternal(inflater, R.layout.fragment_enterprise_shop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterpriseShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterpriseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so layout parameters from a container are not applied until
    // the caller adds getRoot().
    return ViewDataBinding.<FragmentEnterpriseShopBinding>inflateInternal(inflater, R.layout.fragment_enterprise_shop, null, false, component);
  }

  public static FragmentEnterpriseShopBinding bind(@NonNull View view) {
    // view has to be the root of a fragment_enterprise_shop tree. A root from another layout
    // yields a different binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterpriseShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the subclass from R.layout.fragment_enterprise_shop, and the cast
    // exposes it as this type.
    return (FragmentEnterpriseShopBinding)bind(component, view, R.layout.fragment_enterprise_shop);
  }
}
