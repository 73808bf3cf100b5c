/*
 * Declares the typed view fields for one data-binding layout, filled by a concrete subclass
 * through the protected constructor. The static bind methods turn an already inflated view into
 * that binding through the data-binding runtime, keyed by this layout's id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;

public abstract class FragmentVideoAddWaterMarkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView changeColorRv;

  @NonNull
  public final ImageView closeIconIv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final FrameLayout inputLayout;

  protected FragmentVideoAddWaterMarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView changeColorRv, ImageView closeIconIv, EditText inputEt,
      FrameLayout inputLayout) {
    // The local field count goes to the runtime, which uses it to size its tracking of observed
    // fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeColorRv = changeColorRv;
    this.closeIconIv = closeIconIv;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
  }

  public static FragmentVideoAddWaterMarkBinding bind(@NonNull View view) {
    // Passes the process-wide default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoAddWaterMarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime chooses the binding class from the layout id, so this cast only holds when view
    // was inflated from fragment_video_add_water_mark.
    return (FragmentVideoAddWaterMarkBinding)ViewDataBinding.bind(component, view, R.layout.fragment_video_add_water_mark);
  }
}
