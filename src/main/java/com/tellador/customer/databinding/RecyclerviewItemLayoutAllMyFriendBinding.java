/*
 * Base data binding for a friend-list row that exposes four child views as public fields; a
 * subclass locates the views and passes them, with the local field count, up through this
 * constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemLayoutAllMyFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final FrameLayout userImgContainer;

  /**
   * Stores each view argument as given; the subclass must supply views already located in the
   * inflated tree.
   */
  protected RecyclerviewItemLayoutAllMyFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView moreOprBtn, TextView nameText, ImageView userImg,
      FrameLayout userImgContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreOprBtn = moreOprBtn;
    this.nameText = nameText;
    this.userImg = userImg;
    this.userImgContainer = userImgContainer;
  }
}
