/*
 * Gives typed access to eleven views of R.layout.fragment_account: LinearLayout containers, text
 * views, a RecyclerView, a RelativeLayout and one plain View. Instances come from inflating that
 * layout or from binding a view already inflated from it, and every path ends in ViewDataBinding's
 * inflateInternal or static bind with this layout id, so the cast to this type holds. Overloads
 * without a component argument fetch DataBindingUtil's default component and pass it to the
 * @Deprecated overloads that accept one. The class holds references only and changes no view
 * state.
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
 * Binding for R.layout.fragment_account: one field per view with an id in that layout.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout containerPhone;

  @NonNull
  public final android.widget.LinearLayout llHelp;

  @NonNull
  public final android.widget.LinearLayout llWallet;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuRecyclerView;

  @NonNull
  public final android.widget.RelativeLayout rlReqSevice;

  @NonNull
  public final android.widget.TextView tvAccountContent;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPriceNum;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View tvTopMine;

  @NonNull
  public final android.widget.LinearLayout viewAbout;

  @NonNull
  public final android.widget.LinearLayout viewNotify;

  /**
   * The eleven views arrive in alphabetical field order and the subclass must cast its slots in
   * exactly this order; since five are LinearLayouts and three TextViews, a swap among them would
   * compile and run but hold the wrong view.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout containerPhone,
      android.widget.LinearLayout llHelp,
      android.widget.LinearLayout llWallet,
      androidx.recyclerview.widget.RecyclerView menuRecyclerView,
      android.widget.RelativeLayout rlReqSevice,
      android.widget.TextView tvAccountContent,
      android.widget.TextView tvName,
      android.widget.TextView tvPriceNum,
      android.view.View tvTopMine,
      android.widget.LinearLayout viewAbout,
      android.widget.LinearLayout viewNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPhone = containerPhone;
    this.llHelp = llHelp;
    this.llWallet = llWallet;
    this.menuRecyclerView = menuRecyclerView;
    this.rlReqSevice = rlReqSevice;
    this.tvAccountContent = tvAccountContent;
    this.tvName = tvName;
    this.tvPriceNum = tvPriceNum;
    this.tvTopMine = tvTopMine;
    this.viewAbout = viewAbout;
    this.viewNotify = viewNotify;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is returned detached and without parent layout params.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  /**
   * Binds an existing view; it must come from fragment_account for the returned cast to succeed.
   */
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
