/*
 * Declares the nine view fields of a result layout: two ConstraintLayouts, a Space, a plain View,
 * an AppCompatTextView and four TextViews. A concrete subclass supplies them through the protected
 * constructor, and the ViewDataBinding base gets the component, root and local field count.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of industry_translate_result_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class IndustryTranslateResultLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Space centerDemandLineView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView contentTitleTv;

  @NonNull
  public final android.widget.TextView currentCountText1;

  @NonNull
  public final android.widget.TextView daySupplyText1;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View leftSpace;

  @NonNull
  public final android.widget.TextView priceText1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout supplyDemandInfoLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout translateResultGroup;

  @NonNull
  public final android.widget.TextView weekSupplyText1;

  /**
   * The field assignments follow the super call and fill every final field once. The argument
   * order must match the parameter order exactly, because same-typed views such as the four
   * TextViews could be swapped silently.
   */
  protected IndustryTranslateResultLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.Space centerDemandLineView,
      androidx.appcompat.widget.AppCompatTextView contentTitleTv,
      android.widget.TextView currentCountText1, android.widget.TextView daySupplyText1,
      android.view.View leftSpace, android.widget.TextView priceText1,
      androidx.constraintlayout.widget.ConstraintLayout supplyDemandInfoLayout,
      androidx.constraintlayout.widget.ConstraintLayout translateResultGroup,
      android.widget.TextView weekSupplyText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerDemandLineView = centerDemandLineView;
    this.contentTitleTv = contentTitleTv;
    this.currentCountText1 = currentCountText1;
    this.daySupplyText1 = daySupplyText1;
    this.leftSpace = leftSpace;
    this.priceText1 = priceText1;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.translateResultGroup = translateResultGroup;
    this.weekSupplyText1 = weekSupplyText1;
  }
}
