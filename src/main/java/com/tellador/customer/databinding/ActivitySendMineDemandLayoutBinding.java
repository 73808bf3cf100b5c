/*
 * Holds direct, typed references to the views of a screen whose root is a RelativeLayout, so
 * callers reach each widget through a final field instead of looking it up by id. The static bind
 * method resolves every required id beneath the given root in a fixed order. Five included
 * sub-layouts are wrapped in their own binding classes as they are found. If any id is absent,
 * bind stops at the first one and throws a NullPointerException naming that resource; otherwise it
 * passes all references to the private constructor, which only stores them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.tellador.customer.view.widget.AnimatedImageView;
import com.ixsatix.bclient.stores.widget.ArcProgressView;
import com.ixsatix.bclient.stores.widget.PersonItemView;

/**
 * Every public field is final and marked non-null, because bind never builds an instance until
 * each lookup has returned a view. A layout change that drops or retypes one of these ids
 * therefore fails at bind time, not as a later null field access.
 */
public final class ActivitySendMineDemandLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; its RelativeLayout type
   * comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreePrivacyButton;

  @NonNull
  public final AnimatedImageView animatedImgIv;

  @NonNull
  public final ArcProgressView arvProgressView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ConstraintLayout centerInputLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PersonItemView currentLocLayout;

  @NonNull
  public final MaterialRadioButton demandSideBtn;

  @NonNull
  public final TextView demandTitleLabel;

  @NonNull
  public final EditText demandTitleTv;

  @NonNull
  public final View demandTypeLineView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLine4;

  /**
   * Binding for an included sub-layout rather than a raw view. bind first finds the include's root
   * by id and then hands it to that class's own bind, so its inner widgets are reached as fields
   * of this object.
   */
  @NonNull
  public final IncludeIndustryInputSomeInfosBinding industryInputLayout;

  @NonNull
  public final TextView industryTypeTextV;

  @NonNull
  public final AppCompatEditText infoText;

  @NonNull
  public final EditText inputDemandKeyWordText;

  @NonNull
  public final FloatingActionButton inputVoiceFloatBtn;

  @NonNull
  public final View lineDemandTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialRadioButton noWantInputBtn;

  @NonNull
  public final TextView privacyButtonLabel;

  @NonNull
  public final LinearLayoutCompat scrollContentV;

  @NonNull
  public final RadioGroup selDemandTypeRg;

  @NonNull
  public final TextView selectDemandTypeTv;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final MaterialRadioButton supplierBtn;

  @NonNull
  public final ImageView takePicAddIv;

  /**
   * Like the other four sub-binding fields, this wraps the view found under R.id.toolbarIn rather
   * than holding it directly.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  @NonNull
  public final ImageView typeArrow;

  @NonNull
  public final ImageView uploadCloseIv;

  @NonNull
  public final UploadProcessFileLayoutBinding uploadingLayout;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final LinearLayout userTopPanel;

  @NonNull
  public final ImageView videoPreViewIv;

  @NonNull
  public final ConstraintLayout videoPreViewLayout;

  @NonNull
  public final LayoutVideoUploadVoiceInputBinding voiceInputLayout;

  @NonNull
  public final LinearLayoutCompat voiceProcessLL;

  @NonNull
  public final LayoutVoiceInputSummaryBinding voiceSummaryLayout;

  /**
   * Private, so bind is the only way to obtain an instance. It performs no checks of its own and
   * relies on bind having resolved every argument, which are passed in the same order as the
   * fields are declared.
   */
  private ActivitySendMineDemandLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox agreePrivacyButton, @NonNull AnimatedImageView animatedImgIv,
      @NonNull ArcProgressView arvProgressView, @NonNull LinearLayout bottomPanel,
      @NonNull ConstraintLayout centerInputLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull PersonItemView currentLocLayout, @NonNull MaterialRadioButton demandSideBtn,
      @NonNull TextView demandTitleLabel, @NonNull EditText demandTitleTv,
      @NonNull View demandTypeLineView, @NonNull ImageView headImg, @NonNull View horizontalLine1,
      @NonNull View horizontalLine4,
      @NonNull IncludeIndustryInputSomeInfosBinding industryInputLayout,
      @NonNull TextView industryTypeTextV, @NonNull AppCompatEditText infoText,
      @NonNull EditText inputDemandKeyWordText, @NonNull FloatingActionButton inputVoiceFloatBtn,
      @NonNull View lineDemandTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialRadioButton noWantInputBtn, @NonNull TextView privacyButtonLabel,
      @NonNull LinearLayoutCompat scrollContentV, @NonNull RadioGroup selDemandTypeRg,
      @NonNull TextView selectDemandTypeTv, @NonNull LinearLayout selectVideoLayout,
      @NonNull MaterialRadioButton supplierBtn, @NonNull ImageView takePicAddIv,
      @NonNull CommonBackToolbarOprBinding toolbarIn, @NonNull ImageView typeArrow,
      @NonNull ImageView uploadCloseIv, @NonNull UploadProcessFileLayoutBinding uploadingLayout,
      @NonNull TextView userNameTv, @NonNull LinearLayout userTopPanel,
      @NonNull ImageView videoPreViewIv, @NonNull ConstraintLayout videoPreViewLayout,
      @NonNull LayoutVideoUploadVoiceInputBinding voiceInputLayout,
      @NonNull LinearLayoutCompat voiceProcessLL,
      @NonNull LayoutVoiceInputSummaryBinding voiceSummaryLayout) {
    // Plain assignment of each argument; an instance holds no other state and shares nothing with
    // other bindings.
    this.rootView = rootView;
    this.agreePrivacyButton = agreePrivacyButton;
    this.animatedImgIv = animatedImgIv;
    this.arvProgressView = arvProgressView;
    this.bottomPanel = bottomPanel;
    this.centerInputLayout = centerInputLayout;
    this.contentLayout = contentLayout;
    this.currentLocLayout = currentLocLayout;
    this.demandSideBtn = demandSideBtn;
    this.demandTitleLabel = demandTitleLabel;
    this.demandTitleTv = demandTitleTv;
    this.demandTypeLineView = demandTypeLineView;
    this.headImg = headImg;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine4 = horizontalLine4;
    this.industryInputLayout = industryInputLayout;
    this.industryTypeTextV = industryTypeTextV;
    this.infoText = infoText;
    this.inputDemandKeyWordText = inputDemandKeyWordText;
    this.inputVoiceFloatBtn = inputVoiceFloatBtn;
    this.lineDemandTitle = lineDemandTitle;
    this.nestedScrollView = nestedScrollView;
    this.noWantInputBtn = noWantInputBtn;
    this.privacyButtonLabel = privacyButtonLabel;
    this.scrollContentV = scrollContentV;
    this.selDemandTypeRg = selDemandTypeRg;
    this.selectDemandTypeTv = selectDemandTypeTv;
    this.selectVideoLayout = selectVideoLayout;
    this.supplierBtn = supplierBtn;
    this.takePicAddIv = takePicAddIv;
    this.toolbarIn = toolbarIn;
    this.typeArrow = typeArrow;
    this.uploadCloseIv = uploadCloseIv;
    this.uploadingLayout = uploadingLayout;
    this.userNameTv = userNameTv;
    this.userTopPanel = userTopPanel;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
    this.voiceInputLayout = voiceInputLayout;
    this.voiceProcessLL = voiceProcessLL;
    this.voiceSummaryLayout = voiceSummaryLayout;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, not a copy or a fresh lookup, so it
   * is the view that represents the whole screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required view beneath rootView, checking them one at a time in the order below,
   * and returns a fully populated binding. Lookups through ViewBindings.findChildViewById search
   * the root's children and their descendants rather than rootView itself, so an id placed on the
   * root alone would not be found here.
   */
  @NonNull
  public static ActivitySendMineDemandLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at the moment a check fails, which lets the code after the
    // labeled block name the missing view without tracking which step broke out.
    int id;
    // Labeled block used as an early exit: any break missingId skips the return at the end and
    // falls through to the throw below. Reaching the return means every lookup succeeded.
    missingId: {
      // Assigning id before each lookup keeps the error message accurate; moving an assignment
      // after its findChildViewById call would report the previous view's name instead.
      id = R.id.agreePrivacyButton;
      CheckBox agreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.animatedImgIv;
      AnimatedImageView animatedImgIv = ViewBindings.findChildViewById(rootView, id);
      if (animatedImgIv == null) {
        break missingId;
      }

      id = R.id.arvProgressView;
      ArcProgressView arvProgressView = ViewBindings.findChildViewById(rootView, id);
      if (arvProgressView == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.centerInputLayout;
      ConstraintLayout centerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerInputLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.currentLocLayout;
      PersonItemView currentLocLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLocLayout == null) {
        break missingId;
      }

      id = R.id.demandSideBtn;
      MaterialRadioButton demandSideBtn = ViewBindings.findChildViewById(rootView, id);
      if (demandSideBtn == null) {
        break missingId;
      }

      id = R.id.demandTitleLabel;
      TextView demandTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (demandTitleLabel == null) {
        break missingId;
      }

      id = R.id.demandTitleTv;
      EditText demandTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (demandTitleTv == null) {
        break missingId;
      }

      id = R.id.demandTypeLineView;
      View demandTypeLineView = ViewBindings.findChildViewById(rootView, id);
      if (demandTypeLineView == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.horizontalLine1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontalLine4;
      View horizontalLine4 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine4 == null) {
        break missingId;
      }

      // Included layouts are found as a plain View here because only their root is needed; the
      // typed wrapper is built in the next step.
      id = R.id.industryInputLayout;
      View industryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryInputLayout == null) {
        break missingId;
      }
      // Delegates the included layout's inner lookups to its own binding class. This runs before
      // the remaining ids are checked, so any failure it raises comes ahead of the later lookups
      // in this method.
      IncludeIndustryInputSomeInfosBinding binding_industryInputLayout = IncludeIndustryInputSomeInfosBinding.bind(industryInputLayout);

      id = R.id.industryTypeTextV;
      TextView industryTypeTextV = ViewBindings.findChildViewById(rootView, id);
      if (industryTypeTextV == null) {
        break missingId;
      }

      id = R.id.infoText;
      AppCompatEditText infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.inputDemandKeyWordText;
      EditText inputDemandKeyWordText = ViewBindings.findChildViewById(rootView, id);
      if (inputDemandKeyWordText == null) {
        break missingId;
      }

      id = R.id.inputVoiceFloatBtn;
      FloatingActionButton inputVoiceFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputVoiceFloatBtn == null) {
        break missingId;
      }

      id = R.id.lineDemandTitle;
      View lineDemandTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineDemandTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noWantInputBtn;
      MaterialRadioButton noWantInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (noWantInputBtn == null) {
        break missingId;
      }

      id = R.id.privacyButtonLabel;
      TextView privacyButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonLabel == null) {
        break missingId;
      }

      id = R.id.scrollContentV;
      LinearLayoutCompat scrollContentV = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentV == null) {
        break missingId;
      }

      id = R.id.selDemandTypeRg;
      RadioGroup selDemandTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (selDemandTypeRg == null) {
        break missingId;
      }

      id = R.id.selectDemandTypeTv;
      TextView selectDemandTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectDemandTypeTv == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      LinearLayout selectVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.supplierBtn;
      MaterialRadioButton supplierBtn = ViewBindings.findChildViewById(rootView, id);
      if (supplierBtn == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddIv = ViewBindings.findChildViewById(rootView, id);
      if (takePicAddIv == null) {
        break missingId;
      }

      // Example of the ordering: if both toolbarIn and typeArrow were absent, the check here
      // breaks first, id still equals R.id.toolbarIn, and the exception names that resource rather
      // than typeArrow.
      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

      id = R.id.typeArrow;
      ImageView typeArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeArrow == null) {
        break missingId;
      }

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCloseIv == null) {
        break missingId;
      }

      // If uploadingLayout is missing, the sub-bindings already built for earlier includes are
      // simply dropped, since nothing is returned.
      id = R.id.uploadingLayout;
      View uploadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLayout == null) {
        break missingId;
      }
      UploadProcessFileLayoutBinding binding_uploadingLayout = UploadProcessFileLayoutBinding.bind(uploadingLayout);

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userTopPanel;
      LinearLayout userTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (userTopPanel == null) {
        break missingId;
      }

      id = R.id.videoPreViewIv;
      ImageView videoPreViewIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPreViewIv == null) {
        break missingId;
      }

      id = R.id.videoPreViewLayout;
      ConstraintLayout videoPreViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPreViewLayout == null) {
        break missingId;
      }

      id = R.id.voiceInputLayout;
      View voiceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputLayout == null) {
        break missingId;
      }
      LayoutVideoUploadVoiceInputBinding binding_voiceInputLayout = LayoutVideoUploadVoiceInputBinding.bind(voiceInputLayout);

      id = R.id.voiceProcessLL;
      LinearLayoutCompat voiceProcessLL = ViewBindings.findChildViewById(rootView, id);
      if (voiceProcessLL == null) {
        break missingId;
      }

      // Last required id; once it resolves and its sub-binding is built, every constructor
      // argument is non-null.
      id = R.id.voiceSummaryLayout;
      View voiceSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceSummaryLayout == null) {
        break missingId;
      }
      LayoutVoiceInputSummaryBinding binding_voiceSummaryLayout = LayoutVoiceInputSummaryBinding.bind(voiceSummaryLayout);

      // Casts the root to RelativeLayout only after all children are found. If the layout's root
      // were another type, this cast would throw ClassCastException instead of the
      // NullPointerException below.
      return new ActivitySendMineDemandLayoutBinding((RelativeLayout) rootView, agreePrivacyButton,
          animatedImgIv, arvProgressView, bottomPanel, centerInputLayout, contentLayout,
          currentLocLayout, demandSideBtn, demandTitleLabel, demandTitleTv, demandTypeLineView,
          headImg, horizontalLine1, horizontalLine4, binding_industryInputLayout, industryTypeTextV,
          infoText, inputDemandKeyWordText, inputVoiceFloatBtn, lineDemandTitle, nestedScrollView,
          noWantInputBtn, privacyButtonLabel, scrollContentV, selDemandTypeRg, selectDemandTypeTv,
          selectVideoLayout, supplierBtn, takePicAddIv, binding_toolbarIn, typeArrow, uploadCloseIv,
          binding_uploadingLayout, userNameTv, userTopPanel, videoPreViewIv, videoPreViewLayout,
          binding_voiceInputLayout, voiceProcessLL, binding_voiceSummaryLayout);
    }
    // Turns the numeric id left in id into its full resource name, in package:type/entry form, so
    // the failing view is identifiable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partially bound
    // screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
