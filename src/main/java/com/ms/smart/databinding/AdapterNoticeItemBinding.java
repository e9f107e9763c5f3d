/*
 * Holds the eight views of a notice row as final public fields: one ImageView, two LinearLayouts
 * and five TextViews. All of them are set once by the protected constructor. Because the
 * constructor is protected, instances come from a subclass such as AdapterNoticeItemBindingImpl,
 * which pulls each view out of the mapped view array and passes it here.
 */
package com.ms.smart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_notice_item: one field per view with an id that the code reads.
 */
public abstract class AdapterNoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.LinearLayout llImage;

  @NonNull
  public final android.widget.LinearLayout llText;

  @NonNull
  public final android.widget.TextView tvImageCreateTime;

  @NonNull
  public final android.widget.TextView tvImageTitle;

  @NonNull
  public final android.widget.TextView tvTextContent;

  @NonNull
  public final android.widget.TextView tvTextCreateTime;

  @NonNull
  public final android.widget.TextView tvTextTitle;

  /**
   * The view arguments must be in the order the fields are declared here; the subclass reorders
   * its slot array to match. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected AdapterNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivImage, android.widget.LinearLayout llImage, android.widget.LinearLayout llText, android.widget.TextView tvImageCreateTime, android.widget.TextView tvImageTitle, android.widget.TextView tvTextContent, android.widget.TextView tvTextCreateTime, android.widget.TextView tvTextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llImage = llImage;
    this.llText = llText;
    this.tvImageCreateTime = tvImageCreateTime;
    this.tvImageTitle = tvImageTitle;
    this.tvTextContent = tvTextContent;
    this.tvTextCreateTime = tvTextCreateTime;
    this.tvTextTitle = tvTextTitle;
  }
}
