/*
 * Collects three star ratings (service, goods, delivery), a text review and optional photos for
 * the order whose id comes in the "orderId" extra, and submits them through the presenter.
 * loadData fetches the order, and showOrderInfo renders the shop header and one row per item.
 * Photos picked or shot are compressed into the grid, uploaded as a batch on submit and their
 * remote paths joined with commas, then the batch-done callback submits the review. Permission
 * prompts go through PermissionHelper, which is handed the album or camera launcher to run.
 * showEmpty is handled as submission success and passes the scores on to CommentFinishActivity.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aoaojao.app.global.R;
import com.tellador.customer.LoadingDialog;
import com.tellador.customer.databinding.ActivityCommentBinding;
import com.tellador.customer.helper.AppDirs;
import com.tellador.customer.helper.EvaluateUploadPicHelper;
import com.tellador.customer.helper.PermissionHelper;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.presenter.OrderPresenter;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.CameraUtils;
import com.tellador.customer.util.FileUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.CommentImageListAdapter;
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import contract.OrderActionView;

import imageloader.ImageLoader2;

import kotlin.Unit;

public class OrderEvaluateActivity extends BaseActivity implements OrderActionView, CommentImageListAdapter.OnAddImageListener {
    private ActivityCommentBinding binding;
    private OrderPresenter presenter;
    /**
     * 以逗号作为分隔符
     */
    private String uploadedPaths = "";
    private CommentImageListAdapter imageAdapter;
    private EvaluateUploadPicHelper uploadHelper;
    /**
     * Each score stays 0 until one of its stars is tapped and is submitted as it stands.
     */
    private int serveScore, goodScore, deliverScore;
    private Uri cameraUri;
    /**
     * Created with the activity so both image-source clicks share one helper.
     */
    private final PermissionHelper permissionHelper = new PermissionHelper();

    /**
     * The score comes from the tapped star's tag, so each star child must be an ImageView with a
     * numeric tag. Every star up to and including the tapped index is filled and the rest are
     * emptied: tapping index 2 fills children 0 to 2.
     */
    private void onServeScoreClick(View v) {
        serveScore = Integer.parseInt(v.getTag().toString());
        int index = binding.serveScoreLayout.indexOfChild(v);
        for (int i = 0;i < binding.serveScoreLayout.getChildCount();++i) {
            if (i <= index) {
                ((ImageView)binding.serveScoreLayout.getChildAt(i)).setImageResource(R.mipmap.star_full);
            } else {
                ((ImageView)binding.serveScoreLayout.getChildAt(i)).setImageResource(R.mipmap.star_empty);
            }
        }
    }

    /**
     * Same fill rule as the service stars, applied to the goods row.
     */
    private void onGoodScoreClick(View v) {
        goodScore = Integer.parseInt(v.getTag().toString());
        int index = binding.goodScoreLayout.indexOfChild(v);
        for (int i = 0;i < binding.goodScoreLayout.getChildCount();++i) {
            if (i <= index) {
                ((ImageView)binding.goodScoreLayout.getChildAt(i)).setImageResource(R.mipmap.star_full);
            } else {
                ((ImageView)binding.goodScoreLayout.getChildAt(i)).setImageResource(R.mipmap.star_empty);
            }
        }
    }

    /**
     * Same fill rule again, for the delivery row.
     */
    private void onDeliverScoreClick(View v) {
        deliverScore = Integer.parseInt(v.getTag().toString());
        int index = binding.deliverScoreLayout.indexOfChild(v);
        for (int i = 0;i < binding.deliverScoreLayout.getChildCount();++i) {
            if (i <= index) {
                ((ImageView)binding.deliverScoreLayout.getChildAt(i)).setImageResource(R.mipmap.star_full);
            } else {
                ((ImageView)binding.deliverScoreLayout.getChildAt(i)).setImageResource(R.mipmap.star_empty);
            }
        }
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
     * Adds the compressed file to the list onSubmitClick uploads from, then redraws the grid.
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
     * Returns Unit so it can be passed to PermissionHelper as a Kotlin function; request code 2
     * must match onActivityResult.
     */
    private Unit openAlbum() {
        CameraUtils.openAlbum(OrderEvaluateActivity.this,2);
        return Unit.INSTANCE;
    }

    private void onAlbumClick(DialogBuilder dialogBuilder,View v) {
        dialogBuilder.dismiss();
        permissionHelper.requestWriteStorage(this,this::openAlbum);
    }

    /**
     * Saves the file's URI in cameraUri before launch because the request-3 result is compressed
     * from it.
     */
    private Unit openCamera() {
        File file = new File(AppDirs.getAppDir(), FileUtils.createImageFileName());
        cameraUri = CameraUtils.createCameraUri(OrderEvaluateActivity.this, file);
        CameraUtils.openCamera(OrderEvaluateActivity.this,3,cameraUri);
        return Unit.INSTANCE;
    }

    private void onCameraClick(DialogBuilder dialogBuilder,View v) {
        dialogBuilder.dismiss();
        permissionHelper.requestCamera(this,this::openCamera);
    }


    private void setupUploadHelper() {
        uploadHelper = new EvaluateUploadPicHelper();
        uploadHelper.setOnSuccess(this::appendUploadedPath);
        uploadHelper.setOnBatchDone(this::submitEvaluate);
        uploadHelper.setOnAllDone(this::onUploadFinished);
    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Submit is disabled first so a second tap cannot start another upload, and paths from an
     * earlier attempt are cleared. The extension comes from the encoded path, so an image at
     * ".../IMG_1.jpg" at index 0 becomes "comment/<millis>0.jpg". Without photos, the review goes
     * out at once with an empty path string. A missing "orderId" extra falls back to 0.
     */
    private void onSubmitClick(View v) {
        binding.submitLayout.setEnabled(false);
        uploadedPaths = "";
        if (imageAdapter.getImageUris().size() > 0) {
            final List<Uri> imageUris = imageAdapter.getImageUris();
            List<String> remotePaths = new ArrayList<>();
            int index = 0;
            for (Uri imageUri : imageUris) {
                String uriStr = imageUri.getEncodedPath().substring(imageUri.getEncodedPath().lastIndexOf("."));
                remotePaths.add("comment/" + new Date().getTime() + index + uriStr);
                index++;
            }
            // The loading dialog is closed by submitEvaluate on success or by onUploadFinished on
            // failure.
            LoadingDialog.INSTANCE.showLoading(this);
            uploadHelper.batchUploadFile(v.getContext(), imageUris, remotePaths , false);
        } else {
            int orderId = getIntent().getIntExtra("orderId",0);
            String content = binding.descInput.getText().toString();
            presenter.submitRefund(orderId, serveScore,deliverScore,goodScore, content, uploadedPaths);
        }
    }

    private Unit enableSubmit() {
        binding.submitLayout.setEnabled(true);
        return Unit.INSTANCE;
    }

    /**
     * Batch-done callback: closes the loading dialog, then submits the scores, text and the paths
     * gathered by appendUploadedPath.
     */
    private Unit submitEvaluate() {
        LoadingDialog.INSTANCE.dismissLoading();
        int orderId = getIntent().getIntExtra("orderId",0);
        String content = binding.descInput.getText().toString();
        presenter.submitRefund(orderId, serveScore,deliverScore,goodScore,content,uploadedPaths);
        return Unit.INSTANCE;
    }

    /**
     * Called once per successful upload; "a.jpg" then "b.jpg" yields "a.jpg,b.jpg".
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

    /**
     * Acts only on a failed batch, restoring submit and closing the loading dialog so the user can
     * retry.
     */
    private Unit onUploadFinished(Boolean res, Integer total, Integer success) {
        if (!res) {
            if (AppEt.isMainThread()) {
                binding.submitLayout.setEnabled(true);
            } else {
                ThreadUtils.INSTANCE.runOnComputation(this::enableSubmit);
            }
            LoadingDialog.INSTANCE.dismissLoading();
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true,this);
        }
    }

    /**
     * Each star in the three rows gets its row's handler. The image grid has four columns with a 5
     * dp gap.
     */
    @Override
    protected void initView() {
        binding = ActivityCommentBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));
        presenter = new OrderPresenter(this);
        for (int i = 0;i < binding.serveScoreLayout.getChildCount();++i) {
            binding.serveScoreLayout.getChildAt(i).setOnClickListener(this::onServeScoreClick);
        }
        for (int i = 0;i < binding.goodScoreLayout.getChildCount();++i) {
            binding.goodScoreLayout.getChildAt(i).setOnClickListener(this::onGoodScoreClick);
        }
        for (int i = 0;i < binding.deliverScoreLayout.getChildCount();++i) {
            binding.deliverScoreLayout.getChildAt(i).setOnClickListener(this::onDeliverScoreClick);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        binding.imgRv.setLayoutManager(layoutManager);
        imageAdapter = new CommentImageListAdapter(getContext(),new ArrayList<Uri>());
        imageAdapter.setListener(this);
        int space = DensityUtils.dp2px(this, 5);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(this, space, 0, false, false, 0);
        binding.imgRv.addItemDecoration(itemDecoration);
        binding.imgRv.setAdapter(imageAdapter);
    }

    @Override
    protected void bindListeners() {
        setupUploadHelper();
        binding.backIv.setOnClickListener(this::onBackClick);
        binding.submitLayout.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void loadData() {
        // The result arrives through showOrderInfo.
        int orderId = getIntent().getIntExtra("orderId",0);
        presenter.loadOrders(orderId);
    }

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
     * Resets the shared LoadingDialog and detaches this view from the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.INSTANCE.reset();
        if (this.presenter != null)
            this.presenter.detachView();
    }

    /**
     * Each item row shows its price layout instead of the "none" label. Only the last row drops
     * its divider, and GONE removes its space.
     */
    @Override
    public void showOrderInfo(OrderListResult result) {
        ImageLoader2.INSTANCE.display(binding.shopImg,result.getShopImg());
        binding.shopNameTv.setText(result.getShopName());
        binding.shopDistanceTv.setText(String.valueOf(result.getDistance()));
        binding.shopMonthSaleTv.setText(String.valueOf(result.getSalesVolumeMonth()));
        for (int i = 0;i < result.getOrderInfoList().size();++i) {
            OrderInfoBean orderInfoBean = result.getOrderInfoList().get(i);
            View productView = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info,null,false);
            ImageView productImg = productView.findViewById(R.id.item_shop_price_shop_cart_info_img);
            TextView productName = productView.findViewById(R.id.item_shop_price_shop_cart_info_name);
            TextView productEmpty = productView.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
            LinearLayout productPriceLayout = productView.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
            TextView productPrice = productView.findViewById(R.id.item_shop_price_shop_cart_info_price);
            TextView productCount = productView.findViewById(R.id.item_shop_price_shop_cart_info_count);
            TextView productPriceOrigin = productView.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
            View divide = productView.findViewById(R.id.item_shop_price_shop_cart_info_divide);
            LinearLayout moreLayout = productView.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
            LinearLayout moreItemLayout = productView.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);

            ImageLoader2.INSTANCE.display(productImg,orderInfoBean.getImg());
            productName.setText(orderInfoBean.getName());
            productEmpty.setVisibility(View.GONE);
            productPriceLayout.setVisibility(View.VISIBLE);
            productPrice.setText(new DecimalFormat("0.00").format(orderInfoBean.getTotalPrice()));
            productCount.setText("数量：" + orderInfoBean.getNumber());
            productPriceOrigin.setText("¥" + new DecimalFormat("0.00").format(orderInfoBean.getOriginalPrice()));
            productPriceOrigin.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            if (i == result.getOrderInfoList().size() - 1) {
                divide.setVisibility(View.GONE);
            }
            binding.productLayout.addView(productView);
        }
    }

    /**
     * Handled as successful submission: the three scores go to CommentFinishActivity and this
     * screen closes.
     */
    @Override
    public void showEmpty() {
        int orderId = getIntent().getIntExtra("orderId",0);
        binding.submitLayout.setEnabled(true);
        Intent intent = new Intent(OrderEvaluateActivity.this,CommentFinishActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("scoreServe",serveScore);
        intent.putExtra("scoreGood",goodScore);
        intent.putExtra("scoreDeliver",deliverScore);
        startActivity(intent);
        finish();
    }

    /**
     * Only re-enables submit so another attempt can be made.
     */
    @Override
    public void showCancelResult(Integer result, String cause) {
        binding.submitLayout.setEnabled(true);
    }

    /**
     * Here this callback routes to the login screen.
     */
    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }
}
