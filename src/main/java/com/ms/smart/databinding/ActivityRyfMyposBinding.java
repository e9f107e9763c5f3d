/*
 * Gives typed access to the three views with ids in the activity_ryf_mypos layout: a Button, a
 * RecyclerView and a TitleView. New instances come from inflate, or from bind for views inflated
 * earlier. ViewDataBinding resolves the concrete subclass from the layout id and fills the final
 * fields through the protected constructor.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.ms.smart.view.TitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_ryf_mypos. Each field is a view that has an id in that layout.
 */
public abstract class ActivityRyfMyposBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Only the subclass calls this; the arguments arrive as btnAdd, recyclerView, titleView, read
   * from slots 3, 2 and 1.
   */
  protected ActivityRyfMyposBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAdd, RecyclerView recyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityRyfMyposBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call rather than cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRyfMyposBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRyfMyposBinding>inflateInternal(inflater, R.layout.activity_ryf_mypos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRyfMyposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRyfMyposBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller must place the returned root in a container itself.
    return ViewDataBinding.<ActivityRyfMyposBinding>inflateInternal(inflater, R.layout.activity_ryf_mypos, null, false, component);
  }

  public static ActivityRyfMyposBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRyfMyposBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_ryf_mypos.
    return (ActivityRyfMyposBinding)bind(component, view, R.layout.activity_ryf_mypos);
  }
}
