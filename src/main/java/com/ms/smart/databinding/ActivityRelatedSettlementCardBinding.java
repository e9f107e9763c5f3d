/*
 * Gives typed access to the three views with ids in activity_related_settlement_card: a Button, a
 * RecyclerView and a TitleView from com.ms.smart.view. Callers get an instance from inflate, which
 * creates new views, or from bind, which wraps views inflated earlier from this layout. Both
 * routes delegate to ViewDataBinding, which picks the concrete subclass.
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
 * Binding for R.layout.activity_related_settlement_card: one field per view with an id in that layout.
 */
public abstract class ActivityRelatedSettlementCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAffirm;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Typed as this app's own view class, so that class's own methods can be called without a cast.
   */
  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  /**
   * Called by the concrete subclass with views it looked up by id. The parameters follow field
   * order, not slot order, so the subclass must read its slots as 3, 2 and 1.
   */
  protected ActivityRelatedSettlementCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAffirm,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.ms.smart.view.TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAffirm = btnAffirm;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRelatedSettlementCardBinding>inflateInternal(inflater, R.layout.activity_related_settlement_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the root comes back detached and must be added to a
    // container by the caller.
    return ViewDataBinding.<ActivityRelatedSettlementCardBinding>inflateInternal(inflater, R.layout.activity_related_settlement_card, null, false, component);
  }

  public static ActivityRelatedSettlementCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRelatedSettlementCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_related_settlement_card.
    return (ActivityRelatedSettlementCardBinding)bind(component, view, R.layout.activity_related_settlement_card);
  }
}
