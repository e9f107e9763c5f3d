/*
 * Gives typed access to the credit-card layout's views, ten of them including its root
 * CoordinatorLayout, and the standard ways to obtain that binding. The inflate overloads either
 * attach the new tree to a parent or return it detached. The bind overloads wrap a view that was
 * already inflated from fragment_credit_card. Overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated forms, which pass
 * R.layout.fragment_credit_card to ViewDataBinding. All fields are final and assigned once, in
 * constructor order.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.fragment_credit_card; the root CoordinatorLayout is coordinatorLayout.
 */
public abstract class FragmentCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetVercode;

  /**
   * This is the layout's root view, the same object the base class exposes through getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText credit1EtCardno;

  @NonNull
  public final EditText credit1EtName;

  @NonNull
  public final EditText credit1EtPersonid;

  @NonNull
  public final EditText credit1EtPhoneNo;

  @NonNull
  public final EditText credit1EtVercode;

  @NonNull
  public final Button creditNextBtn;

  @NonNull
  public final TextView photoBankInfo;

  @NonNull
  public final TextView photoIdInfo;

  /**
   * Takes the views in alphabetical field order; a subclass must pass each view to the matching
   * parameter, because several share a type and a swap would still compile.
   */
  protected FragmentCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetVercode, CoordinatorLayout coordinatorLayout, EditText credit1EtCardno, EditText credit1EtName, EditText credit1EtPersonid, EditText credit1EtPhoneNo, EditText credit1EtVercode, Button creditNextBtn, TextView photoBankInfo, TextView photoIdInfo) {
    // The base class records the component, root and number of observable fields before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVercode = btnGetVercode;
    this.coordinatorLayout = coordinatorLayout;
    this.credit1EtCardno = credit1EtCardno;
    this.credit1EtName = credit1EtName;
    this.credit1EtPersonid = credit1EtPersonid;
    this.credit1EtPhoneNo = credit1EtPhoneNo;
    this.credit1EtVercode = credit1EtVercode;
    this.creditNextBtn = creditNextBtn;
    this.photoBankInfo = photoBankInfo;
    this.photoIdInfo = photoIdInfo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned tree has no
   * parent.
   */
  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_credit_card via DataBindingUtil and returns the binding
    // built for it.
    return ViewDataBinding.<FragmentCreditCardBinding>inflateInternal(inflater, R.layout.fragment_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent layout parameters; the caller must add it to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null for root and false for attachToRoot means LayoutInflater neither attaches the
    // tree nor sizes its root against a parent.
    return ViewDataBinding.<FragmentCreditCardBinding>inflateInternal(inflater, R.layout.fragment_credit_card, null, false, component);
  }

  public static FragmentCreditCardBinding bind(@NonNull View view) {
    // Builds a binding over a view inflated from this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type in the base class; the cast assumes that binding is a
    // FragmentCreditCardBinding.
    return (FragmentCreditCardBinding)bind(component, view, R.layout.fragment_credit_card);
  }
}
