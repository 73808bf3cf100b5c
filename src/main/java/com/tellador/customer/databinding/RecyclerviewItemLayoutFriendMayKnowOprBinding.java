/*
 * Holds the views of a "may know" friend row under a ConstraintLayout root: agree and delete text
 * buttons, info and name text, and a user image. bind looks up the five IDs in order, stops at the
 * first missing one and throws NullPointerException with that ID's resource name. When all are
 * present it returns a binding whose public fields reach each view directly.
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

public final class RecyclerviewItemLayoutFriendMayKnowOprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The agree and delete controls are typed as TextView, so the layout must declare them as
   * TextView or a subclass, or the assignment from the lookup throws ClassCastException.
   */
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

  private RecyclerviewItemLayoutFriendMayKnowOprBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView knAgreeBtn, @NonNull TextView knDeleteReqBtn, @NonNull TextView knInfoText,
      @NonNull TextView knReqNameText, @NonNull ImageView knReqUserImg) {
    this.rootLayout = rootLayout;
    this.knAgreeBtn = knAgreeBtn;
    this.knDeleteReqBtn = knDeleteReqBtn;
    this.knInfoText = knInfoText;
    this.knReqNameText = knReqNameText;
    this.knReqUserImg = knReqUserImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerviewItemLayoutFriendMayKnowOprBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null result breaks out with id naming the view that was missing.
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
      ImageView knReqUserImg = ViewBindings.findChildViewById(rootView, id);
      if (knReqUserImg == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new RecyclerviewItemLayoutFriendMayKnowOprBinding((ConstraintLayout) rootView,
          knAgreeBtn, knDeleteReqBtn, knInfoText, knReqNameText, knReqUserImg);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
