/*
 * Binds a SwipeLeftLayout root holding a text input, a counter TextView, a swipe TextView, and two
 * included layouts that get their own nested bindings. bind checks each child in turn and binds
 * each included layout as soon as its root view is found. It throws on the first missing id,
 * naming its resource.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.teachVideo.upload.SwipeLeftLayout;
import com.tellador.customer.view.widget.CustomInputLayout;

public final class LayoutInputAddCertificationImgBinding implements ViewBinding {
  @NonNull
  private final SwipeLeftLayout rootView;

  @NonNull
  public final ItemCommentImgAddBinding imgAddLayout;

  @NonNull
  public final ItemCommentImgListBinding imgShowList;

  @NonNull
  public final CustomInputLayout inputCertificateLayout;

  @NonNull
  public final TextView inputCourseDescCount;

  @NonNull
  public final SwipeLeftLayout swipeLayout;

  @NonNull
  public final TextView swipeView;

  private LayoutInputAddCertificationImgBinding(@NonNull SwipeLeftLayout rootView,
      @NonNull ItemCommentImgAddBinding imgAddLayout, @NonNull ItemCommentImgListBinding imgShowList,
      @NonNull CustomInputLayout inputCertificateLayout, @NonNull TextView inputCourseDescCount,
      @NonNull SwipeLeftLayout swipeLayout, @NonNull TextView swipeView) {
    this.rootView = rootView;
    this.imgAddLayout = imgAddLayout;
    this.imgShowList = imgShowList;
    this.inputCertificateLayout = inputCertificateLayout;
    this.inputCourseDescCount = inputCourseDescCount;
    this.swipeLayout = swipeLayout;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLeftLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputAddCertificationImgBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgAddLayout;
      View imgAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgAddLayout == null) {
        break missingId;
      }
      // The included layout's root is handed to ItemCommentImgAddBinding.bind. The public field
      // therefore holds that nested binding rather than the raw View.
      ItemCommentImgAddBinding binding_imgAddLayout = ItemCommentImgAddBinding.bind(imgAddLayout);

      id = R.id.imgShowList;
      View imgShowList = ViewBindings.findChildViewById(rootView, id);
      if (imgShowList == null) {
        break missingId;
      }
      // The image list include follows the same pattern: imgShowList is exposed as an
      // ItemCommentImgListBinding, not as a View.
      ItemCommentImgListBinding binding_imgShowList = ItemCommentImgListBinding.bind(imgShowList);

      id = R.id.inputCertificateLayout;
      CustomInputLayout inputCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCertificateLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseDescCount;
      TextView inputCourseDescCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseDescCount == null) {
        break missingId;
      }

      // swipeLayout is the root cast again, so it and getRoot() return the same object. No lookup
      // can fail at this step.
      SwipeLeftLayout swipeLayout = (SwipeLeftLayout) rootView;

      id = R.id.swipeView;
      TextView swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      // Argument order must match the private constructor: root, the two nested bindings, then the
      // input, the counter, the swipe layout and the swipe view.
      return new LayoutInputAddCertificationImgBinding((SwipeLeftLayout) rootView,
          binding_imgAddLayout, binding_imgShowList, inputCertificateLayout, inputCourseDescCount,
          swipeLayout, swipeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
