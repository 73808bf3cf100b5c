/*
 * Holds typed references to a panel layout with a close icon, a title, a label and a list, built
 * by bind from a LinearLayoutCompat root. bind looks up four children by id and treats the root
 * itself as contentPanel. It throws with the resource name of the first missing id; otherwise it
 * hands everything to the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentIndustryDetailListStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ImageView closePanelIv;

  /**
   * Refers to the same object as root, since bind takes it from rootView rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayoutCompat contentPanel;

  @NonNull
  public final TextView labelTitleTv;

  @NonNull
  public final RecyclerView styleListRecyclerView;

  @NonNull
  public final TextView videoListLabel;

  private FragmentIndustryDetailListStyleBinding(@NonNull LinearLayoutCompat root,
      @NonNull ImageView closePanelIv, @NonNull LinearLayoutCompat contentPanel,
      @NonNull TextView labelTitleTv, @NonNull RecyclerView styleListRecyclerView,
      @NonNull TextView videoListLabel) {
    this.root = root;
    this.closePanelIv = closePanelIv;
    this.contentPanel = contentPanel;
    this.labelTitleTv = labelTitleTv;
    this.styleListRecyclerView = styleListRecyclerView;
    this.videoListLabel = videoListLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIndustryDetailListStyleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id holds the last attempted id, so a break reports the first child not found. For example,
    // if the first three lookups succeed, the error names videoListLabel.
    missingId: {
      id = R.id.closePanelIv;
      ImageView closePanelIv = ViewBindings.findChildViewById(rootView, id);
      if (closePanelIv == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so this view is taken from rootView
      // directly. The cast throws ClassCastException for any other root type, before labelTitleTv
      // is looked up.
      LinearLayoutCompat contentPanel = (LinearLayoutCompat) rootView;

      id = R.id.labelTitleTv;
      TextView labelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleTv == null) {
        break missingId;
      }

      id = R.id.styleListRecyclerView;
      RecyclerView styleListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoListLabel;
      TextView videoListLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoListLabel == null) {
        break missingId;
      }

      return new FragmentIndustryDetailListStyleBinding((LinearLayoutCompat) rootView, closePanelIv,
          contentPanel, labelTitleTv, styleListRecyclerView, videoListLabel);
    }
    // Resolves the numeric id to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
