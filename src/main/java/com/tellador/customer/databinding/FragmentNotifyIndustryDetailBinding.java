/*
 * Binds the views of a detail screen whose root is a ConstraintLayout to typed final fields. The
 * screen holds a refresh layout, a scroll view, a video player area, price and supply blocks, a
 * comment list and counters. The static bind method is the only way to build an instance. It looks
 * up every required child by id in a fixed order and wraps three included layouts (comment input,
 * content, toolbar) in their own binding classes. It then passes everything to the private
 * constructor, or throws a NullPointerException naming the first id it could not find, so a
 * returned binding has every field set.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 行业详情
 */
public final class FragmentNotifyIndustryDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Holds a binding object for the included comment input layout, not the view itself; bind builds
   * it from the view found under this id.
   */
  @NonNull
  public final IncludeInputCommentTextLayoutBinding bottomInputCommentLayout;

  @NonNull
  public final Space centerPriceSpace;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final AppCompatTextView commentCountTv;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Also a nested binding, built by ItemLayoutNotifyAllBinding.bind from the view found under the
   * contentLayout id.
   */
  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final TextView daySupplyText;

  @NonNull
  public final Space descBottomSpace;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final TextView labelTitleDescTv;

  @NonNull
  public final TextView labelTitleTv;

  @NonNull
  public final ImageView loadPreviewImgV;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Space noView;

  @NonNull
  public final TextView notifyLabel;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  /**
   * 价格布局
   */
  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout scrollViewContainerLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View subTitleDivider;

  /**
   * 供需信息布局
   */
  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  /**
   * Nested binding for the included toolbar, built by CommonBackToolbarBinding.bind inside bind.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarLayout;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final TextView weekSupplyText;

  /**
   * Private so that instances only come from bind, which has already null-checked each argument;
   * the arguments arrive in the same order as the fields are declared.
   */
  private FragmentNotifyIndustryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull IncludeInputCommentTextLayoutBinding bottomInputCommentLayout,
      @NonNull Space centerPriceSpace, @NonNull TextView commentActionTv,
      @NonNull AppCompatTextView commentCountTv, @NonNull RecyclerView commentRecyclerView,
      @NonNull ItemLayoutNotifyAllBinding contentLayout, @NonNull TextView currentCountText,
      @NonNull TextView daySupplyText, @NonNull Space descBottomSpace, @NonNull ImageView flagIv,
      @NonNull TextView labelTitleDescTv, @NonNull TextView labelTitleTv,
      @NonNull ImageView loadPreviewImgV, @NonNull NestedScrollView nestedScrollView,
      @NonNull Space noView, @NonNull TextView notifyLabel, @NonNull TextView playCountTv,
      @NonNull FrameLayout playerLayout, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull ConstraintLayout priceLayout, @NonNull TextView priceText,
      @NonNull ConstraintLayout scrollViewContainerLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View subTitleDivider,
      @NonNull ConstraintLayout supplyDemandInfoLayout,
      @NonNull CommonBackToolbarBinding toolbarLayout, @NonNull TextView uploadTimeTv,
      @NonNull TextView weekSupplyText) {
    // Plain assignments only: no view is inflated, changed or looked up here.
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomInputCommentLayout = bottomInputCommentLayout;
    this.centerPriceSpace = centerPriceSpace;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.commentRecyclerView = commentRecyclerView;
    this.contentLayout = contentLayout;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.descBottomSpace = descBottomSpace;
    this.flagIv = flagIv;
    this.labelTitleDescTv = labelTitleDescTv;
    this.labelTitleTv = labelTitleTv;
    this.loadPreviewImgV = loadPreviewImgV;
    this.nestedScrollView = nestedScrollView;
    this.noView = noView;
    this.notifyLabel = notifyLabel;
    this.playCountTv = playCountTv;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.scrollViewContainerLayout = scrollViewContainerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.subTitleDivider = subTitleDivider;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.toolbarLayout = toolbarLayout;
    this.uploadTimeTv = uploadTimeTv;
    this.weekSupplyText = weekSupplyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Expects the inflated root of the matching layout; every field is required, so a layout lacking
   * any one of these ids makes this method throw rather than return a partly filled binding.
   */
  @NonNull
  public static FragmentNotifyIndustryDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message needs.
    int id;
    // Each lookup breaks out of this block on null, and success returns from inside it, so the
    // code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in alphabetical order of the id names; when several views are missing, only
      // the first in this order is reported.
      id = R.id.bgView;
      // bgView is kept as a plain View, so any view class is accepted under this id.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomInputCommentLayout;
      View bottomInputCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputCommentLayout == null) {
        break missingId;
      }
      // The included layout's view is handed to its own binding class only after the null check
      // above, so that bind never receives null.
      IncludeInputCommentTextLayoutBinding binding_bottomInputCommentLayout = IncludeInputCommentTextLayoutBinding.bind(bottomInputCommentLayout);

      id = R.id.centerPriceSpace;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id fails with ClassCastException rather than the missing-id message.
      Space centerPriceSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerPriceSpace == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentActionTv = ViewBindings.findChildViewById(rootView, id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      // This field needs an AppCompatTextView or a subclass, while the other text fields accept
      // any TextView.
      AppCompatTextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Same nested-binding step as for the comment input: the found view is wrapped before the
      // next id is assigned.
      ItemLayoutNotifyAllBinding binding_contentLayout = ItemLayoutNotifyAllBinding.bind(contentLayout);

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

      id = R.id.descBottomSpace;
      Space descBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (descBottomSpace == null) {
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

      id = R.id.loadPreviewImgV;
      ImageView loadPreviewImgV = ViewBindings.findChildViewById(rootView, id);
      if (loadPreviewImgV == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noView;
      Space noView = ViewBindings.findChildViewById(rootView, id);
      if (noView == null) {
        break missingId;
      }

      id = R.id.notifyLabel;
      TextView notifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyLabel == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = ViewBindings.findChildViewById(rootView, id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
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

      id = R.id.scrollViewContainerLayout;
      ConstraintLayout scrollViewContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainerLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.subTitleDivider;
      View subTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (subTitleDivider == null) {
        break missingId;
      }

      id = R.id.supplyDemandInfoLayout;
      ConstraintLayout supplyDemandInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplyDemandInfoLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Third and last nested binding; all three are built before the constructor call, so a
      // failure here leaves no partial instance behind.
      CommonBackToolbarBinding binding_toolbarLayout = CommonBackToolbarBinding.bind(toolbarLayout);

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.weekSupplyText;
      TextView weekSupplyText = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentNotifyIndustryDetailBinding((ConstraintLayout) rootView, bgView,
          binding_bottomInputCommentLayout, centerPriceSpace, commentActionTv, commentCountTv,
          commentRecyclerView, binding_contentLayout, currentCountText, daySupplyText,
          descBottomSpace, flagIv, labelTitleDescTv, labelTitleTv, loadPreviewImgV, nestedScrollView,
          noView, notifyLabel, playCountTv, playerLayout, playerView, praiseActionTv,
          praiseCountTv, priceLayout, priceText, scrollViewContainerLayout, smartRefreshLayout,
          subTitleDivider, supplyDemandInfoLayout, binding_toolbarLayout, uploadTimeTv,
          weekSupplyText);
    }
    // getResourceName turns the saved id into a "package:type/entry" string, so a failed flagIv
    // lookup gives a message ending in ":id/flagIv".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception naming the id, never as a null field on a returned
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
