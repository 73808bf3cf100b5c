/*
 * Gives typed access to a LinearLayout root and its two text views. The static bind method looks
 * each child up by ID. It builds the binding once both are found, and otherwise throws naming the
 * first missing ID. getRoot returns the root the binding was built with.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_voice_input_summary.
 */
public final class LayoutVoiceInputSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView voicePromptTv;

  @NonNull
  public final TextView voiceSummaryTv;

  private LayoutVoiceInputSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView voicePromptTv, @NonNull TextView voiceSummaryTv) {
    this.rootView = rootView;
    this.voicePromptTv = voicePromptTv;
    this.voiceSummaryTv = voiceSummaryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceInputSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return while id still holds the lookup that failed, so
    // the exception below names that view.
    missingId: {
      id = R.id.voicePromptTv;
      TextView voicePromptTv = ViewBindings.findChildViewById(rootView, id);
      if (voicePromptTv == null) {
        break missingId;
      }

      id = R.id.voiceSummaryTv;
      TextView voiceSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSummaryTv == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LayoutVoiceInputSummaryBinding((LinearLayout) rootView, voicePromptTv,
          voiceSummaryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
