/*
 * Holds the seven views of a teacher course-type list item as public final fields. They are set
 * once, by the protected constructor, from arguments a subclass supplies. The constructor first
 * passes the binding component, root and local field count to ViewDataBinding and then stores each
 * view, so the fields never change for the life of the binding. The view parameters are ordered
 * alphabetically by field name, which differs from the slot order the Impl subclass uses in its
 * bindings array.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of layout_teacher_coursetype_video_list_item, handed in by the Impl subclass in its constructor.
 */
public abstract class LayoutTeacherCoursetypeVideoListItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView courseTypeTv;

  @NonNull
  public final android.widget.ImageView headImgIv;

  @NonNull
  public final android.widget.TextView labelTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootPanelLayout;

  @NonNull
  public final android.widget.TextView teacherDescTv;

  @NonNull
  public final android.widget.TextView teacherIntroTv;

  @NonNull
  public final android.widget.TextView teacherNameTv;

  protected LayoutTeacherCoursetypeVideoListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView courseTypeTv,
      android.widget.ImageView headImgIv, android.widget.TextView labelTv,
      androidx.constraintlayout.widget.ConstraintLayout rootPanelLayout,
      android.widget.TextView teacherDescTv, android.widget.TextView teacherIntroTv,
      android.widget.TextView teacherNameTv) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. The Impl
    // subclass passes 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.courseTypeTv = courseTypeTv;
    this.headImgIv = headImgIv;
    this.labelTv = labelTv;
    this.rootPanelLayout = rootPanelLayout;
    this.teacherDescTv = teacherDescTv;
    this.teacherIntroTv = teacherIntroTv;
    this.teacherNameTv = teacherNameTv;
  }
}
