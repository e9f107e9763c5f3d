/*
 * Exposes seven views of activity_withdraw as public final fields: a TitleView, an EditText, a
 * Button and four TextViews. The subclass finds them and passes them to the protected constructor,
 * which stores each once. Inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and delegate to the overloads that take one. Those overloads call
 * ViewDataBinding with this layout's id.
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
 * Binding for R.layout.activity_withdraw: one field per view with an id in that layout.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  /**
   * All seven fields are final and set only in the constructor.
   */
  @NonNull
  public final android.widget.Button btnCommit;

  @NonNull
  public final android.widget.EditText etWithdrawalAmount;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  @NonNull
  public final android.widget.TextView tvBankName;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvWithdrawableBalance;

  @NonNull
  public final android.widget.TextView tvWithdrawalRecord;

  /**
   * Parameters are in alphabetical order of field name, not layout order. The subclass casts each
   * bindings slot to match, so the two lists must change together.
   */
  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCommit,
      android.widget.EditText etWithdrawalAmount,
      com.ms.smart.view.TitleView titleView,
      android.widget.TextView tvBankName,
      android.widget.TextView tvContent,
      android.widget.TextView tvWithdrawableBalance,
      android.widget.TextView tvWithdrawalRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etWithdrawalAmount = etWithdrawalAmount;
    this.titleView = titleView;
    this.tvBankName = tvBankName;
    this.tvContent = tvContent;
    this.tvWithdrawableBalance = tvWithdrawableBalance;
    this.tvWithdrawalRecord = tvWithdrawalRecord;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through untouched: true adds the new tree to root, and false only
    // borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a view tree.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
  }

  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_withdraw.
    return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
  }
}
