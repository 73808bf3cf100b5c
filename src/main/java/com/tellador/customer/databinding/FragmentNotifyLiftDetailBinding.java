/*
 * Binds a detail layout whose root is a LinearLayoutCompat to typed fields. The layout holds a
 * title bar, a refresh layout, a scroll content area, a video player area, counters and a comment
 * list. The static bind method looks up each required child by id in a fixed order and wraps the
 * comment input, content and toolbar includes in their own binding classes. It then calls the
 * private constructor, or throws a NullPointerException naming the first id it could not find.
 * Unlike the industry detail binding, there are no price or supply views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNotifyLiftDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayoutCompat, so this layout must use that class at its
   * root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A binding object for the included comment input, built in bind from the view found under this
   * id.
   */
  @NonNull
  public final IncludeInputCommentTextLayoutBinding bottomInputCommentLayout;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final AppCompatTextView commentCountTv;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Nested binding over the included content layout rather than a single view.
   */
  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  @NonNull
  public final TextView labelTitleTv;

  @NonNull
  public final ImageView loadPreviewImgV;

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

  @NonNull
  public final ConstraintLayout scrollContentLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Nested binding for the included toolbar layout.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarLayout;

  /**
   * 标题
   */
  @NonNull
  public final LinearLayoutCompat topTitleLayout;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentNotifyLiftDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IncludeInputCommentTextLayoutBinding bottomInputCommentLayout,
      @NonNull TextView commentActionTv, @NonNull AppCompatTextView commentCountTv,
      @NonNull RecyclerView commentRecyclerView, @NonNull ItemLayoutNotifyAllBinding contentLayout,
      @NonNull TextView labelTitleTv, @NonNull ImageView loadPreviewImgV, @NonNull Space noView,
      @NonNull TextView notifyLabel, @NonNull TextView playCountTv,
      @NonNull FrameLayout playerLayout, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull ConstraintLayout scrollContentLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CommonBackToolbarBinding toolbarLayout, @NonNull LinearLayoutCompat topTitleLayout) {
    this.rootView = rootView;
    this.bottomInputCommentLayout = bottomInputCommentLayout;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.commentRecyclerView = commentRecyclerView;
    this.contentLayout = contentLayout;
    this.labelTitleTv = labelTitleTv;
    this.loadPreviewImgV = loadPreviewImgV;
    this.noView = noView;
    this.notifyLabel = notifyLabel;
    this.playCountTv = playCountTv;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.scrollContentLayout = scrollContentLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.topTitleLayout = topTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the object given to bind, typed as LinearLayoutCompat.
    return rootView;
  }

  /**
   * Every field is required: a layout without any one of these ids makes this method throw instead
   * of returning.
   */
  @NonNull
  public static FragmentNotifyLiftDetailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the failing id is still available after a break.
    int id;
    // A break leaves this block only on a missing view; the success path returns from inside it.
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several are missing the
      // message names the earliest one.
      id = R.id.bottomInputCommentLayout;
      View bottomInputCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputCommentLayout == null) {
        break missingId;
      }
      // The included view is wrapped by its binding class right after its null check, so that
      // class is never given null.
      IncludeInputCommentTextLayoutBinding binding_bottomInputCommentLayout = IncludeInputCommentTextLayoutBinding.bind(bottomInputCommentLayout);

      id = R.id.commentActionTv;
      TextView commentActionTv = ViewBindings.findChildViewById(rootView, id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      // Must be an AppCompatTextView or a subclass; the generic result is cast on assignment, so
      // another text class under this id throws ClassCastException.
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
      // Same wrapping step for the content include, done before the next id is assigned.
      ItemLayoutNotifyAllBinding binding_contentLayout = ItemLayoutNotifyAllBinding.bind(contentLayout);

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

      id = R.id.scrollContentLayout;
      ConstraintLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Last nested binding; all three are ready before the constructor runs.
      CommonBackToolbarBinding binding_toolbarLayout = CommonBackToolbarBinding.bind(toolbarLayout);

      id = R.id.topTitleLayout;
      LinearLayoutCompat topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported even when the root
      // class is also wrong.
      return new FragmentNotifyLiftDetailBinding((LinearLayoutCompat) rootView,
          binding_bottomInputCommentLayout, commentActionTv, commentCountTv, commentRecyclerView,
          binding_contentLayout, labelTitleTv, loadPreviewImgV, noView, notifyLabel, playCountTv,
          playerLayout, playerView, praiseActionTv, praiseCountTv, scrollContentLayout,
          smartRefreshLayout, binding_toolbarLayout, topTitleLayout);
    }
    // getResourceName gives a "package:type/entry" string, so a missing playerView yields a
    // message ending in ":id/playerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
