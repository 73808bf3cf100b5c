/*
 * Binds activity_video_full_page, whose root is itself a SmartRefreshLayout, together with the
 * ViewPager2 inside it. The inflate overloads funnel into bind. bind looks up only the pager and
 * reuses the root as the refresh layout, so the root and refreshLayout fields refer to the same
 * object.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aoaojao.app.global.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for activity_video_full_page.
 */
public final class ActivityVideoFullPageBinding implements ViewBinding {
  /**
   * Same object as refreshLayout: both come from the one rootView passed to bind.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityVideoFullPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root rather than the parent because attachToRoot is false.
    // Attaching happens by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_full_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // viewPager is the only child looked up, so it is the only id the exception can ever name.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The refresh layout is not searched for; the root is taken as it. If the top element is not
      // a SmartRefreshLayout, this cast throws ClassCastException instead of reporting a missing
      // id.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
      return new ActivityVideoFullPageBinding((SmartRefreshLayout) rootView, refreshLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
