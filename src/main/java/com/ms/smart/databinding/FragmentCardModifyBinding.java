/*
 * Holds typed references to the nine id-bearing views of the card-modify layout and offers two
 * ways to get them: inflating the layout fresh, or wrapping a view tree already inflated from it.
 * Each entry point without a component argument fetches DataBindingUtil's default component and
 * forwards to its deprecated counterpart. That counterpart hands R.layout.fragment_card_modify to
 * ViewDataBinding, which builds the concrete binding. The fields are final and set once in the
 * constructor, so a binding stays tied to the one tree it was built over.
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
 * Binding for R.layout.fragment_card_modify: one field per view with an id in that layout.
 */
public abstract class FragmentCardModifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btSubmit;

  @NonNull
  public final android.widget.EditText etCardno;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.ImageView ivFrontBank;

  @NonNull
  public final android.widget.TextView tvBank;

  @NonNull
  public final android.widget.TextView tvHint;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPersonId;

  @NonNull
  public final android.widget.LinearLayout viewBank;

  /**
   * A concrete subclass resolves the views first and passes them in; _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected FragmentCardModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btSubmit,
      android.widget.EditText etCardno,
      android.widget.EditText etPhone,
      android.widget.ImageView ivFrontBank,
      android.widget.TextView tvBank,
      android.widget.TextView tvHint,
      android.widget.TextView tvName,
      android.widget.TextView tvPersonId,
      android.widget.LinearLayout viewBank) {
    // Java requires the base constructor to run first; the views are then stored exactly as passed
    // in, with no checks of their own.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.etCardno = etCardno;
    this.etPhone = etPhone;
    this.ivFrontBank = ivFrontBank;
    this.tvBank = tvBank;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvPersonId = tvPersonId;
    this.viewBank = viewBank;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout parameters for the new root view.
   */
  @NonNull
  public static FragmentCardModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentCardModifyBinding>inflateInternal(inflater, R.layout.fragment_card_modify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is detached and its root's layout parameters are
    // not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardModifyBinding>inflateInternal(inflater, R.layout.fragment_card_modify, null, false, component);
  }

  public static FragmentCardModifyBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_card_modify, such as a fragment's root,
    // rather than inflating a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to construct, and the cast relies on that
    // binding being a FragmentCardModifyBinding.
    return (FragmentCardModifyBinding)bind(component, view, R.layout.fragment_card_modify);
  }
}
