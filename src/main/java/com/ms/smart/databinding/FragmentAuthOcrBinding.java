/*
 * Holds typed references to the views of the fragment_auth_ocr layout, so callers can use them
 * without looking each view up: five square progress bars, edit texts, two buttons, image views,
 * relative layouts and text views. Every static inflate and bind method ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_auth_ocr. The component passed along is either
 * the caller's or DataBindingUtil's default. FragmentAuthOcrBindingImpl resolves each view from
 * the inflated hierarchy and hands it to the protected constructor.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;
import com.ms.smart.view.alpha.XUIAlphaTextView;
import com.ms.smart.view.squareprogressbar.SquareProgressBar;

/**
 * Abstract, so it is never built directly; the views reach it through the constructor of
 * FragmentAuthOcrBindingImpl.
 */
public abstract class FragmentAuthOcrBinding extends ViewDataBinding {
  @NonNull
  public final SquareProgressBar authSubmitIvCashier;

  @NonNull
  public final SquareProgressBar authSubmitIvDoorstep;

  @NonNull
  public final SquareProgressBar authSubmitIvIdBack;

  @NonNull
  public final SquareProgressBar authSubmitIvIdFront;

  @NonNull
  public final SquareProgressBar authSubmitIvStore;

  @NonNull
  public final Button btnGetVercode;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBankCode;

  @NonNull
  public final EditText etIdentityCard;

  @NonNull
  public final EditText etReservedPhone;

  @NonNull
  public final EditText etSecurityCode;

  @NonNull
  public final EditText etStoreName;

  @NonNull
  public final ImageView ivRefreshShop;

  @NonNull
  public final EditText personInfoViewName;

  @NonNull
  public final ImageView photoBankInfo;

  @NonNull
  public final RelativeLayout rlRunArea;

  @NonNull
  public final RelativeLayout rlRunScope;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tvOpenName;

  @NonNull
  public final XUIAlphaTextView tvRunArea;

  @NonNull
  public final XUIAlphaTextView tvRunScope;

  /**
   * Stores each view exactly as passed into a final field, so the references stay fixed for the
   * binding's lifetime. Several parameters share a type (seven are EditText and five are
   * SquareProgressBar), so a caller that passes them in the wrong position compiles but wires the
   * wrong view to a field.
   */
  protected FragmentAuthOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareProgressBar authSubmitIvCashier, SquareProgressBar authSubmitIvDoorstep,
      SquareProgressBar authSubmitIvIdBack, SquareProgressBar authSubmitIvIdFront,
      SquareProgressBar authSubmitIvStore, Button btnGetVercode, EditText etAddress,
      EditText etBankCode, EditText etIdentityCard, EditText etReservedPhone,
      EditText etSecurityCode, EditText etStoreName, ImageView ivRefreshShop,
      EditText personInfoViewName, ImageView photoBankInfo, RelativeLayout rlRunArea,
      RelativeLayout rlRunScope, Button submit, TextView tvOpenName, XUIAlphaTextView tvRunArea,
      XUIAlphaTextView tvRunScope) {
    // _localFieldCount goes to the base class unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.authSubmitIvCashier = authSubmitIvCashier;
    this.authSubmitIvDoorstep = authSubmitIvDoorstep;
    this.authSubmitIvIdBack = authSubmitIvIdBack;
    this.authSubmitIvIdFront = authSubmitIvIdFront;
    this.authSubmitIvStore = authSubmitIvStore;
    this.btnGetVercode = btnGetVercode;
    this.etAddress = etAddress;
    this.etBankCode = etBankCode;
    this.etIdentityCard = etIdentityCard;
    this.etReservedPhone = etReservedPhone;
    this.etSecurityCode = etSecurityCode;
    this.etStoreName = etStoreName;
    this.ivRefreshShop = ivRefreshShop;
    this.personInfoViewName = personInfoViewName;
    this.photoBankInfo = photoBankInfo;
    this.rlRunArea = rlRunArea;
    this.rlRunScope = rlRunScope;
    this.submit = submit;
    this.tvOpenName = tvOpenName;
    this.tvRunArea = tvRunArea;
    this.tvRunScope = tvRunScope;
  }

  /**
   * Same as the four-argument overload with the default component; root and attachToRoot behave as
   * in LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentAuthOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_auth_ocr under the given parent and returns the binding built for it, cast
    // to this type.
    return ViewDataBinding.<FragmentAuthOcrBinding>inflateInternal(inflater, R.layout.fragment_auth_ocr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: delegates with the default component, which ends in a null
    // root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated layout is not attached to anything and its root
    // layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentAuthOcrBinding>inflateInternal(inflater, R.layout.fragment_auth_ocr, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_auth_ocr, using the default component.
   */
  public static FragmentAuthOcrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthOcrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view belongs to fragment_auth_ocr, because the layout id passed
    // here selects the binding class.
    return (FragmentAuthOcrBinding)bind(component, view, R.layout.fragment_auth_ocr);
  }
}
