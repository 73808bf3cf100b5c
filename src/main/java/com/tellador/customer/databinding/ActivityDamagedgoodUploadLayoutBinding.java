package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_damagedgood_upload_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class ActivityDamagedgoodUploadLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.ixsatix.bclient.stores.widget.ArcProgressView arvProgressView;

  @NonNull
  public final android.widget.CheckBox brandAndSpecification;

  @NonNull
  public final com.tellador.customer.databinding.LayoutInputHorizontalBinding brandInputLL;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final com.tellador.customer.databinding.LayoutInputHorizontalBinding countInputLayout;

  @NonNull
  public final com.ixsatix.bclient.stores.widget.PersonItemView currentLocLayout;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat inputContainer;

  @NonNull
  public final android.widget.EditText inputDescLayout;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat inputLayout;

  @NonNull
  public final android.widget.EditText keywordEt;

  @NonNull
  public final android.widget.TextView nickname;

  @NonNull
  public final android.widget.TextView privacyTipsTv;

  @NonNull
  public final android.widget.LinearLayout selectVideoLayout;

  @NonNull
  public final android.widget.CheckBox specificProductCb;

  @NonNull
  public final com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout;

  @NonNull
  public final com.tellador.customer.databinding.CommonBackToolbarOprBinding toolbarIn;

  @NonNull
  public final com.tellador.customer.databinding.LayoutInputHorizontalBinding unitInputLayout;

  @NonNull
  public final android.widget.LinearLayout unitLayout;

  @NonNull
  public final android.widget.ImageView uploadCloseIv;

  @NonNull
  public final android.widget.ImageView videoPreViewIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout videoPreViewLayout;

  protected ActivityDamagedgoodUploadLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ixsatix.bclient.stores.widget.ArcProgressView arvProgressView,
      android.widget.CheckBox brandAndSpecification,
      com.tellador.customer.databinding.LayoutInputHorizontalBinding brandInputLL,
      android.widget.CheckBox checkBox,
      com.tellador.customer.databinding.LayoutInputHorizontalBinding countInputLayout,
      com.ixsatix.bclient.stores.widget.PersonItemView currentLocLayout,
      android.widget.ImageView headImg,
      androidx.appcompat.widget.LinearLayoutCompat inputContainer,
      android.widget.EditText inputDescLayout,
      androidx.appcompat.widget.LinearLayoutCompat inputLayout,
      android.widget.EditText keywordEt,
      android.widget.TextView nickname,
      android.widget.TextView privacyTipsTv,
      android.widget.LinearLayout selectVideoLayout,
      android.widget.CheckBox specificProductCb,
      com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout,
      com.tellador.customer.databinding.CommonBackToolbarOprBinding toolbarIn,
      com.tellador.customer.databinding.LayoutInputHorizontalBinding unitInputLayout,
      android.widget.LinearLayout unitLayout,
      android.widget.ImageView uploadCloseIv,
      android.widget.ImageView videoPreViewIv,
      androidx.constraintlayout.widget.ConstraintLayout videoPreViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arvProgressView = arvProgressView;
    this.brandAndSpecification = brandAndSpecification;
    this.brandInputLL = brandInputLL;
    this.checkBox = checkBox;
    this.countInputLayout = countInputLayout;
    this.currentLocLayout = currentLocLayout;
    this.headImg = headImg;
    this.inputContainer = inputContainer;
    this.inputDescLayout = inputDescLayout;
    this.inputLayout = inputLayout;
    this.keywordEt = keywordEt;
    this.nickname = nickname;
    this.privacyTipsTv = privacyTipsTv;
    this.selectVideoLayout = selectVideoLayout;
    this.specificProductCb = specificProductCb;
    this.tagFlowLayout = tagFlowLayout;
    this.toolbarIn = toolbarIn;
    this.unitInputLayout = unitInputLayout;
    this.unitLayout = unitLayout;
    this.uploadCloseIv = uploadCloseIv;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
  }
}
