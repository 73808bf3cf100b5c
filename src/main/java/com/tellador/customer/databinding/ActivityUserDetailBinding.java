/*
 * Holds typed references to eight children of a LinearLayoutCompat root: seven PersonItemView rows
 * and one LinearLayout. bind resolves them one by one in a fixed order. When all are present it
 * hands them and the cast root to the private constructor; the first absent id stops the search
 * and is reported by name in a NullPointerException.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final PersonItemView bindPhonePv;

  @NonNull
  public final PersonItemView birthdayPv;

  @NonNull
  public final PersonItemView headPv;

  @NonNull
  public final PersonItemView nickPv;

  @NonNull
  public final PersonItemView sexPv;

  @NonNull
  public final PersonItemView uNamePv;

  @NonNull
  public final PersonItemView userNamePv;

  @NonNull
  public final LinearLayout userSexSelectorLL;

  /**
   * Private, so instances exist only after bind has found every argument.
   */
  private ActivityUserDetailBinding(@NonNull LinearLayoutCompat root,
      @NonNull PersonItemView bindPhonePv, @NonNull PersonItemView birthdayPv,
      @NonNull PersonItemView headPv, @NonNull PersonItemView nickPv, @NonNull PersonItemView sexPv,
      @NonNull PersonItemView uNamePv, @NonNull PersonItemView userNamePv,
      @NonNull LinearLayout userSexSelectorLL) {
    this.root = root;
    this.bindPhonePv = bindPhonePv;
    this.birthdayPv = birthdayPv;
    this.headPv = headPv;
    this.nickPv = nickPv;
    this.sexPv = sexPv;
    this.uNamePv = uNamePv;
    this.userNamePv = userNamePv;
    this.userSexSelectorLL = userSexSelectorLL;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * rootView must be the LinearLayoutCompat root of this layout; its children are searched for by
   * id, while rootView is only cast at the end.
   */
  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order matters for the message: if sexPv and userNamePv are both absent, the search
      // stops at sexPv, so userNamePv is never looked up and is not reported.
      id = R.id.bindPhonePv;
      PersonItemView bindPhonePv = ViewBindings.findChildViewById(rootView, id);
      if (bindPhonePv == null) {
        break missingId;
      }

      id = R.id.birthdayPv;
      PersonItemView birthdayPv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPv == null) {
        break missingId;
      }

      id = R.id.headPv;
      PersonItemView headPv = ViewBindings.findChildViewById(rootView, id);
      if (headPv == null) {
        break missingId;
      }

      id = R.id.nickPv;
      PersonItemView nickPv = ViewBindings.findChildViewById(rootView, id);
      if (nickPv == null) {
        break missingId;
      }

      id = R.id.sexPv;
      PersonItemView sexPv = ViewBindings.findChildViewById(rootView, id);
      if (sexPv == null) {
        break missingId;
      }

      id = R.id.uNamePv;
      PersonItemView uNamePv = ViewBindings.findChildViewById(rootView, id);
      if (uNamePv == null) {
        break missingId;
      }

      id = R.id.userNamePv;
      PersonItemView userNamePv = ViewBindings.findChildViewById(rootView, id);
      if (userNamePv == null) {
        break missingId;
      }

      id = R.id.userSexSelectorLL;
      LinearLayout userSexSelectorLL = ViewBindings.findChildViewById(rootView, id);
      if (userSexSelectorLL == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a LinearLayoutCompat, but only
      // after all eight children were found.
      return new ActivityUserDetailBinding((LinearLayoutCompat) rootView, bindPhonePv, birthdayPv,
          headPv, nickPv, sexPv, uNamePv, userNamePv, userSexSelectorLL);
    }
    // id still holds the lookup that returned null, and getResourceName gives it as a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
