/*
 * Builds or binds a RelativeLayout root that carries one required EditText and one TextView.
 * inflate produces the tree from its layout resource, adds it to parent only on request, then
 * defers to bind. bind resolves keyWord1Edit before label1 and throws on the first one absent.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutInputSlightFlowsKeywordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText keyWord1Edit;

  @NonNull
  public final TextView label1;

  private LayoutInputSlightFlowsKeywordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText keyWord1Edit, @NonNull TextView label1) {
    this.rootView = rootView;
    this.keyWord1Edit = keyWord1Edit;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputSlightFlowsKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params suited to parent, but because attach is false here, the inflated
    // root is returned rather than parent.
    View root = inflater.inflate(R.layout.layout_input_slight_flows_keyword, parent, false);
    // With attachToParent true, a null parent fails in addView. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputSlightFlowsKeywordBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.keyWord1Edit;
      EditText keyWord1Edit = ViewBindings.findChildViewById(rootView, id);
      if (keyWord1Edit == null) {
        break missingId;
      }

      // label1 is typed as TextView, so a view with this id of another type fails with
      // ClassCastException when assigned.
      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root type. A different root type throws
      // ClassCastException here, after both children were found.
      return new LayoutInputSlightFlowsKeywordBinding((RelativeLayout) rootView, keyWord1Edit,
          label1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
