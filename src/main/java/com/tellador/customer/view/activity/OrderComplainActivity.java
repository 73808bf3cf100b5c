/*
 * Lets the user claim after-sale service on the order passed in as the serializable "data" extra.
 * The user picks which not-yet-refunded items to include, chooses a reason, writes a description
 * and can attach photos, and the claim is then submitted through the presenter. initView drops
 * items already named in the order's refund list and builds one checkbox row for each remaining
 * item; every checkbox change reruns the refund-amount calculation. When photos are attached,
 * submitting first batch-uploads them: each successful upload appends its remote path to a
 * comma-joined string, and the batch-done callback then sends the request with that string. Album
 * and camera results arrive in onActivityResult under request codes 2 and 3 and are compressed
 * before they join the image grid.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.databinding.ActivityOrderComplainBinding;
import com.tellador.customer.helper.AppDirs;
import com.tellador.customer.helper.EvaluateUploadPicHelper;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.presenter.OrderStatusPresenter;
import com.tellador.customer.util.CameraUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.FileUtils;
import com.tellador.customer.util.PermissionUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.CommentImageListAdapter;
import com.tellador.customer.view.widget.RefundReasonDialog;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import contract.SuccessView;

import imageloader.ImageLoader2;

import kotlin.Unit;

/**
 * 申请售后
 */
public class OrderComplainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CommentImageListAdapter.OnAddImageListener, SuccessView {
    private ActivityOrderComplainBinding binding;
    private OrderListResult orderResult;
    private OrderStatusPresenter presenter;
    /**
     * Parallel to selectableOrderItems: index i of this array is the checkbox for item i of that
     * list, and initView builds both together.
     */
    private CheckBox[] productChecks;
    private List<OrderInfoBean> selectableOrderItems;
    private CommentImageListAdapter imageAdapter;
    private EvaluateUploadPicHelper uploadHelper;
    /**
     * 以逗号作为分隔符
     */
    private String uploadedPaths = "";
    /**
     * Holds the target file's URI while the camera runs, because the request-3 result carries no
     * URI and the result handler compresses this one instead; an album result also overwrites it.
     */
    private Uri cameraUri;

    /**
     * Spreads coupon reductions proportionally by scaling the checked items' total by paid price
     * over pre-discount total. Example: order price 90 with a shop coupon of 10 and no platform
     * coupon gives a base of 100, so checked items totalling 50 refund 50 / 100 * 90 = 45.00.
     * Submit stays enabled only while at least one item is checked.
     */
    private void updateRefundAmount() {
        double aimMoney = 0;
        if (orderResult.getShopCoupon() != null) {
            aimMoney += orderResult.getShopCoupon().getReduceMoney();
        }
        if (orderResult.getCoupon() != null) {
            aimMoney += orderResult.getCoupon().getReduceMoney();
        }
        double price = 0;
        boolean anyChecked = false;
        for (int i = 0;i < selectableOrderItems.size();++i) {
            if (productChecks[i].isChecked()) {
                price += selectableOrderItems.get(i).getTotalPrice();
                anyChecked = true;
            }
        }
        double actual = price / (orderResult.getPrice() + aimMoney) * orderResult.getPrice();
        binding.price.setText(new DecimalFormat("0.00").format(actual));
        binding.submit.setEnabled(anyChecked);
    }


    /**
     * Joins the checked item ids with commas, so ids 7 and 9 become "7,9" once the substring drops
     * the trailing comma; that step needs at least one checked item, which the disabled submit
     * button keeps true. The amount is read back from the price text with ',' turned into '.', so
     * a locale that formats decimals with a comma still parses.
     */
    private void sendComplainRequest() {
        String goodIdStr = "";
        for (int i = 0;i < selectableOrderItems.size();++i) {
            if (productChecks[i].isChecked()) {
                goodIdStr += selectableOrderItems.get(i).getId();
                goodIdStr += ",";
            }
        }
        goodIdStr = goodIdStr.substring(0,goodIdStr.length() - 1);
        presenter.submitOrder(orderResult.getId(), binding.reason.getText().toString(),
                goodIdStr, Double.valueOf(binding.price.getText().toString().replace(',', '.')),
                binding.descInput.getText().toString(),uploadedPaths);
    }

