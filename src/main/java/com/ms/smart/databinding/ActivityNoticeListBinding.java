/*
 * Holds three views as final fields, a RecyclerView, a SmartRefreshLayout and a TitleView, set
 * once by the constructor a concrete subclass calls after finding them.
 */
package com.ms.smart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_notice_list: one field per view with an id that the code reads.
 */
public abstract class ActivityNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  /**
   * The subclass must pass the views in this order: recycler, refresh layout, title.
   */
  protected ActivityNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, com.ms.smart.view.TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
  }
}
