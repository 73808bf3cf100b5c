/*
 * Abstract base with no view fields, passing the binding component, root and observed field count
 * straight to ViewDataBinding on behalf of its subclass.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of video_all_mgr_top_panel, handed in by the Impl subclass in its constructor.
 */
public abstract class VideoAllMgrTopPanelBinding extends androidx.databinding.ViewDataBinding {
  protected VideoAllMgrTopPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
