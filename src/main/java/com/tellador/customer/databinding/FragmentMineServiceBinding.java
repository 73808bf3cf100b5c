/*
 * Binds the two LinearLayout entries of a LinearLayout-rooted section. FragmentMineBinding.bind
 * passes it the view found under its includeService id, and bind throws naming the first entry
 * that is absent.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentMineServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addJoinShopLL;

  @NonNull
  public final LinearLayout mineHelpStaticLL;

  private FragmentMineServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addJoinShopLL, @NonNull LinearLayout mineHelpStaticLL) {
    this.rootView = rootView;
    this.addJoinShopLL = addJoinShopLL;
    this.mineHelpStaticLL = mineHelpStaticLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineServiceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // With only two lookups, addJoinShopLL is the one reported if both are missing.
    // mineHelpStaticLL is named only when the first was found.
    missingId: {
      id = R.id.addJoinShopLL;
      LinearLayout addJoinShopLL = ViewBindings.findChildViewById(rootView, id);
      if (addJoinShopLL == null) {
        break missingId;
      }

      id = R.id.mineHelpStaticLL;
      LinearLayout mineHelpStaticLL = ViewBindings.findChildViewById(rootView, id);
      if (mineHelpStaticLL == null) {
        break missingId;
      }

      // The root cast runs last, after both children are found, so a non-LinearLayout root throws
      // ClassCastException only at this point.
      return new FragmentMineServiceBinding((LinearLayout) rootView, addJoinShopLL,
          mineHelpStaticLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
