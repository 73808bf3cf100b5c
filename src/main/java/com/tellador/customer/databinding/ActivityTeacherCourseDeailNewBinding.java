/*
 * Declares the typed view fields for the data-binding layout activity_teacher_course_deail_new,
 * along with the static entry points that create it. The class is abstract. Its protected
 * constructor hands the binding component, root and observed-field count to ViewDataBinding and
 * stores the views it receives. ActivityTeacherCourseDeailNewBindingImpl is the class that locates
 * those views and calls this constructor. Both bind overloads end in ViewDataBinding's bind with
 * this layout's id, which lets the data-binding library build the matching concrete binding for an
 * already inflated view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public abstract class ActivityTeacherCourseDeailNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appbarChildLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView commentListRecyclerView;

  @NonNull
  public final TextView courseTypeText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RoundTextView focusButton;

  @NonNull
  public final TextView focusCountText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView headLabel;

  @NonNull
  public final TextView lessonEvaluateLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView seeAllEvaluateLayout;

  @NonNull
  public final TextView subInfoLayout;

  @NonNull
  public final RoundTextView submitCommentButton;

  @NonNull
  public final TextView teacherNameText;

  @NonNull
  public final TextView titleView;

  /**
   * Unlike the other fields, this is a nested binding for an included layout rather than a plain
   * view. The subclass wraps the included view with CommonBackToolbarMergeBinding.bind and passes
   * null when no view filled that slot.
   */
  @NonNull
  public final CommonBackToolbarMergeBinding toolbarIn;

  @NonNull
  public final ImageView topBgView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * _localFieldCount sizes the set of observed fields the superclass tracks; the Impl subclass
   * passes 0, so nothing here is observed.
   */
  protected ActivityTeacherCourseDeailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout appbarChildLayout, AppBarLayout appbarLayout,
      RecyclerView commentListRecyclerView, TextView courseTypeText, TextView descText,
      RoundTextView focusButton, TextView focusCountText, ImageView headImage, TextView headLabel,
      TextView lessonEvaluateLabel, RecyclerView recyclerView, RoundTextView seeAllEvaluateLayout,
      TextView subInfoLayout, RoundTextView submitCommentButton, TextView teacherNameText,
      TextView titleView, CommonBackToolbarMergeBinding toolbarIn, ImageView topBgView,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarChildLayout = appbarChildLayout;
    this.appbarLayout = appbarLayout;
    this.commentListRecyclerView = commentListRecyclerView;
    this.courseTypeText = courseTypeText;
    this.descText = descText;
    this.focusButton = focusButton;
    this.focusCountText = focusCountText;
    this.headImage = headImage;
    this.headLabel = headLabel;
    this.lessonEvaluateLabel = lessonEvaluateLabel;
    this.recyclerView = recyclerView;
    this.seeAllEvaluateLayout = seeAllEvaluateLayout;
    this.subInfoLayout = subInfoLayout;
    this.submitCommentButton = submitCommentButton;
    this.teacherNameText = teacherNameText;
    this.titleView = titleView;
    this.toolbarIn = toolbarIn;
    this.topBgView = topBgView;
    this.contentFrame = contentFrame;
  }

  /**
   * Uses the default DataBindingComponent registered with DataBindingUtil, which is null when none
   * has been set.
   */
  public static ActivityTeacherCourseDeailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherCourseDeailNewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the library mapping this layout id to a subclass of this type, as the
    // Impl class is. The view passed in must therefore have been inflated from this layout.
    return (ActivityTeacherCourseDeailNewBinding)bind(bindingComponent, view, R.layout.activity_teacher_course_deail_new);
  }
}
