/*
 * Abstract data-binding base exposing seventeen views of a row as final fields. A subclass maps
 * the inflated tree, casts each view and passes all seventeen to the protected constructor. That
 * constructor forwards the component, root and observed-field count to ViewDataBinding before
 * storing the views. No lookup happens here, so the fields are only as correct as the arguments
 * the subclass supplies.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of recyclerview_item_same_industry, handed in by the Impl subclass in its constructor.
 */
public abstract class RecyclerviewItemSameIndustryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView addFriendActionTv;

  @NonNull
  public final android.widget.ImageView avatarView;

  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  @NonNull
  public final android.widget.TextView contentTv;

  @NonNull
  public final android.widget.TextView currentCountText;

  @NonNull
  public final android.widget.TextView daySupplyText;

  @NonNull
  public final android.widget.TextView expandMoreTv;

  @NonNull
  public final android.widget.ImageView moreOprBtn;

  @NonNull
  public final android.widget.TextView newLessonTitleTv;

  @NonNull
  public final android.widget.TextView priceText;

  /**
   * A ConstraintLayout inside the row, separate from the binding's own root view, which the base
   * class holds.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootViewLayout;

  @NonNull
  public final android.widget.TextView supplyDemandExpandTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout supplyDemandInfoLayout;

  @NonNull
  public final android.widget.LinearLayout userInfoLayout;

  @NonNull
  public final android.widget.TextView userNameTv;

  @NonNull
  public final android.widget.TextView viewTranslation;

  @NonNull
  public final android.widget.TextView weekSupplyText;

  /**
   * Parameters run in alphabetical order of field name, not layout order. Many of them share the
   * type TextView, so swapping two arguments still compiles but points fields at the wrong views.
   */
  protected RecyclerviewItemSameIndustryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView addFriendActionTv,
      android.widget.ImageView avatarView, android.widget.LinearLayout bottomLayout,
      android.widget.TextView contentTv, android.widget.TextView currentCountText,
      android.widget.TextView daySupplyText, android.widget.TextView expandMoreTv,
      android.widget.ImageView moreOprBtn, android.widget.TextView newLessonTitleTv,
      android.widget.TextView priceText, androidx.constraintlayout.widget.ConstraintLayout rootViewLayout,
      android.widget.TextView supplyDemandExpandTv,
      androidx.constraintlayout.widget.ConstraintLayout supplyDemandInfoLayout,
      android.widget.LinearLayout userInfoLayout, android.widget.TextView userNameTv,
      android.widget.TextView viewTranslation, android.widget.TextView weekSupplyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendActionTv = addFriendActionTv;
    this.avatarView = avatarView;
    this.bottomLayout = bottomLayout;
    this.contentTv = contentTv;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.expandMoreTv = expandMoreTv;
    this.moreOprBtn = moreOprBtn;
    this.newLessonTitleTv = newLessonTitleTv;
    this.priceText = priceText;
    this.rootViewLayout = rootViewLayout;
    this.supplyDemandExpandTv = supplyDemandExpandTv;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.userInfoLayout = userInfoLayout;
    this.userNameTv = userNameTv;
    this.viewTranslation = viewTranslation;
    this.weekSupplyText = weekSupplyText;
  }
}
