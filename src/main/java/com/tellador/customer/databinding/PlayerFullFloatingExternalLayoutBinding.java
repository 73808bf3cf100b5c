/*
 * Abstract data-binding base for a floating player layout that exposes its close image and its
 * ExoPlayer PlayerView as fields. A subclass locates both views and passes them to the protected
 * constructor, together with the component, root and observed-field count.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of player_full_floating_external_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class PlayerFullFloatingExternalLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView playerView;

  protected PlayerFullFloatingExternalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView closeIv,
      com.google.android.exoplayer2.ui.PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.playerView = playerView;
  }
}
