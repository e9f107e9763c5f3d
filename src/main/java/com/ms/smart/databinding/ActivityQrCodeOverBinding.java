/*
 * Gives typed access to the one view with an id in the activity_qr_code_over layout, a
 * RecyclerView. Callers either inflate the layout through one of the inflate overloads or attach
 * to a view tree inflated earlier through bind. Both routes pass the layout id to ViewDataBinding,
 * which builds the concrete subclass and fills the recyclerView field.
 */
package com.ms.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.R;

/**
 * Binding for R.layout.activity_qr_code_over. Each field is a view that has an id in that layout.
 */
public abstract class ActivityQrCodeOverBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only the concrete subclass calls this, passing the RecyclerView it found while mapping the
   * view tree; the field is final, so it is fixed for the binding's whole life.
   */
  protected ActivityQrCodeOverBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityQrCodeOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default when this is called, which is
    // null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrCodeOverBinding>inflateInternal(inflater, R.layout.activity_qr_code_over, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the returned root has no parent, and the layout_
    // attributes on its root element are not applied to any container.
    return ViewDataBinding.<ActivityQrCodeOverBinding>inflateInternal(inflater, R.layout.activity_qr_code_over, null, false, component);
  }

  public static ActivityQrCodeOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeOverBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrCodeOverBinding)bind(component, view, R.layout.activity_qr_code_over);
  }
}
