/*
 * Gives typed access to the four id-bearing views of the enterprise query item layout, including
 * its root LinearLayout, which is exposed as rootView. Static factories either inflate the layout
 * or attach to a view inflated from it. The overloads without a component add the default binding
 * component and forward to the deprecated ones, which reach ViewDataBinding with
 * R.layout.adapter_enterprise_query_item.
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
 * Binding for R.layout.adapter_enterprise_query_item: one field per view with an id in that layout.
 */
public abstract class AdapterEnterpriseQueryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCommit;

  /**
   * The layout's root LinearLayout; the concrete subclass fills it from slot 0, which is the root
   * view itself.
   */
  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNumber;

  /**
   * Arguments arrive in alphabetical field order, so a subclass must match this sequence. Three of
   * them are TextViews, so a mismatch would still compile.
   */
  protected AdapterEnterpriseQueryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCommit,
      android.widget.LinearLayout rootView,
      android.widget.TextView tvName,
      android.widget.TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static AdapterEnterpriseQueryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterEnterpriseQueryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent. attachToRoot decides whether the new view is added
    // to root or only takes its layout parameters.
    return ViewDataBinding.<AdapterEnterpriseQueryItemBinding>inflateInternal(inflater, R.layout.adapter_enterprise_query_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterEnterpriseQueryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterEnterpriseQueryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<AdapterEnterpriseQueryItemBinding>inflateInternal(inflater, R.layout.adapter_enterprise_query_item, null, false, component);
  }

  public static AdapterEnterpriseQueryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEnterpriseQueryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout; the cast depends on that.
    return (AdapterEnterpriseQueryItemBinding)bind(component, view, R.layout.adapter_enterprise_query_item);
  }
}
