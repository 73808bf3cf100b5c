/*
 * Collects typed references to the twenty-five child views of a LinearLayout-rooted sheet, eight
 * ImageViews, twelve TextViews and five ConstraintLayouts, so callers read them as fields. The
 * static bind method looks the ids up under the given root in alphabetical order of their names.
 * It stops at the first lookup that returns null and throws with that id's resource name. Only
 * when all twenty-five are found does it cast the root and call the private constructor, which
 * just stores them, so every public field stays non-null for the object's life.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class BottomSheetMineFriendMoreOprBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView defriendImgIv;

  @NonNull
  public final TextView defriendSubTextV;

  @NonNull
  public final TextView defriendTextV;

  @NonNull
  public final ImageView deleteFriendImgIv;

  @NonNull
  public final ConstraintLayout deleteFriendLayout;

  @NonNull
  public final TextView deleteFriendSubTextV;

  @NonNull
  public final TextView deleteFriendTextV;

  /**
   * R.id.focusLayout must resolve to a ConstraintLayout here, while
   * BottomSheetDialogSameIndustryMoreOprBinding binds the same id as a TableLayout; the two
   * bindings read separate view trees, so both can hold.
   */
  @NonNull
  public final ConstraintLayout focusLayout;

  /**
   * Same R.id.headImgIv constant as in ActivtySameInsdutryManagerBinding, but looked up under this
   * sheet's root, so the two fields refer to different views.
   */
  @NonNull
  public final ImageView headImgIv;

  /**
   * Typed as ImageView, so only ImageView and View methods are available on it without a further
   * cast.
   */
  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final ConstraintLayout pullFriendBlackLayout;

  @NonNull
  public final ConstraintLayout sendMessageLayout;

  @NonNull
  public final ImageView sendMsgIv;

  @NonNull
  public final TextView sendMsgSubTextV;

  @NonNull
  public final TextView sendMsgTextV;

  @NonNull
  public final ImageView setAliasImgv;

  @NonNull
  public final TextView setAliasTextV;

  /**
   * The spelling setAlisaSubTitle is used in both the field and R.id, unlike setAliasImgv and
   * setAliasTextV; callers and the layout must use it as written.
   */
  @NonNull
  public final TextView setAlisaSubTitle;

  @NonNull
  public final ConstraintLayout setUsernameAliasLayout;

  @NonNull
  public final ImageView stopFocusImgIv;

  @NonNull
  public final TextView stopFocusSubTextV;

  @NonNull
  public final TextView stopFocusTextV;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * Shares R.id.topIndicator with BottomSheetRemoteNotifyOprBinding; each binding finds its own
   * instance under its own root.
   */
  @NonNull
  public final ImageView topIndicator;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Stores the root and twenty-five views in parameter order, which matches the single call in
   * bind; parameters of equal type sit side by side, so swapping two of them there would still
   * compile and pair views with the wrong fields.
   */
  private BottomSheetMineFriendMoreOprBinding(@NonNull LinearLayout root,
      @NonNull ImageView defriendImgIv, @NonNull TextView defriendSubTextV,
      @NonNull TextView defriendTextV, @NonNull ImageView deleteFriendImgIv,
      @NonNull ConstraintLayout deleteFriendLayout, @NonNull TextView deleteFriendSubTextV,
      @NonNull TextView deleteFriendTextV, @NonNull ConstraintLayout focusLayout,
      @NonNull ImageView headImgIv, @NonNull ImageView moreOprBtn,
      @NonNull ConstraintLayout pullFriendBlackLayout,
      @NonNull ConstraintLayout sendMessageLayout, @NonNull ImageView sendMsgIv,
      @NonNull TextView sendMsgSubTextV, @NonNull TextView sendMsgTextV,
      @NonNull ImageView setAliasImgv, @NonNull TextView setAliasTextV,
      @NonNull TextView setAlisaSubTitle, @NonNull ConstraintLayout setUsernameAliasLayout,
      @NonNull ImageView stopFocusImgIv, @NonNull TextView stopFocusSubTextV,
      @NonNull TextView stopFocusTextV, @NonNull TextView teacherNameTv,
      @NonNull ImageView topIndicator, @NonNull TextView uploadTimeTv) {
    this.root = root;
    this.defriendImgIv = defriendImgIv;
    this.defriendSubTextV = defriendSubTextV;
    this.defriendTextV = defriendTextV;
    this.deleteFriendImgIv = deleteFriendImgIv;
    this.deleteFriendLayout = deleteFriendLayout;
    this.deleteFriendSubTextV = deleteFriendSubTextV;
    this.deleteFriendTextV = deleteFriendTextV;
    this.focusLayout = focusLayout;
    this.headImgIv = headImgIv;
    this.moreOprBtn = moreOprBtn;
    this.pullFriendBlackLayout = pullFriendBlackLayout;
    this.sendMessageLayout = sendMessageLayout;
    this.sendMsgIv = sendMsgIv;
    this.sendMsgSubTextV = sendMsgSubTextV;
    this.sendMsgTextV = sendMsgTextV;
    this.setAliasImgv = setAliasImgv;
    this.setAliasTextV = setAliasTextV;
    this.setAlisaSubTitle = setAlisaSubTitle;
    this.setUsernameAliasLayout = setUsernameAliasLayout;
    this.stopFocusImgIv = stopFocusImgIv;
    this.stopFocusSubTextV = stopFocusSubTextV;
    this.stopFocusTextV = stopFocusTextV;
    this.teacherNameTv = teacherNameTv;
    this.topIndicator = topIndicator;
    this.uploadTimeTv = uploadTimeTv;
  }

  /**
   * Returns the LinearLayout passed to bind, narrowing the View return type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Throws NullPointerException for a missing id and ClassCastException for a view or root of an
   * unexpected class; nothing is cached, so each call repeats all twenty-five lookups.
   */
  @NonNull
  public static BottomSheetMineFriendMoreOprBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // With twenty-five checks in sequence, the first absent id in this order is the one reported:
    // if both moreOprBtn and uploadTimeTv are missing, the message names moreOprBtn.
    missingId: {
      id = R.id.defriendImgIv;
      ImageView defriendImgIv = ViewBindings.findChildViewById(rootView, id);
      if (defriendImgIv == null) {
        break missingId;
      }

      id = R.id.defriendSubTextV;
      TextView defriendSubTextV = ViewBindings.findChildViewById(rootView, id);
      if (defriendSubTextV == null) {
        break missingId;
      }

      id = R.id.defriendTextV;
      TextView defriendTextV = ViewBindings.findChildViewById(rootView, id);
      if (defriendTextV == null) {
        break missingId;
      }

      id = R.id.deleteFriendImgIv;
      ImageView deleteFriendImgIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteFriendImgIv == null) {
        break missingId;
      }

      id = R.id.deleteFriendLayout;
      ConstraintLayout deleteFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteFriendLayout == null) {
        break missingId;
      }

      id = R.id.deleteFriendSubTextV;
      TextView deleteFriendSubTextV = ViewBindings.findChildViewById(rootView, id);
      if (deleteFriendSubTextV == null) {
        break missingId;
      }

      id = R.id.deleteFriendTextV;
      TextView deleteFriendTextV = ViewBindings.findChildViewById(rootView, id);
      if (deleteFriendTextV == null) {
        break missingId;
      }

      id = R.id.focusLayout;
      ConstraintLayout focusLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.pullFriendBlackLayout;
      ConstraintLayout pullFriendBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullFriendBlackLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageLayout;
      ConstraintLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      id = R.id.sendMsgIv;
      ImageView sendMsgIv = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgIv == null) {
        break missingId;
      }

      id = R.id.sendMsgSubTextV;
      TextView sendMsgSubTextV = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgSubTextV == null) {
        break missingId;
      }

      id = R.id.sendMsgTextV;
      TextView sendMsgTextV = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgTextV == null) {
        break missingId;
      }

      id = R.id.setAliasImgv;
      ImageView setAliasImgv = ViewBindings.findChildViewById(rootView, id);
      if (setAliasImgv == null) {
        break missingId;
      }

      id = R.id.setAliasTextV;
      TextView setAliasTextV = ViewBindings.findChildViewById(rootView, id);
      if (setAliasTextV == null) {
        break missingId;
      }

      id = R.id.setAlisaSubTitle;
      TextView setAlisaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (setAlisaSubTitle == null) {
        break missingId;
      }

      id = R.id.setUsernameAliasLayout;
      ConstraintLayout setUsernameAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (setUsernameAliasLayout == null) {
        break missingId;
      }

      id = R.id.stopFocusImgIv;
      ImageView stopFocusImgIv = ViewBindings.findChildViewById(rootView, id);
      if (stopFocusImgIv == null) {
        break missingId;
      }

      id = R.id.stopFocusSubTextV;
      TextView stopFocusSubTextV = ViewBindings.findChildViewById(rootView, id);
      if (stopFocusSubTextV == null) {
        break missingId;
      }

      id = R.id.stopFocusTextV;
      TextView stopFocusTextV = ViewBindings.findChildViewById(rootView, id);
      if (stopFocusTextV == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.topIndicator;
      ImageView topIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast is the last
      // check, so a root that is not a LinearLayout is only detected once every child was found.
      return new BottomSheetMineFriendMoreOprBinding((LinearLayout) rootView, defriendImgIv,
          defriendSubTextV, defriendTextV, deleteFriendImgIv, deleteFriendLayout,
          deleteFriendSubTextV, deleteFriendTextV, focusLayout, headImgIv, moreOprBtn,
          pullFriendBlackLayout, sendMessageLayout, sendMsgIv, sendMsgSubTextV, sendMsgTextV,
          setAliasImgv, setAliasTextV, setAlisaSubTitle, setUsernameAliasLayout, stopFocusImgIv,
          stopFocusSubTextV, stopFocusTextV, teacherNameTv, topIndicator, uploadTimeTv);
    }
    // id still holds the value set just before the failing check, so getResourceName yields the
    // full package:type/name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
