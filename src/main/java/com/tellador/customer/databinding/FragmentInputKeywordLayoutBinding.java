/*
 * Holds typed references to a keyword input layout: a container, three EditText fields and a
 * second container. bind resolves each under the given root, in a fixed order, and constructs the
 * binding only when all five are present. Otherwise it throws a NullPointerException naming the
 * first missing resource, and the root is returned as is by getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for fragment_input_keyword_layout.
 */
public final class FragmentInputKeywordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addKeyWordLayout;

  @NonNull
  public final EditText keyWord1Edit;

  @NonNull
  public final EditText keyWord2Edit;

  @NonNull
  public final EditText keyWord3Edit;

  @NonNull
  public final LinearLayout willAddContainer;

  /**
   * Private so that only bind, after its null checks, can build an instance; each view is stored
   * unchanged.
   */
  private FragmentInputKeywordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addKeyWordLayout, @NonNull EditText keyWord1Edit,
      @NonNull EditText keyWord2Edit, @NonNull EditText keyWord3Edit,
      @NonNull LinearLayout willAddContainer) {
    this.rootView = rootView;
    this.addKeyWordLayout = addKeyWordLayout;
    this.keyWord1Edit = keyWord1Edit;
    this.keyWord2Edit = keyWord2Edit;
    this.keyWord3Edit = keyWord3Edit;
    this.willAddContainer = willAddContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputKeywordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id still naming that view; for example, if
    // keyWord2Edit is absent, the message names keyWord2Edit and keyWord3Edit is never searched.
    missingId: {
      id = R.id.addKeyWordLayout;
      LinearLayout addKeyWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (addKeyWordLayout == null) {
        break missingId;
      }

      id = R.id.keyWord1Edit;
      EditText keyWord1Edit = ViewBindings.findChildViewById(rootView, id);
      if (keyWord1Edit == null) {
        break missingId;
      }

      id = R.id.keyWord2Edit;
      EditText keyWord2Edit = ViewBindings.findChildViewById(rootView, id);
      if (keyWord2Edit == null) {
        break missingId;
      }

      id = R.id.keyWord3Edit;
      EditText keyWord3Edit = ViewBindings.findChildViewById(rootView, id);
      if (keyWord3Edit == null) {
        break missingId;
      }

      id = R.id.willAddContainer;
      LinearLayout willAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (willAddContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // fails with a ClassCastException.
      return new FragmentInputKeywordLayoutBinding((LinearLayout) rootView, addKeyWordLayout,
          keyWord1Edit, keyWord2Edit, keyWord3Edit, willAddContainer);
    }
    // Reached only through a break, so id always names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
