/*
 * Gives typed access to the five id'd views of R.layout.adapter_report_progress: four TextViews
 * and a plain View. All five are assigned once in the protected constructor. inflate builds a new
 * row from this layout, and bind wraps a view already inflated from it. The overloads that take no
 * component pass DataBindingUtil's default component to their deprecated twins, which call
 * inflateInternal or the base bind with the layout id. A subclass maps the inflated tree and
 * passes in the views.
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
 * Binding for R.layout.adapter_report_progress: one field per view with an id in that layout.
 */
public abstract class AdapterReportProgressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnOperate;

  /**
   * stepLine is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final android.view.View stepLine;

  @NonNull
  public final android.widget.TextView tvStep;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters follow the alphabetical field order, so the subclass has to pick its slots out of
   * layout order to fill them.
   */
  protected AdapterReportProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnOperate,
      android.view.View stepLine,
      android.widget.TextView tvStep,
      android.widget.TextView tvTips,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperate = btnOperate;
    this.stepLine = stepLine;
    this.tvStep = tvStep;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterReportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with true the row is added to root right
    // away.
    return ViewDataBinding.<AdapterReportProgressBinding>inflateInternal(inflater, R.layout.adapter_report_progress, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterReportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned row itself.
    return ViewDataBinding.<AdapterReportProgressBinding>inflateInternal(inflater, R.layout.adapter_report_progress, null, false, component);
  }

  public static AdapterReportProgressBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterReportProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id on view, and the cast narrows it to this
    // class.
    return (AdapterReportProgressBinding)bind(component, view, R.layout.adapter_report_progress);
  }
}
