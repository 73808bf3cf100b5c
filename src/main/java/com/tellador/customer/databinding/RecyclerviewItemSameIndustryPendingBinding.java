/*
 * Abstract data-binding base exposing a done label and a progress bar. Its static bind helpers
 * turn an already inflated view into this binding type.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.aoaojao.app.global.R;

/**
 * Views of recyclerview_item_same_industry_pending, handed in by the Impl subclass in its constructor.
 */
public abstract class RecyclerviewItemSameIndustryPendingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView doneText;

  @NonNull
  public final android.widget.ProgressBar progressIcon;

  protected RecyclerviewItemSameIndustryPendingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView doneText,
      android.widget.ProgressBar progressIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneText = doneText;
    this.progressIcon = progressIcon;
  }

  @NonNull
  public static RecyclerviewItemSameIndustryPendingBinding bind(@NonNull View view) {
    // Uses the process-wide default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewItemSameIndustryPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's resource ID and casts the
    // result to this type.
    return (RecyclerviewItemSameIndustryPendingBinding)bind(component, view, R.layout.recyclerview_item_same_industry_pending);
  }
}
