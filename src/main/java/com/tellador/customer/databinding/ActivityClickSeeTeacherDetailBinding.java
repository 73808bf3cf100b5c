/*
 * Binds one screen's LinearLayout root to typed references for 43 child views, so callers avoid
 * repeated lookups by ID. The static bind method is the only way to get an instance, since the
 * constructor is private. It looks up every child under the given root in a fixed order and stops
 * at the first ID it cannot find. If all are found, it hands them to the constructor, which stores
 * each in a final public field. If one is missing, it throws NullPointerException naming that ID's
 * resource, so a layout that lacks any listed view fails when it is bound, not later when a field
 * is used.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * Holds one reference per looked-up child view plus the root; each field is set once in the
 * constructor and never reassigned, so the references stay tied to the view tree passed to bind.
 */
public final class ActivityClickSeeTeacherDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout because
   * bind casts the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final TextView certificateTv;

  /**
   * Typed as the ConstraintLayout Group widget, which shows or hides the views it references, so
   * changing this group's visibility affects views other than itself.
   */
  @NonNull
  public final Group changeToEditGroup;

  @NonNull
  public final Group collapseGroup;

  @NonNull
  public final AppCompatTextView collpaseBtn;

  @NonNull
  public final LinearLayout commonFriendLayout;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final TextView couseTypeTv;

  /**
   * Declared as plain View, so any view type carrying this ID passes the lookup in bind.
   */
  @NonNull
  public final View detailInfoBottomLine;

  @NonNull
  public final ConstraintLayout detailInfoPanelLayout;

  @NonNull
  public final TextView educationTv;

  @NonNull
  public final NestedScrollView emptyScrollView;

  @NonNull
  public final TextView friendsCountTv;

  @NonNull
  public final RecyclerView friendsLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final ImageView myFocusIv;

  /**
   * RoundTextView comes from an outside widget package, and the lookup in bind only succeeds if
   * the view with this ID is that class or a subclass of it.
   */
  @NonNull
  public final RoundTextView myFocusIvBg;

  @NonNull
  public final TextView myPeerTradeTextView;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final FrameLayout rightButtonPanel;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final RoundTextView seeAllFriendBtn;

  @NonNull
  public final RoundTextView seeCertificateTv;

  @NonNull
  public final TextView stageTv;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final RoundTextView uploadCoverImgBtn;

  @NonNull
  public final View userOprBottomLine;

  @NonNull
  public final RoundTextView userOprBtn;

  @NonNull
  public final ConstraintLayout userOprLayout;

  @NonNull
  public final TextView userUploadPicLabel;

  /**
   * Private, so bind is the only caller; it passes arguments in the same order as the field list,
   * and each argument has already been checked as non-null there.
   */
  private ActivityClickSeeTeacherDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView callPhoneIv, @NonNull TextView certificateTv,
      @NonNull Group changeToEditGroup, @NonNull Group collapseGroup,
      @NonNull AppCompatTextView collpaseBtn, @NonNull LinearLayout commonFriendLayout,
      @NonNull FrameLayout contentFrameLayout, @NonNull CoordinatorLayout coordLayout,
      @NonNull TextView couseTypeTv, @NonNull View detailInfoBottomLine,
      @NonNull ConstraintLayout detailInfoPanelLayout, @NonNull TextView educationTv,
      @NonNull NestedScrollView emptyScrollView, @NonNull TextView friendsCountTv,
      @NonNull RecyclerView friendsLayout, @NonNull ImageView headBgView,
      @NonNull ImageView headImgIv, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull RecyclerView lessonListRv,
      @NonNull ImageView myFocusIv, @NonNull RoundTextView myFocusIvBg,
      @NonNull TextView myPeerTradeTextView, @NonNull FrameLayout noVideoListLayout,
      @NonNull FrameLayout rightButtonPanel, @NonNull TextView schoolTv,
      @NonNull RoundTextView seeAllFriendBtn, @NonNull RoundTextView seeCertificateTv,
      @NonNull TextView stageTv, @NonNull TextView teacherDescTv, @NonNull TextView teacherNameTv,
      @NonNull ConstraintLayout topPanel, @NonNull RoundTextView uploadCoverImgBtn,
      @NonNull View userOprBottomLine, @NonNull RoundTextView userOprBtn,
      @NonNull ConstraintLayout userOprLayout, @NonNull TextView userUploadPicLabel) {
    // Plain one-to-one stores with no checks or copies; the binding holds the same view objects
    // that live in the tree.
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.appBarLayout = appBarLayout;
    this.callPhoneIv = callPhoneIv;
    this.certificateTv = certificateTv;
    this.changeToEditGroup = changeToEditGroup;
    this.collapseGroup = collapseGroup;
    this.collpaseBtn = collpaseBtn;
    this.commonFriendLayout = commonFriendLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.coordLayout = coordLayout;
    this.couseTypeTv = couseTypeTv;
    this.detailInfoBottomLine = detailInfoBottomLine;
    this.detailInfoPanelLayout = detailInfoPanelLayout;
    this.educationTv = educationTv;
    this.emptyScrollView = emptyScrollView;
    this.friendsCountTv = friendsCountTv;
    this.friendsLayout = friendsLayout;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.lessonListRv = lessonListRv;
    this.myFocusIv = myFocusIv;
    this.myFocusIvBg = myFocusIvBg;
    this.myPeerTradeTextView = myPeerTradeTextView;
    this.noVideoListLayout = noVideoListLayout;
    this.rightButtonPanel = rightButtonPanel;
    this.schoolTv = schoolTv;
    this.seeAllFriendBtn = seeAllFriendBtn;
    this.seeCertificateTv = seeCertificateTv;
    this.stageTv = stageTv;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
    this.uploadCoverImgBtn = uploadCoverImgBtn;
    this.userOprBottomLine = userOprBottomLine;
    this.userOprBtn = userOprBtn;
    this.userOprLayout = userOprLayout;
    this.userUploadPicLabel = userUploadPicLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClickSeeTeacherDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried after a break, which
    // is what the error message reports.
    int id;
    // The labeled block acts as a single exit for every failed lookup: any break skips the
    // construction at the end and jumps straight to the exception code below.
    missingId: {
      id = R.id.addressTv;
      // The AndroidX helper searches the root's children and their descendants, not the root
      // itself, and returns null when nothing matches; the result is cast to the variable's
      // declared type, so a view of the wrong class raises ClassCastException here, not
      // NullPointerException.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view. For example, if addressTv and appBarLayout are found but
      // callPhoneIv is not, id still equals R.id.callPhoneIv, and that name appears in the
      // exception.
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.callPhoneIv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.certificateTv;
      TextView certificateTv = ViewBindings.findChildViewById(rootView, id);
      if (certificateTv == null) {
        break missingId;
      }

      id = R.id.changeToEditGroup;
      // Group views are searched like any other child, so a Group must also sit inside the root's
      // tree to be found.
      Group changeToEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeToEditGroup == null) {
        break missingId;
      }

      id = R.id.collapseGroup;
      Group collapseGroup = ViewBindings.findChildViewById(rootView, id);
      if (collapseGroup == null) {
        break missingId;
      }

      id = R.id.collpaseBtn;
      AppCompatTextView collpaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collpaseBtn == null) {
        break missingId;
      }

      id = R.id.commonFriendLayout;
      LinearLayout commonFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonFriendLayout == null) {
        break missingId;
      }

      id = R.id.contentFrameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordLayout == null) {
        break missingId;
      }

      id = R.id.couseTypeTv;
      TextView couseTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (couseTypeTv == null) {
        break missingId;
      }

      id = R.id.detailInfoBottomLine;
      View detailInfoBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoBottomLine == null) {
        break missingId;
      }

      id = R.id.detailInfoPanelLayout;
      ConstraintLayout detailInfoPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoPanelLayout == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationTv = ViewBindings.findChildViewById(rootView, id);
      if (educationTv == null) {
        break missingId;
      }

      id = R.id.emptyScrollView;
      NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.friendsCountTv;
      TextView friendsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (friendsCountTv == null) {
        break missingId;
      }

      id = R.id.friendsLayout;
      RecyclerView friendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsLayout == null) {
        break missingId;
      }

      id = R.id.headBgView;
      ImageView headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      // The six label lookups are independent; each needs its own ID in the layout, and a gap at
      // label4 stops the bind even if label5 and label6 exist.
      id = R.id.label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.myFocusIv;
      ImageView myFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (myFocusIv == null) {
        break missingId;
      }

      id = R.id.myFocusIvBg;
      RoundTextView myFocusIvBg = ViewBindings.findChildViewById(rootView, id);
      if (myFocusIvBg == null) {
        break missingId;
      }

      id = R.id.myPeerTradeTextView;
      TextView myPeerTradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPeerTradeTextView == null) {
        break missingId;
      }

      id = R.id.noVideoListLayout;
      FrameLayout noVideoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVideoListLayout == null) {
        break missingId;
      }

      id = R.id.rightButtonPanel;
      FrameLayout rightButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonPanel == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      TextView schoolTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.seeAllFriendBtn;
      RoundTextView seeAllFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllFriendBtn == null) {
        break missingId;
      }

      id = R.id.seeCertificateTv;
      RoundTextView seeCertificateTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCertificateTv == null) {
        break missingId;
      }

      id = R.id.stageTv;
      TextView stageTv = ViewBindings.findChildViewById(rootView, id);
      if (stageTv == null) {
        break missingId;
      }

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

      // this id comes from the IM kit's resources
      id = io.rong.imkit.R.id.topPanel;
      // The lookup compares integer IDs only, so the view in the layout must carry exactly the
      // integer that this other resource class defines, not an ID of the same name from the app's
      // own R class.
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.uploadCoverImgBtn;
      RoundTextView uploadCoverImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverImgBtn == null) {
        break missingId;
      }

      id = R.id.userOprBottomLine;
      View userOprBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (userOprBottomLine == null) {
        break missingId;
      }

      id = R.id.userOprBtn;
      RoundTextView userOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (userOprBtn == null) {
        break missingId;
      }

      id = R.id.userOprLayout;
      ConstraintLayout userOprLayout = ViewBindings.findChildViewById(rootView, id);
      if (userOprLayout == null) {
        break missingId;
      }

      id = R.id.userUploadPicLabel;
      TextView userUploadPicLabel = ViewBindings.findChildViewById(rootView, id);
      if (userUploadPicLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of the root is not
      // checked earlier, so a root that is not a LinearLayout fails here with ClassCastException
      // after all children were found.
      return new ActivityClickSeeTeacherDetailBinding((LinearLayout) rootView, addressTv,
          appBarLayout, callPhoneIv, certificateTv, changeToEditGroup, collapseGroup, collpaseBtn,
          commonFriendLayout, contentFrameLayout, coordLayout, couseTypeTv, detailInfoBottomLine,
          detailInfoPanelLayout, educationTv, emptyScrollView, friendsCountTv, friendsLayout,
          headBgView, headImgIv, label1, label2, label3, label4, label5, label6, lessonListRv,
          myFocusIv, myFocusIvBg, myPeerTradeTextView, noVideoListLayout, rightButtonPanel,
          schoolTv, seeAllFriendBtn, seeCertificateTv, stageTv, teacherDescTv, teacherNameTv,
          topPanel, uploadCoverImgBtn, userOprBottomLine, userOprBtn, userOprLayout,
          userUploadPicLabel);
    }
    // Turns the integer ID into its full resource name, in the form package:id/entry, so the
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a missing view; callers that inflate this layout get the error
    // at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
