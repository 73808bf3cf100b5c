/*
 * Binds activity_input_my_peer_trade to typed final fields: two LinearLayouts and a RadioGroup.
 * The inflate overloads funnel into bind. bind checks the three required children in order and
 * either returns a fully populated binding or throws naming the first one it could not find.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for activity_input_my_peer_trade.
 */
public final class ActivityInputMyPeerTradeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout, so another top element type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addKeyWordLayout;

  @NonNull
  public final RadioGroup demandTypeGroup;

  @NonNull
  public final LinearLayout willAddContainer;

  private ActivityInputMyPeerTradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addKeyWordLayout, @NonNull RadioGroup demandTypeGroup,
      @NonNull LinearLayout willAddContainer) {
    this.rootView = rootView;
    this.addKeyWordLayout = addKeyWordLayout;
    this.demandTypeGroup = demandTypeGroup;
    this.willAddContainer = willAddContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputMyPeerTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputMyPeerTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; it returns the inflated root and only borrows parent's layout
    // params. A manual addView follows, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_my_peer_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputMyPeerTradeBinding bind(@NonNull View rootView) {
    // Carries the id currently being looked up, so the exception after the labelled block names
    // the first missing view.
    int id;
    missingId: {
      id = R.id.addKeyWordLayout;
      LinearLayout addKeyWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (addKeyWordLayout == null) {
        break missingId;
      }

      id = R.id.demandTypeGroup;
      RadioGroup demandTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (demandTypeGroup == null) {
        break missingId;
      }

      id = R.id.willAddContainer;
      LinearLayout willAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (willAddContainer == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the argument order must match the
      // constructor's.
      return new ActivityInputMyPeerTradeBinding((LinearLayout) rootView, addKeyWordLayout,
          demandTypeGroup, willAddContainer);
    }
    // Example: with addKeyWordLayout present and demandTypeGroup absent, id is
    // R.id.demandTypeGroup. The message names demandTypeGroup, and willAddContainer is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
