/*
 * Binds a course type selection dialog rooted at a LinearLayout to a close image, a title, a
 * TabLayout and a ViewPager2. bind looks the four up by id in order and throws, naming the first
 * absent one. Otherwise it returns a binding holding them together with the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDialogUpSelectCourseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.exitDialog, not the exitIv id used by the update and clear cache dialogs, so
   * the field name does not tell which id bind searches for.
   */
  @NonNull
  public final ImageView exitImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  /**
   * A ViewPager2 bound from R.id.viewPager2; the field name drops the 2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDialogUpSelectCourseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exitImageView, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.exitImageView = exitImageView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order is exitDialog, tabLayout, titleTv, viewPager2, so a layout missing both tabLayout
   * and viewPager2 reports only tabLayout.
   */
  @NonNull
  public static FragmentDialogUpSelectCourseTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exitDialog;
      ImageView exitImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitImageView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDialogUpSelectCourseTypeBinding((LinearLayout) rootView, exitImageView,
          tabLayout, titleText, viewPager);
    }
    // id still holds the id of the failed lookup when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
