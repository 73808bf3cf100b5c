/*
 * Binds a layout that holds a tab bar, two constraint groups and several text, image and button
 * views to typed references. bind looks up ten child views by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that carries that view's resource
 * name. Otherwise it passes all ten views to the private constructor, which stores them in final
 * fields alongside the root. getRoot returns that root as a ConstraintLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.view.widget.SpannableTextView;
import com.tellador.customer.view.widget.TouchEventView;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class VoiceTranslateMultiLangLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. It is still looked
   * up like any other view, so a layout without this id makes bind fail.
   */
  @NonNull
  public final Group buttonVisible;

  @NonNull
  public final RoundTextView cancelSendBtn;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final ImageView inputVoiceImg;

  @NonNull
  public final TabLayout langCkTablayout;

  @NonNull
  public final SpannableTextView pressedSpeakText;

  @NonNull
  public final RoundTextView sendMsgBtn;

  @NonNull
  public final TouchEventView touchDelegate;

  @NonNull
  public final Group voiceInputGroup;

  @NonNull
  public final TextView voiceTextView;

  /**
   * Private and called only from bind, so each argument has already passed its null check.
   */
  private VoiceTranslateMultiLangLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group buttonVisible, @NonNull RoundTextView cancelSendBtn,
      @NonNull TextView countDownTv, @NonNull ImageView inputVoiceImg,
      @NonNull TabLayout langCkTablayout, @NonNull SpannableTextView pressedSpeakText,
      @NonNull RoundTextView sendMsgBtn, @NonNull TouchEventView touchDelegate,
      @NonNull Group voiceInputGroup, @NonNull TextView voiceTextView) {
    this.rootView = rootView;
    this.buttonVisible = buttonVisible;
    this.cancelSendBtn = cancelSendBtn;
    this.countDownTv = countDownTv;
    this.inputVoiceImg = inputVoiceImg;
    this.langCkTablayout = langCkTablayout;
    this.pressedSpeakText = pressedSpeakText;
    this.sendMsgBtn = sendMsgBtn;
    this.touchDelegate = touchDelegate;
    this.voiceInputGroup = voiceInputGroup;
    this.voiceTextView = voiceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: in a layout that lacks sendMsgBtn, the six lookups from buttonVisible through
   * pressedSpeakText succeed. id is then set to R.id.sendMsgBtn and the null result breaks out of
   * the block. touchDelegate, voiceInputGroup and voiceTextView are never searched, and the
   * message names ":id/sendMsgBtn".
   */
  @NonNull
  public static VoiceTranslateMultiLangLayoutBinding bind(@NonNull View rootView) {
    // The current id is kept so the error can name the missing view.
    int id;
    // The block ends in a return, so leaving it by a break is the only way to reach the throw
    // below.
    missingId: {
      id = R.id.buttonVisible;
      Group buttonVisible = ViewBindings.findChildViewById(rootView, id);
      if (buttonVisible == null) {
        break missingId;
      }

      id = R.id.cancelSendBtn;
      RoundTextView cancelSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSendBtn == null) {
        break missingId;
      }

      id = R.id.countDownTv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.inputVoiceImg;
      ImageView inputVoiceImg = ViewBindings.findChildViewById(rootView, id);
      if (inputVoiceImg == null) {
        break missingId;
      }

      id = R.id.langCkTablayout;
      TabLayout langCkTablayout = ViewBindings.findChildViewById(rootView, id);
      if (langCkTablayout == null) {
        break missingId;
      }

      id = R.id.pressedSpeakText;
      SpannableTextView pressedSpeakText = ViewBindings.findChildViewById(rootView, id);
      if (pressedSpeakText == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      RoundTextView sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.touchDelegate;
      TouchEventView touchDelegate = ViewBindings.findChildViewById(rootView, id);
      if (touchDelegate == null) {
        break missingId;
      }

      id = R.id.voiceInputGroup;
      Group voiceInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputGroup == null) {
        break missingId;
      }

      id = R.id.voiceTextView;
      TextView voiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // NullPointerException used for missing views.
      return new VoiceTranslateMultiLangLayoutBinding((ConstraintLayout) rootView, buttonVisible,
          cancelSendBtn, countDownTv, inputVoiceImg, langCkTablayout, pressedSpeakText, sendMsgBtn,
          touchDelegate, voiceInputGroup, voiceTextView);
    }
    // id still holds the first id that could not be found, because no later assignment ran after
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
