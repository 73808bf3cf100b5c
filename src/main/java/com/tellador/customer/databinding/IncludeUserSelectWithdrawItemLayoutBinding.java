/*
 * Wraps a selectable withdrawal-option row whose root is a ConstraintLayout and that holds a
 * CheckBox, a plain View, two TextViews and an ImageView. bind finds all five by ID in a fixed
 * order and throws a NullPointerException naming the first ID that is not found; otherwise it
 * builds the binding with the root cast to ConstraintLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class IncludeUserSelectWithdrawItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * firstPanelV is typed as a plain View, so any widget with that ID is accepted and callers get
   * only View methods on it.
   */
  @NonNull
  public final View firstPanelV;

  @NonNull
  public final TextView wNameTv;

  @NonNull
  public final TextView wechatAccountTv;

  @NonNull
  public final ImageView wechatIv;

  private IncludeUserSelectWithdrawItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull View firstPanelV, @NonNull TextView wNameTv,
      @NonNull TextView wechatAccountTv, @NonNull ImageView wechatIv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstPanelV = firstPanelV;
    this.wNameTv = wNameTv;
    this.wechatAccountTv = wechatAccountTv;
    this.wechatIv = wechatIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserSelectWithdrawItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order checkBox, firstPanelV, wNameTv, wechatAccountTv, wechatIv.
    // If, for example, both wNameTv and wechatIv are missing, the error names wNameTv, because the
    // block exits at the first null.
    missingId: {
      id = R.id.checkBox;
      // The generic lookup casts on assignment, so a view that has this ID but is not a CheckBox
      // throws a ClassCastException here.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.firstPanelV;
      View firstPanelV = ViewBindings.findChildViewById(rootView, id);
      if (firstPanelV == null) {
        break missingId;
      }

      id = R.id.wNameTv;
      TextView wNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wNameTv == null) {
        break missingId;
      }

      id = R.id.wechatAccountTv;
      TextView wechatAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatAccountTv == null) {
        break missingId;
      }

      id = R.id.wechatIv;
      ImageView wechatIv = ViewBindings.findChildViewById(rootView, id);
      if (wechatIv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast even after every child was found.
      return new IncludeUserSelectWithdrawItemLayoutBinding((ConstraintLayout) rootView, checkBox,
          firstPanelV, wNameTv, wechatAccountTv, wechatIv);
    }
    // id still holds the ID whose lookup returned null, and it is turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
