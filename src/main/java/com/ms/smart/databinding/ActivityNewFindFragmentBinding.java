/*
 * Exposes thirteen id'd views of R.layout.activity_new_find_fragment as final fields: two
 * RecyclerViews, a Banner, a MyNotificationView, three LinearLayouts and six TextViews. A concrete
 * subclass finds those views and passes them to the constructor, which stores each once. The
 * static inflate overloads inflate the layout through ViewDataBinding.inflateInternal with either
 * the default component or a given one. The bind overloads attach a binding to a tree that was
 * already inflated. Callers reach every view through these fields rather than findViewById.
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
 * Binding for R.layout.activity_new_find_fragment: one field per view with an id in that layout.
 */
public abstract class ActivityNewFindFragmentBinding extends ViewDataBinding {
  /**
   * Separate from recyclerView below; each field maps to its own id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bankRecycler;

  /**
   * A third-party banner view, held as its own type so callers can use its API directly.
   */
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.LinearLayout llNotice;

  @NonNull
  public final android.widget.LinearLayout llShopName;

  @NonNull
  public final android.widget.LinearLayout llTop;

  /**
   * Held as the app's own notification view type.
   */
  @NonNull
  public final com.ms.smart.view.MyNotificationView mnv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvAveragePrice;

  @NonNull
  public final android.widget.TextView tvCustomerNum;

  @NonNull
  public final android.widget.TextView tvOrderNum;

  @NonNull
  public final android.widget.TextView tvShopName;

  @NonNull
  public final android.widget.TextView tvSumAmount;

  /**
   * Parameters are in alphabetical field order; the subclass must pass views in exactly this
   * order, because several share a type and a mix-up would still compile.
   */
  protected ActivityNewFindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView bankRecycler,
      com.youth.banner.Banner banner,
      android.widget.LinearLayout llNotice,
      android.widget.LinearLayout llShopName,
      android.widget.LinearLayout llTop,
      com.ms.smart.view.MyNotificationView mnv,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvAddress,
      android.widget.TextView tvAveragePrice,
      android.widget.TextView tvCustomerNum,
      android.widget.TextView tvOrderNum,
      android.widget.TextView tvShopName,
      android.widget.TextView tvSumAmount) {
    // Stores each view unchanged; no field is ever reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bankRecycler = bankRecycler;
    this.banner = banner;
    this.llNotice = llNotice;
    this.llShopName = llShopName;
    this.llTop = llTop;
    this.mnv = mnv;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvAveragePrice = tvAveragePrice;
    this.tvCustomerNum = tvCustomerNum;
    this.tvOrderNum = tvOrderNum;
    this.tvShopName = tvShopName;
    this.tvSumAmount = tvSumAmount;
  }

  @NonNull
  public static ActivityNewFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only takes layout parameters from root.
    return ViewDataBinding.<ActivityNewFindFragmentBinding>inflateInternal(inflater, R.layout.activity_new_find_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewFindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a view with no parent, which the caller must attach itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot keep the inflated tree detached.
    return ViewDataBinding.<ActivityNewFindFragmentBinding>inflateInternal(inflater, R.layout.activity_new_find_fragment, null, false, component);
  }

  public static ActivityNewFindFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_new_find_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewFindFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind creating the binding for this layout id.
    return (ActivityNewFindFragmentBinding)bind(component, view, R.layout.activity_new_find_fragment);
  }
}
