/*
 * Holds direct references to the children of a teacher-info screen whose root is an
 * AlphaFrameLayout, so callers reach each view without repeated lookups. The static bind method
 * searches the given root for twenty child views by resource ID in a fixed order and stops at the
 * first one that is absent. If all are found, it passes them and the root to the private
 * constructor. A missing child ends in a NullPointerException naming that resource, so a binding
 * object exists only when every looked-up field holds a view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.AlphaFrameLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FragmentFamousTeacherInfoBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final AlphaFrameLayout rootView;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView courseCountTv;

  @NonNull
  public final View courseDetailRoundBg;

  @NonNull
  public final TextView courseLabel;

  @NonNull
  public final RoundTextView findCourseTv;

  @NonNull
  public final RecyclerView focusPeopleRv;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView imgIv;

  /**
   * Found under the resource ID imgIvFL, so the field name and the layout ID differ; renaming
   * either one means changing the lookup in bind too.
   */
  @NonNull
  public final FrameLayout imgIvFrame;

  @NonNull
  public final TextView peopleFocusTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView praiseLabelTv;

  @NonNull
  public final TextView professionTitleTv;

  /**
   * Never searched for: bind casts the root itself into this field, so container and getRoot refer
   * to one view.
   */
  @NonNull
  public final AlphaFrameLayout container;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final View topPanel;

  @NonNull
  public final Space topPanelBottom;

  @NonNull
  public final TextView verticalProfessionTitleTv;

  @NonNull
  public final TextView verticalTeacherNameTv;

  /**
   * Only bind calls this, after every lookup has succeeded. The arguments are positional, so
   * adding a view means changing this signature and the call in bind in the same order.
   */
  private FragmentFamousTeacherInfoBinding(@NonNull AlphaFrameLayout rootView,
      @NonNull View centerDivider, @NonNull ConstraintLayout contentPanel,
      @NonNull TextView courseCountTv, @NonNull View courseDetailRoundBg,
      @NonNull TextView courseLabel, @NonNull RoundTextView findCourseTv,
      @NonNull RecyclerView focusPeopleRv, @NonNull View horizontalLine, @NonNull ImageView imgIv,
      @NonNull FrameLayout imgIvFrame,
      @NonNull TextView peopleFocusTv, @NonNull TextView praiseCountTv,
      @NonNull TextView praiseLabelTv, @NonNull TextView professionTitleTv,
      @NonNull AlphaFrameLayout container, @NonNull TextView teacherDescTv,
      @NonNull TextView teacherNameTv, @NonNull View topPanel, @NonNull Space topPanelBottom,
      @NonNull TextView verticalProfessionTitleTv, @NonNull TextView verticalTeacherNameTv) {
    this.rootView = rootView;
    this.centerDivider = centerDivider;
    this.contentPanel = contentPanel;
    this.courseCountTv = courseCountTv;
    this.courseDetailRoundBg = courseDetailRoundBg;
    this.courseLabel = courseLabel;
    this.findCourseTv = findCourseTv;
    this.focusPeopleRv = focusPeopleRv;
    this.horizontalLine = horizontalLine;
    this.imgIv = imgIv;
    this.imgIvFrame = imgIvFrame;
    this.peopleFocusTv = peopleFocusTv;
    this.praiseCountTv = praiseCountTv;
    this.praiseLabelTv = praiseLabelTv;
    this.professionTitleTv = professionTitleTv;
    this.container = container;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
    this.topPanelBottom = topPanelBottom;
    this.verticalProfessionTitleTv = verticalProfessionTitleTv;
    this.verticalTeacherNameTv = verticalTeacherNameTv;
  }

  /**
   * Narrows the return type to AlphaFrameLayout, so callers can use that type without a cast.
   */
  @Override
  @NonNull
  public AlphaFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamousTeacherInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails it still names that view, which
    // is what the error after the block reports.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw. For example, if courseLabel is absent, id still equals
    // R.id.courseLabel and the later lookups never run.
    missingId: {
      id = R.id.centerDivider;
      // findChildViewById searches beneath rootView rather than rootView itself and returns null
      // when nothing matches, which is the case each check below handles.
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      // This ID comes from io.rong.imkit.R rather than the app's R, so the matching child must
      // carry the value defined there; topPanel below does the same.
      id = io.rong.imkit.R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.courseCountTv;
      TextView courseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (courseCountTv == null) {
        break missingId;
      }

      id = R.id.courseDetailRoundBg;
      View courseDetailRoundBg = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailRoundBg == null) {
        break missingId;
      }

      id = R.id.courseLabel;
      TextView courseLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseLabel == null) {
        break missingId;
      }

      id = R.id.findCourseTv;
      RoundTextView findCourseTv = ViewBindings.findChildViewById(rootView, id);
      if (findCourseTv == null) {
        break missingId;
      }

      id = R.id.focusPeopleRv;
      RecyclerView focusPeopleRv = ViewBindings.findChildViewById(rootView, id);
      if (focusPeopleRv == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.imgIvFL;
      FrameLayout imgIvFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgIvFrame == null) {
        break missingId;
      }

      id = R.id.peopleFocusTv;
      TextView peopleFocusTv = ViewBindings.findChildViewById(rootView, id);
      if (peopleFocusTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.praiseLabelTv;
      TextView praiseLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseLabelTv == null) {
        break missingId;
      }

      id = R.id.professionTitleTv;
      TextView professionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (professionTitleTv == null) {
        break missingId;
      }

      // The cast runs after fourteen lookups. If the root is not an AlphaFrameLayout, it throws
      // ClassCastException here rather than the missing-view error.
      AlphaFrameLayout container = (AlphaFrameLayout) rootView;

      id = R.id.teacherDescTv;
      TextView teacherDescTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherDescTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.topPanel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topPanelBottom;
      Space topPanelBottom = ViewBindings.findChildViewById(rootView, id);
      if (topPanelBottom == null) {
        break missingId;
      }

      id = R.id.verticalProfessionTitleTv;
      TextView verticalProfessionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verticalProfessionTitleTv == null) {
        break missingId;
      }

      id = R.id.verticalTeacherNameTv;
      TextView verticalTeacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (verticalTeacherNameTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The root is cast again for the
      // rootView parameter, so rootView and container hold the same object.
      return new FragmentFamousTeacherInfoBinding((AlphaFrameLayout) rootView,
          centerDivider, contentPanel, courseCountTv, courseDetailRoundBg, courseLabel,
          findCourseTv, focusPeopleRv, horizontalLine, imgIv, imgIvFrame,
          peopleFocusTv, praiseCountTv, praiseLabelTv, professionTitleTv, container,
          teacherDescTv, teacherNameTv, topPanel, topPanelBottom, verticalProfessionTitleTv,
          verticalTeacherNameTv);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, so the message identifies the view. It throws Resources.NotFoundException
    // instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local share the name missingId; Java keeps labels and variables in
    // separate namespaces, so they do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
