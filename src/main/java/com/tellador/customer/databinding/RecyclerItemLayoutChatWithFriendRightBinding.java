/*
 * Binds the three children of a right-aligned chat row, which are content text, an image and
 * send-time text, under a ConstraintLayout root. bind checks each ID in turn and throws
 * NullPointerException naming the first one missing; otherwise it builds an instance whose public
 * fields give direct access to the views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class RecyclerItemLayoutChatWithFriendRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sendTimeText;

  private RecyclerItemLayoutChatWithFriendRightBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView contentText, @NonNull ImageView image, @NonNull TextView sendTimeText) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.image = image;
    this.sendTimeText = sendTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemLayoutChatWithFriendRightBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the ID of the failed lookup survives the break
    // and can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentTextTv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sendTimeTv;
      TextView sendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeText == null) {
        break missingId;
      }

      // The left chat row also requires a divider, a container and translation views; this row
      // does not, so a layout lacking them still binds.
      return new RecyclerItemLayoutChatWithFriendRightBinding((ConstraintLayout) rootView,
          contentText, image, sendTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
