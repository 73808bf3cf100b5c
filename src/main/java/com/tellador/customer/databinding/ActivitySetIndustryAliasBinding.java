/*
 * Binds a screen rooted in a LinearLayout holding an ImageView, an EditText and a TextView to
 * final fields, so callers reach them without repeated id lookups. Its static bind resolves each
 * id under the root in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivitySetIndustryAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText nickNameEt;

  @NonNull
  public final TextView saveBtn;

  private ActivitySetIndustryAliasBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearTextIv, @NonNull EditText nickNameEt, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.clearTextIv = clearTextIv;
    this.nickNameEt = nickNameEt;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetIndustryAliasBinding bind(@NonNull View rootView) {
    int id;
    // Every break skips the return and lands on the throw, with id still holding the lookup that
    // failed. For example, if nickNameEt is missing, the message names R.id.nickNameEt even if
    // saveBtn is missing as well.
    missingId: {
      id = R.id.clearTextIv;
      ImageView clearTextIv = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.nickNameEt;
      EditText nickNameEt = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEt == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new ActivitySetIndustryAliasBinding((LinearLayout) rootView, clearTextIv, nickNameEt,
          saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
