/*
 * Wraps the four views of a comment row, an avatar image plus user name, content and time text,
 * under a ConstraintLayout root. bind resolves the IDs in the order headImg, inputContentTv,
 * inputTimeTv, userNameTv. The first absent one ends the search with a NullPointerException naming
 * that ID, so IDs after it are never checked.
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

public final class RecyclerItemSameIndustryCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView inputContent;

  @NonNull
  public final TextView inputTime;

  @NonNull
  public final TextView userName;

  private RecyclerItemSameIndustryCommentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView headImg, @NonNull TextView inputContent, @NonNull TextView inputTime,
      @NonNull TextView userName) {
    this.rootLayout = rootLayout;
    this.headImg = headImg;
    this.inputContent = inputContent;
    this.inputTime = inputTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemSameIndustryCommentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.inputContentTv;
      TextView inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.inputTimeTv;
      TextView inputTime = ViewBindings.findChildViewById(rootView, id);
      if (inputTime == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Field names differ from the layout IDs, for example inputContentTv becomes inputContent,
      // so renaming either side must keep this mapping in step.
      return new RecyclerItemSameIndustryCommentBinding((ConstraintLayout) rootView, headImg,
          inputContent, inputTime, userName);
    }
    // Reached only through a break; a successful bind has already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
