/*
 * Binds an inflated dialog layout whose root is a FrameLayout to typed references for its eleven
 * required child views. The static bind method looks up each child by resource id in a fixed order
 * and stops at the first one that is absent. When all are present, it hands every reference to the
 * private constructor. Callers read the public final fields after bind returns, and getRoot gives
 * back the same root view that was passed in.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * Instances exist only through bind because the constructor is private, and every field is final
 * and set once, so a binding cannot be pointed at another view tree.
 */
public final class FragmentCheckUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final View bgSpaceView;

  @NonNull
  public final View bottomSpaceLineView;

  @NonNull
  public final Space bottomSpaceView;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView exitImageView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView updateDescText;

  @NonNull
  public final TextView updateInfoLabel;

  @NonNull
  public final TextView updateTitleText;

  /**
   * Only stores its arguments; every null check happens in bind before this runs.
   */
  private FragmentCheckUpdateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgImageView, @NonNull View bgSpaceView, @NonNull View bottomSpaceLineView,
      @NonNull Space bottomSpaceView, @NonNull TextView commitButton,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView exitImageView,
      @NonNull TextView messageText, @NonNull TextView updateDescText,
      @NonNull TextView updateInfoLabel, @NonNull TextView updateTitleText) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.bgSpaceView = bgSpaceView;
    this.bottomSpaceLineView = bottomSpaceLineView;
    this.bottomSpaceView = bottomSpaceView;
    this.commitButton = commitButton;
    this.dialogContainer = dialogContainer;
    this.exitImageView = exitImageView;
    this.messageText = messageText;
    this.updateDescText = updateDescText;
    this.updateInfoLabel = updateInfoLabel;
    this.updateTitleText = updateTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each step assigns id first and then searches the root's descendants for it, so a null result
   * leaves id naming the missing view. For example, if bgImgIv and bgSpaceV are found but
   * bottomSpaceLine is not, control jumps past the return with id equal to R.id.bottomSpaceLine,
   * and no later id is checked.
   */
  @NonNull
  public static FragmentCheckUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing view reach the single error path below with one break.
    missingId: {
      id = R.id.bgImgIv;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bgSpaceV;
      View bgSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bgSpaceView == null) {
        break missingId;
      }

      id = R.id.bottomSpaceLine;
      View bottomSpaceLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceLineView == null) {
        break missingId;
      }

      id = R.id.bottomSpaceV;
      Space bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.commitBtn;
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.exitIv;
      ImageView exitImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitImageView == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.updateDescText;
      TextView updateDescText = ViewBindings.findChildViewById(rootView, id);
      if (updateDescText == null) {
        break missingId;
      }

      id = R.id.updateInfoLabel;
      TextView updateInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoLabel == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      TextView updateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleText == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a FrameLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new FragmentCheckUpdateDialogBinding((FrameLayout) rootView, bgImageView, bgSpaceView,
          bottomSpaceLineView, bottomSpaceView, commitButton, dialogContainer, exitImageView,
          messageText, updateDescText, updateInfoLabel, updateTitleText);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message is
    // readable; getResourceName itself throws if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
