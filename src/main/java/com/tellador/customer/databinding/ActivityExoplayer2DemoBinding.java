/*
 * Inflates or binds a layout whose ConstraintLayout root holds one required player view. Both
 * inflate overloads inflate the layout resource, optionally add it to a parent and then pass the
 * new root to bind. bind finds the player view by id, returns the holder, or throws a
 * NullPointerException that names the missing id.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityExoplayer2DemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final PlayerView playerView;

  private ActivityExoplayer2DemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerView) {
    this.rootLayout = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityExoplayer2DemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params in the root's XML are not applied by a parent and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoplayer2DemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the inflated root, not the parent, is
    // what bind receives; attachToParent then adds it by hand.
    View root = inflater.inflate(R.layout.activity_exoplayer2_demo, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoplayer2DemoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout, matching the field type getRoot
      // returns.
      return new ActivityExoplayer2DemoBinding((ConstraintLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
