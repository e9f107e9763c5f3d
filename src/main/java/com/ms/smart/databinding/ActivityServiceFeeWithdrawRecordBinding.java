/*
 * Gives typed access to the five views with ids in activity_service_fee_withdraw_record. These are
 * a RecyclerView, a SmartRefreshLayout from the SmartRefreshLayout library, a TitleView and two
 * TextViews. Instances come from the inflate overloads, which build new views, or from bind, which
 * wraps views inflated earlier. Either way, ViewDataBinding creates the concrete subclass and
 * passes the views to the protected constructor.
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
 * Binding for R.layout.activity_service_fee_withdraw_record: one field per view with an id in that layout.
 */
public abstract class ActivityServiceFeeWithdrawRecordBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Typed as the library's SmartRefreshLayout so its refresh and load-more methods can be called
   * without a cast.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  @NonNull
  public final android.widget.TextView tvCurrentDate;

  @NonNull
  public final android.widget.TextView tvFilter;

  /**
   * The parameters follow field order, so the subclass must pass recyclerView, smartRefreshLayout,
   * titleView, tvCurrentDate and tvFilter in that order. Views of the same type, such as the two
   * TextViews, would swap silently if passed out of order.
   */
  protected ActivityServiceFeeWithdrawRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout,
      com.ms.smart.view.TitleView titleView,
      android.widget.TextView tvCurrentDate,
      android.widget.TextView tvFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
    this.tvCurrentDate = tvCurrentDate;
    this.tvFilter = tvFilter;
  }

  @NonNull
  public static ActivityServiceFeeWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that is current when this is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceFeeWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceFeeWithdrawRecordBinding>inflateInternal(inflater, R.layout.activity_service_fee_withdraw_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceFeeWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceFeeWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached: nothing is added to a parent, and the root's layout parameters are
    // resolved only when the caller adds it somewhere.
    return ViewDataBinding.<ActivityServiceFeeWithdrawRecordBinding>inflateInternal(inflater, R.layout.activity_service_fee_withdraw_record, null, false, component);
  }

  public static ActivityServiceFeeWithdrawRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceFeeWithdrawRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_service_fee_withdraw_record.
    return (ActivityServiceFeeWithdrawRecordBinding)bind(component, view, R.layout.activity_service_fee_withdraw_record);
  }
}
