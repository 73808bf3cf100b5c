/*
 * Declares typed references to the views of the damaged-goods upload layout for a generated
 * ViewDataBinding subclass. That subclass passes the inflated views to the constructor, which
 * stores each one in a final field. Included layouts are held as their own binding objects
 * (LayoutInputHorizontalBinding, CommonBackToolbarOprBinding) rather than as views. Their inner
 * views are reached through those bindings.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixsatix.bclient.stores.widget.ArcProgressView;
import com.ixsatix.bclient.stores.widget.PersonItemView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Abstract data binding base for the damaged-goods upload layout. Its view fields are set once, by
 * the subclass constructor.
 */
public abstract class ActivityDamagedgoodUploadLayoutBinding extends ViewDataBinding {
  /**
   * One of three CheckBox fields, with brandAndSpecification and specificProductCb; they are told
   * apart only by field name.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as the custom widget, so callers can use its own methods without a cast.
   */
  @NonNull
  public final ArcProgressView arvProgressView;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Binding for an included layout, not a view; its root and children come from this binding
   * object.
   */
  @NonNull
  public final LayoutInputHorizontalBinding brandInputLL;

  @NonNull
  public final LinearLayoutCompat inputContainer;

  /**
   * Same included binding type as brandInputLL and unitInputLayout; the three instances differ
   * only by the field they are stored in.
   */
  @NonNull
  public final LayoutInputHorizontalBinding countInputLayout;

  /**
   * Typed as the custom item view, so its own setters can be called directly.
   */
  @NonNull
  public final PersonItemView currentLocLayout;

  @NonNull
  public final CheckBox brandAndSpecification;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ConstraintLayout infoFormLayout;

  /**
   * Despite the Layout suffix this field is an EditText, so its text can be read directly.
   */
  @NonNull
  public final EditText inputDescLayout;

  @NonNull
  public final EditText keywordEt;

  @NonNull
  public final LinearLayoutCompat inputFieldsLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView privacyTipsTv;

  @NonNull
  public final TextView selectGoodTypeLabel;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final CheckBox specificProductCb;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final ImageView takePicAddIv;

  /**
   * Binding for the included toolbar layout; reach its views through this object, not through
   * findViewById on the root.
   */
  @NonNull
  public final CommonBackToolbarOprBinding submitAction;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * The third LayoutInputHorizontalBinding, alongside brandInputLL and countInputLayout.
   */
  @NonNull
  public final LayoutInputHorizontalBinding unitInputLayout;

  @NonNull
  public final LinearLayoutCompat uploadPanel;

  @NonNull
  public final ImageView uploadCloseIv;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout userTopPanel;

  @NonNull
  public final ImageView videoPreViewIv;

  @NonNull
  public final ConstraintLayout videoPreViewLayout;

  /**
   * The subclass passes views in exactly this parameter order. Reordering here requires the same
   * change in its super call.
   */
  protected ActivityDamagedgoodUploadLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ArcProgressView arvProgressView,
      LinearLayout bottomPanel, LayoutInputHorizontalBinding brandInputLL,
      LinearLayoutCompat inputContainer, LayoutInputHorizontalBinding countInputLayout,
      PersonItemView currentLocLayout, CheckBox brandAndSpecification, ImageView headImg,
      ConstraintLayout infoFormLayout, EditText inputDescLayout, EditText keywordEt,
      LinearLayoutCompat inputFieldsLayout, TextView label, TextView privacyTipsTv,
      TextView selectGoodTypeLabel, LinearLayout selectVideoLayout, CheckBox specificProductCb,
      TagFlowLayout tagFlowLayout, ImageView takePicAddIv, CommonBackToolbarOprBinding submitAction,
      FrameLayout topContainer, LayoutInputHorizontalBinding unitInputLayout,
      LinearLayoutCompat uploadPanel, ImageView uploadCloseIv, TextView nickname,
      LinearLayout userTopPanel, ImageView videoPreViewIv, ConstraintLayout videoPreViewLayout) {
    // The super call must come first. The fields are final and assigned only here, so they cannot
    // be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.arvProgressView = arvProgressView;
    this.bottomPanel = bottomPanel;
    this.brandInputLL = brandInputLL;
    this.inputContainer = inputContainer;
    this.countInputLayout = countInputLayout;
    this.currentLocLayout = currentLocLayout;
    this.brandAndSpecification = brandAndSpecification;
    this.headImg = headImg;
    this.infoFormLayout = infoFormLayout;
    this.inputDescLayout = inputDescLayout;
    this.keywordEt = keywordEt;
    this.inputFieldsLayout = inputFieldsLayout;
    this.label = label;
    this.privacyTipsTv = privacyTipsTv;
    this.selectGoodTypeLabel = selectGoodTypeLabel;
    this.selectVideoLayout = selectVideoLayout;
    this.specificProductCb = specificProductCb;
    this.tagFlowLayout = tagFlowLayout;
    this.takePicAddIv = takePicAddIv;
    this.submitAction = submitAction;
    this.topContainer = topContainer;
    this.unitInputLayout = unitInputLayout;
    this.uploadPanel = uploadPanel;
    this.uploadCloseIv = uploadCloseIv;
    this.nickname = nickname;
    this.userTopPanel = userTopPanel;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
  }
}
