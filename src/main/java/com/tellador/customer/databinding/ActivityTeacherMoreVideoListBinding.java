/*
 * Gives typed access to ten views under a CoordinatorLayout: an AppBarLayout, a RecyclerView,
 * three ImageViews, two TextViews, two ConstraintLayout panels and a Space. Only bind creates it.
 * Given an already inflated root, bind looks up the views by id in a fixed alphabetical order of
 * id and passes them, with the root, to the private constructor. The first id that finds no view
 * ends the lookup and is named in a NullPointerException.
 */
package com.tellador.customer.databinding;

import android.view.View;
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

public final class ActivityTeacherMoreVideoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView commonBackImage;

  @NonNull
  public final ImageView exitActView;

  @NonNull
  public final TextView headDescLabel;

  @NonNull
  public final TextView headNameLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView toSmallImage;

  @NonNull
  public final ConstraintLayout topFloatPanel;

  @NonNull
  public final Space topInsetSpace;

  @NonNull
  public final ConstraintLayout topPanel;

  private ActivityTeacherMoreVideoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView commonBackImage,
      @NonNull ImageView exitActView, @NonNull TextView headDescLabel,
      @NonNull TextView headNameLabel, @NonNull RecyclerView recyclerView,
      @NonNull ImageView toSmallImage, @NonNull ConstraintLayout topFloatPanel,
      @NonNull Space topInsetSpace, @NonNull ConstraintLayout topPanel) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.commonBackImage = commonBackImage;
    this.exitActView = exitActView;
    this.headDescLabel = headDescLabel;
    this.headNameLabel = headNameLabel;
    this.recyclerView = recyclerView;
    this.toSmallImage = toSmallImage;
    this.topFloatPanel = topFloatPanel;
    this.topInsetSpace = topInsetSpace;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's CoordinatorLayout, or the cast in the return throws
   * ClassCastException after all lookups succeed. The lookups search the tree below rootView, so
   * nested views are found.
   */
  @NonNull
  public static ActivityTeacherMoreVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Some fields differ from their ids: commonBackIv becomes commonBackImage and toSmallIv
      // becomes toSmallImage. A renamed id therefore has to be edited on its lookup line.
      id = R.id.commonBackIv;
      ImageView commonBackImage = ViewBindings.findChildViewById(rootView, id);
      if (commonBackImage == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toSmallIv;
      ImageView toSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (toSmallImage == null) {
        break missingId;
      }

      id = R.id.topFloatPanel;
      ConstraintLayout topFloatPanel = ViewBindings.findChildViewById(rootView, id);
      if (topFloatPanel == null) {
        break missingId;
      }

      // topInsetSpace is a plain Space; this class never sizes it and only requires that it
      // exists.
      id = R.id.topInsetSpace;
      Space topInsetSpace = ViewBindings.findChildViewById(rootView, id);
      if (topInsetSpace == null) {
        break missingId;
      }

      // topPanel is looked up with the io.rong.imkit R id rather than the app's own, so the layout
      // must declare that library id. Here it is read as a ConstraintLayout, while
      // ActivityTeacherCourseDeailBinding reads the same id as a FrameLayout.
      id = io.rong.imkit.R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new ActivityTeacherMoreVideoListBinding((CoordinatorLayout) rootView, appbarLayout,
          commonBackImage, exitActView, headDescLabel, headNameLabel, recyclerView, toSmallImage,
          topFloatPanel, topInsetSpace, topPanel);
    }
    // For instance, if appbarLayout through recyclerView are found but toSmallIv is not, id stays
    // R.id.toSmallIv and the last three lookups are skipped. The exception then names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
