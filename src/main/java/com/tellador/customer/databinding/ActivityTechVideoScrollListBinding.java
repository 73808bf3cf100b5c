/*
 * Wraps an already inflated view tree whose root is a CoordinatorLayout and holds typed, final
 * references to nine of its descendant views, so callers reach them as fields instead of repeated
 * id lookups. The static bind method is the only way to get an instance. It looks each view up by
 * id in a fixed order, and either builds the object with all of them or throws, naming the first
 * id it could not find.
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

public final class ActivityTechVideoScrollListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView exitActView;

  @NonNull
  public final TextView headDescLabel;

  @NonNull
  public final TextView headNameLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView toSmallIv;

  @NonNull
  public final ConstraintLayout topFloatPanel;

  @NonNull
  public final Space topInsetSpace;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * Private, so every instance comes from bind, after each argument has been checked against null.
   */
  private ActivityTechVideoScrollListBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView exitActView,
      @NonNull TextView headDescLabel, @NonNull TextView headNameLabel,
      @NonNull RecyclerView recyclerView, @NonNull ImageView toSmallIv,
      @NonNull ConstraintLayout topFloatPanel, @NonNull Space topInsetSpace,
      @NonNull ConstraintLayout topPanel) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.exitActView = exitActView;
    this.headDescLabel = headDescLabel;
    this.headNameLabel = headNameLabel;
    this.recyclerView = recyclerView;
    this.toSmallIv = toSmallIv;
    this.topFloatPanel = topFloatPanel;
    this.topInsetSpace = topInsetSpace;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Only the children are searched under rootView; rootView itself is just cast, so a root of
   * another type fails with a ClassCastException, and only after all nine lookups succeed.
   */
  @NonNull
  public static ActivityTechVideoScrollListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so when a lookup returns null id still names
      // that view; a tree with the app bar but no exitActView leaves id equal to R.id.exitActView.
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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
      ImageView toSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (toSmallIv == null) {
        break missingId;
      }

      id = R.id.topFloatPanel;
      ConstraintLayout topFloatPanel = ViewBindings.findChildViewById(rootView, id);
      if (topFloatPanel == null) {
        break missingId;
      }

      id = R.id.topInsetSpace;
      Space topInsetSpace = ViewBindings.findChildViewById(rootView, id);
      if (topInsetSpace == null) {
        break missingId;
      }

      // This id comes from a different R class than the other eight lookups, so the view in the
      // layout must carry the id defined there.
      id = io.rong.imkit.R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new ActivityTechVideoScrollListBinding((CoordinatorLayout) rootView, appBarLayout,
          exitActView, headDescLabel, headNameLabel, recyclerView, toSmallIv, topFloatPanel,
          topInsetSpace, topPanel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
