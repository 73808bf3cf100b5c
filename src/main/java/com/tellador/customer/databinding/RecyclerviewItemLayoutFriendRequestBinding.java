/*
 * Binds a friend-request row under a ConstraintLayout root: agree and delete text buttons, the
 * requester's name text and image, and a time text. bind searches the five IDs in a fixed order,
 * throws NullPointerException naming the first one absent, and otherwise passes all found views to
 * the private constructor. getRoot returns the root for use as the row's view.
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

public final class RecyclerviewItemLayoutFriendRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView deleteReqBtn;

  @NonNull
  public final TextView reqNameText;

  @NonNull
  public final ImageView reqUserImg;

  @NonNull
  public final TextView timeText;

  private RecyclerviewItemLayoutFriendRequestBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView agreeBtn, @NonNull TextView deleteReqBtn, @NonNull TextView reqNameText,
      @NonNull ImageView reqUserImg, @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.agreeBtn = agreeBtn;
    this.deleteReqBtn = deleteReqBtn;
    this.reqNameText = reqNameText;
    this.reqUserImg = reqUserImg;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerviewItemLayoutFriendRequestBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id unchanged. For example, without reqUserImg the fourth
    // lookup breaks and timeText is never searched.
    missingId: {
      id = R.id.agreeBtn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.deleteReqBtn;
      TextView deleteReqBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteReqBtn == null) {
        break missingId;
      }

      id = R.id.reqNameText;
      TextView reqNameText = ViewBindings.findChildViewById(rootView, id);
      if (reqNameText == null) {
        break missingId;
      }

      id = R.id.reqUserImg;
      ImageView reqUserImg = ViewBindings.findChildViewById(rootView, id);
      if (reqUserImg == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the row's top-level view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RecyclerviewItemLayoutFriendRequestBinding((ConstraintLayout) rootView, agreeBtn,
          deleteReqBtn, reqNameText, reqUserImg, timeText);
    }
    // Reached only through a break; the resource name of the missing ID makes the failure
    // traceable to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
