/*
 * Finds the eight views of fragment_layout_teacher_detail_info under a LinearLayout root and holds
 * them as final fields. bind looks up each id in turn inside a labeled block, and the first lookup
 * that returns null breaks out. The id still held at that point names the missing view in a
 * NullPointerException. When all eight are found, the private constructor stores them and getRoot
 * returns the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for fragment_layout_teacher_detail_info.
 */
public final class FragmentLayoutTeacherDetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView courseTypeTv;

  @NonNull
  public final TextView educationTv;

  @NonNull
  public final ImageView focusIv;

  @NonNull
  public final TextView graduateTv;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView stageTV;

  private FragmentLayoutTeacherDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView courseTypeTv, @NonNull TextView educationTv,
      @NonNull ImageView focusIv, @NonNull TextView graduateTv, @NonNull TextView introTv,
      @NonNull TextView nameTv, @NonNull TextView stageTV) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.courseTypeTv = courseTypeTv;
    this.educationTv = educationTv;
    this.focusIv = focusIv;
    this.graduateTv = graduateTv;
    this.introTv = introTv;
    this.nameTv = nameTv;
    this.stageTV = stageTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutTeacherDetailInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.addressTv;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // its result is cast to the declared type.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      // For example, if addressTv and courseTypeTv are found but educationTv is not, id equals
      // R.id.educationTv at the break and the remaining lookups are skipped.
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.courseTypeTv;
      TextView courseTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (courseTypeTv == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationTv = ViewBindings.findChildViewById(rootView, id);
      if (educationTv == null) {
        break missingId;
      }

      id = R.id.focusIv;
      ImageView focusIv = ViewBindings.findChildViewById(rootView, id);
      if (focusIv == null) {
        break missingId;
      }

      id = R.id.graduateTv;
      TextView graduateTv = ViewBindings.findChildViewById(rootView, id);
      if (graduateTv == null) {
        break missingId;
      }

      id = R.id.introTv;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.stageTV;
      TextView stageTV = ViewBindings.findChildViewById(rootView, id);
      if (stageTV == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentLayoutTeacherDetailInfoBinding((LinearLayout) rootView, addressTv,
          courseTypeTv, educationTv, focusIv, graduateTv, introTv, nameTv, stageTV);
    }
    // getResourceName turns the id into its full resource name for the message, and it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
