/*
 * Binds a ConstraintLayout root to fifteen named child views of a screen that has a search field
 * and button, three RecyclerViews, several text labels, an image and three untyped views. The
 * static bind method searches the given root for each id in the order the fields are declared.
 * Every hit is stored in a local, and only when all fifteen are found does it call the private
 * constructor with the cast root. The first miss abandons the remaining lookups and throws a
 * NullPointerException whose message carries that view's full resource name. The binding only
 * holds references; it sets no listeners or data.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivitySelectUserAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddressLabelV;

  /**
   * Typed as plain View, so callers get only the generic View API here; the same holds for
   * searchPanel and verticalDividerV.
   */
  @NonNull
  public final View addAddressLineV;

  @NonNull
  public final LinearLayout centerLL;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final TextView currentLocTextTv;

  @NonNull
  public final ImageView downloadArrowIv;

  /**
   * One of three RecyclerView fields, along with myAddressRv and nearByListRv; each is found by
   * its own id, and bind attaches no adapter or layout manager to any of them.
   */
  @NonNull
  public final RecyclerView eidtSearchListRv;

  @NonNull
  public final TextView labelLoc1;

  @NonNull
  public final RecyclerView myAddressRv;

  @NonNull
  public final RecyclerView nearByListRv;

  @NonNull
  public final TextView nearbyTextV;

  @NonNull
  public final ImageView searchButton;

  /**
   * The only editable field in this binding; searchButton next to it is an ImageView, not a
   * Button.
   */
  @NonNull
  public final EditText searchKeyWordEt;

  @NonNull
  public final View searchPanel;

  @NonNull
  public final View verticalDividerV;

  /**
   * Private and fed only by bind, so every field is non-null once an instance exists; adding a
   * view means updating the fields, this parameter list, the assignments, a lookup step and the
   * return call together.
   */
  private ActivitySelectUserAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAddressLabelV, @NonNull View addAddressLineV,
      @NonNull LinearLayout centerLL, @NonNull TextView cityNameTv,
      @NonNull TextView currentLocTextTv, @NonNull ImageView downloadArrowIv,
      @NonNull RecyclerView eidtSearchListRv, @NonNull TextView labelLoc1,
      @NonNull RecyclerView myAddressRv, @NonNull RecyclerView nearByListRv,
      @NonNull TextView nearbyTextV, @NonNull ImageView searchButton,
      @NonNull EditText searchKeyWordEt, @NonNull View searchPanel, @NonNull View verticalDividerV) {
    this.rootView = rootView;
    this.addAddressLabelV = addAddressLabelV;
    this.addAddressLineV = addAddressLineV;
    this.centerLL = centerLL;
    this.cityNameTv = cityNameTv;
    this.currentLocTextTv = currentLocTextTv;
    this.downloadArrowIv = downloadArrowIv;
    this.eidtSearchListRv = eidtSearchListRv;
    this.labelLoc1 = labelLoc1;
    this.myAddressRv = myAddressRv;
    this.nearByListRv = nearByListRv;
    this.nearbyTextV = nearbyTextV;
    this.searchButton = searchButton;
    this.searchKeyWordEt = searchKeyWordEt;
    this.searchPanel = searchPanel;
    this.verticalDividerV = verticalDividerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUserAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step assigns id before searching, which keeps id equal to the view being looked up when
    // a break happens. For example, if the first six views exist but eidtSearchListRv does not, id
    // is R.id.eidtSearchListRv. The remaining eight lookups never run.
    missingId: {
      id = R.id.addAddressLabelV;
      TextView addAddressLabelV = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLabelV == null) {
        break missingId;
      }

      id = R.id.addAddressLineV;
      // Looked up as a plain View, so any widget type under this id is accepted, unlike the typed
      // lookups above that assign to a specific class.
      View addAddressLineV = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLineV == null) {
        break missingId;
      }

      id = R.id.centerLL;
      LinearLayout centerLL = ViewBindings.findChildViewById(rootView, id);
      if (centerLL == null) {
        break missingId;
      }

      id = R.id.cityNameTv;
      TextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.currentLocTextTv;
      TextView currentLocTextTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocTextTv == null) {
        break missingId;
      }

      id = R.id.downloadArrowIv;
      ImageView downloadArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadArrowIv == null) {
        break missingId;
      }

      id = R.id.eidtSearchListRv;
      RecyclerView eidtSearchListRv = ViewBindings.findChildViewById(rootView, id);
      if (eidtSearchListRv == null) {
        break missingId;
      }

      id = R.id.labelLoc1;
      TextView labelLoc1 = ViewBindings.findChildViewById(rootView, id);
      if (labelLoc1 == null) {
        break missingId;
      }

      id = R.id.myAddressRv;
      RecyclerView myAddressRv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressRv == null) {
        break missingId;
      }

      id = R.id.nearByListRv;
      RecyclerView nearByListRv = ViewBindings.findChildViewById(rootView, id);
      if (nearByListRv == null) {
        break missingId;
      }

      id = R.id.nearbyTextV;
      TextView nearbyTextV = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTextV == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchKeyWordEt;
      EditText searchKeyWordEt = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyWordEt == null) {
        break missingId;
      }

      id = R.id.searchPanel;
      // Like addAddressLineV and verticalDividerV, accepted as any View type.
      View searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.verticalDividerV;
      View verticalDividerV = ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerV == null) {
        break missingId;
      }

      // The cast happens only after all fifteen lookups succeed; a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new ActivitySelectUserAddressBinding((ConstraintLayout) rootView, addAddressLabelV,
          addAddressLineV, centerLL, cityNameTv, currentLocTextTv, downloadArrowIv, eidtSearchListRv,
          labelLoc1, myAddressRv, nearByListRv, nearbyTextV, searchButton, searchKeyWordEt,
          searchPanel, verticalDividerV);
    }
    // Reached only via break; getResourceName converts the remembered int id into its package,
    // type and entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
