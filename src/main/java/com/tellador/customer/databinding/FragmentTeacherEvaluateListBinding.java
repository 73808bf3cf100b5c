/*
 * Binds a list layout with a LinearLayout root to a comment count TextView and a RecyclerView.
 * bind resolves the count first and then the list. The first one that is absent is named in a
 * NullPointerException. When both exist, the binding keeps them with the root for getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentTeacherEvaluateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final RecyclerView courseListRv;

  private FragmentTeacherEvaluateListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentCountTv, @NonNull RecyclerView courseListRv) {
    this.rootView = rootView;
    this.commentCountTv = commentCountTv;
    this.courseListRv = courseListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherEvaluateListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.commentCountTv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      // Uses the same courseListRv id as the teacher course list layout. The lookup is limited to
      // views under this root, so the two layouts do not clash.
      id = R.id.courseListRv;
      RecyclerView courseListRv = ViewBindings.findChildViewById(rootView, id);
      if (courseListRv == null) {
        break missingId;
      }

      return new FragmentTeacherEvaluateListBinding((LinearLayout) rootView, commentCountTv,
          courseListRv);
    }
    // If both views are missing, only commentCountTv is named, because the first failure ends the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
