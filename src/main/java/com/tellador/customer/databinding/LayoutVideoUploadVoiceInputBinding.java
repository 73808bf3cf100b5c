/*
 * Binds a voice-input panel's check image and its FrameLayout container under a LinearLayout root.
 * bind finds both by id in order and throws a NullPointerException naming the first one missing.
 * Otherwise it casts the root and returns a binding holding both views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_video_upload_voice_input.
 */
public final class LayoutVideoUploadVoiceInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkVoiceIv;

  @NonNull
  public final FrameLayout voicePanel;

  private LayoutVideoUploadVoiceInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkVoiceIv, @NonNull FrameLayout voicePanel) {
    this.rootView = rootView;
    this.checkVoiceIv = checkVoiceIv;
    this.voicePanel = voicePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoUploadVoiceInputBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.checkVoiceIv;
      ImageView checkVoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (checkVoiceIv == null) {
        break missingId;
      }

      id = R.id.voicePanel;
      FrameLayout voicePanel = ViewBindings.findChildViewById(rootView, id);
      if (voicePanel == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A wrongly typed root therefore
      // fails with ClassCastException and not with the missing-view message.
      return new LayoutVideoUploadVoiceInputBinding((LinearLayout) rootView, checkVoiceIv,
          voicePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
