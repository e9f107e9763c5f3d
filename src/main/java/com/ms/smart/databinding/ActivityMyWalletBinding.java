/*
 * Exposes four id'd views of R.layout.activity_my_wallet as final fields and offers static
 * factories for the binding. The two non-deprecated inflate overloads pass the default
 * DataBindingComponent on to the deprecated ones. Those call ViewDataBinding.inflateInternal with
 * this layout id. The bind methods instead wrap a view tree that already exists. The fields are
 * set once, by the constructor a concrete subclass calls with views it has looked up.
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
 * Binding for R.layout.activity_my_wallet: one field per view with an id in that layout.
 */
public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llCardRecord;

  @NonNull
  public final android.widget.LinearLayout llCardWithdrawal;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  @NonNull
  public final android.widget.TextView tvCardAmount;

  protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llCardRecord,
      android.widget.LinearLayout llCardWithdrawal,
      com.ms.smart.view.TitleView titleView,
      android.widget.TextView tvCardAmount) {
    // The views are stored as given; the subclass does the lookup and casting.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCardRecord = llCardRecord;
    this.llCardWithdrawal = llCardWithdrawal;
    this.titleView = titleView;
    this.tvCardAmount = tvCardAmount;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot yield a detached view tree.
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  public static ActivityMyWalletBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_my_wallet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding created for this layout.
    return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
  }
}
