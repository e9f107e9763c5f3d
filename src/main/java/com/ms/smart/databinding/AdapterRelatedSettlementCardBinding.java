/*
 * Gives typed access to the four id'd views of R.layout.adapter_related_settlement_card: an
 * ImageView and three TextViews, set once by the protected constructor. Static factories create
 * the binding in two ways: inflate builds a new row from the layout, and bind wraps a view already
 * inflated from it. Each overload without a component argument uses DataBindingUtil's default
 * component and forwards to the deprecated twin that takes one. Those twins call inflateInternal
 * or the base bind with this layout id.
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
 * Binding for R.layout.adapter_related_settlement_card: one field per view with an id in that layout.
 */
public abstract class AdapterRelatedSettlementCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvBankCard;

  @NonNull
  public final android.widget.TextView tvBankName;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * The views arrive in alphabetical field order (ivSelect, tvBankCard, tvBankName, tvUserName),
   * which is the reverse of their slot order in the subclass.
   */
  protected AdapterRelatedSettlementCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivSelect,
      android.widget.TextView tvBankCard,
      android.widget.TextView tvBankName,
      android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvBankCard = tvBankCard;
    this.tvBankName = tvBankName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static AdapterRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<AdapterRelatedSettlementCardBinding>inflateInternal(inflater, R.layout.adapter_related_settlement_card, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRelatedSettlementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false to the inflater, so the result is not attached to any parent.
    return ViewDataBinding.<AdapterRelatedSettlementCardBinding>inflateInternal(inflater, R.layout.adapter_related_settlement_card, null, false, component);
  }

  public static AdapterRelatedSettlementCardBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterRelatedSettlementCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on view, and the result is cast to
    // this type.
    return (AdapterRelatedSettlementCardBinding)bind(component, view, R.layout.adapter_related_settlement_card);
  }
}
