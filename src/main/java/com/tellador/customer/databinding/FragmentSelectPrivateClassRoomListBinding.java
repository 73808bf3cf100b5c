/*
 * Binds a fragment layout whose root is a LinearLayout to typed references for two RecyclerViews
 * and a SmartRefreshLayout. Callers pass the already inflated root to bind, which looks up each
 * child by id in field order and hands them to the private constructor. getRoot then returns that
 * same root. The first absent child stops the lookups and raises an exception that names its id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSelectPrivateClassRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView horizontalChooseTypeView;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentSelectPrivateClassRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView horizontalChooseTypeView, @NonNull RecyclerView lessonListRv,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.horizontalChooseTypeView = horizontalChooseTypeView;
    this.lessonListRv = lessonListRv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPrivateClassRoomListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, so only
    // a full set of views reaches the return inside.
    missingId: {
      id = R.id.horizontalChooseTypeView;
      RecyclerView horizontalChooseTypeView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalChooseTypeView == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type could cause a ClassCastException.
      return new FragmentSelectPrivateClassRoomListBinding((LinearLayout) rootView,
          horizontalChooseTypeView, lessonListRv, smartRefreshLayout);
    }
    // If only lessonListRv is absent, id still holds R.id.lessonListRv here, so the message ends
    // with that resource name in package:id/lessonListRv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
