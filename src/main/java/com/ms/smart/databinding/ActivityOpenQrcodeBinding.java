/*
 * Exposes twelve id'd views of R.layout.activity_open_qrcode as final fields: a Button, two
 * EditTexts, three ImageViews, four TextViews and two LinearLayouts. A concrete subclass finds
 * them and passes them to the constructor, which stores each once. The inflate overloads build the
 * layout through ViewDataBinding.inflateInternal with the default or a given component. The bind
 * overloads attach a binding to a tree inflated earlier. Callers read input from the EditTexts and
 * set images and text through these fields.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_open_qrcode. Each field is a view that has an id in that layout.
 */
public abstract class ActivityOpenQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivShouChi;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  /**
   * A LinearLayout, not a TextView; the text shown next to it is in tvTime.
   */
  @NonNull
  public final LinearLayout tvSelectTime;

  /**
   * Also a LinearLayout; its text view is tvType.
   */
  @NonNull
  public final LinearLayout tvSelectType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters are in alphabetical field order; several share a type, so a swapped argument would
   * still compile.
   */
  protected ActivityOpenQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSure, EditText etCardNum, EditText etPhone, ImageView ivCard, ImageView ivScan, ImageView ivShouChi, TextView tvIdCard, TextView tvName, LinearLayout tvSelectTime, LinearLayout tvSelectType, TextView tvTime, TextView tvType) {
    // Each view is stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.etCardNum = etCardNum;
    this.etPhone = etPhone;
    this.ivCard = ivCard;
    this.ivScan = ivScan;
    this.ivShouChi = ivShouChi;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvSelectTime = tvSelectTime;
    this.tvSelectType = tvSelectType;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityOpenQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only takes layout parameters from root.
    return ViewDataBinding.<ActivityOpenQrcodeBinding>inflateInternal(inflater, R.layout.activity_open_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attachToRoot keep the tree detached.
    return ViewDataBinding.<ActivityOpenQrcodeBinding>inflateInternal(inflater, R.layout.activity_open_qrcode, null, false, component);
  }

  public static ActivityOpenQrcodeBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_open_qrcode.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding for this layout id.
    return (ActivityOpenQrcodeBinding)bind(component, view, R.layout.activity_open_qrcode);
  }
}
