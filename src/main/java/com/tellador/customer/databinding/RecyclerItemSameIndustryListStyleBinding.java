/*
 * Abstract data-binding base that exposes a row's title text and two image views as fields. A
 * subclass finds the three views and passes them to the protected constructor in the order title,
 * more button, preview; the constructor forwards the rest to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of recycler_item_same_industry_list_style, handed in by the Impl subclass in its constructor.
 */
public abstract class RecyclerItemSameIndustryListStyleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView mainTitleTv;

  @NonNull
  public final android.widget.ImageView moreOprBtn;

  @NonNull
  public final android.widget.ImageView videoPreviewIv;

  protected RecyclerItemSameIndustryListStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView mainTitleTv,
      android.widget.ImageView moreOprBtn, android.widget.ImageView videoPreviewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTitleTv = mainTitleTv;
    this.moreOprBtn = moreOprBtn;
    this.videoPreviewIv = videoPreviewIv;
  }
}
