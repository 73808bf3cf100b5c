/*
 * Binds a layout whose only view is its FrameLayout root; there are no child fields to look up.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aoaojao.app.global.R;

/**
 * View binding for item_comment_img_add.
 */
public final class ItemCommentImgAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCommentImgAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentImgAddBinding bind(@NonNull View rootView) {
    // Nothing is searched for, so this never throws the missing-view error; the only check is the
    // cast, which fails on a non-FrameLayout root.
    return new ItemCommentImgAddBinding((FrameLayout) rootView);
  }
}
