/*
 * Gives typed access to a LinearLayout-rooted form with four EditText inputs, a TextView bound as
 * sendVycodeTv and a RoundTextView bound as commitBtn. bind checks the six children by id in the
 * same order as the fields and builds the instance through the private constructor only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing id. getRoot
 * returns the root given to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivityBindWechatAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView commitBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView sendVycodeTv;

  @NonNull
  public final EditText userAccountEt;

  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final EditText verifyCodeEt;

  private ActivityBindWechatAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView commitBtn, @NonNull EditText phoneEt, @NonNull TextView sendVycodeTv,
      @NonNull EditText userAccountEt, @NonNull EditText userNameEt,
      @NonNull EditText verifyCodeEt) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.phoneEt = phoneEt;
    this.sendVycodeTv = sendVycodeTv;
    this.userAccountEt = userAccountEt;
    this.userNameEt = userNameEt;
    this.verifyCodeEt = verifyCodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWechatAccountBinding bind(@NonNull View rootView) {
    int id;
    // Example: if phoneEt and verifyCodeEt are both absent, control breaks at the second lookup
    // and the message names phoneEt; the remaining four lookups never run.
    missingId: {
      id = R.id.commitBtn;
      // The generic lookup casts unchecked, so a view with this id but of a type other than
      // RoundTextView throws ClassCastException here rather than breaking to the missing-id path.
      RoundTextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.sendVycodeTv;
      TextView sendVycodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVycodeTv == null) {
        break missingId;
      }

      id = R.id.userAccountEt;
      EditText userAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (userAccountEt == null) {
        break missingId;
      }

      id = R.id.userNameEt;
      EditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.verifyCodeEt;
      EditText verifyCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityBindWechatAccountBinding((LinearLayout) rootView, commitBtn, phoneEt,
          sendVycodeTv, userAccountEt, userNameEt, verifyCodeEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