    /**
     * Shows the deny toast only when the check says the order is paid.
     */
    private static void showDenyAfterSaleToast(Boolean result) {
        if (result) {
            ToastUtils.showShort(R.string.has_receipt_deny_after_sale);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void setReasonText(String content) {
        binding.reason.setText(content);
    }

    private Unit enableSubmit() {
        binding.submit.setEnabled(true);
        return Unit.INSTANCE;
    }

    /**
     * Called by the upload helper once per successful upload; "a.jpg" then "b.jpg" gives
     * "a.jpg,b.jpg", with no leading comma for the first path.
     */
    private Unit appendUploadedPath(final String path) {
        if (uploadedPaths.length() == 0) {
            uploadedPaths = path;
        } else {
            uploadedPaths += ",";
            uploadedPaths += path;
        }
        uploadHelper.cancelWait();
        return Unit.INSTANCE;
    }

    private void onReasonClick(View v) {
        final RefundReasonDialog refundReasonDialog = new RefundReasonDialog(getContext());
        refundReasonDialog.setReasonListener(reason -> setReasonText(reason));
        refundReasonDialog.show();
    }

    /**
     * With no reason chosen, the reason row shakes: it starts 5 px left and slides back over 200
     * ms, reversing and repeating 5 times, and a toast asks for a reason. With a reason and
     * photos, the request is not sent here; it goes later from the helper's batch-done callback.
     * Without photos it is sent straight away.
     */
    private void onSubmitClick(View v) {
        if (binding.reason.getText().length() == 0) {
            TranslateAnimation animation = new TranslateAnimation(-5, 0, 0, 0);
            animation.setDuration(200);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(5);
            binding.reasonLayout.startAnimation(animation);
            ToastUtils.showShort(R.string.select_return_goods_reason);
        } else {
            final List<Uri> imageUris = imageAdapter.getImageUris();
            if (ListUtils.isNotEmpty(imageUris)) {
                // Disabled for the whole upload; onUploadFinished turns it back on only when the
                // batch fails.
                binding.submit.setEnabled(false);
                List<String> remotePaths = new ArrayList<>();
                for (Uri imageUri : imageUris) {
                    String uriStr = imageUri.toString();
                    // The extension is taken from the last '.' in the whole URI string, and the
                    // image's index follows the time, so the remote key becomes
                    // "complain/<millis><index>.jpg".
                    uriStr = uriStr.substring(uriStr.lastIndexOf("."));
                    remotePaths.add("complain/" + new Date().getTime() + remotePaths.size() + uriStr);
                }
                // Cleared so paths from an earlier failed attempt are not sent with this batch.
                uploadedPaths = "";
                uploadHelper.batchUploadFile(OrderComplainActivity.this, imageUris, remotePaths , false);
            } else {
                sendComplainRequest();
            }
        }
    }

    /**
     * The dialog is dismissed first. A missing storage permission only shows a toast, because the
     * permission request itself is made in initView. Request code 2 must match the album branch in
     * onActivityResult.
     */
    private void onAlbumClick(DialogBuilder dialogBuilder,View v) {
        dialogBuilder.dismiss();
        if (!PermissionUtils.hasPermissions(OrderComplainActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE")) {
            ToastUtils.showShort(R.string.agree_permission_apply);
            return;
        }
        CameraUtils.openAlbum(OrderComplainActivity.this,2);
    }

    private void onCameraClick(DialogBuilder dialogBuilder,View v) {
        dialogBuilder.dismiss();
        if (!PermissionUtils.hasPermissions(OrderComplainActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            ToastUtils.showShort(R.string.agree_permission_apply);
            return;
        }
        // The file is created in the app directory and its URI is kept in cameraUri before launch
        // so the request-3 result can find it.
        File file = new File(AppDirs.getAppDir(), FileUtils.createImageFileName());
        cameraUri = CameraUtils.createCameraUri(OrderComplainActivity.this, file);
        CameraUtils.openCamera(OrderComplainActivity.this,3,cameraUri);
    }

    /**
     * SuccessView callback that closes the screen.
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_complain);
    }

    /**
     * Status bar mode is adjusted only when ViewUtil reports a version below Marshmallow.
     */
    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true,this);
        }
    }

    @Override
    protected void initView() {
        binding = ActivityOrderComplainBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));
        presenter = new OrderStatusPresenter(this);
        if (!PermissionUtils.hasPermissions(OrderComplainActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            PermissionUtils.requestPermissions(OrderComplainActivity.this,5,"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        }
        // The screen requires this extra; the fields read below assume it is present.
        orderResult = (OrderListResult) getIntent().getSerializableExtra("data");
        List<Integer> hadOrderIds = new ArrayList<>();
        if (orderResult.getRefundList() != null && orderResult.getRefundList().size() > 0) {
            for (RefundListBean r : orderResult.getRefundList()) {
                // Each refund record lists item ids as a comma-separated string, so a record "3,5"
                // excludes items 3 and 5 from selection.
                String[] orders = r.getOrderInfoId().split(",");
                for (String order : orders) {
                    hadOrderIds.add(Integer.parseInt(order));
                }
            }
        }
        selectableOrderItems = new ArrayList<>();
        for (OrderInfoBean bean : orderResult.getOrderInfoList()) {
            boolean isHad = false;
            for (Integer hadOrderId : hadOrderIds) {
                if (hadOrderId == bean.getId()) {
                    isHad = true;
                    break;
                }
            }
            if (!isHad) {
                selectableOrderItems.add(bean);
            }
        }

        // Sized to the filtered list so indexes match selectableOrderItems.
        productChecks = new CheckBox[selectableOrderItems.size()];

        for (int i = 0;i < selectableOrderItems.size();++i) {
            OrderInfoBean orderInfoBean = selectableOrderItems.get(i);
            View productView = getLayoutInflater().inflate(R.layout.item_order_complain_product_info_select,null,false);
            CheckBox productCheck = productView.findViewById(R.id.item_order_complain_product_info_select_check);
            ImageView productImg = productView.findViewById(R.id.item_order_complain_product_info_select_img);
            TextView productName = productView.findViewById(R.id.item_order_complain_product_info_select_name);
            TextView productPrice = productView.findViewById(R.id.item_order_complain_product_info_select_price);
            TextView productCount = productView.findViewById(R.id.item_order_complain_product_info_select_count);
            TextView productPriceOrigin = productView.findViewById(R.id.item_order_complain_product_info_select_price_origin);
            View divide = productView.findViewById(R.id.item_order_complain_product_info_select_divide);

            // Every row starts checked, so the first amount covers all remaining items. The
            // listener is attached after setChecked, so building a row does not run
            // updateRefundAmount while later array slots are still null.
            productCheck.setChecked(true);
            productChecks[i] = productCheck;
            productCheck.setOnCheckedChangeListener(this);

            ImageLoader2.INSTANCE.display(productImg,orderInfoBean.getImg());
            productName.setText(orderInfoBean.getName());
            productPrice.setText(new DecimalFormat("0.00").format(orderInfoBean.getTotalPrice()));
            productCount.setText("数量：" + orderInfoBean.getNumber());
            productPriceOrigin.setText("¥" + new DecimalFormat("0.00").format(orderInfoBean.getOriginalPrice()));
            productPriceOrigin.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            // Only the last row hides its divider, and INVISIBLE keeps its space.
            if (i == selectableOrderItems.size() - 1) {
                divide.setVisibility(View.INVISIBLE);
            }
            binding.productLayout.addView(productView);
        }
        // Run once after all rows exist to show the initial amount and submit state.
        updateRefundAmount();

        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        binding.imageRecycler.setLayoutManager(layoutManager);
        // The grid starts empty; photos are added to the adapter's own list from the
        // activity-result path.
        imageAdapter = new CommentImageListAdapter(getContext(),new ArrayList<Uri>());
        imageAdapter.setListener(this);
        binding.imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Wires three callbacks: each successful file appends its path, batch completion sends the
     * request, and overall completion restores submit on failure. bindListeners runs this so
     * uploadHelper exists before any upload or activity result uses it.
     */
    private void setupUploadHelper() {
        uploadHelper = new EvaluateUploadPicHelper();
        uploadHelper.setOnSuccess(this::appendUploadedPath);
        uploadHelper.setOnBatchDone(this::submitComplain);
        uploadHelper.setOnAllDone(this::onUploadFinished);
    }

    @Override
    protected void bindListeners() {
        setupUploadHelper();
        binding.back.setOnClickListener(this::onBackClick);
        binding.reasonLayout.setOnClickListener(this::onReasonClick);
        binding.submit.setOnClickListener(this::onSubmitClick);
    }

    private Unit submitComplain() {
        sendComplainRequest();
        return Unit.INSTANCE;
    }

    @Override
    public void onAddImage() {
        final DialogBuilder addDialog = new DialogBuilder(getContext());
        addDialog.setLayout(R.layout.dialog_image_choose)
                .setClickListener(R.id.dialog_image_choose_album,view -> onAlbumClick(addDialog, view))
                .setClickListener(R.id.dialog_image_choose_camera,view -> onCameraClick(addDialog, view))
                .setCancelable(true)
                .show();
    }

    /**
     * For the album (2), the picked URI is also stored in cameraUri, then compressed and added
     * through addAlbumPhoto. For the camera (3), the URI saved in onCameraClick is compressed. A
     * cancelled result or any other code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                cameraUri = uri;
                if (uri != null)
                    uploadHelper.compressFileUri(this, uri, this::addAlbumPhoto);
            }
            return;
        }
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                uploadHelper.compressFileUri(this, cameraUri, this::addCameraPhoto);
            }
            return;
        }
    }

    /**
     * Acts only on failure, re-enabling submit so the user can retry; on success the batch-done
     * callback has already sent the request. Off the main thread, the re-enable is handed to
     * ThreadUtils.
     */
    private Unit onUploadFinished(Boolean res, Integer total, Integer success) {
        if (!res) {
            if (AppEt.isMainThread()) {
                binding.submit.setEnabled(true);
            } else {
                ThreadUtils.INSTANCE.runOnComputation(this::enableSubmit);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Adds the compressed file to the same list onSubmitClick uploads from, then redraws the grid.
     */
    private void addCameraPhoto(String filePath) {
        imageAdapter.getImageUris().add(Uri.fromFile(new File(filePath)));
        imageAdapter.notifyDataSetChanged();
    }

    private void addAlbumPhoto(String filePath) {
        imageAdapter.getImageUris().add(Uri.fromFile(new File(filePath)));
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Any checkbox toggle recalculates the refund amount and submit state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateRefundAmount();
    }

    /**
     * Results go to PermissionUtils with empty callbacks, so neither a grant nor a denial triggers
     * anything here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handleResult(requestCode, permissions, grantResults, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> grantedPermissions, boolean allGranted) {

            }

            @Override
            public void onDenied(int requestCode, List<String> deniedPermissions, boolean allDenied) {

            }
        });
    }

    /**
     * After a failed submit, re-enables the button and checks whether the order is paid; a paid
     * order shows the deny toast.
     */
    @Override
    public void showSuccess() {
        binding.submit.setEnabled(true);
        presenter.checkOrderPaid(orderResult.getId(), result -> showDenyAfterSaleToast(result));
    }

    /**
     * SuccessView callback; here it routes to the login screen.
     */
    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }
}
