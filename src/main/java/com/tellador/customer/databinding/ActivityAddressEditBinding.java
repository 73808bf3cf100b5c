/*
 * Holds typed references to an address edit form under a LinearLayout root. The views are the
 * address text and detail input, the nameEt and telEt inputs, three CheckBoxes, a save button, a
 * delete text, a back image and a title. bind checks the eleven child ids in a fixed order and
 * builds the binding only if all exist. The first missing one is reported by resource name in a
 * NullPointerException.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field comes from an id prefixed with activity_address_edit_ and is named after a shorter
   * form. For example, saveBtn is bound from activity_address_edit_btn and backIv from
   * activity_address_edit_back.
   */
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final EditText addressDetailEt;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppCompatButton saveBtn;

  /**
   * The three CheckBoxes are separate views, and nothing in this class links them, so checking one
   * does not by itself change the others.
   */
  @NonNull
  public final CheckBox companyCheck;

  @NonNull
  public final CheckBox homeCheck;

  @NonNull
  public final CheckBox schoolCheck;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText telEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances exist only through bind, which passes every view after a non-null check.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull EditText addressDetailEt, @NonNull ImageView backIv,
      @NonNull AppCompatButton saveBtn, @NonNull CheckBox companyCheck,
      @NonNull CheckBox homeCheck, @NonNull CheckBox schoolCheck, @NonNull TextView deleteTv,
      @NonNull EditText nameEt, @NonNull EditText telEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.addressDetailEt = addressDetailEt;
    this.backIv = backIv;
    this.saveBtn = saveBtn;
    this.companyCheck = companyCheck;
    this.homeCheck = homeCheck;
    this.schoolCheck = schoolCheck;
    this.deleteTv = deleteTv;
    this.nameEt = nameEt;
    this.telEt = telEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several views are missing only
      // the first in this order is reported.
      id = R.id.activity_address_edit_address;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_address_detail;
      EditText addressDetailEt = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailEt == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_back;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_btn;
      // findChildViewById casts to the requested type, so if the view with this id is not an
      // AppCompatButton the assignment throws a ClassCastException.
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_check_company;
      CheckBox companyCheck = ViewBindings.findChildViewById(rootView, id);
      if (companyCheck == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_check_home;
      CheckBox homeCheck = ViewBindings.findChildViewById(rootView, id);
      if (homeCheck == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_check_school;
      CheckBox schoolCheck = ViewBindings.findChildViewById(rootView, id);
      if (schoolCheck == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_delete;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_name;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_tel;
      EditText telEt = ViewBindings.findChildViewById(rootView, id);
      if (telEt == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityAddressEditBinding((LinearLayout) rootView, addressTv, addressDetailEt,
          backIv, saveBtn, companyCheck, homeCheck, schoolCheck, deleteTv, nameEt, telEt, titleTv);
    }
    // getResourceName gives the full package:type/name string of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
