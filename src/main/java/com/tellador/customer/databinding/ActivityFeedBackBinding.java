/*
 * Declares the view fields of a feedback form under data binding: three text inputs with labels,
 * an included image block, a flow layout, a loading panel and a submit button. The fields are
 * final and set once through the protected constructor, which a concrete subclass calls after
 * locating the views. The static bind methods ask the data binding library to bind an existing
 * view against the feedback layout and cast the result to this type.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;
import com.zhy.view.flowlayout.FlowLayout;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactEt;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final EditText descEt;

  /**
   * Holds a binding for an included layout rather than a plain view, so its own child views are
   * reached through it.
   */
  @NonNull
  public final LayoutImgShowBinding imgAddLayout;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final FrameLayout inputDescLayout;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayoutCompat showUploadPicLoading;

  @NonNull
  public final RoundTextView submitButton;

  /**
   * _localFieldCount is forwarded to the superclass and gives the number of observable fields the
   * subclass tracks.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactEt, TextView contactLabel, EditText descEt, LayoutImgShowBinding imgAddLayout,
      FlowLayout flowLayout, TextView infoLabel, FrameLayout inputDescLayout, EditText nameEt,
      TextView nameLabel, LinearLayoutCompat showUploadPicLoading, RoundTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEt = contactEt;
    this.contactLabel = contactLabel;
    this.descEt = descEt;
    this.imgAddLayout = imgAddLayout;
    this.flowLayout = flowLayout;
    this.infoLabel = infoLabel;
    this.inputDescLayout = inputDescLayout;
    this.nameEt = nameEt;
    this.nameLabel = nameLabel;
    this.showUploadPicLoading = showUploadPicLoading;
    this.submitButton = submitButton;
  }

  /**
   * Uses the default binding component the library was configured with.
   */
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the feedback layout resource; the cast holds because the library returns the
    // binding class registered for that layout.
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
