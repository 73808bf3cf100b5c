/*
 * Holds seven views of one layout, under a ConstraintLayout root: a RoundTextView, a CheckBox,
 * three TextViews and two plain Views. bind looks them up in field order. It returns the holder
 * only when every one is found, and otherwise throws with the first missing id. Six ids come from
 * the app's R class, while topPanel's id is read from io.rong.imkit.R. The layout's view must
 * therefore carry the id defined under that name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FraLayoutVideoUploadAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view class from another package. The view with this id in the layout must be of that
   * type, or the assignment in bind fails.
   */
  @NonNull
  public final RoundTextView agreeButton;

  @NonNull
  public final View bottomPanel;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView openText;

  /**
   * Exposed directly, so callers read or change its checked state on this field.
   */
  @NonNull
  public final CheckBox reOpenChecked;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topPanel;

  private FraLayoutVideoUploadAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView agreeButton, @NonNull View bottomPanel, @NonNull TextView messageTv,
      @NonNull TextView openText, @NonNull CheckBox reOpenChecked, @NonNull TextView titleTv,
      @NonNull View topPanel) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.bottomPanel = bottomPanel;
    this.messageTv = messageTv;
    this.openText = openText;
    this.reOpenChecked = reOpenChecked;
    this.titleTv = titleTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is stored in id before its lookup, so the throw below reports the view that failed.
   */
  @NonNull
  public static FraLayoutVideoUploadAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.agreeButton;
      RoundTextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.openText;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.reOpenChecked;
      CheckBox reOpenChecked = ViewBindings.findChildViewById(rootView, id);
      if (reOpenChecked == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Resolved through io.rong.imkit.R rather than the app's R. The constant still selects a
      // view in this layout's tree, by whatever value that class holds.
      id = io.rong.imkit.R.id.topPanel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only with all seven views non-null. The root must be a ConstraintLayout for this
      // cast.
      return new FraLayoutVideoUploadAgreementBinding((ConstraintLayout) rootView, agreeButton,
          bottomPanel, messageTv, openText, reOpenChecked, titleTv, topPanel);
    }
    // Converts the missing id, including the topPanel id from the other R class, into a readable
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
