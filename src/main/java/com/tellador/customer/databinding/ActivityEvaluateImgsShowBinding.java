/*
 * Wraps a LinearLayout root and its one required ViewPager. bind looks up the pager by id and
 * throws a NullPointerException naming the id when it is absent.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;

public final class ActivityEvaluateImgsShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityEvaluateImgsShowBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEvaluateImgsShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only one lookup, so reaching the code after this block means the viewPager id was not found
    // under the root.
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ActivityEvaluateImgsShowBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
