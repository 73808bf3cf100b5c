/*
 * Binds a FrameLayout root that holds a LinearLayout and a ScrollListView. bind requires both
 * children and reports the first one absent by resource name. The root itself is exposed twice: as
 * the private root and as the public frameLayout field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.ScrollListView;

public final class LayoutIncludeShoppingCartPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ScrollListView shoppingCartList;

  private LayoutIncludeShoppingCartPopBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clearLayout, @NonNull FrameLayout frameLayout,
      @NonNull ScrollListView shoppingCartList) {
    this.rootView = rootView;
    this.clearLayout = clearLayout;
    this.frameLayout = frameLayout;
    this.shoppingCartList = shoppingCartList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeShoppingCartPopBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Field names differ from the resource ids they are read from. clearLayout comes from
      // activity_product_all_shopping_cart_clear_layout, and shoppingCartList comes from
      // activity_product_all_shopping_cart_list.
      id = R.id.activity_product_all_shopping_cart_clear_layout;
      LinearLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      // frameLayout needs no lookup or null check because it is the root view itself. id is not
      // changed here, so the root can never be the one reported missing.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.activity_product_all_shopping_cart_list;
      ScrollListView shoppingCartList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartList == null) {
        break missingId;
      }

      return new LayoutIncludeShoppingCartPopBinding((FrameLayout) rootView, clearLayout,
          frameLayout, shoppingCartList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // At this point id names whichever of the two child lookups failed, since the root cast above
    // never reassigns it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
