/*
 * bind resolves eight children of a LinearLayout root in a fixed order and wraps the tips view in
 * FloatingAmapTipsLayoutBinding. It builds the binding only when every lookup succeeds, and the
 * first missing view ends the lookup with a NullPointerException naming its resource. Nothing here
 * calls the MapView lifecycle methods, so the screen using this binding has to drive them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.aoaojao.app.global.R;

/**
 * Typed references to the map address picker, holding the map, search input, city selector,
 * results list and a floating tips panel: tipLayoutRootView is the panel, tipsLayout its content.
 */
public final class ActivityAddressMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the activityAddressMap prefix of their ids. backIv, centerIconIv, addressRv
   * and mapView come from activityAddressMapBack, activityAddressMapCenterIcon,
   * activityAddressMapRv and activityAddressMapView.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView centerIconIv;

  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final MapView mapView;

  /**
   * An EditText bound from the id searchAddressTv, whose Tv suffix does not match the view type.
   */
  @NonNull
  public final EditText searchAddressEt;

  @NonNull
  public final AppCompatTextView selectCityTv;

  @NonNull
  public final FrameLayout tipLayoutRootView;

  /**
   * tipsLayout is found by its own id within the whole root, and this code does not require it to
   * sit inside the tipLayoutRootView FrameLayout.
   */
  @NonNull
  public final FloatingAmapTipsLayoutBinding tipsLayout;

  /**
   * Private, and bind is the only caller, supplying only non-null views.
   */
  private ActivityAddressMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView centerIconIv, @NonNull RecyclerView addressRv, @NonNull MapView mapView,
      @NonNull EditText searchAddressEt, @NonNull AppCompatTextView selectCityTv,
      @NonNull FrameLayout tipLayoutRootView,
      @NonNull FloatingAmapTipsLayoutBinding tipsLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.centerIconIv = centerIconIv;
    this.addressRv = addressRv;
    this.mapView = mapView;
    this.searchAddressEt = searchAddressEt;
    this.selectCityTv = selectCityTv;
    this.tipLayoutRootView = tipLayoutRootView;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.activityAddressMapBack;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.activityAddressMapCenterIcon;
      ImageView centerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (centerIconIv == null) {
        break missingId;
      }

      id = R.id.activityAddressMapRv;
      RecyclerView addressRv = ViewBindings.findChildViewById(rootView, id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.activityAddressMapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.searchAddressTv;
      EditText searchAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEt == null) {
        break missingId;
      }

      id = R.id.selectCityTv;
      AppCompatTextView selectCityTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTv == null) {
        break missingId;
      }

      id = R.id.tipLayoutRootView;
      FrameLayout tipLayoutRootView = ViewBindings.findChildViewById(rootView, id);
      if (tipLayoutRootView == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      View tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }
      // Wrapped right after the lookup, so the nested bind runs before the constructor call.
      FloatingAmapTipsLayoutBinding binding_tipsLayout = FloatingAmapTipsLayoutBinding.bind(tipsLayout);

      // Casting to LinearLayout throws a ClassCastException if the layout root is another type.
      return new ActivityAddressMapBinding((LinearLayout) rootView, backIv, centerIconIv, addressRv,
          mapView, searchAddressEt, selectCityTv, tipLayoutRootView, binding_tipsLayout);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
