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
 * Binding for R.layout.activity_update_id_card: one field per view with an id in that layout.
 */
public abstract class ActivityUpdateIdCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.EditText etIdCard;

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivFront;

  @NonNull
  public final com.ms.smart.view.TitleView titleView;

  protected ActivityUpdateIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit,
      android.widget.EditText etIdCard,
      android.widget.EditText etName,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivFront,
      com.ms.smart.view.TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateIdCardBinding>inflateInternal(inflater, R.layout.activity_update_id_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateIdCardBinding>inflateInternal(inflater, R.layout.activity_update_id_card, null, false, component);
  }

  public static ActivityUpdateIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdateIdCardBinding)bind(component, view, R.layout.activity_update_id_card);
  }
}
