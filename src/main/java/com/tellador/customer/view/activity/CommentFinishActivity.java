/*
 * Shows the scores the user just gave an order, together with a summary of that order. The three
 * scores come in as Intent extras and are drawn in initView. loadData then asks
 * OrderDetailPresenter for the order named by the "orderId" extra, and showOrderDetail fills in
 * the shop, time, items and price. Once that detail has been shown, closing the screen posts a
 * FlushOrdersEvent through EventBusUtils.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityCommentFinishBinding;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.presenter.OrderDetailPresenter;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.ActivityEt;

import java.text.DecimalFormat;
import java.util.Date;

import contract.OrderDetailView;

public class CommentFinishActivity extends BaseActivity implements OrderDetailView {
    private OrderDetailPresenter commentPresenter;
    private ActivityCommentFinishBinding binding;
    /**
     * This flag is set only in showOrderDetail, and finish reads it to decide whether to post
     * FlushOrdersEvent.
     */
    private boolean needFlush = false;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_comment_finish);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        binding = ActivityCommentFinishBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));
        commentPresenter = new OrderDetailPresenter(this);
        // A missing extra defaults to 0, which leaves every star unchanged and shows "0.0分".
        int scoreServe = getIntent().getIntExtra("scoreServe", 0);
        int scoreGood = getIntent().getIntExtra("scoreGood", 0);
        int scoreDeliver = getIntent().getIntExtra("scoreDeliver", 0);
        // Each score fills that many stars from the left: a score of 3 sets children 0, 1 and 2 to
        // star_full_small and the text to "3.0分".
        for (int i = 0; i < scoreServe; i++) {
            ImageView imageView = (ImageView) binding.activityCommentFinishScoreServeLayout.getChildAt(i);
            imageView.setImageResource(R.mipmap.star_full_small);
        }
        binding.activityCommentFinishScoreServeValue.setText(scoreServe + ".0分");
        for (int i = 0; i < scoreGood; i++) {
            ImageView imageView = (ImageView) binding.activityCommentFinishScoreGoodLayout.getChildAt(i);
            imageView.setImageResource(R.mipmap.star_full_small);
        }
        binding.activityCommentFinishScoreGoodValue.setText(scoreGood + ".0分");
        for (int i = 0; i < scoreDeliver; i++) {
            ImageView imageView = (ImageView) binding.activityCommentFinishScoreDeliverLayout.getChildAt(i);
            imageView.setImageResource(R.mipmap.star_full_small);
        }
        binding.activityCommentFinishScoreDeliverValue.setText(scoreDeliver + ".0分");
    }

    @Override
    protected void bindListeners() {
        binding.activityCommentFinishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // A missing "orderId" extra reaches the presenter as 0.
        int orderId = getIntent().getIntExtra("orderId", 0);
        commentPresenter.loadOrderDetail(orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is cleared after posting, so a second call to finish does not post the event
        // again.
        if (needFlush) {
            EventBusUtils.post(new FlushOrdersEvent());
            needFlush = false;
        }
    }

    @Override
    public void showOrderDetail(OrderListResult orderDetail) {
        imageloader.ImageLoader2.INSTANCE.loadImage(binding.activityCommentFinishShopImg,orderDetail.getShopImg());
        binding.activityCommentFinishShopName.setText(orderDetail.getShopName());
        // getCreateTime is passed to Date as epoch milliseconds and shown as year/month/day, then
        // two spaces, then hours and minutes.
        binding.activityCommentFinishShopTime.setText(DateUtils.format(new Date(orderDetail.getCreateTime()),"yyyy/MM/dd  HH:mm"));
        String name = "";
        // Item names are joined with no separator, so items named A and B show as "AB".
        for (OrderInfoBean i: orderDetail.getOrderInfoList()) {
            name+= i.getName();
        }
        binding.activityCommentFinishOrderName1.setText(name);
        // The count is the size of the whole item list, for example "等2件商品" for two items.
        binding.activityCommentFinishOrderName2.setText("等"+orderDetail.getOrderInfoList().size()+"件商品");
        // The pattern 0.00 always prints two decimals: a price of 12.5 shows as "12.50" and 3
        // shows as "3.00".
        DecimalFormat df  = new DecimalFormat("0.00");

        binding.activityCommentFinishOrderPrice.setText(df.format(orderDetail.getPrice()));
        needFlush = true;
    }

    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }
}
