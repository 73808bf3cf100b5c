/*
 * Base type that gives callers typed access to the views of a floating comment list panel,
 * together with the lesson content model the panel is bound to. The subclass supplies every view
 * through the protected constructor, in one fixed order, and each is stored unchanged in a final
 * field. The model sits in a @Bindable field, and data binding reads it through getLessonContent.
 * Nothing in this class assigns the model, so it stays null until something else sets it.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Views of floating_comment_list_layout, handed in by the Impl subclass in its constructor, and
 * the lesson the comment list belongs to.
 */
public abstract class FloatingCommentListLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomInfoLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView commentCountTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout commentListContainer;

  /**
   * A plain View, not a widget subclass; callers can only use the View API on it unless they cast.
   */
  @NonNull
  public final android.view.View commentPanelBg;

  @NonNull
  public final android.widget.TextView commentPanelTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView floatingCommentListRv;

  @NonNull
  public final android.view.View listRvRightFloating;

  @NonNull
  public final android.widget.FrameLayout nestedScrollView;

  @NonNull
  public final android.widget.ImageView praiseActionIv;

  @NonNull
  public final android.widget.TextView praiseCountTv;

  @NonNull
  public final android.widget.Space startSpace;

  @Bindable
  protected com.tellador.customer.model.entity.res.LessonContentModel mLessonContent;

  /**
   * Parameter order is fixed, and the subclass must pass the views in exactly this order or fields
   * receive the wrong views; the first three arguments go to ViewDataBinding unchanged.
   */
  protected FloatingCommentListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bottomInfoLayout,
      androidx.appcompat.widget.AppCompatTextView commentCountTv,
      androidx.constraintlayout.widget.ConstraintLayout commentListContainer,
      android.view.View commentPanelBg, android.widget.TextView commentPanelTv,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      androidx.recyclerview.widget.RecyclerView floatingCommentListRv,
      android.view.View listRvRightFloating, android.widget.FrameLayout nestedScrollView,
      android.widget.ImageView praiseActionIv, android.widget.TextView praiseCountTv,
      android.widget.Space startSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInfoLayout = bottomInfoLayout;
    this.commentCountTv = commentCountTv;
    this.commentListContainer = commentListContainer;
    this.commentPanelBg = commentPanelBg;
    this.commentPanelTv = commentPanelTv;
    this.rootLayout = rootLayout;
    this.floatingCommentListRv = floatingCommentListRv;
    this.listRvRightFloating = listRvRightFloating;
    this.nestedScrollView = nestedScrollView;
    this.praiseActionIv = praiseActionIv;
    this.praiseCountTv = praiseCountTv;
    this.startSpace = startSpace;
  }

  /**
   * Returns the field as is, which may be null because it starts unset and no code here assigns
   * it.
   */
  @Nullable
  public com.tellador.customer.model.entity.res.LessonContentModel getLessonContent() {
    return mLessonContent;
  }
}
