/*
 * Binds the views of a video list screen whose root is a CoordinatorLayout. The static bind method
 * looks up nineteen children by resource id, one after another, and passes them with the root to
 * the private constructor. The first id that finds no view stops the lookups and becomes a
 * NullPointerException naming that id, so a binding that bind returns has every field set. The
 * fields are public and final, so callers read views straight off the binding, and getRoot returns
 * the same root that bind was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one reference per required view of the layout, and nothing else. A binding is built only
 * through bind, because the constructor is private.
 */
public final class ActivityOnlineMoreVideoListTypeStageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same object in coordinatorLayout as well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View addVideoBg;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView commonBackIv;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView are the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ImageView exitActView;

  @NonNull
  public final TextView headDescLabel;

  @NonNull
  public final TextView headNameLabel;

  @NonNull
  public final ImageView icPicIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Like addVideoBg, this is a plain View rather than a more specific widget type.
   */
  @NonNull
  public final View toAddVideoPage;

  @NonNull
  public final ImageView toSmallIv;

  @NonNull
  public final ConstraintLayout topFloatPanel;

  @NonNull
  public final ImageView topImgIv;

  /**
   * topInset and topInsetSpace are two separate Space views with their own ids, and bind requires
   * both.
   */
  @NonNull
  public final Space topInset;

  @NonNull
  public final Space topInsetSpace;

  /**
   * Its id comes from a different R class than every other field's id, so a child must carry that
   * exact id value for bind to find it.
   */
  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ImageView uploadNotiImgIv;

  /**
   * Only bind calls this, once every lookup has succeeded. It stores each reference as given and
   * checks nothing itself.
   */
  private ActivityOnlineMoreVideoListTypeStageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addVideoBg, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView commonBackIv, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView courseNameTv, @NonNull FrameLayout emptyLayout,
      @NonNull ImageView exitActView, @NonNull TextView headDescLabel,
      @NonNull TextView headNameLabel, @NonNull ImageView icPicIv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull View toAddVideoPage, @NonNull ImageView toSmallIv,
      @NonNull ConstraintLayout topFloatPanel, @NonNull ImageView topImgIv, @NonNull Space topInset,
      @NonNull Space topInsetSpace, @NonNull ConstraintLayout topPanel,
      @NonNull ImageView uploadNotiImgIv) {
    this.rootView = rootView;
    this.addVideoBg = addVideoBg;
    this.appbarLayout = appbarLayout;
    this.commonBackIv = commonBackIv;
    this.coordinatorLayout = coordinatorLayout;
    this.courseNameTv = courseNameTv;
    this.emptyLayout = emptyLayout;
    this.exitActView = exitActView;
    this.headDescLabel = headDescLabel;
    this.headNameLabel = headNameLabel;
    this.icPicIv = icPicIv;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toAddVideoPage = toAddVideoPage;
    this.toSmallIv = toSmallIv;
    this.topFloatPanel = topFloatPanel;
    this.topImgIv = topImgIv;
    this.topInset = topInset;
    this.topInsetSpace = topInsetSpace;
    this.topPanel = topPanel;
    this.uploadNotiImgIv = uploadNotiImgIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineMoreVideoListTypeStageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // When several views are missing, only the first one in this lookup order is reported. For
    // example, if both courseNameTv and recyclerView are absent, the message names courseNameTv,
    // because its lookup runs first.
    missingId: {
      id = R.id.addVideoBg;
      View addVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (addVideoBg == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.commonBackIv;
      ImageView commonBackIv = ViewBindings.findChildViewById(rootView, id);
      if (commonBackIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root that is not a CoordinatorLayout. By
      // then the first three lookups have already run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.courseNameTv;
      TextView courseNameTv = ViewBindings.findChildViewById(rootView, id);
      if (courseNameTv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.exitActView;
      ImageView exitActView = ViewBindings.findChildViewById(rootView, id);
      if (exitActView == null) {
        break missingId;
      }

      id = R.id.headDescLabel;
      TextView headDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (headDescLabel == null) {
        break missingId;
      }

      id = R.id.headNameLabel;
      TextView headNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (headNameLabel == null) {
        break missingId;
      }

      id = R.id.icPicIv;
      ImageView icPicIv = ViewBindings.findChildViewById(rootView, id);
      if (icPicIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toAddVideoPage;
      View toAddVideoPage = ViewBindings.findChildViewById(rootView, id);
      if (toAddVideoPage == null) {
        break missingId;
      }

      id = R.id.toSmallIv;
      ImageView toSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (toSmallIv == null) {
        break missingId;
      }

      id = R.id.topFloatPanel;
      ConstraintLayout topFloatPanel = ViewBindings.findChildViewById(rootView, id);
      if (topFloatPanel == null) {
        break missingId;
      }

      id = R.id.topImgIv;
      ImageView topImgIv = ViewBindings.findChildViewById(rootView, id);
      if (topImgIv == null) {
        break missingId;
      }

      id = R.id.topInset;
      Space topInset = ViewBindings.findChildViewById(rootView, id);
      if (topInset == null) {
        break missingId;
      }

      id = R.id.topInsetSpace;
      Space topInsetSpace = ViewBindings.findChildViewById(rootView, id);
      if (topInsetSpace == null) {
        break missingId;
      }

      // Unlike the neighbouring ids, this one is read from a library's R class rather than the
      // app's R class, so the lookup depends on that constant's value.
      id = io.rong.imkit.R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.uploadNotiImgIv;
      ImageView uploadNotiImgIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadNotiImgIv == null) {
        break missingId;
      }

      // This repeats the cast made for coordinatorLayout, which is what makes rootView and
      // coordinatorLayout point to one object.
      return new ActivityOnlineMoreVideoListTypeStageBinding((CoordinatorLayout) rootView,
          addVideoBg, appbarLayout, commonBackIv, coordinatorLayout, courseNameTv, emptyLayout,
          exitActView, headDescLabel, headNameLabel, icPicIv, recyclerView, smartRefreshLayout,
          toAddVideoPage, toSmallIv, topFloatPanel, topImgIv, topInset, topInsetSpace, topPanel,
          uploadNotiImgIv);
    }
    // Reached only through a break. id still holds the id that failed, and getResourceName turns
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals that the inflated layout lacks a required child, not that
    // a null argument was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
