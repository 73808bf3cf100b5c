/*
 * Binds the five required views of a sign-up course item: a close image, an image list, a
 * description field, an add-photo image and a word-count text. bind searches for them in a fixed
 * order. The first one not found ends the labelled block with its id still stored, and that id's
 * resource name goes into a thrown NullPointerException. When all five are present, the root is
 * cast to LinearLayout and passed with the views to the private constructor, which only stores
 * them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_sign_up_course_item.
 */
public final class LayoutSignUpCourseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RecyclerView imgListRv;

  @NonNull
  public final EditText inputDescEt;

  @NonNull
  public final ImageView takePicAddIv;

  @NonNull
  public final TextView wordCountTv;

  private LayoutSignUpCourseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull RecyclerView imgListRv, @NonNull EditText inputDescEt,
      @NonNull ImageView takePicAddIv, @NonNull TextView wordCountTv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.imgListRv = imgListRv;
    this.inputDescEt = inputDescEt;
    this.takePicAddIv = takePicAddIv;
    this.wordCountTv = wordCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignUpCourseItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so that the failure path after it can still read the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.imgListRv;
      RecyclerView imgListRv = ViewBindings.findChildViewById(rootView, id);
      if (imgListRv == null) {
        break missingId;
      }

      id = R.id.inputDescEt;
      EditText inputDescEt = ViewBindings.findChildViewById(rootView, id);
      if (inputDescEt == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddIv = ViewBindings.findChildViewById(rootView, id);
      if (takePicAddIv == null) {
        break missingId;
      }

      id = R.id.wordCountTv;
      TextView wordCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wordCountTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field of the new instance
      // is set.
      return new LayoutSignUpCourseItemBinding((LinearLayout) rootView, closeImg, imgListRv,
          inputDescEt, takePicAddIv, wordCountTv);
    }
    // Example: if takePicAddIv is missing, the three lookups before it succeeded and the message
    // carries the resource name of R.id.takePicAddIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
