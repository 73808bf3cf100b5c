/*
 * Binds a ConstraintLayout-rooted layout containing an AppCompatTextView, a SwipeRecyclerView, an
 * inner ConstraintLayout and an included toolbar. bind finds each ID in turn and wraps the
 * toolbar's view in its own CommonWhiteToolbarBinding. If an ID cannot be found, it throws and
 * names the first such ID.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCompositeMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addMusicBtn;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout selectAudioTrackLayout;

  /**
   * Holds the binding object of the included toolbar, not a view. The toolbar's inner views are
   * reached through this object.
   */
  @NonNull
  public final CommonWhiteToolbarBinding toolbarIn;

  private ActivityCompositeMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addMusicBtn, @NonNull SwipeRecyclerView recyclerView,
      @NonNull ConstraintLayout selectAudioTrackLayout,
      @NonNull CommonWhiteToolbarBinding toolbarIn) {
    this.rootView = rootView;
    this.addMusicBtn = addMusicBtn;
    this.recyclerView = recyclerView;
    this.selectAudioTrackLayout = selectAudioTrackLayout;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompositeMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addMusicBtn;
      AppCompatTextView addMusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMusicBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAudioTrackLayout;
      ConstraintLayout selectAudioTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAudioTrackLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Looked up as a plain View, so only its presence is checked here; the views inside it are
      // resolved by the nested bind on the next line.
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a view. An exception
      // raised inside it propagates directly and does not pass through the missingId block.
      CommonWhiteToolbarBinding binding_toolbarIn = CommonWhiteToolbarBinding.bind(toolbarIn);

      return new ActivityCompositeMusicBinding((ConstraintLayout) rootView, addMusicBtn,
          recyclerView, selectAudioTrackLayout, binding_toolbarIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
