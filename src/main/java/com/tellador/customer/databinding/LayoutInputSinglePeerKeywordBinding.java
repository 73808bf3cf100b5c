/*
 * Inflates or binds a RelativeLayout root holding a required EditText and ImageView. inflate
 * creates the view tree, attaches it only if asked, and passes the root to bind. bind then finds
 * both children or throws naming the first missing id.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutInputSinglePeerKeywordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText keyWord1Edit;

  @NonNull
  public final ImageView keyWordTopIv;

  private LayoutInputSinglePeerKeywordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText keyWord1Edit, @NonNull ImageView keyWordTopIv) {
    this.rootView = rootView;
    this.keyWord1Edit = keyWord1Edit;
    this.keyWordTopIv = keyWordTopIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputSinglePeerKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while still returning the
    // inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.layout_input_single_peer_keyword, parent, false);
    // Attaching is done by hand afterwards. parent must be non-null when attachToParent is true,
    // or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutInputSinglePeerKeywordBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // keyWord1Edit is checked first; if it and keyWordTopIv are both absent, only keyWord1Edit
      // is named in the exception.
      id = R.id.keyWord1Edit;
      EditText keyWord1Edit = ViewBindings.findChildViewById(rootView, id);
      if (keyWord1Edit == null) {
        break missingId;
      }

      id = R.id.keyWordTopIv;
      ImageView keyWordTopIv = ViewBindings.findChildViewById(rootView, id);
      if (keyWordTopIv == null) {
        break missingId;
      }

      return new LayoutInputSinglePeerKeywordBinding((RelativeLayout) rootView, keyWord1Edit,
          keyWordTopIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
