/*
 * Wraps a layout rooted in a ConstraintLayout and exposes six of its child views as public final
 * fields, among them a RecyclerView, an EditText and a RoundTextView. bind resolves the six IDs in
 * declaration order and builds the object only when all of them are found; otherwise it throws,
 * naming the first ID it could not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivityCommonFriendWithUidBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the incoming root to that class. A root of any
   * other class makes bind throw a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonFriendCountLabel;

  @NonNull
  public final RecyclerView commonFriendListRv;

  @NonNull
  public final RoundTextView searchBg;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchEt;

  /**
   * Uses the same R.id.toolbarIn constant that ActivityCompositeMusicBinding wraps in a nested
   * binding. Here it is only required to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout toolbarIn;

  private ActivityCommonFriendWithUidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonFriendCountLabel, @NonNull RecyclerView commonFriendListRv,
      @NonNull RoundTextView searchBg, @NonNull ImageView searchButton,
      @NonNull EditText searchEt, @NonNull RelativeLayout toolbarIn) {
    this.rootView = rootView;
    this.commonFriendCountLabel = commonFriendCountLabel;
    this.commonFriendListRv = commonFriendListRv;
    this.searchBg = searchBg;
    this.searchButton = searchButton;
    this.searchEt = searchEt;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first null. For example, if searchBg is absent, the two IDs before it are
   * found, searchButton, searchEt and toolbarIn are never searched, and the message names
   * searchBg.
   */
  @NonNull
  public static ActivityCommonFriendWithUidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonFriendCountLabel;
      TextView commonFriendCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (commonFriendCountLabel == null) {
        break missingId;
      }

      id = R.id.commonFriendListRv;
      RecyclerView commonFriendListRv = ViewBindings.findChildViewById(rootView, id);
      if (commonFriendListRv == null) {
        break missingId;
      }

      id = R.id.searchBg;
      // RoundTextView comes from a separate widget package. The generic lookup casts whatever view
      // carries this ID to that class.
      RoundTextView searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      RelativeLayout toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }

      return new ActivityCommonFriendWithUidBinding((ConstraintLayout) rootView,
          commonFriendCountLabel, commonFriendListRv, searchBg, searchButton, searchEt, toolbarIn);
    }
    // At this point id holds the ID of the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
