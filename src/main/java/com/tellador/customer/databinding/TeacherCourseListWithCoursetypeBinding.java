/*
 * Abstract base that stores the layout's empty-state container and teacher list as final fields.
 * The subclass supplies both, already cast, through the protected constructor, which forwards the
 * binding component, root and observed field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of teacher_course_list_with_coursetype, handed in by the Impl subclass in its constructor.
 */
public abstract class TeacherCourseListWithCoursetypeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout emptyContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView teacherListRv;

  /**
   * Takes emptyContainer before teacherListRv, the reverse of their slots 2 and 1 in the
   * subclass's bindings array.
   */
  protected TeacherCourseListWithCoursetypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout emptyContainer,
      androidx.recyclerview.widget.RecyclerView teacherListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.teacherListRv = teacherListRv;
  }
}
