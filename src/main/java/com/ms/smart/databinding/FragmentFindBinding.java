/*
 * Exposes the views of the fragment_find layout as final fields: a Banner, a ViewFlipper, a
 * RecyclerView, custom MensGridView and MyNotificationView instances, plus linear layouts, images
 * and text views. The inflate overloads build the layout and the bind overloads wrap an existing
 * tree. Both delegate to ViewDataBinding, which creates the concrete subclass and passes the found
 * views into the protected constructor. Callers then attach adapters, listeners and data to these
 * fields directly.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.view.MensGridView;
import com.ms.smart.view.MyNotificationView;
import com.youth.banner.Banner;

/**
 * Abstract so that fragments program against these fields while a subclass performs the view
 * lookup.
 */
public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout btDevReq;

  @NonNull
  public final LinearLayout btLimit;

  @NonNull
  public final LinearLayout btShare;

  @NonNull
  public final LinearLayout findRlAgent;

  @NonNull
  public final MensGridView gridView;

  /**
   * A ViewFlipper shows one child at a time. Nothing rotates until children are added and flipping
   * is started.
   */
  @NonNull
  public final ViewFlipper homepageNoticeVf;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llMerchantInformation;

  @NonNull
  public final LinearLayout llMyTerminal;

  @NonNull
  public final MyNotificationView mnv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout viewCreditImprove;

  @NonNull
  public final LinearLayout viewEwm;

  /**
   * Each field takes the view passed in the same position. Changing the layout's id set means
   * updating this list, the fields and the subclass together.
   */
  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, LinearLayout btDevReq, LinearLayout btLimit, LinearLayout btShare,
      LinearLayout findRlAgent, MensGridView gridView, ViewFlipper homepageNoticeVf,
      ImageView imageView, ImageView imageView3, LinearLayout llActivity,
      LinearLayout llMerchantInformation, LinearLayout llMyTerminal, MyNotificationView mnv,
      RecyclerView recycleView, TextView textView2, TextView textView3, TextView tvContent,
      TextView tvName, LinearLayout viewCreditImprove, LinearLayout viewEwm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btDevReq = btDevReq;
    this.btLimit = btLimit;
    this.btShare = btShare;
    this.findRlAgent = findRlAgent;
    this.gridView = gridView;
    this.homepageNoticeVf = homepageNoticeVf;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.llActivity = llActivity;
    this.llMerchantInformation = llMerchantInformation;
    this.llMyTerminal = llMyTerminal;
    this.mnv = mnv;
    this.recycleView = recycleView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.viewCreditImprove = viewCreditImprove;
    this.viewEwm = viewEwm;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_find. When attachToRoot is true the new tree becomes a child of
    // root; otherwise root only provides layout parameters.
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds getRoot() to its container.
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, null, false, component);
  }

  public static FragmentFindBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated fragment_find layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The library selects the subclass by R.layout.fragment_find, and the cast narrows the result
    // to this type.
    return (FragmentFindBinding)bind(component, view, R.layout.fragment_find);
  }
}
