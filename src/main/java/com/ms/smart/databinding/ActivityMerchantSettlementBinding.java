/*
 * Exposes the views of activity_merchant_settlement that have ids: a FrameLayout, a LinearLayout,
 * a ScrollView, a TitleView and two TextViews. It also offers static ways to inflate or bind that
 * layout. A subclass hands the views to the protected constructor, which stores each in a final
 * field. Every overload without a component adds DataBindingUtil's default component and delegates
 * to a deprecated overload. Those overloads call inflateInternal or bind with
 * R.layout.activity_merchant_settlement.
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
 * Binding for R.layout.activity_merchant_settlement: one field per view with an id in that layout.
 */
public abstract class ActivityMerchantSettlementBinding extends ViewDataBinding {
  /**
   * Each field refers to a view of the tree this binding was created for and is never reassigned.
   */
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @NonNull
  public final android.widget.LinearLayout llTabLayout;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  @NonNull
  public final android.widget.TextView tvEnterprise;

  @NonNull
  public final android.widget.TextView tvSmallMicro;

  /**
   * The parameters are in field-name order, and a subclass must pass views in that order.
   */
  protected ActivityMerchantSettlementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout fragmentContainer,
      android.widget.LinearLayout llTabLayout,
      android.widget.ScrollView scrollView,
      com.ms.smart.view.TitleView titleView,
      android.widget.TextView tvEnterprise,
      android.widget.TextView tvSmallMicro) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.llTabLayout = llTabLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvEnterprise = tvEnterprise;
    this.tvSmallMicro = tvSmallMicro;
  }

  @NonNull
  public static ActivityMerchantSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityMerchantSettlementBinding>inflateInternal(inflater, R.layout.activity_merchant_settlement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMerchantSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view gets no layout parameters from a parent and
    // stays detached.
    return ViewDataBinding.<ActivityMerchantSettlementBinding>inflateInternal(inflater, R.layout.activity_merchant_settlement, null, false, component);
  }

  public static ActivityMerchantSettlementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantSettlementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view was made from activity_merchant_settlement.
    return (ActivityMerchantSettlementBinding)bind(component, view, R.layout.activity_merchant_settlement);
  }
}
