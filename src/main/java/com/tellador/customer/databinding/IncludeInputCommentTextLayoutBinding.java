/*
 * Binds a comment input row: an EditText for the message and a TextView beside it, under a
 * LinearLayout root. bind looks both up once and fails fast if either is missing.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for include_input_comment_text_layout.
 */
public final class IncludeInputCommentTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputMsgEt;

  @NonNull
  public final TextView sendCommentTv;

  private IncludeInputCommentTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputMsgEt, @NonNull TextView sendCommentTv) {
    this.rootView = rootView;
    this.inputMsgEt = inputMsgEt;
    this.sendCommentTv = sendCommentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInputCommentTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups are needed. id always holds the last id tried, which after a break is the
    // one that was not found.
    missingId: {
      id = R.id.inputMsgEt;
      EditText inputMsgEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgEt == null) {
        break missingId;
      }

      id = R.id.sendCommentTv;
      TextView sendCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new IncludeInputCommentTextLayoutBinding((LinearLayout) rootView, inputMsgEt,
          sendCommentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
