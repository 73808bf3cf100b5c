/*
 * Holds the five child views of a next-play row under a ConstraintLayout root: title and subtitle
 * text, a more-options image button, a user head image and a video preview image. bind resolves
 * the IDs one after another and throws NullPointerException naming the first one absent. Only when
 * all five exist does it construct the binding, whose public fields then give direct access to
 * those views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class RecyclerItemSameIndustryNextPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView mainTitleText;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final ImageView userHeadImg;

  /**
   * Unlike the other fields, this one keeps the layout ID's name unchanged.
   */
  @NonNull
  public final ImageView videoPreviewIv;

  private RecyclerItemSameIndustryNextPlayBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView mainTitleText, @NonNull ImageView moreOprBtn,
      @NonNull TextView subTitleText, @NonNull ImageView userHeadImg,
      @NonNull ImageView videoPreviewIv) {
    this.rootLayout = rootLayout;
    this.mainTitleText = mainTitleText;
    this.moreOprBtn = moreOprBtn;
    this.subTitleText = subTitleText;
    this.userHeadImg = userHeadImg;
    this.videoPreviewIv = videoPreviewIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemSameIndustryNextPlayBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to its resource. For example, a layout lacking
    // subTitleTv stops at the third lookup, and userHeadIv and videoPreviewIv are never searched.
    missingId: {
      id = R.id.mainTitleTv;
      TextView mainTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.videoPreviewIv;
      ImageView videoPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewIv == null) {
        break missingId;
      }

      // The cast assumes the row's top-level view is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new RecyclerItemSameIndustryNextPlayBinding((ConstraintLayout) rootView, mainTitleText,
          moreOprBtn, subTitleText, userHeadImg, videoPreviewIv);
    }
    // Converts the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
