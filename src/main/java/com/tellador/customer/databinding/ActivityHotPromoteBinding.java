/*
 * Declares the data-binding view fields for a promotion screen: a background image, a top panel
 * with an inset, a recycler list, a bottom bar with two texts, a left exit panel and a video
 * container. A generated subclass passes in the views found by id, so the fields cannot be
 * reassigned after construction.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityHotPromoteBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backgroundImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @NonNull
  public final android.widget.FrameLayout externalVideoLayout;

  @NonNull
  public final android.widget.ImageView leftExitImage;

  @NonNull
  public final android.widget.FrameLayout leftExitLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Filled from the view with id seeOrderDetailLayout, which the subclass casts to TextView.
   */
  @NonNull
  public final android.widget.TextView seeOrderDetailText;

  @NonNull
  public final android.widget.TextView submitText;

  @NonNull
  public final android.widget.Space topPanelInset;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat topPanelLayout;

  protected ActivityHotPromoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backgroundImage,
      androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
      android.widget.FrameLayout externalVideoLayout, android.widget.ImageView leftExitImage,
      android.widget.FrameLayout leftExitLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView seeOrderDetailText, android.widget.TextView submitText,
      android.widget.Space topPanelInset,
      androidx.appcompat.widget.LinearLayoutCompat topPanelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.bottomLayout = bottomLayout;
    this.externalVideoLayout = externalVideoLayout;
    this.leftExitImage = leftExitImage;
    this.leftExitLayout = leftExitLayout;
    this.recyclerView = recyclerView;
    this.seeOrderDetailText = seeOrderDetailText;
    this.submitText = submitText;
    this.topPanelInset = topPanelInset;
    this.topPanelLayout = topPanelLayout;
  }
}
