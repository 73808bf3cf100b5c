/*
 * Holds direct references to the views of a left-aligned chat row: a ConstraintLayout root plus
 * content, send-time and translation text, a divider, an image, a text container and a second text
 * button. The static bind method looks up each child by resource ID in a fixed order, throws on
 * the first one it cannot find, and otherwise passes every found view to the private constructor.
 * getRoot hands back the root so it can serve as the row's item view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class RecyclerItemLayoutChatWithFriendLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayoutCompat leftTextContainer;

  @NonNull
  public final TextView seeOriginTextBtn;

  @NonNull
  public final TextView sendTimeText;

  @NonNull
  public final TextView translateText;

  private RecyclerItemLayoutChatWithFriendLeftBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView contentText, @NonNull View divider, @NonNull ImageView image,
      @NonNull LinearLayoutCompat leftTextContainer, @NonNull TextView seeOriginTextBtn,
      @NonNull TextView sendTimeText, @NonNull TextView translateText) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.divider = divider;
    this.image = image;
    this.leftTextContainer = leftTextContainer;
    this.seeOriginTextBtn = seeOriginTextBtn;
    this.sendTimeText = sendTimeText;
    this.translateText = translateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemLayoutChatWithFriendLeftBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup either succeeds and falls through to the next, or breaks out
    // with id still holding the failing resource, which the code after the block turns into a
    // readable name.
    missingId: {
      id = R.id.contentTextTv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The divider ID comes from the io.rong.imkit R class, not the app's own R, so the layout
      // must use that library-declared ID for this lookup to succeed.
      id = io.rong.imkit.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftTextContainer;
      LinearLayoutCompat leftTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftTextContainer == null) {
        break missingId;
      }

      id = R.id.seeOriginTextBtn;
      TextView seeOriginTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeOriginTextBtn == null) {
        break missingId;
      }

      id = R.id.sendTimeTv;
      TextView sendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeText == null) {
        break missingId;
      }

      id = R.id.translateTextTv;
      TextView translateText = ViewBindings.findChildViewById(rootView, id);
      if (translateText == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new RecyclerItemLayoutChatWithFriendLeftBinding((ConstraintLayout) rootView,
          contentText, divider, image, leftTextContainer, seeOriginTextBtn, sendTimeText,
          translateText);
    }
    // If imgIv is missing, id still equals R.id.imgIv here, and getResourceName turns it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
