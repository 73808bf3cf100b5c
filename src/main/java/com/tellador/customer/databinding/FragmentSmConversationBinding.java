/*
 * Binds a chat conversation layout rooted at a ConstraintLayout to fifteen child views. They are
 * the message list and its refresh wrapper, an input panel with a text field and send button,
 * icons for media, call, delete and voice switching, translation controls, and a nested binding
 * for an included translation component. bind resolves each child in field order, stops at the
 * first absent one and throws with its resource name. Once all are found, the private constructor
 * stores them and getRoot returns the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public final class FragmentSmConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final RecyclerView chatListRv;

  @NonNull
  public final ImageView deleteMessageIv;

  @NonNull
  public final EditText inputMsgEt;

  @NonNull
  public final ConstraintLayout inputPanelLayout;

  @NonNull
  public final ImageView languageTranslateIv;

  @NonNull
  public final FrameLayout mAttachedInfoContainer;

  /**
   * This is io.rong.imkit's SmartRefreshLayout class, a different type from the com.scwang
   * SmartRefreshLayout used in the private class room binding, so the two are not interchangeable.
   */
  @NonNull
  public final SmartRefreshLayout rcRefresh;

  @NonNull
  public final ImageView sendMsgBtn;

  @NonNull
  public final ImageView switchToVoiceLayoutIv;

  /**
   * Holds a binding for the included layout rather than its root view, and that layout's own views
   * are reached through it.
   */
  @NonNull
  public final VoiceTranslateMultiLangLayoutBinding translateComponent;

  @NonNull
  public final FrameLayout translateOPrSelectContainer;

  @NonNull
  public final ImageView userCameraIv;

  @NonNull
  public final ImageView userGalleryIv;

  private FragmentSmConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull ImageView callPhoneIv,
      @NonNull RecyclerView chatListRv, @NonNull ImageView deleteMessageIv,
      @NonNull EditText inputMsgEt, @NonNull ConstraintLayout inputPanelLayout,
      @NonNull ImageView languageTranslateIv, @NonNull FrameLayout mAttachedInfoContainer,
      @NonNull SmartRefreshLayout rcRefresh, @NonNull ImageView sendMsgBtn,
      @NonNull ImageView switchToVoiceLayoutIv,
      @NonNull VoiceTranslateMultiLangLayoutBinding translateComponent,
      @NonNull FrameLayout translateOPrSelectContainer, @NonNull ImageView userCameraIv,
      @NonNull ImageView userGalleryIv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.callPhoneIv = callPhoneIv;
    this.chatListRv = chatListRv;
    this.deleteMessageIv = deleteMessageIv;
    this.inputMsgEt = inputMsgEt;
    this.inputPanelLayout = inputPanelLayout;
    this.languageTranslateIv = languageTranslateIv;
    this.mAttachedInfoContainer = mAttachedInfoContainer;
    this.rcRefresh = rcRefresh;
    this.sendMsgBtn = sendMsgBtn;
    this.switchToVoiceLayoutIv = switchToVoiceLayoutIv;
    this.translateComponent = translateComponent;
    this.translateOPrSelectContainer = translateOPrSelectContainer;
    this.userCameraIv = userCameraIv;
    this.userGalleryIv = userGalleryIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmConversationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.callPhoneIv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.chatListRv;
      RecyclerView chatListRv = ViewBindings.findChildViewById(rootView, id);
      if (chatListRv == null) {
        break missingId;
      }

      // The field name differs from its id: deleteMessageIv is found under R.id.ic_message_delete,
      // so renaming either side must keep the two paired.
      id = R.id.ic_message_delete;
      ImageView deleteMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageIv == null) {
        break missingId;
      }

      id = R.id.inputMsgEt;
      EditText inputMsgEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgEt == null) {
        break missingId;
      }

      id = R.id.inputPanelLayout;
      ConstraintLayout inputPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelLayout == null) {
        break missingId;
      }

      id = R.id.languageTranslateIv;
      ImageView languageTranslateIv = ViewBindings.findChildViewById(rootView, id);
      if (languageTranslateIv == null) {
        break missingId;
      }

      id = R.id.mAttachedInfoContainer;
      FrameLayout mAttachedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAttachedInfoContainer == null) {
        break missingId;
      }

      // This id comes from io.rong.sight.R rather than the app's R, so the layout must use that
      // library's rc_refresh id for the lookup to succeed.
      id = io.rong.sight.R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      ImageView sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.switchToVoiceLayoutIv;
      ImageView switchToVoiceLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (switchToVoiceLayoutIv == null) {
        break missingId;
      }

      id = R.id.translateComponent;
      // Found as a plain View because only its presence is checked here. Its typed children are
      // resolved by the nested bind below.
      View translateComponent = ViewBindings.findChildViewById(rootView, id);
      if (translateComponent == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws its own missing-view
      // error, which names an id inside the include rather than one tracked by id in this method.
      VoiceTranslateMultiLangLayoutBinding binding_translateComponent = VoiceTranslateMultiLangLayoutBinding.bind(translateComponent);

      id = R.id.translateOPrSelectContainer;
      FrameLayout translateOPrSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (translateOPrSelectContainer == null) {
        break missingId;
      }

      id = R.id.userCameraIv;
      ImageView userCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (userCameraIv == null) {
        break missingId;
      }

      id = R.id.userGalleryIv;
      ImageView userGalleryIv = ViewBindings.findChildViewById(rootView, id);
      if (userGalleryIv == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed.
      return new FragmentSmConversationBinding((ConstraintLayout) rootView, bottomLayout,
          callPhoneIv, chatListRv, deleteMessageIv, inputMsgEt, inputPanelLayout, languageTranslateIv,
          mAttachedInfoContainer, rcRefresh, sendMsgBtn, switchToVoiceLayoutIv,
          binding_translateComponent, translateOPrSelectContainer, userCameraIv, userGalleryIv);
    }
    // For example, if every view up to sendMsgBtn exists but switchToVoiceLayoutIv does not, id
    // still holds R.id.switchToVoiceLayoutIv and that name ends the message. The later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
