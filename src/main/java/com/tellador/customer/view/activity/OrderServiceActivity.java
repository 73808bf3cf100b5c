/*
 * Shows a complaint and refund form for chosen items of an existing order and sends it through
 * FeedbackPresenter. initView reads the order from the "data" extra and the refund record from the
 * "complain" extra, lists the matching items, and shows a refund amount shared out across the
 * coupons. Album or camera images are compressed by EvaluateUploadPicHelper into the grid adapter.
 * On submit they are batch-uploaded first, each returned URL is joined into imageUrls, and the
 * batch-done callback then calls submitComplain. close posts the event that submitComplain stored
 * before it finishes.
 */
package com.tellador.customer.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.databinding.ActivityOrderServiceBinding;
import com.tellador.customer.helper.EvaluateUploadPicHelper;
import com.tellador.customer.model.entity.eventbus.OrderComplainSuccessEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.presenter.FeedbackPresenter;
import com.tellador.customer.util.CameraUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.FileUtils;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.PermissionUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.CommentImageListAdapter;
import com.tellador.customer.view.widget.QualityReasonDialog;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.TimeoutView;

import kotlin.Unit;

import imageloader.ImageLoader2;

/**
 * 订单退款页
 */
public class OrderServiceActivity extends BaseActivity implements CommentImageListAdapter.OnAddImageListener, TimeoutView {

    /**
     * Set only by submitComplain, just before the presenter call, so close posts an event only
     * after a submit has been sent.
     */
    private OrderComplainSuccessEvent complainEvent;
    /**
     * 原订单数据
     */
    private OrderListResult orderResult;

    /**
     * Holds the camera output URI between onCameraClick and request 3 in onActivityResult. Request
     * 2 also overwrites it with the album image URI.
     */
    private Uri cameraUri = null;

    private CommentImageListAdapter picAdapter;

    private final Map<String, Boolean> selectionMap = new HashMap<>();

    private FeedbackPresenter presenter;
    private ActivityOrderServiceBinding binding;

