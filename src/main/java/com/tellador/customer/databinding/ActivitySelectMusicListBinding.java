/*
 * Binds a ConstraintLayout root to six child views: two material radio buttons, a radio group, a
 * frame layout, a relative layout and a ViewPager2. The static bind method looks up each child by
 * id under the given root in a fixed order. If all six are found, it passes them with the cast
 * root to the private constructor. The first missing child stops the search and turns into a
 * NullPointerException carrying that child's resource name, so a caller gets either a fully
 * populated binding or an exception, never a partial one.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aoaojao.app.global.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ActivitySelectMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both radio-button fields are looked up independently of topRadioGroup; bind does not check
   * that they sit inside that group.
   */
  @NonNull
  public final MaterialRadioButton musicLocalTitle;

  @NonNull
  public final MaterialRadioButton musicOnLineTitle;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final RelativeLayout toolbarRL;

  @NonNull
  public final RadioGroup topRadioGroup;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; reachable only from bind, which guarantees each argument is non-null before calling
   * it.
   */
  private ActivitySelectMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton musicLocalTitle,
      @NonNull MaterialRadioButton musicOnLineTitle, @NonNull FrameLayout toolbarLayout,
      @NonNull RelativeLayout toolbarRL, @NonNull RadioGroup topRadioGroup,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.musicLocalTitle = musicLocalTitle;
    this.musicOnLineTitle = musicOnLineTitle;
    this.toolbarLayout = toolbarLayout;
    this.toolbarRL = toolbarRL;
    this.topRadioGroup = topRadioGroup;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMusicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Order matters for the error message only. If musicLocalTitle is found but musicOnLineTitle
    // is not, id is R.id.musicOnLineTitle at the break. toolbarLayout, toolbarRL, topRadioGroup
    // and viewPager2 are then skipped, and the exception names musicOnLineTitle even if others are
    // absent too.
    missingId: {
      id = R.id.musicLocalTitle;
      MaterialRadioButton musicLocalTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicLocalTitle == null) {
        break missingId;
      }

      id = R.id.musicOnLineTitle;
      MaterialRadioButton musicOnLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicOnLineTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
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

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // six lookups succeeded.
      return new ActivitySelectMusicListBinding((ConstraintLayout) rootView, musicLocalTitle,
          musicOnLineTitle, toolbarLayout, toolbarRL, topRadioGroup, viewPager2);
    }
    // Runs only after a break, since the successful path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
