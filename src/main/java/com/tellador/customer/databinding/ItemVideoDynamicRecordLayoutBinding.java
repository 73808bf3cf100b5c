/*
 * Abstract holder for a recent-record row's views and its record variable. The implementing
 * subclass supplies the icon view through the constructor and decides how a new record reaches the
 * text views, while getRecord only reads back the stored field.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tellador.customer.teachVideo.function.RecentDynamicOprRecordListActivity;

/**
 * Views of item_video_dynamic_record_layout and its record variable, whose title and subtitle
 * the layout shows.
 */
public abstract class ItemVideoDynamicRecordLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView recordIcon;

  /**
   * Bindable, so a change can be announced to property observers; only setRecord in the subclass
   * writes it.
   */
  @Bindable
  protected RecentDynamicOprRecordListActivity.RecentRecord mRecord;

  protected ItemVideoDynamicRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView recordIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordIcon = recordIcon;
  }

  public abstract void setRecord(@Nullable RecentDynamicOprRecordListActivity.RecentRecord record);

  @Nullable
  public RecentDynamicOprRecordListActivity.RecentRecord getRecord() {
    return mRecord;
  }
}
