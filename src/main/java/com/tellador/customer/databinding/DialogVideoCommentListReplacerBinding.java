/*
 * Holds direct references to five views of one layout, under a ConstraintLayout root: two labels,
 * an image, a RecyclerView and a plain View. The static bind method looks up the views below a
 * given root in a fixed order. It builds the holder only if all five are found, and otherwise
 * throws. Callers keep the returned object and read its public final fields instead of searching
 * the view tree again.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class DialogVideoCommentListReplacerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allCommentCountTv;

  @NonNull
  public final ImageView closePanel;

  @NonNull
  public final RecyclerView commentContentRv;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final View topDivider;

  private DialogVideoCommentListReplacerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allCommentCountTv, @NonNull ImageView closePanel,
      @NonNull RecyclerView commentContentRv, @NonNull TextView commentLabel,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.allCommentCountTv = allCommentCountTv;
    this.closePanel = closePanel;
    this.commentContentRv = commentContentRv;
    this.commentLabel = commentLabel;
    this.topDivider = topDivider;
  }

  /**
   * Returns the same view that was passed to bind, already cast. It is the layout's top view, not
   * one of the children found by the lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the descendants of rootView by id. The local id always holds the id
   * tried last, so after a break it names the view that was not found.
   */
  @NonNull
  public static DialogVideoCommentListReplacerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.allCommentCountTv;
      TextView allCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (allCommentCountTv == null) {
        break missingId;
      }

      id = R.id.closePanel;
      ImageView closePanel = ViewBindings.findChildViewById(rootView, id);
      if (closePanel == null) {
        break missingId;
      }

      id = R.id.commentContentRv;
      RecyclerView commentContentRv = ViewBindings.findChildViewById(rootView, id);
      if (commentContentRv == null) {
        break missingId;
      }

      id = R.id.commentLabel;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even when all five children were found.
      return new DialogVideoCommentListReplacerBinding((ConstraintLayout) rootView,
          allCommentCountTv, closePanel, commentContentRv, commentLabel, topDivider);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name so the message
    // is readable. It throws Resources.NotFoundException itself if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
