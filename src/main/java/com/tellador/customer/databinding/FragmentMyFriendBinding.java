/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and holds typed references
 * to eighteen of its descendants, one of them a nested CommonBackToolbarBinding. The constructor
 * is private, so the static bind method is the only way to create an instance. bind looks each id
 * up in a fixed order, then either passes every result to the constructor or stops at the first id
 * that finds nothing and throws. After that the references are final, so callers read them as
 * fields without repeating the lookups, and they stay tied to the one view tree passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.view.widget.CustomSwipeRefreshLayout;

public final class FragmentMyFriendBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it through getRoot, which narrows
   * the ViewBinding return type to this layout class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerSpace;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppBarLayout friendAppbarLayout;

  @NonNull
  public final View friendReqDots;

  @NonNull
  public final AppCompatTextView friendReqLabel;

  @NonNull
  public final RecyclerView friendRequestsRv;

  @NonNull
  public final FrameLayout letterRightPanel;

  @NonNull
  public final RecyclerView letterSearchRv;

  @NonNull
  public final FrameLayout mayBeKnowTitle;

  @NonNull
  public final RelativeLayout requestFriendsLayout;

  @NonNull
  public final AppCompatTextView seeAllFiendReqsTv;

  @NonNull
  public final AppCompatTextView seeAllMayKnowTv;

  @NonNull
  public final RelativeLayout seeContactLayout;

  @NonNull
  public final TextView selectLetterTv;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a binding object rather than a View, so the toolbar's own children are reached through
   * its fields instead of through this class.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  @NonNull
  public final RecyclerView willKnowFriendRv;

  /**
   * Only stores the references and does no checks of its own, so each field is non-null only
   * because bind tested every lookup before calling it.
   */
  private FragmentMyFriendBinding(@NonNull ConstraintLayout rootView, @NonNull View centerSpace,
      @NonNull FrameLayout container, @NonNull AppBarLayout friendAppbarLayout,
      @NonNull View friendReqDots, @NonNull AppCompatTextView friendReqLabel,
      @NonNull RecyclerView friendRequestsRv, @NonNull FrameLayout letterRightPanel,
      @NonNull RecyclerView letterSearchRv, @NonNull FrameLayout mayBeKnowTitle,
      @NonNull RelativeLayout requestFriendsLayout, @NonNull AppCompatTextView seeAllFiendReqsTv,
      @NonNull AppCompatTextView seeAllMayKnowTv, @NonNull RelativeLayout seeContactLayout,
      @NonNull TextView selectLetterTv, @NonNull CustomSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull CommonBackToolbarBinding toolbarIn,
      @NonNull RecyclerView willKnowFriendRv) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.container = container;
    this.friendAppbarLayout = friendAppbarLayout;
    this.friendReqDots = friendReqDots;
    this.friendReqLabel = friendReqLabel;
    this.friendRequestsRv = friendRequestsRv;
    this.letterRightPanel = letterRightPanel;
    this.letterSearchRv = letterSearchRv;
    this.mayBeKnowTitle = mayBeKnowTitle;
    this.requestFriendsLayout = requestFriendsLayout;
    this.seeAllFiendReqsTv = seeAllFiendReqsTv;
    this.seeAllMayKnowTv = seeAllMayKnowTv;
    this.seeContactLayout = seeContactLayout;
    this.selectLetterTv = selectLetterTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbarIn = toolbarIn;
    this.willKnowFriendRv = willKnowFriendRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from a view tree that is already inflated. Each child is found with
   * ViewBindings.findChildViewById, which searches below rootView and does not match rootView's
   * own id. A null result for any of the eighteen ids abandons the whole binding, and no partial
   * result is returned.
   */
  @NonNull
  public static FragmentMyFriendBinding bind(@NonNull View rootView) {
    // Set to the id about to be searched before each lookup, so when the block is left early it
    // still names the view that was not found.
    int id;
    // A labelled block used as a single exit for failures: every break missingId skips the return
    // at the end and falls through to the exception below.
    missingId: {
      id = R.id.centerSpace;
      View centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.container;
      // The lookup is generic in its return type, so assigning it to a declared type such as
      // FrameLayout casts implicitly. A view with the right id but another class fails with
      // ClassCastException, not with the missing-id message.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.friendAppbarLayout;
      AppBarLayout friendAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendAppbarLayout == null) {
        break missingId;
      }

      id = R.id.friendReqDots;
      View friendReqDots = ViewBindings.findChildViewById(rootView, id);
      if (friendReqDots == null) {
        break missingId;
      }

      id = R.id.friendReqLabel;
      AppCompatTextView friendReqLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendReqLabel == null) {
        break missingId;
      }

      id = R.id.friendRequestsRv;
      RecyclerView friendRequestsRv = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestsRv == null) {
        break missingId;
      }

      id = R.id.letterRightPanel;
      FrameLayout letterRightPanel = ViewBindings.findChildViewById(rootView, id);
      if (letterRightPanel == null) {
        break missingId;
      }

      id = R.id.letterSearchRv;
      RecyclerView letterSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (letterSearchRv == null) {
        break missingId;
      }

      id = R.id.mayBeKnowTitle;
      FrameLayout mayBeKnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (mayBeKnowTitle == null) {
        break missingId;
      }

      id = R.id.requestFriendsLayout;
      RelativeLayout requestFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestFriendsLayout == null) {
        break missingId;
      }

      id = R.id.seeAllFiendReqsTv;
      AppCompatTextView seeAllFiendReqsTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllFiendReqsTv == null) {
        break missingId;
      }

      id = R.id.seeAllMayKnowTv;
      AppCompatTextView seeAllMayKnowTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllMayKnowTv == null) {
        break missingId;
      }

      id = R.id.seeContactLayout;
      RelativeLayout seeContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeContactLayout == null) {
        break missingId;
      }

      id = R.id.selectLetterTv;
      TextView selectLetterTv = ViewBindings.findChildViewById(rootView, id);
      if (selectLetterTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The toolbar is an included layout. Only its root is looked up here, under toolbarIn, and
      // its own binding is built from that view and exposed as the field toolbarIn.
      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Only a null from the lookup above is routed to the missing-id path; if this nested bind
      // call throws, that exception leaves this method as it is.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      // Checked after the toolbar. If both are absent, the message names toolbarIn, and if only
      // this list is absent, the toolbar binding just built is dropped.
      id = R.id.willKnowFriendRv;
      RecyclerView willKnowFriendRv = ViewBindings.findChildViewById(rootView, id);
      if (willKnowFriendRv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even though every child was found.
      return new FragmentMyFriendBinding((ConstraintLayout) rootView, centerSpace, container,
          friendAppbarLayout, friendReqDots, friendReqLabel, friendRequestsRv, letterRightPanel,
          letterSearchRv, mayBeKnowTitle, requestFriendsLayout, seeAllFiendReqsTv, seeAllMayKnowTv,
          seeContactLayout, selectLetterTv, swipeRefreshLayout, tabLayout, binding_toolbarIn, willKnowFriendRv
          );
    }
    // Reached only by a break. Say R.id.friendReqDots found nothing: id still holds that value,
    // getResourceName gives a name in package:type/entry form ending in id/friendReqDots, and the
    // thrown message is that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
