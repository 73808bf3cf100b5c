/*
 * Gives typed access to six views in a LinearLayout-rooted sheet: two AppCompatImageViews and four
 * TableLayouts. bind looks each id up under the supplied root in the order collectImgIv,
 * collectLayout, downloadVideoLayout, focusImgIv, focusLayout, hideVideoLayout. It builds the
 * instance only when all six are present; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class BottomSheetDialogSameIndustryMoreOprBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView collectImgIv;

  @NonNull
  public final TableLayout collectLayout;

  @NonNull
  public final TableLayout downloadVideoLayout;

  @NonNull
  public final AppCompatImageView focusImgIv;

  @NonNull
  public final TableLayout focusLayout;

  @NonNull
  public final TableLayout hideVideoLayout;

  private BottomSheetDialogSameIndustryMoreOprBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView collectImgIv, @NonNull TableLayout collectLayout,
      @NonNull TableLayout downloadVideoLayout, @NonNull AppCompatImageView focusImgIv,
      @NonNull TableLayout focusLayout, @NonNull TableLayout hideVideoLayout) {
    this.root = root;
    this.collectImgIv = collectImgIv;
    this.collectLayout = collectLayout;
    this.downloadVideoLayout = downloadVideoLayout;
    this.focusImgIv = focusImgIv;
    this.focusLayout = focusLayout;
    this.hideVideoLayout = hideVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetDialogSameIndustryMoreOprBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.collectImgIv;
      AppCompatImageView collectImgIv = ViewBindings.findChildViewById(rootView, id);
      if (collectImgIv == null) {
        break missingId;
      }

      id = R.id.collectLayout;
      // The local's declared type casts the returned view, so a view with this id that is not a
      // TableLayout fails here with ClassCastException rather than at later use.
      TableLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.downloadVideoLayout;
      TableLayout downloadVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoLayout == null) {
        break missingId;
      }

      id = R.id.focusImgIv;
      AppCompatImageView focusImgIv = ViewBindings.findChildViewById(rootView, id);
      if (focusImgIv == null) {
        break missingId;
      }

      id = R.id.focusLayout;
      // R.id.focusLayout is the same constant that BottomSheetMineFriendMoreOprBinding binds as a
      // ConstraintLayout; each layout decides the class, and this binding requires a TableLayout.
      TableLayout focusLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.hideVideoLayout;
      TableLayout hideVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideVideoLayout == null) {
        break missingId;
      }

      return new BottomSheetDialogSameIndustryMoreOprBinding((LinearLayout) rootView, collectImgIv,
          collectLayout, downloadVideoLayout, focusImgIv, focusLayout, hideVideoLayout);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName renders it
    // as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
