/*
 * Wraps a LinearLayout root that has no tracked children. bind performs no lookups, so it never
 * throws the missing-view error; it fails only with a ClassCastException when the root is of
 * another type.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aoaojao.app.global.R;

/**
 * View binding for upload_process_file_layout.
 */
public final class UploadProcessFileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UploadProcessFileLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadProcessFileLayoutBinding bind(@NonNull View rootView) {
    return new UploadProcessFileLayoutBinding((LinearLayout) rootView);
  }
}
