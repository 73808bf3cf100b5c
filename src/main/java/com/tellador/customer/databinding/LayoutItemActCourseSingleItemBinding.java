/*
 * Binds a ConstraintLayout root holding nine required children: five TextViews, two ImageViews, a
 * Space and a plain View. bind checks them in the order of their field declarations. It throws a
 * NullPointerException with the resource name of the first one absent, or otherwise passes all
 * nine to the constructor in that same order.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutItemActCourseSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addVoteTv;

  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final ImageView headImgV;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rankLabelIv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ImageView videoImgV;

  @NonNull
  public final TextView voteTextV;

  private LayoutItemActCourseSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addVoteTv, @NonNull Space bottomGuide, @NonNull ImageView headImgV,
      @NonNull View line1, @NonNull TextView nameTv, @NonNull TextView rankLabelIv,
      @NonNull TextView teacherNameTv, @NonNull ImageView videoImgV, @NonNull TextView voteTextV) {
    this.rootView = rootView;
    this.addVoteTv = addVoteTv;
    this.bottomGuide = bottomGuide;
    this.headImgV = headImgV;
    this.line1 = line1;
    this.nameTv = nameTv;
    this.rankLabelIv = rankLabelIv;
    this.teacherNameTv = teacherNameTv;
    this.videoImgV = videoImgV;
    this.voteTextV = voteTextV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemActCourseSingleItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order decides what is reported. If both addVoteTv and nameTv are absent, the block
      // is left at addVoteTv and only its name appears in the message.
      id = R.id.addVoteTv;
      TextView addVoteTv = ViewBindings.findChildViewById(rootView, id);
      if (addVoteTv == null) {
        break missingId;
      }

      id = R.id.bottomGuide;
      // bottomGuide is typed as Space. findChildViewById's generic result is cast on assignment,
      // so a view of another type with this id fails with ClassCastException.
      Space bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.headImgV;
      ImageView headImgV = ViewBindings.findChildViewById(rootView, id);
      if (headImgV == null) {
        break missingId;
      }

      // line1 is resolved with an id from another package's R class rather than the app's. It is
      // kept as a plain View, so any view type carrying that id is accepted.
      id = io.rong.imkit.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rankLabelIv;
      TextView rankLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (rankLabelIv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.videoImgV;
      ImageView videoImgV = ViewBindings.findChildViewById(rootView, id);
      if (videoImgV == null) {
        break missingId;
      }

      id = R.id.voteTextV;
      TextView voteTextV = ViewBindings.findChildViewById(rootView, id);
      if (voteTextV == null) {
        break missingId;
      }

      // Arguments follow the field order, matching the private constructor's parameters one for
      // one.
      return new LayoutItemActCourseSingleItemBinding((ConstraintLayout) rootView, addVoteTv,
          bottomGuide, headImgV, line1, nameTv, rankLabelIv, teacherNameTv, videoImgV, voteTextV);
    }
    // If any of the nine lookups failed, id holds that one's value here, so the message names
    // exactly the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
