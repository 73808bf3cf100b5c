/*
 * Gives typed access to a form layout whose root is a RelativeLayout. It covers CustomInputLayout
 * input rows, text counters, a SwipeLeftLayout with its swipe text, and three included layouts
 * exposed as their own bindings. bind looks up every required child by resource ID in the order
 * the fields are declared and stops at the first missing one, throwing with that ID's resource
 * name. Included layouts are found as plain views and then passed to their own bind methods, which
 * can throw for children of their own. The binding is built only after every lookup succeeds.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.teachVideo.upload.SwipeLeftLayout;
import com.tellador.customer.view.widget.CustomInputLayout;

public final class ActivityVideoUserEditCommonInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView addCertificateText;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout contentRootView;

  /**
   * A binding for an included layout, not a raw view; its own fields reach that layout's children.
   */
  @NonNull
  public final ItemCommentImgAddBinding imgAddLayout;

  @NonNull
  public final ItemCommentImgListBinding imgShowList;

  @NonNull
  public final CustomInputLayout inputCertificateLayout;

  @NonNull
  public final CustomInputLayout inputCityLayout;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final TextView inputCourseDescCount;

  @NonNull
  public final CustomInputLayout inputCourseStageLayout;

  @NonNull
  public final CustomInputLayout inputCourseTypeLayout;

  @NonNull
  public final CustomInputLayout inputIndustryKeywordLayout;

  @NonNull
  public final CustomInputLayout inputMyIntroLayout;

  @NonNull
  public final TextView inputNameCount;

  @NonNull
  public final CustomInputLayout inputNameLayout;

  @NonNull
  public final CustomInputLayout inputQualificationsLayout;

  @NonNull
  public final CustomInputLayout inputSchoolLayout;

  @NonNull
  public final SwipeLeftLayout moveLayout;

  @NonNull
  public final TextView swipeView;

  /**
   * Also a nested binding, built from the included toolbar view.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  /**
   * Private, so bind is the only way to create one; every argument has already passed its null
   * check.
   */
  private ActivityVideoUserEditCommonInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addCertificateText, @NonNull Space bottomSpace,
      @NonNull LinearLayout contentRootView, @NonNull ItemCommentImgAddBinding imgAddLayout,
      @NonNull ItemCommentImgListBinding imgShowList,
      @NonNull CustomInputLayout inputCertificateLayout,
      @NonNull CustomInputLayout inputCityLayout, @NonNull TextView inputCount,
      @NonNull TextView inputCourseDescCount,
      @NonNull CustomInputLayout inputCourseStageLayout,
      @NonNull CustomInputLayout inputCourseTypeLayout,
      @NonNull CustomInputLayout inputIndustryKeywordLayout,
      @NonNull CustomInputLayout inputMyIntroLayout, @NonNull TextView inputNameCount,
      @NonNull CustomInputLayout inputNameLayout,
      @NonNull CustomInputLayout inputQualificationsLayout,
      @NonNull CustomInputLayout inputSchoolLayout, @NonNull SwipeLeftLayout moveLayout,
      @NonNull TextView swipeView, @NonNull CommonBackToolbarOprBinding toolbarIn) {
    this.rootView = rootView;
    this.addCertificateText = addCertificateText;
    this.bottomSpace = bottomSpace;
    this.contentRootView = contentRootView;
    this.imgAddLayout = imgAddLayout;
    this.imgShowList = imgShowList;
    this.inputCertificateLayout = inputCertificateLayout;
    this.inputCityLayout = inputCityLayout;
    this.inputCount = inputCount;
    this.inputCourseDescCount = inputCourseDescCount;
    this.inputCourseStageLayout = inputCourseStageLayout;
    this.inputCourseTypeLayout = inputCourseTypeLayout;
    this.inputIndustryKeywordLayout = inputIndustryKeywordLayout;
    this.inputMyIntroLayout = inputMyIntroLayout;
    this.inputNameCount = inputNameCount;
    this.inputNameLayout = inputNameLayout;
    this.inputQualificationsLayout = inputQualificationsLayout;
    this.inputSchoolLayout = inputSchoolLayout;
    this.moveLayout = moveLayout;
    this.swipeView = swipeView;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoUserEditCommonInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the ID that was not found, and the lines
    // after the block report it.
    missingId: {
      // The ID name ends in V while the field drops it; a rename of either one must keep the pair
      // matched.
      id = R.id.addCertificateTextV;
      AppCompatTextView addCertificateText = ViewBindings.findChildViewById(rootView, id);
      if (addCertificateText == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentRootView;
      LinearLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      id = R.id.imgAddLayout;
      // Found as a plain View because this ID marks an included layout; its typed binding is made
      // only after the null check.
      View imgAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgAddLayout == null) {
        break missingId;
      }
      // This nested bind does its own child lookups and may throw before the remaining IDs in this
      // method are checked.
      ItemCommentImgAddBinding binding_imgAddLayout = ItemCommentImgAddBinding.bind(imgAddLayout);

      id = R.id.imgShowList;
      View imgShowList = ViewBindings.findChildViewById(rootView, id);
      if (imgShowList == null) {
        break missingId;
      }
      // Same pattern as imgAddLayout: a missing child inside the list layout is reported by the
      // nested bind, not by this method.
      ItemCommentImgListBinding binding_imgShowList = ItemCommentImgListBinding.bind(imgShowList);

      id = R.id.inputCertificateLayout;
      CustomInputLayout inputCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCertificateLayout == null) {
        break missingId;
      }

      id = R.id.inputCityLayout;
      CustomInputLayout inputCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCityLayout == null) {
        break missingId;
      }

      // Plain TextView counters sit between the input rows; the lookup order decides which ID is
      // reported when several views are absent.
      id = R.id.inputCount;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputCourseDescCount;
      TextView inputCourseDescCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseDescCount == null) {
        break missingId;
      }

      id = R.id.inputCourseStageLayout;
      CustomInputLayout inputCourseStageLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseStageLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTypeLayout;
      CustomInputLayout inputCourseTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseTypeLayout == null) {
        break missingId;
      }

      id = R.id.inputIndustryKeywordLayout;
      CustomInputLayout inputIndustryKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputIndustryKeywordLayout == null) {
        break missingId;
      }

      id = R.id.inputMyIntroLayout;
      CustomInputLayout inputMyIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMyIntroLayout == null) {
        break missingId;
      }

      id = R.id.inputNameCount;
      TextView inputNameCount = ViewBindings.findChildViewById(rootView, id);
      if (inputNameCount == null) {
        break missingId;
      }

      id = R.id.inputNameLayout;
      CustomInputLayout inputNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputNameLayout == null) {
        break missingId;
      }

      id = R.id.inputQualificationsLayout;
      CustomInputLayout inputQualificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputQualificationsLayout == null) {
        break missingId;
      }

      id = R.id.inputSchoolLayout;
      CustomInputLayout inputSchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputSchoolLayout == null) {
        break missingId;
      }

      // moveLayout and swipeView are separate lookups, and nothing here checks that one sits
      // inside the other.
      id = R.id.moveLayout;
      SwipeLeftLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.swipeView;
      TextView swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The toolbar is checked last, so a layout missing both the toolbar and an earlier child
      // reports the earlier ID.
      CommonBackToolbarOprBinding toolbarInBinding = CommonBackToolbarOprBinding.bind(toolbarIn);

      // The root is cast to RelativeLayout only here, after every lookup, so a wrong root type
      // shows up as ClassCastException rather than a missing-ID error.
      return new ActivityVideoUserEditCommonInfoBinding((RelativeLayout) rootView, addCertificateText,
          bottomSpace, contentRootView, binding_imgAddLayout, binding_imgShowList, inputCertificateLayout,
          inputCityLayout, inputCount, inputCourseDescCount, inputCourseStageLayout,
          inputCourseTypeLayout, inputIndustryKeywordLayout, inputMyIntroLayout, inputNameCount,
          inputNameLayout, inputQualificationsLayout, inputSchoolLayout, moveLayout, swipeView,
          toolbarInBinding);
    }
    // For example, if inputSchoolLayout is absent, id still holds R.id.inputSchoolLayout and the
    // exception message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
