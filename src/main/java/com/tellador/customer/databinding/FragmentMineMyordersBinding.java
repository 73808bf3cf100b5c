/*
 * Binds three text views inside a LinearLayout-rooted section. FragmentMineBinding.bind calls bind
 * with the view under its orderInfoLayout id and keeps the result as a nested binding. All three
 * views are required, and bind throws naming the first one missing.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentMineMyordersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineOrderTv;

  @NonNull
  public final TextView newestCouponMoneyTv;

  @NonNull
  public final TextView totalSaveMoneyTv;

  private FragmentMineMyordersBinding(@NonNull LinearLayout rootView, @NonNull TextView mineOrderTv,
      @NonNull TextView newestCouponMoneyTv, @NonNull TextView totalSaveMoneyTv) {
    this.rootView = rootView;
    this.mineOrderTv = mineOrderTv;
    this.newestCouponMoneyTv = newestCouponMoneyTv;
    this.totalSaveMoneyTv = totalSaveMoneyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMyordersBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Checked in the order mineOrderTv, newestCouponMoneyTv, totalSaveMoneyTv; the first null
    // stops the rest.
    missingId: {
      id = R.id.mineOrderTv;
      TextView mineOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderTv == null) {
        break missingId;
      }

      id = R.id.newestCouponMoneyTv;
      TextView newestCouponMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (newestCouponMoneyTv == null) {
        break missingId;
      }

      id = R.id.totalSaveMoneyTv;
      TextView totalSaveMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSaveMoneyTv == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three views are found, so a wrong root type
      // fails here with ClassCastException rather than at the start.
      return new FragmentMineMyordersBinding((LinearLayout) rootView, mineOrderTv,
          newestCouponMoneyTv, totalSaveMoneyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
