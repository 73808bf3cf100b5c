/*
 * Gives typed access to a RelativeLayout-rooted form: input layouts and counters, a privacy
 * checkbox, video preview and upload progress views, and a nested toolbar binding. bind looks up
 * twenty-two children by id in a fixed order. It stops at the first absent one and throws with its
 * resource name; otherwise it passes all of them to the private constructor. The toolbar entry
 * differs from the rest. Its view is found like the others but is stored as the binding that
 * CommonBackToolbarOprBinding.bind returns for it, so its inner views are reached through
 * toolbarIn.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.CustomInputLayout;
import com.ixsatix.bclient.stores.widget.ArcProgressView;

public final class ActivityUploadLessonPage3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox agreePrivacyButton;

  @NonNull
  public final ArcProgressView arvProgressView;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final TextView inputCourseDescCount;

  @NonNull
  public final CustomInputLayout inputCourseDescLayout;

  @NonNull
  public final CustomInputLayout inputCourseNameLayout;

  @NonNull
  public final CustomInputLayout inputCourseSessionLayout;

  @NonNull
  public final CustomInputLayout inputCourseTitleLayout;

  @NonNull
  public final CustomInputLayout inputCourseTypeLayout;

  @NonNull
  public final CustomInputLayout inputMyIntroLayout;

  @NonNull
  public final TextView inputNameCount;

  @NonNull
  public final CustomInputLayout inputNameLayout;

  @NonNull
  public final TextView privacyButtonLabel;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final ImageView takePicAddIv;

  /**
   * Not a view but the binding of an included layout; the view it wraps is the child found under
   * R.id.toolbarIn in bind.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  @NonNull
  public final ImageView uploadCloseIv;

  @NonNull
  public final LinearLayout uploadConfirmLayout;

  @NonNull
  public final LinearLayoutCompat uploadNotifyLayout;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final ImageView videoPreViewIv;

  @NonNull
  public final ConstraintLayout videoPreViewLayout;

  /**
   * Private, so the only instances are those bind builds; the parameters come in the same order as
   * the fields, and bind must pass its arguments in exactly that order.
   */
  private ActivityUploadLessonPage3Binding(@NonNull RelativeLayout root,
      @NonNull CheckBox agreePrivacyButton, @NonNull ArcProgressView arvProgressView,
      @NonNull TextView inputCount, @NonNull TextView inputCourseDescCount,
      @NonNull CustomInputLayout inputCourseDescLayout,
      @NonNull CustomInputLayout inputCourseNameLayout,
      @NonNull CustomInputLayout inputCourseSessionLayout,
      @NonNull CustomInputLayout inputCourseTitleLayout,
      @NonNull CustomInputLayout inputCourseTypeLayout,
      @NonNull CustomInputLayout inputMyIntroLayout, @NonNull TextView inputNameCount,
      @NonNull CustomInputLayout inputNameLayout, @NonNull TextView privacyButtonLabel,
      @NonNull LinearLayout selectVideoLayout, @NonNull ImageView takePicAddIv,
      @NonNull CommonBackToolbarOprBinding toolbarIn, @NonNull ImageView uploadCloseIv,
      @NonNull LinearLayout uploadConfirmLayout, @NonNull LinearLayoutCompat uploadNotifyLayout,
      @NonNull ProgressBar uploadProgress, @NonNull ImageView videoPreViewIv,
      @NonNull ConstraintLayout videoPreViewLayout) {
    this.root = root;
    this.agreePrivacyButton = agreePrivacyButton;
    this.arvProgressView = arvProgressView;
    this.inputCount = inputCount;
    this.inputCourseDescCount = inputCourseDescCount;
    this.inputCourseDescLayout = inputCourseDescLayout;
    this.inputCourseNameLayout = inputCourseNameLayout;
    this.inputCourseSessionLayout = inputCourseSessionLayout;
    this.inputCourseTitleLayout = inputCourseTitleLayout;
    this.inputCourseTypeLayout = inputCourseTypeLayout;
    this.inputMyIntroLayout = inputMyIntroLayout;
    this.inputNameCount = inputNameCount;
    this.inputNameLayout = inputNameLayout;
    this.privacyButtonLabel = privacyButtonLabel;
    this.selectVideoLayout = selectVideoLayout;
    this.takePicAddIv = takePicAddIv;
    this.toolbarIn = toolbarIn;
    this.uploadCloseIv = uploadCloseIv;
    this.uploadConfirmLayout = uploadConfirmLayout;
    this.uploadNotifyLayout = uploadNotifyLayout;
    this.uploadProgress = uploadProgress;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Expects the inflated RelativeLayout root of this layout; children are searched beneath it, and
   * the root itself is only cast at the end.
   */
  @NonNull
  public static ActivityUploadLessonPage3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups run in the order written, and that order decides which id is reported when
      // several are absent: with both agreePrivacyButton and videoPreViewLayout missing, only
      // agreePrivacyButton appears in the message.
      id = R.id.agreePrivacyButton;
      CheckBox agreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacyButton == null) {
        break missingId;
      }

      // findChildViewById takes its return type from the variable, so a view that has this id but
      // is not an ArcProgressView causes a ClassCastException here rather than a null.
      id = R.id.arvProgressView;
      ArcProgressView arvProgressView = ViewBindings.findChildViewById(rootView, id);
      if (arvProgressView == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputCourseDescCount;
      TextView inputCourseDescCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseDescCount == null) {
        break missingId;
      }

      id = R.id.inputCourseDescLayout;
      CustomInputLayout inputCourseDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseDescLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseNameLayout;
      CustomInputLayout inputCourseNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseNameLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseSessionLayout;
      CustomInputLayout inputCourseSessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseSessionLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTitleLayout;
      CustomInputLayout inputCourseTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseTitleLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTypeLayout;
      CustomInputLayout inputCourseTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseTypeLayout == null) {
        break missingId;
      }

      id = R.id.inputMyIntroLayout;
      CustomInputLayout inputMyIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMyIntroLayout == null) {
        break missingId;
      }

      id = R.id.inputNameCount;
      TextView inputNameCount = ViewBindings.findChildViewById(rootView, id);
      if (inputNameCount == null) {
        break missingId;
      }

      id = R.id.inputNameLayout;
      CustomInputLayout inputNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputNameLayout == null) {
        break missingId;
      }

      id = R.id.privacyButtonLabel;
      TextView privacyButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonLabel == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      LinearLayout selectVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddIv = ViewBindings.findChildViewById(rootView, id);
      if (takePicAddIv == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Kept as a plain View because only the included root is needed here; its own children are
      // resolved by CommonBackToolbarOprBinding.bind on the next line.
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Runs after the toolbar check and before the uploadCloseIv lookup, so whatever this call
      // does for a malformed toolbar happens before the remaining six views are searched for.
      CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCloseIv == null) {
        break missingId;
      }

      id = R.id.uploadConfirmLayout;
      LinearLayout uploadConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadConfirmLayout == null) {
        break missingId;
      }

      id = R.id.uploadNotifyLayout;
      LinearLayoutCompat uploadNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadNotifyLayout == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.videoPreViewIv;
      ImageView videoPreViewIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPreViewIv == null) {
        break missingId;
      }

      id = R.id.videoPreViewLayout;
      ConstraintLayout videoPreViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPreViewLayout == null) {
        break missingId;
      }

      // The nested binding from the toolbar step goes into the toolbarIn slot instead of the raw
      // view; the cast assumes rootView is this layout's RelativeLayout root.
      return new ActivityUploadLessonPage3Binding((RelativeLayout) rootView, agreePrivacyButton,
          arvProgressView, inputCount, inputCourseDescCount, inputCourseDescLayout,
          inputCourseNameLayout, inputCourseSessionLayout, inputCourseTitleLayout,
          inputCourseTypeLayout, inputMyIntroLayout, inputNameCount, inputNameLayout,
          privacyButtonLabel, selectVideoLayout, takePicAddIv, binding_toolbarIn, uploadCloseIv,
          uploadConfirmLayout, uploadNotifyLayout, uploadProgress, videoPreViewIv,
          videoPreViewLayout);
    }
    // Reached only through a break, with id still holding the failed lookup, so the message gives
    // the resource name of that view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
