/*
 * Gives typed access to a ConstraintLayout-rooted layout containing a RelativeLayout, a
 * RecyclerView, an EditText, a LinearLayoutCompat, four ImageViews and a FrameLayout, plus an
 * included component exposed as VoiceTranslateMultiLangLayoutBinding. bind looks up the nine
 * direct views by id in field order and then the include, which it wraps through that binding's
 * own bind. Only after that does it call the private constructor. An instance therefore exists
 * only when all ten lookups succeed, and getRoot returns the root passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityChatWithFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final RecyclerView chatListRv;

  @NonNull
  public final EditText inputMsgEt;

  @NonNull
  public final LinearLayoutCompat inputPanelLayout;

  @NonNull
  public final ImageView languageTranslateIv;

  @NonNull
  public final ImageView sendMsgBtn;

  @NonNull
  public final FrameLayout sendMsgBtnLayout;

  @NonNull
  public final ImageView switchToVoiceLayoutIv;

  @NonNull
  public final RelativeLayout topBarLayout;

  /**
   * Holds a nested binding, not a View, so callers reach the included layout's views through this
   * object rather than through direct fields.
   */
  @NonNull
  public final VoiceTranslateMultiLangLayoutBinding translateComponent;

  /**
   * Stores its arguments without checking them; because it is private, it is called only from bind
   * after every lookup has passed.
   */
  private ActivityChatWithFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callPhoneIv, @NonNull RecyclerView chatListRv,
      @NonNull EditText inputMsgEt, @NonNull LinearLayoutCompat inputPanelLayout,
      @NonNull ImageView languageTranslateIv, @NonNull ImageView sendMsgBtn,
      @NonNull FrameLayout sendMsgBtnLayout, @NonNull ImageView switchToVoiceLayoutIv,
      @NonNull RelativeLayout topBarLayout,
      @NonNull VoiceTranslateMultiLangLayoutBinding translateComponent) {
    this.rootView = rootView;
    this.callPhoneIv = callPhoneIv;
    this.chatListRv = chatListRv;
    this.inputMsgEt = inputMsgEt;
    this.inputPanelLayout = inputPanelLayout;
    this.languageTranslateIv = languageTranslateIv;
    this.sendMsgBtn = sendMsgBtn;
    this.sendMsgBtnLayout = sendMsgBtnLayout;
    this.switchToVoiceLayoutIv = switchToVoiceLayoutIv;
    this.topBarLayout = topBarLayout;
    this.translateComponent = translateComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatWithFriendBinding bind(@NonNull View rootView) {
    int id;
    // Example: if chatListRv and translateComponent are both missing, control breaks at the second
    // of ten lookups and the message names chatListRv; the include is never inspected.
    missingId: {
      id = R.id.callPhoneIv;
      // findChildViewById casts unchecked, so a view with this id but a type other than ImageView
      // throws ClassCastException here instead of breaking out.
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.chatListRv;
      RecyclerView chatListRv = ViewBindings.findChildViewById(rootView, id);
      if (chatListRv == null) {
        break missingId;
      }

      id = R.id.inputMsgEt;
      EditText inputMsgEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgEt == null) {
        break missingId;
      }

      id = R.id.inputPanelLayout;
      LinearLayoutCompat inputPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelLayout == null) {
        break missingId;
      }

      id = R.id.languageTranslateIv;
      ImageView languageTranslateIv = ViewBindings.findChildViewById(rootView, id);
      if (languageTranslateIv == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      ImageView sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.sendMsgBtnLayout;
      FrameLayout sendMsgBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtnLayout == null) {
        break missingId;
      }

      id = R.id.switchToVoiceLayoutIv;
      ImageView switchToVoiceLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (switchToVoiceLayoutIv == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.translateComponent;
      // Only the include's own root is checked for null here; the views inside it are not checked
      // at this step.
      View translateComponent = ViewBindings.findChildViewById(rootView, id);
      if (translateComponent == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught and leave this method directly, bypassing
      // the missing-id message below.
      VoiceTranslateMultiLangLayoutBinding binding_translateComponent = VoiceTranslateMultiLangLayoutBinding.bind(translateComponent);

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityChatWithFriendBinding((ConstraintLayout) rootView, callPhoneIv, chatListRv,
          inputMsgEt, inputPanelLayout, languageTranslateIv, sendMsgBtn, sendMsgBtnLayout,
          switchToVoiceLayoutIv, topBarLayout, binding_translateComponent);
    }
    // Runs only after a break, so id holds the missing view's id, which is turned into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
