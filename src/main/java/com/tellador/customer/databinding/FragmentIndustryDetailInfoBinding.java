/*
 * Holds typed references to the views of one screen layout whose root is a LinearLayoutCompat,
 * including a video player, comment and next-play lists, price and supply texts and several
 * buttons. The static bind method is the only way to get an instance. It looks up each child by id
 * under the given root and stops at the first one that is absent, reporting it by resource name.
 * Otherwise it passes every view to the private constructor. Callers then read the public final
 * fields and getRoot instead of calling findViewById; the object keeps no other state and needs no
 * call order beyond bind coming first.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * Implements ViewBinding so code that handles bindings generically can still reach the root
 * through getRoot. Every field is final and set exactly once in the constructor, so the references
 * never change for the life of the object.
 */
public final class FragmentIndustryDetailInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final RoundTextView addFriendBtn;

  @NonNull
  public final TextView allCommentCountTv;

  @NonNull
  public final ImageView arrowDownIv;

  @NonNull
  public final FrameLayout bottomPanel;

  /**
   * centerPriceSpace and centerSpace are Space views, which draw nothing, so only their size and
   * position in the layout are of use.
   */
  @NonNull
  public final Space centerPriceSpace;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ImageView changeLayoutStyleIv;

  /**
   * Typed as plain View, so only View methods such as listeners and visibility are available
   * without a cast. The same holds for demandDetailLabelDivider, statusFlagView and
   * subTitleDivider.
   */
  @NonNull
  public final View clickArrowDown;

  @NonNull
  public final TextView commentLabel;

  /**
   * This list and nextPlayRecyclerView are only held here; the binding sets no adapter or layout
   * manager on either.
   */
  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final TextView daySupplyText;

  @NonNull
  public final TextView demandDetailLabel;

  @NonNull
  public final View demandDetailLabelDivider;

  @NonNull
  public final RoundTextView focusButton;

  @NonNull
  public final TextView focusCountTv;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView labelTitleDescTv;

  @NonNull
  public final AppCompatTextView labelTitleTv;

  @NonNull
  public final AppCompatImageView leftExit;

  @NonNull
  public final ImageView loadPreviewImgV;

  @NonNull
  public final TextView nextPlayLoadingtext;

  @NonNull
  public final ProgressBar nextPlayProgressbar;

  @NonNull
  public final RecyclerView nextPlayRecyclerView;

  @NonNull
  public final TextView nextPlayVideoTv;

  @NonNull
  public final TextView otherInfoText;

  @NonNull
  public final TextView peopleNameTv;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  /**
   * Its id is read from a different R class than most other fields, and bind searches with that
   * class's constant. topPanel is handled the same way.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusFlagView;

  @NonNull
  public final View subTitleDivider;

  @NonNull
  public final RoundTextView submitLabelTv;

  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * PlayerView is the ExoPlayer UI view; this binding only keeps the reference and attaches no
   * player to it.
   */
  @NonNull
  public final PlayerView topPlayer;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final TextView weekSupplyText;

  /**
   * Private, so only bind creates instances. It does no null checks of its own and relies on bind
   * having found every view; the parameters follow the same order as the fields.
   */
  private FragmentIndustryDetailInfoBinding(@NonNull LinearLayoutCompat root,
      @NonNull RoundTextView addFriendBtn, @NonNull TextView allCommentCountTv,
      @NonNull ImageView arrowDownIv, @NonNull FrameLayout bottomPanel,
      @NonNull Space centerPriceSpace, @NonNull Space centerSpace,
      @NonNull ImageView changeLayoutStyleIv, @NonNull View clickArrowDown,
      @NonNull TextView commentLabel, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView currentCountText, @NonNull TextView daySupplyText,
      @NonNull TextView demandDetailLabel, @NonNull View demandDetailLabelDivider,
      @NonNull RoundTextView focusButton, @NonNull TextView focusCountTv, @NonNull ImageView headImg,
      @NonNull TextView labelTitleDescTv, @NonNull AppCompatTextView labelTitleTv,
      @NonNull AppCompatImageView leftExit, @NonNull ImageView loadPreviewImgV,
      @NonNull TextView nextPlayLoadingtext, @NonNull ProgressBar nextPlayProgressbar,
      @NonNull RecyclerView nextPlayRecyclerView, @NonNull TextView nextPlayVideoTv,
      @NonNull TextView otherInfoText, @NonNull TextView peopleNameTv,
      @NonNull TextView praiseText, @NonNull ConstraintLayout priceLayout,
      @NonNull TextView priceText, @NonNull NestedScrollView scrollView,
      @NonNull View statusFlagView, @NonNull View subTitleDivider,
      @NonNull RoundTextView submitLabelTv, @NonNull ConstraintLayout supplyDemandInfoLayout,
      @NonNull ConstraintLayout topPanel, @NonNull PlayerView topPlayer,
      @NonNull TextView uploadTimeTv, @NonNull FrameLayout videoFrameLayout,
      @NonNull TextView weekSupplyText) {
    // Plain reference assignments; no view is inspected or changed while the binding is built.
    this.root = root;
    this.addFriendBtn = addFriendBtn;
    this.allCommentCountTv = allCommentCountTv;
    this.arrowDownIv = arrowDownIv;
    this.bottomPanel = bottomPanel;
    this.centerPriceSpace = centerPriceSpace;
    this.centerSpace = centerSpace;
    this.changeLayoutStyleIv = changeLayoutStyleIv;
    this.clickArrowDown = clickArrowDown;
    this.commentLabel = commentLabel;
    this.commentRecyclerView = commentRecyclerView;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.demandDetailLabel = demandDetailLabel;
    this.demandDetailLabelDivider = demandDetailLabelDivider;
    this.focusButton = focusButton;
    this.focusCountTv = focusCountTv;
    this.headImg = headImg;
    this.labelTitleDescTv = labelTitleDescTv;
    this.labelTitleTv = labelTitleTv;
    this.leftExit = leftExit;
    this.loadPreviewImgV = loadPreviewImgV;
    this.nextPlayLoadingtext = nextPlayLoadingtext;
    this.nextPlayProgressbar = nextPlayProgressbar;
    this.nextPlayRecyclerView = nextPlayRecyclerView;
    this.nextPlayVideoTv = nextPlayVideoTv;
    this.otherInfoText = otherInfoText;
    this.peopleNameTv = peopleNameTv;
    this.praiseText = praiseText;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.scrollView = scrollView;
    this.statusFlagView = statusFlagView;
    this.subTitleDivider = subTitleDivider;
    this.submitLabelTv = submitLabelTv;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.topPanel = topPanel;
    this.topPlayer = topPlayer;
    this.uploadTimeTv = uploadTimeTv;
    this.videoFrameLayout = videoFrameLayout;
    this.weekSupplyText = weekSupplyText;
  }

  /**
   * Returns the same object bind received as rootView, which was cast once when the binding was
   * constructed.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Resolves the forty child views one at a time in field order, each through
   * ViewBindings.findChildViewById, which searches beneath rootView. The generic return type is
   * inferred from the local variable. So a view whose real class differs from the declared one
   * fails with ClassCastException at that assignment rather than yielding null. Nothing is kept
   * between calls, so binding the same rootView twice gives two separate objects that refer to the
   * same views.
   */
  @NonNull
  public static FragmentIndustryDetailInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // The labelled block lets any failed lookup jump straight past the return. Because id is
    // assigned before each lookup, at the break it still holds the id of the first view not found.
    // For example, if addFriendBtn is found but allCommentCountTv is not, the block exits with id
    // equal to R.id.allCommentCountTv, and no later view is looked up.
    missingId: {
      // Each of the following steps repeats this pattern: store the id, look it up, and break on
      // null.
      id = R.id.addFriendBtn;
      RoundTextView addFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBtn == null) {
        break missingId;
      }

      id = R.id.allCommentCountTv;
      TextView allCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (allCommentCountTv == null) {
        break missingId;
      }

      id = R.id.arrowDownIv;
      ImageView arrowDownIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIv == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.centerPriceSpace;
      Space centerPriceSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerPriceSpace == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.changeLayoutStyleIv;
      ImageView changeLayoutStyleIv = ViewBindings.findChildViewById(rootView, id);
      if (changeLayoutStyleIv == null) {
        break missingId;
      }

      id = R.id.clickArrowDown;
      View clickArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (clickArrowDown == null) {
        break missingId;
      }

      id = R.id.commentLabel;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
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

      id = R.id.demandDetailLabel;
      TextView demandDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (demandDetailLabel == null) {
        break missingId;
      }

      id = R.id.demandDetailLabelDivider;
      View demandDetailLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (demandDetailLabelDivider == null) {
        break missingId;
      }

      id = R.id.focusButton;
      RoundTextView focusButton = ViewBindings.findChildViewById(rootView, id);
      if (focusButton == null) {
        break missingId;
      }

      id = R.id.focusCountTv;
      TextView focusCountTv = ViewBindings.findChildViewById(rootView, id);
      if (focusCountTv == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.labelTitleDescTv;
      TextView labelTitleDescTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleDescTv == null) {
        break missingId;
      }

      id = R.id.labelTitleTv;
      AppCompatTextView labelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleTv == null) {
        break missingId;
      }

      id = R.id.leftExit;
      AppCompatImageView leftExit = ViewBindings.findChildViewById(rootView, id);
      if (leftExit == null) {
        break missingId;
      }

      id = R.id.loadPreviewImgV;
      ImageView loadPreviewImgV = ViewBindings.findChildViewById(rootView, id);
      if (loadPreviewImgV == null) {
        break missingId;
      }

      id = R.id.nextPlayLoadingtext;
      TextView nextPlayLoadingtext = ViewBindings.findChildViewById(rootView, id);
      if (nextPlayLoadingtext == null) {
        break missingId;
      }

      id = R.id.nextPlayProgressbar;
      ProgressBar nextPlayProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (nextPlayProgressbar == null) {
        break missingId;
      }

      id = R.id.nextPlayRecyclerView;
      RecyclerView nextPlayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nextPlayRecyclerView == null) {
        break missingId;
      }

      id = R.id.nextPlayVideoTv;
      TextView nextPlayVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (nextPlayVideoTv == null) {
        break missingId;
      }

      id = R.id.otherInfoText;
      TextView otherInfoText = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoText == null) {
        break missingId;
      }

      id = R.id.peopleNameTv;
      TextView peopleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (peopleNameTv == null) {
        break missingId;
      }

      id = R.id.praiseText;
      TextView praiseText = ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Unlike most lookups here, this id constant comes from another package's R class rather
      // than the app's own.
      id = io.rong.imkit.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusFlagView;
      View statusFlagView = ViewBindings.findChildViewById(rootView, id);
      if (statusFlagView == null) {
        break missingId;
      }

      id = R.id.subTitleDivider;
      View subTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (subTitleDivider == null) {
        break missingId;
      }

      id = R.id.submitLabelTv;
      RoundTextView submitLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (submitLabelTv == null) {
        break missingId;
      }

      id = R.id.supplyDemandInfoLayout;
      ConstraintLayout supplyDemandInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplyDemandInfoLayout == null) {
        break missingId;
      }

      // Also read from that other R class; the search under rootView works the same way.
      id = io.rong.imkit.R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topPlayer;
      // The player view is required like every other child; a layout without it makes bind fail
      // here.
      PlayerView topPlayer = ViewBindings.findChildViewById(rootView, id);
      if (topPlayer == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      FrameLayout videoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.weekSupplyText;
      TextView weekSupplyText = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyText == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The cast assumes the layout root is a
      // LinearLayoutCompat; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentIndustryDetailInfoBinding((LinearLayoutCompat) rootView, addFriendBtn,
          allCommentCountTv, arrowDownIv, bottomPanel, centerPriceSpace, centerSpace,
          changeLayoutStyleIv, clickArrowDown, commentLabel, commentRecyclerView, currentCountText,
          daySupplyText, demandDetailLabel, demandDetailLabelDivider, focusButton, focusCountTv,
          headImg, labelTitleDescTv, labelTitleTv, leftExit, loadPreviewImgV, nextPlayLoadingtext,
          nextPlayProgressbar, nextPlayRecyclerView, nextPlayVideoTv, otherInfoText, peopleNameTv,
          praiseText, priceLayout, priceText, scrollView, statusFlagView, subTitleDivider,
          submitLabelTv, supplyDemandInfoLayout, topPanel, topPlayer, uploadTimeTv,
          videoFrameLayout, weekSupplyText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view in the layout. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a failed bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
