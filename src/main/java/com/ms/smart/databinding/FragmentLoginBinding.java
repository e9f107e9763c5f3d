/*
 * Holds typed handles to the seven id-bearing views of the login layout: the phone-number and
 * password inputs, a checkbox and four text-style views. It also gives the standard ways to create
 * the binding. The inflate overloads create a new tree from fragment_login, and the bind overloads
 * wrap an existing one. The overloads that lack a component look up DataBindingUtil's default
 * component and call the deprecated forms, which pass the layout id to ViewDataBinding.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;
import com.ms.smart.view.alpha.XUIAlphaTextView;

/**
 * Binding for R.layout.fragment_login: one field per view with an id in that layout.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView airlinesPhone;

  @NonNull
  public final XUIAlphaTextView btLogin;

  @NonNull
  public final TextView btRegister;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText password;

  /**
   * The phone-number entry is an AutoCompleteTextView, so any suggestions it shows would come from
   * an adapter set on it elsewhere.
   */
  @NonNull
  public final AutoCompleteTextView phoneno;

  @NonNull
  public final TextView tvForggetPwd;

  /**
   * Parameters follow the field order. Four of them are TextViews or subclasses, so passing views
   * in the wrong position can still compile.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airlinesPhone,
      XUIAlphaTextView btLogin,
      TextView btRegister,
      CheckBox checkBox,
      EditText password,
      AutoCompleteTextView phoneno,
      TextView tvForggetPwd) {
    // The base class must be initialised before the final view fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.airlinesPhone = airlinesPhone;
    this.btLogin = btLogin;
    this.btRegister = btRegister;
    this.checkBox = checkBox;
    this.password = password;
    this.phoneno = phoneno;
    this.tvForggetPwd = tvForggetPwd;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root contributes only layout parameters and the tree comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_login through DataBindingUtil and returns its binding.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from fragment_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the base class builds; the cast assumes it is a
    // FragmentLoginBinding.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
