/*
 * Looks up the row layout's three child views by id and keeps them with the root, so callers use
 * fields instead of repeated lookups. Because the constructor is private, bind is the only way to
 * build one.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for item_video_layout_lift.
 */
public final class ItemVideoLayoutLiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFriendActionTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView moreBtn;

  private ItemVideoLayoutLiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFriendActionTv, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView moreBtn) {
    this.rootView = rootView;
    this.addFriendActionTv = addFriendActionTv;
    this.itemLayout = itemLayout;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only after all three lookups succeed, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  public static ItemVideoLayoutLiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. After a null result breaks out, id still names
    // the view that was not found, and the error message gives that view's resource name.
    missingId: {
      id = R.id.addFriendActionTv;
      TextView addFriendActionTv = ViewBindings.findChildViewById(rootView, id);
      if (addFriendActionTv == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      return new ItemVideoLayoutLiftBinding((ConstraintLayout) rootView, addFriendActionTv, itemLayout,
          moreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
