/*
 * Binds a layout whose root is a LinearLayout to its single RecyclerView child, found by
 * R.id.lessonListRv. bind throws a NullPointerException naming that ID if the child is absent, and
 * a ClassCastException if the root is not a LinearLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentFrinedSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lessonListRv;

  private FragmentFrinedSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lessonListRv) {
    this.rootView = rootView;
    this.lessonListRv = lessonListRv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrinedSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      return new FragmentFrinedSearchResultBinding((LinearLayout) rootView, lessonListRv);
    }
    // Reached only when the one lookup failed, so id is R.id.lessonListRv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
