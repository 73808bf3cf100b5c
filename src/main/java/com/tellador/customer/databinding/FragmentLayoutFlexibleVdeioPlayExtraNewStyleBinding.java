package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aoaojao.app.global.R;

/**
 * View binding for fragment_layout_flexible_vdeio_play_extra_new_style.
 */
public final class FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding bind(@NonNull View rootView) {
    return new FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding((FrameLayout) rootView);
  }
}
