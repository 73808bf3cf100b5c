/*
 * Gives typed access to seven views inside an inflated ConstraintLayout tree: three
 * MaterialRadioButtons, a RadioGroup, a FrameLayout, a LinearLayoutCompat and a RelativeLayout.
 * bind finds them in a fixed order and hands them to the private constructor, or throws naming the
 * first id it could not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FragmentNewIndexVideoTechBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton famousTeacherBtn;

  @NonNull
  public final MaterialRadioButton onlineVideoBtn;

  @NonNull
  public final MaterialRadioButton privateClassroomBtn;

  @NonNull
  public final FrameLayout techVideoListContent;

  @NonNull
  public final LinearLayoutCompat titleFL;

  @NonNull
  public final RelativeLayout toolbarRL;

  @NonNull
  public final RadioGroup topRadioGroup;

  /**
   * Stores what bind found and checks nothing itself, so the fields are non-null only because bind
   * rejects every null result before calling it.
   */
  private FragmentNewIndexVideoTechBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton famousTeacherBtn, @NonNull MaterialRadioButton onlineVideoBtn,
      @NonNull MaterialRadioButton privateClassroomBtn, @NonNull FrameLayout techVideoListContent,
      @NonNull LinearLayoutCompat titleFL, @NonNull RelativeLayout toolbarRL,
      @NonNull RadioGroup topRadioGroup) {
    this.rootView = rootView;
    this.famousTeacherBtn = famousTeacherBtn;
    this.onlineVideoBtn = onlineVideoBtn;
    this.privateClassroomBtn = privateClassroomBtn;
    this.techVideoListContent = techVideoListContent;
    this.titleFL = titleFL;
    this.toolbarRL = toolbarRL;
    this.topRadioGroup = topRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The three radio buttons are looked up by id as separate fields, independently of
   * topRadioGroup, so each lookup succeeds or fails on its own id.
   */
  @NonNull
  public static FragmentNewIndexVideoTechBinding bind(@NonNull View rootView) {
    // Updated before each of the seven lookups so the failure path can report which one came back
    // null.
    int id;
    missingId: {
      id = R.id.famousTeacherBtn;
      // Assigning the generic lookup result to MaterialRadioButton casts it; a view with this id
      // but another class throws ClassCastException rather than the missing-id error.
      MaterialRadioButton famousTeacherBtn = ViewBindings.findChildViewById(rootView, id);
      if (famousTeacherBtn == null) {
        break missingId;
      }

      id = R.id.onlineVideoBtn;
      MaterialRadioButton onlineVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (onlineVideoBtn == null) {
        break missingId;
      }

      id = R.id.privateClassroomBtn;
      MaterialRadioButton privateClassroomBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateClassroomBtn == null) {
        break missingId;
      }

      id = R.id.techVideoListContent;
      FrameLayout techVideoListContent = ViewBindings.findChildViewById(rootView, id);
      if (techVideoListContent == null) {
        break missingId;
      }

      id = R.id.titleFL;
      LinearLayoutCompat titleFL = ViewBindings.findChildViewById(rootView, id);
      if (titleFL == null) {
        break missingId;
      }

      id = R.id.toolbarRL;
      RelativeLayout toolbarRL = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRL == null) {
        break missingId;
      }

      id = R.id.topRadioGroup;
      RadioGroup topRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (topRadioGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given a view of that class as the
      // top of this tree.
      return new FragmentNewIndexVideoTechBinding((ConstraintLayout) rootView, famousTeacherBtn,
          onlineVideoBtn, privateClassroomBtn, techVideoListContent, titleFL, toolbarRL,
          topRadioGroup);
    }
    // Example: if topRadioGroup is absent, the first six lookups succeed, id ends as
    // R.id.topRadioGroup, and the exception text is the fixed prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
