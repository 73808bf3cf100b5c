/*
 * Finds the seven required child views of an edit form, one text input, four item rows and two
 * text views, and holds them with the RelativeLayout root. bind looks the ids up one at a time
 * inside a labeled block and returns a new instance only when all are present. On the first
 * missing id it breaks out, and the lines after the block throw a NullPointerException naming that
 * id. Because the checks run in a fixed order, only the earliest missing view in that order is
 * reported, even if several are absent.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityEditTeacherInfoBinding implements ViewBinding {
  /**
   * The same view that bind received, kept as the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final PersonItemView addressPiv;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final EditText inputDescET;

  @NonNull
  public final PersonItemView inputNamePiv;

  @NonNull
  public final PersonItemView qualificationsPiv;

  @NonNull
  public final PersonItemView schoolPiv;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityEditTeacherInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull PersonItemView addressPiv, @NonNull TextView inputCount,
      @NonNull EditText inputDescET, @NonNull PersonItemView inputNamePiv,
      @NonNull PersonItemView qualificationsPiv, @NonNull PersonItemView schoolPiv,
      @NonNull TextView submitTv) {
    this.rootLayout = rootView;
    this.addressPiv = addressPiv;
    this.inputCount = inputCount;
    this.inputDescET = inputDescET;
    this.inputNamePiv = inputNamePiv;
    this.qualificationsPiv = qualificationsPiv;
    this.schoolPiv = schoolPiv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEditTeacherInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order from addressPIV to submitTv; the first null leaves the block with
    // id naming that view.
    missingId: {
      id = R.id.addressPIV;
      PersonItemView addressPiv = ViewBindings.findChildViewById(rootView, id);
      if (addressPiv == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputDescET;
      EditText inputDescET = ViewBindings.findChildViewById(rootView, id);
      if (inputDescET == null) {
        break missingId;
      }

      id = R.id.inputNamePIV;
      PersonItemView inputNamePiv = ViewBindings.findChildViewById(rootView, id);
      if (inputNamePiv == null) {
        break missingId;
      }

      id = R.id.qualificationsPIV;
      PersonItemView qualificationsPiv = ViewBindings.findChildViewById(rootView, id);
      if (qualificationsPiv == null) {
        break missingId;
      }

      id = R.id.schoolPIV;
      PersonItemView schoolPiv = ViewBindings.findChildViewById(rootView, id);
      if (schoolPiv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The root is cast here after all children were found, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new ActivityEditTeacherInfoBinding((RelativeLayout) rootView, addressPiv, inputCount,
          inputDescET, inputNamePiv, qualificationsPiv, schoolPiv, submitTv);
    }
    // Converts the failing id to its package:type/name string so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
