/*
 * Exposes the parts of activity_enterprise_query that have ids, plus static ways to inflate or
 * bind that layout. Four fields are views. adapterHeader is a nested binding for an included
 * header layout, not a view. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call inflateInternal with
 * R.layout.activity_enterprise_query.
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
 * Binding for R.layout.activity_enterprise_query: one field per view with an id in that layout.
 */
public abstract class ActivityEnterpriseQueryBinding extends ViewDataBinding {
  /**
   * This field holds the binding of the included header, so its own views are reached through it,
   * for example adapterHeader.getRoot().
   */
  @NonNull
  public final HeaderEnterpriseQueryBinding adapterHeader;

  @NonNull
  public final android.widget.LinearLayout llMain;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  @NonNull
  public final android.widget.TextView tvSelectAddress;

  /**
   * The subclass takes adapterHeader from slot 4 and the four views from slots 3, 5, 1 and 2, in
   * parameter order.
   */
  protected ActivityEnterpriseQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderEnterpriseQueryBinding adapterHeader,
      android.widget.LinearLayout llMain,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.ms.smart.view.TitleView titleView,
      android.widget.TextView tvSelectAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterHeader = adapterHeader;
    this.llMain = llMain;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvSelectAddress = tvSelectAddress;
  }

  @NonNull
  public static ActivityEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is null unless a default one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree stays detached.
    return ViewDataBinding.<ActivityEnterpriseQueryBinding>inflateInternal(inflater, R.layout.activity_enterprise_query, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterpriseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root view gets no layout parameters from a parent.
    return ViewDataBinding.<ActivityEnterpriseQueryBinding>inflateInternal(inflater, R.layout.activity_enterprise_query, null, false, component);
  }

  public static ActivityEnterpriseQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnterpriseQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_enterprise_query tree.
    return (ActivityEnterpriseQueryBinding)bind(component, view, R.layout.activity_enterprise_query);
  }
}
