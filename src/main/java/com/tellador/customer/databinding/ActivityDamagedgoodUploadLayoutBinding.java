package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_damagedgood_upload_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class ActivityDamagedgoodUploadLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox agreePrivacyButton;

  @NonNull
  public final com.ixsatix.bclient.stores.widget.ArcProgressView arvProgressView;

  @NonNull
  public final android.widget.LinearLayout bottomPanel;

  @NonNull
  public final com.tellador.customer.databinding.LayoutInputHorizontalBinding brandInputLL;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat centerPanel;

  @NonNull
  public final com.tellador.customer.databinding.LayoutInputHorizontalBinding countInputLayout;

  @NonNull
  public final com.ixsatix.bclient.stores.widget.PersonItemView currentLocLayout;

  @NonNull
  public final android.widget.CheckBox fullWriteCb;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout infoFormLayout;

  @NonNull
  public final android.widget.EditText inputDescLayout;

  @NonNull
  public final android.widget.EditText inputKeyWord;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat inputFieldsLayout;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.TextView privacyButtonLabel;

  @NonNull
  public final android.widget.TextView selectGoodTypeLabel;

  @NonNull
  public final android.widget.LinearLayout selectVideoLayout;

  @NonNull
  public final android.widget.CheckBox simpleWriteCb;

  @NonNull
  public final com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout;

  @NonNull
  public final android.widget.ImageView takePicAddIv;

  @NonNull
  public final com.tellador.customer.databinding.CommonBackToolbarOprBinding toolbarIn;

  @NonNull
  public final android.widget.FrameLayout topContainer;

  @NonNull
  public final com.tellador.customer.databinding.LayoutInputHorizontalBinding unitInputLayout;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat uploadPanel;

  @NonNull
  public final android.widget.ImageView uploadCloseIv;

  @NonNull
  public final android.widget.TextView userNameTv;

  @NonNull
  public final android.widget.LinearLayout userTopPanel;

  @NonNull
  public final android.widget.ImageView videoPreViewIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout videoPreViewLayout;

  protected ActivityDamagedgoodUploadLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.CheckBox agreePrivacyButton,
      com.ixsatix.bclient.stores.widget.ArcProgressView arvProgressView,
      android.widget.LinearLayout bottomPanel,
      com.tellador.customer.databinding.LayoutInputHorizontalBinding brandInputLL,
      androidx.appcompat.widget.LinearLayoutCompat centerPanel,
      com.tellador.customer.databinding.LayoutInputHorizontalBinding countInputLayout,
      com.ixsatix.bclient.stores.widget.PersonItemView currentLocLayout,
      android.widget.CheckBox fullWriteCb, android.widget.ImageView headImg,
      androidx.constraintlayout.widget.ConstraintLayout infoFormLayout,
      android.widget.EditText inputDescLayout, android.widget.EditText inputKeyWord,
      androidx.appcompat.widget.LinearLayoutCompat inputFieldsLayout, android.widget.TextView label,
      android.widget.TextView privacyButtonLabel, android.widget.TextView selectGoodTypeLabel,
      android.widget.LinearLayout selectVideoLayout, android.widget.CheckBox simpleWriteCb,
      com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout, android.widget.ImageView takePicAddIv,
      com.tellador.customer.databinding.CommonBackToolbarOprBinding toolbarIn,
      android.widget.FrameLayout topContainer,
      com.tellador.customer.databinding.LayoutInputHorizontalBinding unitInputLayout,
      androidx.appcompat.widget.LinearLayoutCompat uploadPanel,
      android.widget.ImageView uploadCloseIv, android.widget.TextView userNameTv,
      android.widget.LinearLayout userTopPanel, android.widget.ImageView videoPreViewIv,
      androidx.constraintlayout.widget.ConstraintLayout videoPreViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreePrivacyButton = agreePrivacyButton;
    this.arvProgressView = arvProgressView;
    this.bottomPanel = bottomPanel;
    this.brandInputLL = brandInputLL;
    this.centerPanel = centerPanel;
    this.countInputLayout = countInputLayout;
    this.currentLocLayout = currentLocLayout;
    this.fullWriteCb = fullWriteCb;
    this.headImg = headImg;
    this.infoFormLayout = infoFormLayout;
    this.inputDescLayout = inputDescLayout;
    this.inputKeyWord = inputKeyWord;
    this.inputFieldsLayout = inputFieldsLayout;
    this.label = label;
    this.privacyButtonLabel = privacyButtonLabel;
    this.selectGoodTypeLabel = selectGoodTypeLabel;
    this.selectVideoLayout = selectVideoLayout;
    this.simpleWriteCb = simpleWriteCb;
    this.tagFlowLayout = tagFlowLayout;
    this.takePicAddIv = takePicAddIv;
    this.toolbarIn = toolbarIn;
    this.topContainer = topContainer;
    this.unitInputLayout = unitInputLayout;
    this.uploadPanel = uploadPanel;
    this.uploadCloseIv = uploadCloseIv;
    this.userNameTv = userNameTv;
    this.userTopPanel = userTopPanel;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
  }
}
