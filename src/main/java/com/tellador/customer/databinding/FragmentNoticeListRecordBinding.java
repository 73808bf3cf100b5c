/*
 * Binds a FrameLayout-rooted view tree to fourteen typed fields, including a RecyclerView, a
 * SwipeRecyclerView, a SmartRefreshLayout and a nested CommonBackToolbarBinding. bind looks every
 * id up in declaration order and either builds the instance through the private constructor or
 * throws for the first id with no match. Callers then use the final fields directly; the class
 * keeps no other state and adds no behaviour beyond getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentNoticeListRecordBinding implements ViewBinding {
  /**
   * The root type here is FrameLayout, so getRoot returns a FrameLayout and the final cast in bind
   * expects that class at the top of the tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allSelectOrNotOpr;

  @NonNull
  public final FrameLayout childContentLayout;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final AppCompatTextView friendReqLabel;

  @NonNull
  public final FrameLayout mayBeKnowTitle;

  @NonNull
  public final AppBarLayout myAppbarLayout;

  @NonNull
  public final RecyclerView newNotifyListRv;

  @NonNull
  public final FrameLayout requestFriendsLayout;

  @NonNull
  public final AppCompatTextView seeAllFiendReqsTv;

  /**
   * Typed as RoundTextView rather than AppCompatTextView, unlike seeAllFiendReqsTv, so code that
   * touches both must not treat them as the same class.
   */
  @NonNull
  public final RoundTextView seeAllMayKnowTv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout toggleEditPanel;

  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  /**
   * A SwipeRecyclerView, while newNotifyListRv is a plain RecyclerView; the two lists are separate
   * fields with different classes.
   */
  @NonNull
  public final SwipeRecyclerView willKnowFriendRv;

  /**
   * Assigns the fourteen references as given; bind is the only caller, and it has already rejected
   * every null.
   */
  private FragmentNoticeListRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allSelectOrNotOpr, @NonNull FrameLayout childContentLayout,
      @NonNull TextView deleteBtn, @NonNull AppCompatTextView friendReqLabel,
      @NonNull FrameLayout mayBeKnowTitle, @NonNull AppBarLayout myAppbarLayout,
      @NonNull RecyclerView newNotifyListRv, @NonNull FrameLayout requestFriendsLayout,
      @NonNull AppCompatTextView seeAllFiendReqsTv, @NonNull RoundTextView seeAllMayKnowTv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayout toggleEditPanel,
      @NonNull CommonBackToolbarBinding toolbarIn, @NonNull SwipeRecyclerView willKnowFriendRv) {
    this.rootView = rootView;
    this.allSelectOrNotOpr = allSelectOrNotOpr;
    this.childContentLayout = childContentLayout;
    this.deleteBtn = deleteBtn;
    this.friendReqLabel = friendReqLabel;
    this.mayBeKnowTitle = mayBeKnowTitle;
    this.myAppbarLayout = myAppbarLayout;
    this.newNotifyListRv = newNotifyListRv;
    this.requestFriendsLayout = requestFriendsLayout;
    this.seeAllFiendReqsTv = seeAllFiendReqsTv;
    this.seeAllMayKnowTv = seeAllMayKnowTv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toggleEditPanel = toggleEditPanel;
    this.toolbarIn = toolbarIn;
    this.willKnowFriendRv = willKnowFriendRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Searches for each id below rootView with ViewBindings.findChildViewById. On success every
   * field is filled. On the first null nothing is built and a NullPointerException is thrown.
   */
  @NonNull
  public static FragmentNoticeListRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which is what the error message at the end reports.
    int id;
    // Leaving this block with break missingId is the only way to reach the exception; the normal
    // path ends at the return inside it.
    missingId: {
      id = R.id.allSelectOrNotOpr;
      TextView allSelectOrNotOpr = ViewBindings.findChildViewById(rootView, id);
      if (allSelectOrNotOpr == null) {
        break missingId;
      }

      id = R.id.childContentLayout;
      FrameLayout childContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (childContentLayout == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.friendReqLabel;
      AppCompatTextView friendReqLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendReqLabel == null) {
        break missingId;
      }

      id = R.id.mayBeKnowTitle;
      FrameLayout mayBeKnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (mayBeKnowTitle == null) {
        break missingId;
      }

      id = R.id.myAppbarLayout;
      AppBarLayout myAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAppbarLayout == null) {
        break missingId;
      }

      id = R.id.newNotifyListRv;
      RecyclerView newNotifyListRv = ViewBindings.findChildViewById(rootView, id);
      if (newNotifyListRv == null) {
        break missingId;
      }

      id = R.id.requestFriendsLayout;
      FrameLayout requestFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestFriendsLayout == null) {
        break missingId;
      }

      id = R.id.seeAllFiendReqsTv;
      AppCompatTextView seeAllFiendReqsTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllFiendReqsTv == null) {
        break missingId;
      }

      id = R.id.seeAllMayKnowTv;
      // This assignment casts the lookup result to RoundTextView, so a view with this id but
      // another class ends in ClassCastException, not in the missing-id message.
      RoundTextView seeAllMayKnowTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllMayKnowTv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toggleEditPanel;
      LinearLayout toggleEditPanel = ViewBindings.findChildViewById(rootView, id);
      if (toggleEditPanel == null) {
        break missingId;
      }

      // Only the root of the included toolbar is looked up here. The returned view is wrapped by
      // its own binding and exposed as toolbarIn.
      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // A failure inside this nested bind propagates straight out of this method; only null
      // lookups here use the labelled break.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      // Looked up last, after the toolbar binding is built, so a missing willKnowFriendRv discards
      // that nested binding and the message names willKnowFriendRv.
      id = R.id.willKnowFriendRv;
      SwipeRecyclerView willKnowFriendRv = ViewBindings.findChildViewById(rootView, id);
      if (willKnowFriendRv == null) {
        break missingId;
      }

      return new FragmentNoticeListRecordBinding((FrameLayout) rootView, allSelectOrNotOpr,
          childContentLayout, deleteBtn, friendReqLabel, mayBeKnowTitle, myAppbarLayout,
          newNotifyListRv, requestFriendsLayout, seeAllFiendReqsTv, seeAllMayKnowTv,
          smartRefreshLayout, toggleEditPanel, binding_toolbarIn, willKnowFriendRv);
    }
    // Example: if deleteBtn is missing, the first two lookups succeed, id is left at
    // R.id.deleteBtn, and the message ends with that id's resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
