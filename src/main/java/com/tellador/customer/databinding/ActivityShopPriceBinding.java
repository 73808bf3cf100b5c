/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers read fields instead of calling findViewById. The static bind method is the only way to
 * get an instance. It looks up each required view under the given root in a fixed order, wraps the
 * included section in its own ItemShopPriceBinding, and passes everything to the private
 * constructor. If a lookup returns null, bind stops at once and throws a NullPointerException
 * naming that view's resource id, so a returned binding has no null field. getRoot hands back the
 * same root view that was bound.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.StickyView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * Every field is final and set once, so a binding reflects the view tree as it was when bind ran;
 * views added or replaced later are not picked up.
 */
public final class ActivityShopPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityShopPriceBack;

  @NonNull
  public final TextView activityShopPriceBottomCount;

  @NonNull
  public final TextView activityShopPriceBottomMaxSave;

  @NonNull
  public final LinearLayout activityShopPriceBottomMaxSaveLayout;

  @NonNull
  public final LinearLayout activityShopPriceBottomPay;

  @NonNull
  public final TextView activityShopPriceBottomPopCouponCancel;

  @NonNull
  public final TextView activityShopPriceBottomPopCouponConfirm;

  @NonNull
  public final LinearLayout activityShopPriceBottomPopCouponLayout;

  @NonNull
  public final RecyclerView activityShopPriceBottomPopCouponRv;

  @NonNull
  public final FlowLayout activityShopPriceBottomPriceLayout;

  @NonNull
  public final TextView activityShopPriceBottomSave;

  @NonNull
  public final TextView activityShopPriceBottomTotal;

  @NonNull
  public final RecyclerView activityShopPriceHorizontalRv;

  @NonNull
  public final LinearLayout activityShopPriceHorizontalRvLayout;

  @NonNull
  public final RecyclerView activityShopPriceRv;

  @NonNull
  public final TextView activityShopPriceShopInfoAddress1;

  @NonNull
  public final TextView activityShopPriceShopInfoAddress2;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoCouponLayout;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoCouponSelectLayout;

  @NonNull
  public final TextView activityShopPriceShopInfoCouponValue;

  /**
   * Unlike the other fields this holds a nested binding rather than a view; the views of the
   * included section are reached through its own fields, which ItemShopPriceBinding.bind fills
   * from the included top view.
   */
  @NonNull
  public final ItemShopPriceBinding activityShopPriceShopInfoInclude;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoItemLayout;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoLayout;

  @NonNull
  public final TextView activityShopPriceShopInfoNeedTime;

  @NonNull
  public final TextView activityShopPriceShopInfoPrice;

  @NonNull
  public final TextView activityShopPriceShopInfoPriceSave;

  @NonNull
  public final TextView activityShopPriceShopInfoService;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoShopCouponLayout;

  @NonNull
  public final TextView activityShopPriceShopInfoShopCouponValue;

  @NonNull
  public final TextView activityShopPriceShopInfoTime;

  @NonNull
  public final LinearLayout activityShopPriceShoppingCartLayout;

  @NonNull
  public final RecyclerView activityShopPriceShoppingCartRv;

  @NonNull
  public final StickyView activityShopPriceSticky;

  @NonNull
  public final ImageView activityShopPriceStickyClose;

  @NonNull
  public final FrameLayout emptyLayout;

  /**
   * Filled from the view whose id is scrollContenViewLL, not scrollContenLL, so a search of layout
   * files for this field must use the longer id name.
   */
  @NonNull
  public final LinearLayout scrollContenLL;

  @NonNull
  public final LinearLayout sortByPriceLL;

  @NonNull
  public final LinearLayout sortByScore;

  @NonNull
  public final LinearLayout sortBySoldCount;

  @NonNull
  public final LinearLayout sortByTime;

  /**
   * Private so that only bind creates instances, which means each argument has already passed a
   * null check; the parameter order here must match the argument order in bind's constructor call.
   */
  private ActivityShopPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityShopPriceBack, @NonNull TextView activityShopPriceBottomCount,
      @NonNull TextView activityShopPriceBottomMaxSave,
      @NonNull LinearLayout activityShopPriceBottomMaxSaveLayout,
      @NonNull LinearLayout activityShopPriceBottomPay,
      @NonNull TextView activityShopPriceBottomPopCouponCancel,
      @NonNull TextView activityShopPriceBottomPopCouponConfirm,
      @NonNull LinearLayout activityShopPriceBottomPopCouponLayout,
      @NonNull RecyclerView activityShopPriceBottomPopCouponRv,
      @NonNull FlowLayout activityShopPriceBottomPriceLayout,
      @NonNull TextView activityShopPriceBottomSave,
      @NonNull TextView activityShopPriceBottomTotal,
      @NonNull RecyclerView activityShopPriceHorizontalRv,
      @NonNull LinearLayout activityShopPriceHorizontalRvLayout,
      @NonNull RecyclerView activityShopPriceRv,
      @NonNull TextView activityShopPriceShopInfoAddress1,
      @NonNull TextView activityShopPriceShopInfoAddress2,
      @NonNull LinearLayout activityShopPriceShopInfoCouponLayout,
      @NonNull LinearLayout activityShopPriceShopInfoCouponSelectLayout,
      @NonNull TextView activityShopPriceShopInfoCouponValue,
      @NonNull ItemShopPriceBinding activityShopPriceShopInfoInclude,
      @NonNull LinearLayout activityShopPriceShopInfoItemLayout,
      @NonNull LinearLayout activityShopPriceShopInfoLayout,
      @NonNull TextView activityShopPriceShopInfoNeedTime,
      @NonNull TextView activityShopPriceShopInfoPrice,
      @NonNull TextView activityShopPriceShopInfoPriceSave,
      @NonNull TextView activityShopPriceShopInfoService,
      @NonNull LinearLayout activityShopPriceShopInfoShopCouponLayout,
      @NonNull TextView activityShopPriceShopInfoShopCouponValue,
      @NonNull TextView activityShopPriceShopInfoTime,
      @NonNull LinearLayout activityShopPriceShoppingCartLayout,
      @NonNull RecyclerView activityShopPriceShoppingCartRv,
      @NonNull StickyView activityShopPriceSticky,
      @NonNull ImageView activityShopPriceStickyClose, @NonNull FrameLayout emptyLayout,
      @NonNull LinearLayout scrollContenLL, @NonNull LinearLayout sortByPriceLL,
      @NonNull LinearLayout sortByScore, @NonNull LinearLayout sortBySoldCount,
      @NonNull LinearLayout sortByTime) {
    // Plain assignments with no checks, since bind has already rejected every null before calling.
    this.rootView = rootView;
    this.activityShopPriceBack = activityShopPriceBack;
    this.activityShopPriceBottomCount = activityShopPriceBottomCount;
    this.activityShopPriceBottomMaxSave = activityShopPriceBottomMaxSave;
    this.activityShopPriceBottomMaxSaveLayout = activityShopPriceBottomMaxSaveLayout;
    this.activityShopPriceBottomPay = activityShopPriceBottomPay;
    this.activityShopPriceBottomPopCouponCancel = activityShopPriceBottomPopCouponCancel;
    this.activityShopPriceBottomPopCouponConfirm = activityShopPriceBottomPopCouponConfirm;
    this.activityShopPriceBottomPopCouponLayout = activityShopPriceBottomPopCouponLayout;
    this.activityShopPriceBottomPopCouponRv = activityShopPriceBottomPopCouponRv;
    this.activityShopPriceBottomPriceLayout = activityShopPriceBottomPriceLayout;
    this.activityShopPriceBottomSave = activityShopPriceBottomSave;
    this.activityShopPriceBottomTotal = activityShopPriceBottomTotal;
    this.activityShopPriceHorizontalRv = activityShopPriceHorizontalRv;
    this.activityShopPriceHorizontalRvLayout = activityShopPriceHorizontalRvLayout;
    this.activityShopPriceRv = activityShopPriceRv;
    this.activityShopPriceShopInfoAddress1 = activityShopPriceShopInfoAddress1;
    this.activityShopPriceShopInfoAddress2 = activityShopPriceShopInfoAddress2;
    this.activityShopPriceShopInfoCouponLayout = activityShopPriceShopInfoCouponLayout;
    this.activityShopPriceShopInfoCouponSelectLayout = activityShopPriceShopInfoCouponSelectLayout;
    this.activityShopPriceShopInfoCouponValue = activityShopPriceShopInfoCouponValue;
    this.activityShopPriceShopInfoInclude = activityShopPriceShopInfoInclude;
    this.activityShopPriceShopInfoItemLayout = activityShopPriceShopInfoItemLayout;
    this.activityShopPriceShopInfoLayout = activityShopPriceShopInfoLayout;
    this.activityShopPriceShopInfoNeedTime = activityShopPriceShopInfoNeedTime;
    this.activityShopPriceShopInfoPrice = activityShopPriceShopInfoPrice;
    this.activityShopPriceShopInfoPriceSave = activityShopPriceShopInfoPriceSave;
    this.activityShopPriceShopInfoService = activityShopPriceShopInfoService;
    this.activityShopPriceShopInfoShopCouponLayout = activityShopPriceShopInfoShopCouponLayout;
    this.activityShopPriceShopInfoShopCouponValue = activityShopPriceShopInfoShopCouponValue;
    this.activityShopPriceShopInfoTime = activityShopPriceShopInfoTime;
    this.activityShopPriceShoppingCartLayout = activityShopPriceShoppingCartLayout;
    this.activityShopPriceShoppingCartRv = activityShopPriceShoppingCartRv;
    this.activityShopPriceSticky = activityShopPriceSticky;
    this.activityShopPriceStickyClose = activityShopPriceStickyClose;
    this.emptyLayout = emptyLayout;
    this.scrollContenLL = scrollContenLL;
    this.sortByPriceLL = sortByPriceLL;
    this.sortByScore = sortByScore;
    this.sortBySoldCount = sortBySoldCount;
    this.sortByTime = sortByTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact object bind received; no copy or new inflation happens here.
    return rootView;
  }

  /**
   * Expects rootView to be the top view of an already inflated layout; it inflates nothing. On
   * success every field is non-null; on the first absent view it throws, and a root that is not a
   * LinearLayout causes a ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityShopPriceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a check breaks out, it still holds the id that was not
    // found and the error message can name it.
    int id;
    // Labeled block used as a forward jump: every failed check breaks out to the error path after
    // the block, and the only normal exit is the return at its end, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.activityShopPriceBack;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing has the id; the generic result is cast on
      // assignment, so a view with this id but of another class throws ClassCastException here
      // instead of reaching the null check.
      ImageView activityShopPriceBack = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBack == null) {
        break missingId;
      }

      // The checks run in the same order as the fields are declared, and only the first absent
      // view is reported. For example, if both activityShopPriceBottomPay and sortByTime are
      // missing, the exception names activityShopPriceBottomPay because its check comes first.
      id = R.id.activityShopPriceBottomCount;
      TextView activityShopPriceBottomCount = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomCount == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomMaxSave;
      TextView activityShopPriceBottomMaxSave = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomMaxSave == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomMaxSaveLayout;
      LinearLayout activityShopPriceBottomMaxSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomMaxSaveLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPay;
      LinearLayout activityShopPriceBottomPay = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomPay == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponCancel;
      TextView activityShopPriceBottomPopCouponCancel = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomPopCouponCancel == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponConfirm;
      TextView activityShopPriceBottomPopCouponConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomPopCouponConfirm == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponLayout;
      LinearLayout activityShopPriceBottomPopCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomPopCouponLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponRv;
      RecyclerView activityShopPriceBottomPopCouponRv = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomPopCouponRv == null) {
        break missingId;
      }

      // FlowLayout here is the class from com.zhy.view.flowlayout, so the view with this id must
      // be an instance of that class or a subclass for the assignment to succeed.
      id = R.id.activityShopPriceBottomPriceLayout;
      FlowLayout activityShopPriceBottomPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomPriceLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomSave;
      TextView activityShopPriceBottomSave = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomSave == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomTotal;
      TextView activityShopPriceBottomTotal = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceBottomTotal == null) {
        break missingId;
      }

      // The list and the layout around it are looked up separately by their own ids and both are
      // required; a layout lacking either one makes bind throw.
      id = R.id.activityShopPriceHorizontalRv;
      RecyclerView activityShopPriceHorizontalRv = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceHorizontalRv == null) {
        break missingId;
      }

      id = R.id.activityShopPriceHorizontalRvLayout;
      LinearLayout activityShopPriceHorizontalRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceHorizontalRvLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceRv;
      RecyclerView activityShopPriceRv = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceRv == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoAddress1;
      TextView activityShopPriceShopInfoAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoAddress1 == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoAddress2;
      TextView activityShopPriceShopInfoAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoAddress2 == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoCouponLayout;
      LinearLayout activityShopPriceShopInfoCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoCouponLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoCouponSelectLayout;
      LinearLayout activityShopPriceShopInfoCouponSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoCouponSelectLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoCouponValue;
      TextView activityShopPriceShopInfoCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoCouponValue == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoInclude;
      // Held as a plain View because it is not stored directly; only the binding built from it
      // below reaches the constructor.
      View activityShopPriceShopInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoInclude == null) {
        break missingId;
      }
      // The included subtree is bound by ItemShopPriceBinding.bind rather than checked view by
      // view here; any exception raised by that call leaves this method before the constructor
      // runs.
      ItemShopPriceBinding binding_activityShopPriceShopInfoInclude = ItemShopPriceBinding.bind(activityShopPriceShopInfoInclude);

      id = R.id.activityShopPriceShopInfoItemLayout;
      LinearLayout activityShopPriceShopInfoItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoItemLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoLayout;
      LinearLayout activityShopPriceShopInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoNeedTime;
      TextView activityShopPriceShopInfoNeedTime = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoNeedTime == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoPrice;
      TextView activityShopPriceShopInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoPrice == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoPriceSave;
      TextView activityShopPriceShopInfoPriceSave = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoPriceSave == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoService;
      TextView activityShopPriceShopInfoService = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoService == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoShopCouponLayout;
      LinearLayout activityShopPriceShopInfoShopCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoShopCouponLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoShopCouponValue;
      TextView activityShopPriceShopInfoShopCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoShopCouponValue == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoTime;
      TextView activityShopPriceShopInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShopInfoTime == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShoppingCartLayout;
      LinearLayout activityShopPriceShoppingCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShoppingCartLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShoppingCartRv;
      RecyclerView activityShopPriceShoppingCartRv = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceShoppingCartRv == null) {
        break missingId;
      }

      id = R.id.activityShopPriceSticky;
      // StickyView is a project widget, so the view with this id must be a StickyView or a
      // subclass, or the assignment throws ClassCastException.
      StickyView activityShopPriceSticky = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceSticky == null) {
        break missingId;
      }

      id = R.id.activityShopPriceStickyClose;
      ImageView activityShopPriceStickyClose = ViewBindings.findChildViewById(rootView, id);
      if (activityShopPriceStickyClose == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // This is the only lookup whose id name differs from its variable and field name; the id
      // must match the layout file, while the field name is what callers use.
      id = R.id.scrollContenViewLL;
      LinearLayout scrollContenLL = ViewBindings.findChildViewById(rootView, id);
      if (scrollContenLL == null) {
        break missingId;
      }

      // This and the three sort views after it are plain LinearLayouts; bind only requires that
      // they exist and attaches no behavior to them.
      id = R.id.sortByPriceLL;
      LinearLayout sortByPriceLL = ViewBindings.findChildViewById(rootView, id);
      if (sortByPriceLL == null) {
        break missingId;
      }

      id = R.id.sortByScore;
      LinearLayout sortByScore = ViewBindings.findChildViewById(rootView, id);
      if (sortByScore == null) {
        break missingId;
      }

      id = R.id.sortBySoldCount;
      LinearLayout sortBySoldCount = ViewBindings.findChildViewById(rootView, id);
      if (sortBySoldCount == null) {
        break missingId;
      }

      id = R.id.sortByTime;
      LinearLayout sortByTime = ViewBindings.findChildViewById(rootView, id);
      if (sortByTime == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two TextViews or two
      // LinearLayouts still compiles but wires the wrong views; keep this list in the
      // constructor's parameter order. The cast assumes the layout's root is a LinearLayout and
      // throws ClassCastException otherwise, even after all lookups succeeded.
      return new ActivityShopPriceBinding((LinearLayout) rootView, activityShopPriceBack,
          activityShopPriceBottomCount, activityShopPriceBottomMaxSave,
          activityShopPriceBottomMaxSaveLayout, activityShopPriceBottomPay,
          activityShopPriceBottomPopCouponCancel, activityShopPriceBottomPopCouponConfirm,
          activityShopPriceBottomPopCouponLayout, activityShopPriceBottomPopCouponRv,
          activityShopPriceBottomPriceLayout, activityShopPriceBottomSave,
          activityShopPriceBottomTotal, activityShopPriceHorizontalRv,
          activityShopPriceHorizontalRvLayout, activityShopPriceRv, activityShopPriceShopInfoAddress1,
          activityShopPriceShopInfoAddress2, activityShopPriceShopInfoCouponLayout,
          activityShopPriceShopInfoCouponSelectLayout, activityShopPriceShopInfoCouponValue,
          binding_activityShopPriceShopInfoInclude, activityShopPriceShopInfoItemLayout,
          activityShopPriceShopInfoLayout, activityShopPriceShopInfoNeedTime,
          activityShopPriceShopInfoPrice, activityShopPriceShopInfoPriceSave,
          activityShopPriceShopInfoService, activityShopPriceShopInfoShopCouponLayout,
          activityShopPriceShopInfoShopCouponValue, activityShopPriceShopInfoTime,
          activityShopPriceShoppingCartLayout, activityShopPriceShoppingCartRv,
          activityShopPriceSticky, activityShopPriceStickyClose, emptyLayout, scrollContenLL,
          sortByPriceLL, sortByScore, sortBySoldCount, sortByTime);
    }
    // Reached only through a break: id is the first absent view's id, and getResourceName turns it
    // into a package:type/entry string, for example one ending in id/activityShopPriceBack when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; a
    // layout lacking a required view surfaces to callers as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
