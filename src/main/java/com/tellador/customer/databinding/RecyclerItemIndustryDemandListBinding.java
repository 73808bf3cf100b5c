/*
 * Holds direct references to the child views of one inflated layout so that code updating it can
 * reach each view without repeated id lookups. The static bind method is the only way to build an
 * instance: it takes the already inflated root, resolves twenty-three child views by resource id
 * in a fixed order, and passes them with the root to the private constructor. Either every
 * reference is filled or bind throws and no object exists, so code holding an instance can use any
 * public field without null checks. getRoot hands back the same root view that was given to bind.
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
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Final, with a private constructor, so instances come only from bind and each field is set
 * exactly once.
 */
public final class RecyclerItemIndustryDemandListBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot; bind casts it to ConstraintLayout, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final TextView daySupplyText;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final TextView labelTitleDescTv;

  @NonNull
  public final TextView labelTitleTv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView playCountTv;

  /**
   * A PlayerView from the ExoPlayer UI library; bind requires it like any other child, so a layout
   * lacking it fails during bind rather than at first use of this field.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView shareActionTv;

  @NonNull
  public final View subTitleDivider;

  @NonNull
  public final TextView supplyDemandExpandTv;

  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call can show or hide that whole set together.
   */
  @NonNull
  public final Group supplyExpandGroup;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final TextView videoReviewStatusTv;

  @NonNull
  public final TextView weekSupplyText;

  /**
   * Only stores the references; every null check has already happened in bind, which is why all
   * parameters can be taken as non-null.
   */
  private RecyclerItemIndustryDemandListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView commentActionTv,
      @NonNull TextView commentCountTv, @NonNull TextView currentCountText,
      @NonNull TextView daySupplyText, @NonNull ImageView flagIv, @NonNull TextView labelTitleDescTv,
      @NonNull TextView labelTitleTv, @NonNull ImageView moreOprBtn, @NonNull TextView playCountTv,
      @NonNull PlayerView playerView, @NonNull TextView praiseActionTv,
      @NonNull TextView praiseCountTv, @NonNull TextView priceText, @NonNull TextView shareActionTv,
      @NonNull View subTitleDivider, @NonNull TextView supplyDemandExpandTv,
      @NonNull ConstraintLayout supplyDemandInfoLayout, @NonNull Group supplyExpandGroup,
      @NonNull View titleDivider, @NonNull TextView uploadTimeTv,
      @NonNull TextView videoReviewStatusTv, @NonNull TextView weekSupplyText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.flagIv = flagIv;
    this.labelTitleDescTv = labelTitleDescTv;
    this.labelTitleTv = labelTitleTv;
    this.moreOprBtn = moreOprBtn;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.priceText = priceText;
    this.shareActionTv = shareActionTv;
    this.subTitleDivider = subTitleDivider;
    this.supplyDemandExpandTv = supplyDemandExpandTv;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.supplyExpandGroup = supplyExpandGroup;
    this.titleDivider = titleDivider;
    this.uploadTimeTv = uploadTimeTv;
    this.videoReviewStatusTv = videoReviewStatusTv;
    this.weekSupplyText = weekSupplyText;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout because bind cast it before
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each id, in alphabetical order of field name, and stops at the
   * first lookup that comes back null. Nothing is cached, so each call repeats all twenty-three
   * lookups.
   */
  @NonNull
  public static RecyclerItemIndustryDemandListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Labeled block: every failed lookup breaks out of it and lands on the throw after it, while
    // success leaves through the return inside, so reaching the code after the block always means
    // a view was missing.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed;
      // for example, if both bottomLayout and priceText are absent, the break happens here, the
      // message names bottomLayout, and priceText is never searched.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentActionTv = ViewBindings.findChildViewById(rootView, id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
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

      id = R.id.flagIv;
      ImageView flagIv = ViewBindings.findChildViewById(rootView, id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.labelTitleDescTv;
      TextView labelTitleDescTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleDescTv == null) {
        break missingId;
      }

      id = R.id.labelTitleTv;
      TextView labelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleTv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = ViewBindings.findChildViewById(rootView, id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      TextView praiseActionTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseActionTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.shareActionTv;
      TextView shareActionTv = ViewBindings.findChildViewById(rootView, id);
      if (shareActionTv == null) {
        break missingId;
      }

      id = R.id.subTitleDivider;
      View subTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (subTitleDivider == null) {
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

      id = R.id.supplyExpandGroup;
      Group supplyExpandGroup = ViewBindings.findChildViewById(rootView, id);
      if (supplyExpandGroup == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.videoReviewStatusTv;
      TextView videoReviewStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (videoReviewStatusTv == null) {
        break missingId;
      }

      id = R.id.weekSupplyText;
      TextView weekSupplyText = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyText == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the root cast happens here, so a
      // missing child is reported before a wrong root type would be.
      return new RecyclerItemIndustryDemandListBinding((ConstraintLayout) rootView, bottomLayout,
          commentActionTv, commentCountTv, currentCountText, daySupplyText, flagIv, labelTitleDescTv,
          labelTitleTv, moreOprBtn, playCountTv, playerView, praiseActionTv, praiseCountTv,
          priceText, shareActionTv, subTitleDivider, supplyDemandExpandTv, supplyDemandInfoLayout,
          supplyExpandGroup, titleDivider, uploadTimeTv, videoReviewStatusTv, weekSupplyText);
    }
    // Turns the numeric id back into its full resource name so the message is readable; id here is
    // always the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
