package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ms.smart.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_store_list. Each field is a view that has an id in that layout.
 */
public abstract class ActivityStoreListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final View lineTabAll;

  @NonNull
  public final View lineTabApproved;

  @NonNull
  public final View lineTabAudit;

  @NonNull
  public final View lineTabBind;

  @NonNull
  public final View lineTabRejected;

  @NonNull
  public final LinearLayout llTabAll;

  @NonNull
  public final LinearLayout llTabApproved;

  @NonNull
  public final LinearLayout llTabAudit;

  @NonNull
  public final LinearLayout llTabBind;

  @NonNull
  public final LinearLayout llTabRejected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvTabAll;

  @NonNull
  public final TextView tvTabApproved;

  @NonNull
  public final TextView tvTabAudit;

  @NonNull
  public final TextView tvTabBind;

  @NonNull
  public final TextView tvTabRejected;

  protected ActivityStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSearch, View lineTabAll, View lineTabApproved, View lineTabAudit, View lineTabBind, View lineTabRejected, LinearLayout llTabAll, LinearLayout llTabApproved, LinearLayout llTabAudit, LinearLayout llTabBind, LinearLayout llTabRejected, RecyclerView recyclerView, EditText searchView, SmartRefreshLayout smartRefreshLayout, TitleView titleView, TextView tvTabAll, TextView tvTabApproved, TextView tvTabAudit, TextView tvTabBind, TextView tvTabRejected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.lineTabAll = lineTabAll;
    this.lineTabApproved = lineTabApproved;
    this.lineTabAudit = lineTabAudit;
    this.lineTabBind = lineTabBind;
    this.lineTabRejected = lineTabRejected;
    this.llTabAll = llTabAll;
    this.llTabApproved = llTabApproved;
    this.llTabAudit = llTabAudit;
    this.llTabBind = llTabBind;
    this.llTabRejected = llTabRejected;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
    this.tvTabAll = tvTabAll;
    this.tvTabApproved = tvTabApproved;
    this.tvTabAudit = tvTabAudit;
    this.tvTabBind = tvTabBind;
    this.tvTabRejected = tvTabRejected;
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreListBinding>inflateInternal(inflater, R.layout.activity_store_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreListBinding>inflateInternal(inflater, R.layout.activity_store_list, null, false, component);
  }

  public static ActivityStoreListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStoreListBinding)bind(component, view, R.layout.activity_store_list);
  }
}
