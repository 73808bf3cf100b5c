/*
 * Holds typed references to the views of one layout whose root is a ConstraintLayout: a content
 * frame, a tab strip and a group of loading widgets. Instances come only from bind, which checks a
 * fixed list of child ids and then stores each view once in a public final field. getRoot returns
 * the view that was passed to bind. If any required child is absent, bind throws instead of
 * returning a partly filled object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLiftTabParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actualContentFL;

  @NonNull
  public final ImageView loadingDr;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final RelativeLayout loadingToolbarLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TabLayout topIndexTabLayout;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private FragmentLiftTabParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actualContentFL, @NonNull ImageView loadingDr,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingTextView,
      @NonNull RelativeLayout loadingToolbarLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull TabLayout topIndexTabLayout) {
    this.rootView = rootView;
    this.actualContentFL = actualContentFL;
    this.loadingDr = loadingDr;
    this.loadingLayout = loadingLayout;
    this.loadingTextView = loadingTextView;
    this.loadingToolbarLayout = loadingToolbarLayout;
    this.rootContainer = rootContainer;
    this.topIndexTabLayout = topIndexTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiftTabParentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null result breaks out of this block. For
    // example, if loadingDr and topIndexTabLayout were both absent, the message would name
    // loadingDr only, because the later ids are never reached.
    missingId: {
      id = R.id.actualContentFL;
      FrameLayout actualContentFL = ViewBindings.findChildViewById(rootView, id);
      if (actualContentFL == null) {
        break missingId;
      }

      id = R.id.loadingDr;
      ImageView loadingDr = ViewBindings.findChildViewById(rootView, id);
      if (loadingDr == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.loadingToolbarLayout;
      RelativeLayout loadingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingToolbarLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. This cast runs
      // before the tab lookup, so a wrong root type is reported even when the tab strip is also
      // missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.topIndexTabLayout;
      TabLayout topIndexTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topIndexTabLayout == null) {
        break missingId;
      }

      return new FragmentLiftTabParentBinding((ConstraintLayout) rootView, actualContentFL,
          loadingDr, loadingLayout, loadingTextView, loadingToolbarLayout, rootContainer,
          topIndexTabLayout);
    }
    // Reached only by a break, with id still set to the failing lookup; getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