    @Override
    protected void bindListeners() {
        // The upload callbacks are wired here, so uploadPicHelper exists before any image can be
        // compressed or uploaded.
        initUploadHelper();
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.reasonLayout.setOnClickListener(this::onReasonClick);
        binding.submitLayout.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_service);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true, this);
        }
    }

    @Override
    public void close() {
        if (complainEvent != null) {
            EventBusUtils.post(complainEvent);
        }
        finish();
    }

    @Override
    protected void initView() {
        // The other methods' view access goes through this binding, and it is only assigned here.
        binding = ActivityOrderServiceBinding.bind(ActivityEt.instance.getContentRootView(this));
        presenter = new FeedbackPresenter(this);
        // Request code 5. onRequestPermissionsResult ignores both outcomes, and the album and
        // camera handlers check the permissions again before use.
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(OrderServiceActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }

        // Both extras are required: the code below dereferences refundDetail and orderResult
        // without null checks.
        orderResult = (OrderListResult) getIntent().getSerializableExtra("data");
        RefundListBean refundDetail = (RefundListBean) getIntent().getSerializableExtra("complain");
        //显示商品信息
        List<OrderInfoBean> list = new ArrayList<>();
        // orderInfoId is a comma-separated id list such as "12,15". Each piece goes through
        // Integer.valueOf, so a non-numeric piece throws. Items are collected in id order, and an
        // id with no matching item adds nothing.
        String[] arr = refundDetail.getOrderInfoId().split(",");
        for (String i : arr) {
            Integer infoId = Integer.valueOf(i);
            for (OrderInfoBean item : orderResult.getOrderInfoList()) {
                if (item.getId() == infoId) {
                    list.add(item);
                }
            }
        }
        // Sum of totalPrice over the selected items only. It is the numerator of the share
        // computed below.
        double allOrderPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            OrderInfoBean _order = list.get(i);
            // Inflated without a parent because the row is attached by productLayout.addView
            // below.
            @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null, false);
            ImageView img = v.findViewById(R.id.item_shop_price_shop_cart_info_img);
            TextView name = v.findViewById(R.id.item_shop_price_shop_cart_info_name);
            TextView price_none = v.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
            LinearLayout price_layout = v.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
            TextView price = v.findViewById(R.id.item_shop_price_shop_cart_info_price);
            TextView count = v.findViewById(R.id.item_shop_price_shop_cart_info_count);
            TextView originPrice = v.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
            View divide = v.findViewById(R.id.item_shop_price_shop_cart_info_divide);
            LinearLayout more_layout = v.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
            LinearLayout more_item_layout = v.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);
            LinearLayout complain_layout = v.findViewById(R.id.item_shop_price_shop_cart_info_complain_layout);
            TextView complain = v.findViewById(R.id.item_shop_price_shop_cart_info_complain);

            ImageLoader2.INSTANCE.loadImage(img, _order.getImg());
            name.setText(_order.getName());
            price_none.setVisibility(View.GONE);
            price_layout.setVisibility(View.VISIBLE);
            price.setText(new DecimalFormat("0.00").format(_order.getTotalPrice()));
            count.setText("数量：" + _order.getNumber());
            originPrice.setText("¥" + new DecimalFormat("0.00").format(_order.getOriginalPrice()));
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The divider is hidden on the last row only, so no line shows under the final item.
            if (i == list.size() - 1) {
                divide.setVisibility(View.GONE);
            }
            binding.productLayout.addView(v);
            allOrderPrice += _order.getTotalPrice();
        }

        // Shop and platform coupon reductions are added together. A missing coupon adds 0.
        double discount = 0;
        //店铺优惠
        if (orderResult.getShopCoupon() != null) {
            discount += orderResult.getShopCoupon().getReduceMoney();
        }
        //平台优惠
        if (orderResult.getCoupon() != null) {
            discount += orderResult.getCoupon().getReduceMoney();
        }
        //按比例分摊：所选商品金额/(订单金额+优惠总额)*订单金额
        double priceInput = allOrderPrice / (orderResult.getPrice() + discount) * orderResult.getPrice();
        // This text is later parsed back by submitComplain. DecimalFormat follows the default
        // locale and may write a comma as the decimal separator, which is why a replace follows
        // there.
        binding.priceText.setText(new DecimalFormat("0.00").format(priceInput));

        // Four thumbnails per row. The adapter starts empty and calls onAddImage when the user
        // wants to add one.
        GridLayoutManager layout = new GridLayoutManager(this, 4);
        binding.imageRecycler.setLayoutManager(layout);
        picAdapter = new CommentImageListAdapter(getContext(), new ArrayList<>());
        picAdapter.setListener(this);
        binding.imageRecycler.setAdapter(picAdapter);
    }

    //图片列表
    private EvaluateUploadPicHelper uploadPicHelper;

    /**
     * Comma-joined URLs of the uploaded images, sent as-is to the presenter. It stays empty when
     * no images were picked.
     */
    private String imageUrls = "";

    //初始化上传图片辅助类
    private void initUploadHelper() {
        uploadPicHelper = new EvaluateUploadPicHelper();
        // Each successfully uploaded file's URL is appended. When the batch completes the
        // complaint is submitted, and when uploading stops the submit button is enabled again.
        uploadPicHelper.setOnSuccess(this::appendImageUrl);
        uploadPicHelper.setOnBatchDone(this::onUploadComplete);
        uploadPicHelper.setOnAllDone(this::onUploadStateChanged);
    }

    /**
     * Only the finished state matters here; current and total are not used. The button enabled in
     * onSubmitClick is re-enabled whether or not the uploads succeeded.
     */
    private Unit onUploadStateChanged(Boolean isUploading, Integer current, Integer total) {
        if (!isUploading) {
            if (AppEt.isMainThread()) {
                binding.submitLayout.setEnabled(true);
            } else {
                ThreadUtils.instance.runOnComputation(this::enableSubmit);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * 恢复提交按钮可点击
     */
    private Unit enableSubmit() {
        binding.submitLayout.setEnabled(true);
        return Unit.INSTANCE;
    }

    private Unit onUploadComplete() {
        submitComplain();
        return Unit.INSTANCE;
    }

    /**
     * Example: "a.jpg" then "b.jpg" yields "a.jpg,b.jpg". The first URL is taken without a leading
     * comma.
     */
    private Unit appendImageUrl(String url) {
        if (imageUrls.length() == 0) {
            imageUrls = url;
        } else {
            imageUrls += ",";
            imageUrls += url;
        }
        uploadPicHelper.cancelWait();
        return Unit.INSTANCE;
    }

    /**
     * 返回
     *
     * @param v v
     */
    private void onBackClick(View v) {
        finish();
    }

    // 退货原因
    private void setReasonText(String text) {
        binding.reasonText.setText(text);
    }

    /**
     * 选择退货原因
     *
     * @param v v
     */
    private void onReasonClick(View v) {
        // The chosen reason text is written into reasonText, which onSubmitClick checks is
        // non-empty.
        QualityReasonDialog dialog = new QualityReasonDialog(getContext());
        dialog.setReasonListener(this::setReasonText);
        dialog.show();
    }

    /**
     * 提交数据，存在上传图片则先上传图片
     *
     * @param v v
     */
    private void onSubmitClick(View v) {
        // A reason is mandatory. Submission stops with a toast when reasonText is empty.
        if (binding.reasonText.getText().length() == 0) {
            ToastUtils.showShort(R.string.select_return_goods_reason);
            return;
        }

        List<Uri> list = picAdapter.getItems();
        if (list.size() > 0) {
            // Disabled so the upload cannot be started twice. onUploadStateChanged or showTimeout
            // enables it again.
            binding.submitLayout.setEnabled(false);
            List<String> keys = new ArrayList<>();
            for (Uri uri : list) {
                String ext = uri.toString();
                // The key is "complain/" + current millis + index, with both written as text and
                // not added, followed by the extension from the URI's last dot. For example,
                // millis 1000 and index 0 give "complain/10000.jpg". A URI with no dot makes
                // substring(-1) throw.
                String fileKey = "complain/" + new Date().getTime() + keys.size() + ext.substring(ext.lastIndexOf("."));
                keys.add(fileKey);
            }
            // Cleared before each batch so a second submit does not keep URLs from the previous
            // one.
            imageUrls = "";
            // Submission continues asynchronously: onUploadComplete calls submitComplain once the
            // batch finishes.
            uploadPicHelper.batchUploadFile(this, list, keys, false);
        } else {
            submitComplain();
        }
    }

    /**
     * 提交数据
     */
    private void submitComplain() {
        String detail = binding.descInput.getText().toString();
        // The extra is read again here. When it is null nothing is sent and complainEvent stays
        // unset.
        RefundListBean refundDetail = (RefundListBean) getIntent().getSerializableExtra("complain");
        if (refundDetail != null) {
            int orderId = orderResult.getId();
            String ids = refundDetail.getOrderInfoId();
            complainEvent = new OrderComplainSuccessEvent();
            complainEvent.setOrderId(orderId);
            complainEvent.setOrderInfoId(ids);
            // The refund amount is taken from the displayed text, so it carries the two-decimal
            // rounding of initView. A comma decimal separator is turned into a dot for
            // Double.valueOf.
            presenter.submit(orderId,
                    binding.reasonText.getText().toString(),
                    ids,
                    Double.valueOf(binding.priceText.getText().toString().replace(',', '.')),
                    detail,
                    imageUrls,
                    binding.contactInput.getText().toString(),
                    binding.telInput.getText().toString());
        }
    }

    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }

    @Override
    public void onAddImage() {
        // Offers album (request 2) or camera (request 3). Each branch closes the dialog first and
        // checks its own permissions.
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setLayoutRes(R.layout.dialog_image_choose)
                .setClickListener(R.id.dialog_image_choose_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (PermissionUtils.hasPermissions(OrderServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            CameraUtils.pickImage(OrderServiceActivity.this, 2);
                        } else {
                            ToastUtils.showShort(R.string.agree_permission_apply);
                        }
                    }
                })
                .setClickListener(R.id.dialog_image_choose_camera, v -> onCameraClick(dialog, v)).setCancelable(true).show();
    }

    /**
     * 拍照
     *
     * @param dialog d
     * @param v      v
     */
    private void onCameraClick(DialogBuilder dialog, View v) {
        dialog.dismiss();
        if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            // A new file in the camera directory. Its URI is kept in cameraUri because the result
            // intent of request 3 is not read for it.
            File photo = new File(FileUtils.createCameraDir(), FileUtils.createImageFileName());
            cameraUri = CameraUtils.createUri(this, photo);
            CameraUtils.takePhoto(this, 3, cameraUri);
        } else {
            ToastUtils.showShort(R.string.agree_permission_apply);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Album pick: the URI comes from the result intent. It is compressed and the resulting
            // file path is added to the grid.
            case 2: {
                if (resultCode == RESULT_OK) {
                    //相册选图片
                    cameraUri = data != null ? data.getData() : null;
                    if (cameraUri != null) {
                        uploadPicHelper.compressFileUri(this, cameraUri, this::addAlbumImage);
                    }
                }
                break;
            }
            // Camera shot: the photo is already at cameraUri from onCameraClick, so only that URI
            // is compressed.
            case 3: {
                if (resultCode == RESULT_OK) {
                    //拍照选图片
                    uploadPicHelper.compressFileUri(this, cameraUri, this::addCameraImage);
                }
                break;
            }
        }
    }

    /**
     * 添加图片
     *
     * @param filePath 地址
     */
    private void addAlbumImage(String filePath) {
        // The compressed file path becomes a file URI. onSubmitClick later takes the upload key
        // extension from these URIs.
        picAdapter.getItems().add(Uri.fromFile(new File(filePath)));
        picAdapter.notifyDataSetChanged();
    }

    private void addCameraImage(String filePath) {
        picAdapter.getItems().add(Uri.fromFile(new File(filePath)));
        picAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both callbacks are empty, so granting or denying changes nothing until the user taps
        // album or camera again.
        PermissionUtils.handleResult(requestCode, permissions, grantResults, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> permissions, boolean isAllGranted) {
            }

            @Override
            public void onDenied(int requestCode, List<String> permissions, boolean isAllDenied) {
            }
        });
    }

    @Override
    public void showTimeout() {
        // Re-enables submit after the presenter reports a timeout, so the user can retry.
        binding.submitLayout.setEnabled(true);
    }
}
