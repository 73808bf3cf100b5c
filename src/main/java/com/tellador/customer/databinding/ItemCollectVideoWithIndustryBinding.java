/*
 * Binds one inflated favorites-list item layout to typed references for its fifteen required child
 * views, so callers can set text and images without their own lookups. The static bind method is
 * the only way to build an instance. It searches under the given root for each id in a fixed order
 * and stops at the first id it cannot find, turning that id into its resource name for a
 * NullPointerException. When every child is found, bind casts the root to ConstraintLayout and
 * passes all views to the private constructor, which stores them in final public fields that never
 * change afterwards.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * 收藏页布局
 */
public final class ItemCollectVideoWithIndustryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same View object that was passed to
   * bind, now typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a Space, so the view under this id must be a Space or a subclass of it. Any other
   * widget type passes the null check but fails with ClassCastException at the assignment in bind,
   * because the generic lookup result is cast to the declared type.
   */
  @NonNull
  public final Space centerDemandLineView;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final TextView daySupplyText;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView lessonTitleTv;

  @NonNull
  public final ImageView playBtnIv;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView supplyDemandExpandTv;

  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ConstraintLayout videoPicLayout;

  @NonNull
  public final TextView weekSupplyText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor checks nothing itself and copies each reference into its field.
   */
  private ItemCollectVideoWithIndustryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerDemandLineView, @NonNull TextView currentCountText,
      @NonNull TextView daySupplyText, @NonNull ImageView headImgIv, @NonNull ImageView imgIv,
      @NonNull TextView lessonTitleTv, @NonNull ImageView playBtnIv, @NonNull TextView priceText,
      @NonNull TextView supplyDemandExpandTv, @NonNull ConstraintLayout supplyDemandInfoLayout,
      @NonNull RelativeLayout titleRL, @NonNull TextView uploadTimeTv,
      @NonNull TextView userNameTv, @NonNull ConstraintLayout videoPicLayout,
      @NonNull TextView weekSupplyText) {
    this.rootView = rootView;
    this.centerDemandLineView = centerDemandLineView;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.headImgIv = headImgIv;
    this.imgIv = imgIv;
    this.lessonTitleTv = lessonTitleTv;
    this.playBtnIv = playBtnIv;
    this.priceText = priceText;
    this.supplyDemandExpandTv = supplyDemandExpandTv;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.titleRL = titleRL;
    this.uploadTimeTv = uploadTimeTv;
    this.userNameTv = userNameTv;
    this.videoPicLayout = videoPicLayout;
    this.weekSupplyText = weekSupplyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing child ends in a NullPointerException. A root that is not a ConstraintLayout passes
   * all the lookups and then fails the cast with ClassCastException.
   */
  @NonNull
  public static ItemCollectVideoWithIndustryBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each lookup writes id before it searches, so a break leaves id on the view that failed.
    // Views after the first missing one are never searched, so at most one id is reported. For
    // example, if daySupplyText is absent, the block exits with id equal to R.id.daySupplyText,
    // and the twelve lookups after it never run.
    missingId: {
      id = R.id.centerDemandLineView;
      Space centerDemandLineView = ViewBindings.findChildViewById(rootView, id);
      if (centerDemandLineView == null) {
        break missingId;
      }

      id = R.id.currentCountText;
      TextView currentCountText = ViewBindings.findChildViewById(rootView, id);
      if (currentCountText == null) {
        break missingId;
      }

      id = R.id.daySupplyText;
      TextView daySupplyText = ViewBindings.findChildViewById(rootView, id);
      if (daySupplyText == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.lessonTitleTv;
      TextView lessonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitleTv == null) {
        break missingId;
      }

      id = R.id.playBtnIv;
      ImageView playBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (playBtnIv == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.supplyDemandExpandTv;
      TextView supplyDemandExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (supplyDemandExpandTv == null) {
        break missingId;
      }

      id = R.id.supplyDemandInfoLayout;
      ConstraintLayout supplyDemandInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplyDemandInfoLayout == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.videoPicLayout;
      ConstraintLayout videoPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPicLayout == null) {
        break missingId;
      }

      id = R.id.weekSupplyText;
      TextView weekSupplyText = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every constructor argument
      // meets its NonNull annotation.
      return new ItemCollectVideoWithIndustryBinding((ConstraintLayout) rootView,
          centerDemandLineView, currentCountText, daySupplyText, headImgIv, imgIv, lessonTitleTv,
          playBtnIv, priceText, supplyDemandExpandTv, supplyDemandInfoLayout, titleRL, uploadTimeTv,
          userNameTv, videoPicLayout, weekSupplyText);
    }
    // getResourceName returns the full name in package:type/entry form. If weekSupplyText were the
    // missing view, the text would end in id/weekSupplyText.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
