/*
 * Declares the views and the bindable comment variable for one comment item layout. The views are
 * a content text, a name text, a head image, a FrameLayout background and an end spacer View. The
 * fields are set once in the protected constructor. setVideoCommentResult is left to a subclass,
 * which stores the model and refreshes the views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.model.entity.res.VideoCommentResult;

public abstract class FloatingCommentListLayoutItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View endSpace;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final FrameLayout roundBgView;

  @NonNull
  public final TextView nameTv;

  @Bindable
  protected VideoCommentResult mVideoCommentResult;

  protected FloatingCommentListLayoutItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentTv, View endSpace, ImageView headImgIv,
      FrameLayout roundBgView, TextView nameTv) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
    // only subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.endSpace = endSpace;
    this.headImgIv = headImgIv;
    this.roundBgView = roundBgView;
    this.nameTv = nameTv;
  }

  public abstract void setVideoCommentResult(@Nullable VideoCommentResult videoCommentResult);
}
