/*
 * Gives typed access to a LinearLayout-rooted layout with an ImageView, an EditText and a
 * TextView, the last of which is bound as saveBtn. bind finds the three children by id in order
 * and passes them to the private constructor; the result exposes them as final public fields, and
 * getRoot returns the root given to bind.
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

public final class ActivityAlterNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText nickNameEt;

  @NonNull
  public final TextView saveBtn;

  private ActivityAlterNicknameBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAlterNicknameBinding bind(@NonNull View rootView) {
    int id;
    // Example: with clearTextIv present but nickNameEt absent, control breaks out at the second
    // check, saveBtn is never looked up, and the exception names nickNameEt.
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

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new ActivityAlterNicknameBinding((LinearLayout) rootView, clearTextIv, nickNameEt,
          saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
