/*
 * Binds the views of a ConstraintLayout-rooted layout that mixes plain widgets with three included
 * sections, each wrapped in its own binding class from this package. bind looks up every required
 * id in a fixed order. For an included section, it finds the section's root view and hands it at
 * once to that section's own bind, so a failure inside a section surfaces as that section's
 * exception. The result exposes all views and nested bindings as public final fields. Any missing
 * view aborts binding, so a partial instance is never returned.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.aoaojao.app.global.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImgView;

  /**
   * The root view itself rather than a looked-up child, so this field and getRoot refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout fragmentHomeTopLocationLayout;

  @NonNull
  public final BGABadgeImageView fragmentHomeTopMsg;

  @NonNull
  public final ImageView fragmentMineUserInfoHead;

  @NonNull
  public final TextView fragmentMineUserInfoNickname;

  @NonNull
  public final TextView fragmentMineUserInfoTel;

  @NonNull
  public final LinearLayout fragmentMineUserInfoTelLayout;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final LinearLayout gotoLoginLL;

  /**
   * A nested binding, not a view. Its getRoot is the LinearLayout found under the includeFunc id,
   * and its own fields reach the entries inside it.
   */
  @NonNull
  public final FragmentMineFuncBinding includeFunc;

  @NonNull
  public final FragmentMineServiceBinding includeService;

  /**
   * Holds a FragmentMineMyordersBinding, not a view. The view with the orderInfoLayout id is its
   * root, reachable through orderInfoLayout.getRoot().
   */
  @NonNull
  public final FragmentMineMyordersBinding orderInfoLayout;

  @NonNull
  public final LinearLayout seeMyOrderListLayout;

  @NonNull
  public final LinearLayout seeWalletDetailLL;

  @NonNull
  public final FrameLayout userDetailLL;

  @NonNull
  public final ImageView userSettingIv;

  @NonNull
  public final ImageView wealthBgIv;

  @NonNull
  public final ConstraintLayout wealthInfoLayout;

  @NonNull
  public final AppCompatTextView weathBacketText;

  @NonNull
  public final ImageView weathFlagIv;

  /**
   * Private. bind passes the nested bindings in already built, so constructing the outer object
   * triggers no further lookups.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adImgView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout fragmentHomeTopLocationLayout,
      @NonNull BGABadgeImageView fragmentHomeTopMsg, @NonNull ImageView fragmentMineUserInfoHead,
      @NonNull TextView fragmentMineUserInfoNickname, @NonNull TextView fragmentMineUserInfoTel,
      @NonNull LinearLayout fragmentMineUserInfoTelLayout, @NonNull ImageView genderIv,
      @NonNull LinearLayout gotoLoginLL, @NonNull FragmentMineFuncBinding includeFunc,
      @NonNull FragmentMineServiceBinding includeService,
      @NonNull FragmentMineMyordersBinding orderInfoLayout,
      @NonNull LinearLayout seeMyOrderListLayout, @NonNull LinearLayout seeWalletDetailLL,
      @NonNull FrameLayout userDetailLL, @NonNull ImageView userSettingIv,
      @NonNull ImageView wealthBgIv, @NonNull ConstraintLayout wealthInfoLayout,
      @NonNull AppCompatTextView weathBacketText, @NonNull ImageView weathFlagIv) {
    this.rootView = rootView;
    this.adImgView = adImgView;
    this.rootContainer = rootContainer;
    this.fragmentHomeTopLocationLayout = fragmentHomeTopLocationLayout;
    this.fragmentHomeTopMsg = fragmentHomeTopMsg;
    this.fragmentMineUserInfoHead = fragmentMineUserInfoHead;
    this.fragmentMineUserInfoNickname = fragmentMineUserInfoNickname;
    this.fragmentMineUserInfoTel = fragmentMineUserInfoTel;
    this.fragmentMineUserInfoTelLayout = fragmentMineUserInfoTelLayout;
    this.genderIv = genderIv;
    this.gotoLoginLL = gotoLoginLL;
    this.includeFunc = includeFunc;
    this.includeService = includeService;
    this.orderInfoLayout = orderInfoLayout;
    this.seeMyOrderListLayout = seeMyOrderListLayout;
    this.seeWalletDetailLL = seeWalletDetailLL;
    this.userDetailLL = userDetailLL;
    this.userSettingIv = userSettingIv;
    this.wealthBgIv = wealthBgIv;
    this.wealthInfoLayout = wealthInfoLayout;
    this.weathBacketText = weathBacketText;
    this.weathFlagIv = weathFlagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null jumps past the return with id still set to the failing id.
    // Later lookups are skipped, so only the first missing view in this sequence is ever reported,
    // starting with adImgView.
    missingId: {
      id = R.id.adImgView;
      ImageView adImgView = ViewBindings.findChildViewById(rootView, id);
      if (adImgView == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup after adImgView.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.fragmentHomeTopLocationLayout;
      ConstraintLayout fragmentHomeTopLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTopLocationLayout == null) {
        break missingId;
      }

      id = R.id.fragmentHomeTopMsg;
      BGABadgeImageView fragmentHomeTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTopMsg == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoHead;
      ImageView fragmentMineUserInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMineUserInfoHead == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoNickname;
      TextView fragmentMineUserInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMineUserInfoNickname == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoTel;
      TextView fragmentMineUserInfoTel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMineUserInfoTel == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoTelLayout;
      LinearLayout fragmentMineUserInfoTelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMineUserInfoTelLayout == null) {
        break missingId;
      }

      id = R.id.genderIv;
      ImageView genderIv = ViewBindings.findChildViewById(rootView, id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gotoLoginLL;
      LinearLayout gotoLoginLL = ViewBindings.findChildViewById(rootView, id);
      if (gotoLoginLL == null) {
        break missingId;
      }

      id = R.id.includeFunc;
      // Found as a plain View because only the section's root is needed here.
      // FragmentMineFuncBinding.bind later casts it to LinearLayout, so that is where a wrong type
      // fails.
      View includeFunc = ViewBindings.findChildViewById(rootView, id);
      if (includeFunc == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. If this section lacks one of its
      // own children, the exception names that inner id, even when outer views further down are
      // also missing.
      FragmentMineFuncBinding binding_includeFunc = FragmentMineFuncBinding.bind(includeFunc);

      id = R.id.includeService;
      View includeService = ViewBindings.findChildViewById(rootView, id);
      if (includeService == null) {
        break missingId;
      }
      // Same pattern as includeFunc: the inner bind requires both of the service section's
      // children and casts this view to LinearLayout.
      FragmentMineServiceBinding binding_includeService = FragmentMineServiceBinding.bind(includeService);

      id = R.id.orderInfoLayout;
      View orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }
      // The order section must contain all three of its text views, or this call throws before
      // seeMyOrderListLayout is looked up.
      FragmentMineMyordersBinding binding_orderInfoLayout = FragmentMineMyordersBinding.bind(orderInfoLayout);

      id = R.id.seeMyOrderListLayout;
      LinearLayout seeMyOrderListLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeMyOrderListLayout == null) {
        break missingId;
      }

      id = R.id.seeWalletDetailLL;
      LinearLayout seeWalletDetailLL = ViewBindings.findChildViewById(rootView, id);
      if (seeWalletDetailLL == null) {
        break missingId;
      }

      id = R.id.userDetailLL;
      FrameLayout userDetailLL = ViewBindings.findChildViewById(rootView, id);
      if (userDetailLL == null) {
        break missingId;
      }

      id = R.id.userSettingIv;
      ImageView userSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (userSettingIv == null) {
        break missingId;
      }

      id = R.id.wealthBgIv;
      ImageView wealthBgIv = ViewBindings.findChildViewById(rootView, id);
      if (wealthBgIv == null) {
        break missingId;
      }

      id = R.id.wealthInfoLayout;
      ConstraintLayout wealthInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wealthInfoLayout == null) {
        break missingId;
      }

      // The variable is typed AppCompatTextView, so the view under this id must be that class or a
      // subclass; any other view fails the assignment with ClassCastException rather than the
      // missing-view error.
      id = R.id.weathBacketText;
      AppCompatTextView weathBacketText = ViewBindings.findChildViewById(rootView, id);
      if (weathBacketText == null) {
        break missingId;
      }

      id = R.id.weathFlagIv;
      ImageView weathFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (weathFlagIv == null) {
        break missingId;
      }

      // The root is cast again for the private field; it is the same object already stored as
      // rootContainer.
      return new FragmentMineBinding((ConstraintLayout) rootView, adImgView, rootContainer,
          fragmentHomeTopLocationLayout, fragmentHomeTopMsg, fragmentMineUserInfoHead,
          fragmentMineUserInfoNickname, fragmentMineUserInfoTel, fragmentMineUserInfoTelLayout,
          genderIv, gotoLoginLL, binding_includeFunc, binding_includeService,
          binding_orderInfoLayout, seeMyOrderListLayout, seeWalletDetailLL, userDetailLL,
          userSettingIv, wealthBgIv, wealthInfoLayout, weathBacketText, weathFlagIv);
    }
    // Only failed outer lookups reach this line. A failure inside one of the three nested bind
    // calls throws from that method and never passes through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
