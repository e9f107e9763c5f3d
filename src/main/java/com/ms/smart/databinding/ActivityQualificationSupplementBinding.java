/*
 * Exposes the 21 views with ids in the activity_qualification_supplement layout as public final
 * fields: four TextViews, a Button, an EditText, seven ImageViews and eight LinearLayouts.
 * Instances come only from the inflate and bind factories. These pass the layout id to
 * ViewDataBinding so that it can build the concrete subclass and hand each view to the protected
 * constructor. The field references are fixed once construction ends, and any change to the views'
 * content goes through these views directly, since the class defines no bound variables.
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
 * Binding for R.layout.activity_qualification_supplement: one field per view with an id in that layout.
 */
public abstract class ActivityQualificationSupplementBinding extends ViewDataBinding {
  /**
   * Typed as a TextView rather than a Button because that is the type declared for this id;
   * Button-only methods cannot be called on it.
   */
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.Button btnCommit;

  /**
   * The only EditText in this binding; with no bound variables, its text can be read or set only
   * through this view.
   */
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
  public final android.widget.LinearLayout llArea;

  @NonNull
  public final android.widget.LinearLayout llBankContent;

  @NonNull
  public final android.widget.LinearLayout llBankTitle;

  @NonNull
  public final android.widget.LinearLayout llBusinessInfoImage;

  @NonNull
  public final android.widget.LinearLayout llIdCardContent;

  @NonNull
  public final android.widget.LinearLayout llIdCardTitle;

  @NonNull
  public final android.widget.LinearLayout llNature;

  @NonNull
  public final android.widget.LinearLayout llShopName;

  @NonNull
  public final android.widget.TextView tvArea;

  @NonNull
  public final android.widget.TextView tvBusinessInfoTitle;

  @NonNull
  public final android.widget.TextView tvNature;

  /**
   * Only the concrete subclass calls this. Arguments must arrive in exactly this order: many share
   * a type, so a swap would still compile but would attach, for example, ivFront to the wrong
   * image.
   */
  protected ActivityQualificationSupplementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnBack,
      android.widget.Button btnCommit,
      android.widget.EditText etShopName,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivCashier,
      android.widget.ImageView ivDoorstep,
      android.widget.ImageView ivFront,
      android.widget.ImageView ivFrontBank,
      android.widget.ImageView ivRefreshShop,
      android.widget.ImageView ivStore,
      android.widget.LinearLayout llArea,
      android.widget.LinearLayout llBankContent,
      android.widget.LinearLayout llBankTitle,
      android.widget.LinearLayout llBusinessInfoImage,
      android.widget.LinearLayout llIdCardContent,
      android.widget.LinearLayout llIdCardTitle,
      android.widget.LinearLayout llNature,
      android.widget.LinearLayout llShopName,
      android.widget.TextView tvArea,
      android.widget.TextView tvBusinessInfoTitle,
      android.widget.TextView tvNature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCommit = btnCommit;
    this.etShopName = etShopName;
    this.ivBack = ivBack;
    this.ivCashier = ivCashier;
    this.ivDoorstep = ivDoorstep;
    this.ivFront = ivFront;
    this.ivFrontBank = ivFrontBank;
    this.ivRefreshShop = ivRefreshShop;
    this.ivStore = ivStore;
    this.llArea = llArea;
    this.llBankContent = llBankContent;
    this.llBankTitle = llBankTitle;
    this.llBusinessInfoImage = llBusinessInfoImage;
    this.llIdCardContent = llIdCardContent;
    this.llIdCardTitle = llIdCardTitle;
    this.llNature = llNature;
    this.llShopName = llShopName;
    this.tvArea = tvArea;
    this.tvBusinessInfoTitle = tvBusinessInfoTitle;
    this.tvNature = tvNature;
  }

  @NonNull
  public static ActivityQualificationSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time, so a default set later through DataBindingUtil
    // affects only later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQualificationSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, yet the returned binding
    // still refers to the layout's own root view, not to root.
    return ViewDataBinding.<ActivityQualificationSupplementBinding>inflateInternal(inflater, R.layout.activity_qualification_supplement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQualificationSupplementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQualificationSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the inflated root comes back detached, and its layout_ attributes
    // are not applied to any container until the caller adds it.
    return ViewDataBinding.<ActivityQualificationSupplementBinding>inflateInternal(inflater, R.layout.activity_qualification_supplement, null, false, component);
  }

  public static ActivityQualificationSupplementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQualificationSupplementBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view tree inflated earlier; the cast assumes that tree came from
    // activity_qualification_supplement.
    return (ActivityQualificationSupplementBinding)bind(component, view, R.layout.activity_qualification_supplement);
  }
}
