/*
 * Exposes four child views of item_teacher_course_list_layout as public final fields, assigned
 * once from the subclass constructor, alongside the state ViewDataBinding keeps.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_teacher_course_list_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemTeacherCourseListLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView courseIntroText;

  @NonNull
  public final android.widget.TextView createTimeText;

  @NonNull
  public final android.widget.ImageView moreImage;

  @NonNull
  public final android.widget.TextView playCountText;

  /**
   * The view parameters come in alphabetical field order, and subclasses must pass their slots in
   * this order.
   */
  protected ItemTeacherCourseListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView courseIntroText,
      android.widget.TextView createTimeText, android.widget.ImageView moreImage,
      android.widget.TextView playCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseIntroText = courseIntroText;
    this.createTimeText = createTimeText;
    this.moreImage = moreImage;
    this.playCountText = playCountText;
  }
}
