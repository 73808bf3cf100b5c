/*
 * Typed access to a row with a ConstraintLayout root, four text views and one image view. The
 * static bind method looks the five children up in field order. It returns a new binding when all
 * of them exist, and otherwise throws with the resource name of the first one missing. getRoot
 * returns the root unchanged.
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
 * View binding for recyclerview_item_layout_friend_will_know.
 */
public final class RecyclerviewItemLayoutFriendWillKnowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView knAgreeBtn;

  @NonNull
  public final TextView knDeleteReqBtn;

  @NonNull
  public final TextView knInfoText;

  @NonNull
  public final TextView knReqNameText;

  @NonNull
  public final ImageView knReqUserImg;

  private RecyclerviewItemLayoutFriendWillKnowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView knAgreeBtn, @NonNull TextView knDeleteReqBtn, @NonNull TextView knInfoText,
      @NonNull TextView knReqNameText, @NonNull ImageView knReqUserImg) {
    this.rootView = rootView;
    this.knAgreeBtn = knAgreeBtn;
    this.knDeleteReqBtn = knDeleteReqBtn;
    this.knInfoText = knInfoText;
    this.knReqNameText = knReqNameText;
    this.knReqUserImg = knReqUserImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemLayoutFriendWillKnowBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block with id still set. For example, if
    // knAgreeBtn is found but knDeleteReqBtn is not, the message names knDeleteReqBtn, and
    // knInfoText onward are never searched.
    missingId: {
      id = R.id.knAgreeBtn;
      TextView knAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (knAgreeBtn == null) {
        break missingId;
      }

      id = R.id.knDeleteReqBtn;
      TextView knDeleteReqBtn = ViewBindings.findChildViewById(rootView, id);
      if (knDeleteReqBtn == null) {
        break missingId;
      }

      id = R.id.knInfoText;
      TextView knInfoText = ViewBindings.findChildViewById(rootView, id);
      if (knInfoText == null) {
        break missingId;
      }

      id = R.id.knReqNameText;
      TextView knReqNameText = ViewBindings.findChildViewById(rootView, id);
      if (knReqNameText == null) {
        break missingId;
      }

      id = R.id.knReqUserImg;
      // The result is assigned to an ImageView, so a view with this ID but of another type fails
      // with ClassCastException rather than the missing-view error.
      ImageView knReqUserImg = ViewBindings.findChildViewById(rootView, id);
      if (knReqUserImg == null) {
        break missingId;
      }

      return new RecyclerviewItemLayoutFriendWillKnowBinding((ConstraintLayout) rootView,
          knAgreeBtn, knDeleteReqBtn, knInfoText, knReqNameText, knReqUserImg);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
