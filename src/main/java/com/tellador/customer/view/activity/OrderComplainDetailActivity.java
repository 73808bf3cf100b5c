/*
 * Shows the detail of one after-sale complaint and, when one exists, the customer-service appeal
 * raised on top of it. initView reads the complaint, the appeal, the shop phone and a
 * count-indexed list of order items from the intent, then draws them through refreshViews.
 * onResume and pull-to-refresh pass the complaint's order id to the presenter. A status-3 result
 * in showOrder is collected into two refund lists, after which onRefundListLoaded swaps in the
 * fresh beans matching the current complaint id and redraws. refreshViews chooses status text,
 * buttons and a 24-hour countdown from the appeal when present, otherwise from the complaint, then
 * fills the product, amount, time, reason and image sections; the single countDownTimer field is
 * shared by both countdown branches.
 */
package com.tellador.customer.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityOrderComplainDetailBinding;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.presenter.OrderPresenter3;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.DateUtils;
import com.ixsatix.bclient.stores.widget.DensityUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.tellador.customer.view.widget.SpaceItemDecoration;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.AlertDialogUtil;

import app.order.OrderRefundHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import contract.OrderListView;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import imageloader.ImageLoader2;

import kotlin.Unit;

/**
 * The presenter is built with this instance, and reload outcomes come back through showOrder,
 * showOrderEmpty and dismissLoading, each of which first stops the pull-to-refresh spinner.
 */
public class OrderComplainDetailActivity extends BaseActivity implements OrderListView {

    /**
     * Phone number from the "shopTel" extra; both merchant-call buttons do nothing while it is
     * null or empty.
     */
    private String shopTel;
    private OrderPresenter3 presenter;
    /**
     * Complaint from the "complain" extra, later replaced by the server copy with the same id. Its
     * order id drives every reload, and refreshViews reads its status whenever serviceBean is
     * null, so it must be present in that case.
     */
    private RefundListBean complainBean;
    /**
     * When non-null, refreshViews takes the headline status from this appeal and shows the service
     * section; a reload can set it back to null, which switches to the complaint-only layout.
     */
    private RefundListBean serviceBean;//客服
    /**
     * Order items drawn as product rows; first filled from the intent extras, then replaced by the
     * items filtered for the current complaint after a reload.
     */
    private List<OrderInfoBean> orderInfoList;
    /**
     * Output lists handed to the refund collector; they are cleared and reused on later reloads
     * instead of being recreated.
     */
    private ArrayList<RefundListBean> complainRefunds;
    private ArrayList<RefundListBean> serviceRefunds;

    /**
     * At most one timer is live: each countdown branch cancels the old one before building a new
     * one, and onDestroy cancels it so no tick writes to a finished screen.
     */
    private CountDownTimer countDownTimer;

    private ActivityOrderComplainDetailBinding binding;


    @Override
    protected void bindListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setContentLayout() {
        // initView binds to the content root of this layout, so it has to be set before initView
        // runs.
        setContentView(R.layout.activity_order_complain_detail);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarDarkFont(true, this);
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Nothing to load here: the first draw comes from intent extras in initView and the server
     * reload starts in onResume.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Binds to the already inflated content root rather than inflating a second copy of the
        // layout.
        binding = ActivityOrderComplainDetailBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));

        shopTel = getIntent().getStringExtra("shopTel");
        presenter = new OrderPresenter3(this);

        // A missing "service" extra leaves serviceBean null, which selects the complaint-only
        // layout in refreshViews.
        complainBean = (RefundListBean) getIntent().getSerializableExtra("complain");
        serviceBean = (RefundListBean) getIntent().getSerializableExtra("service");

        // Default 0 gives an empty item list when the sender passed no count.
        int vListCount = getIntent().getIntExtra("listCount", 0);

        // Reuses the list if it already exists so any earlier contents are dropped before
        // refilling.
        if (orderInfoList == null) {
            orderInfoList = new ArrayList<>();
        } else if (!orderInfoList.isEmpty()) {
            orderInfoList.clear();
        }

        // Items arrive as separate extras named by index; listCount 2 reads "list0" and "list1". A
        // missing key adds a null entry.
        for (int i = 0; i < vListCount; i++) {
            orderInfoList.add((OrderInfoBean) getIntent().getSerializableExtra("list" + i));
        }
        binding.refreshLayout.setOnRefreshListener(() -> {
            refreshOrder();
        });
        // Draws from the intent data straight away, before any server reload has returned.
        refreshViews();
    }

    @Override
    public void showOrder(OrderListResult orderResult) {
        stopRefreshing();
        // Only results with status 3 are processed; any other status just ends the spinner and
        // leaves the screen unchanged.
        if (orderResult.getStatus() == 3) {
            // Both lists are reused only when both already exist; otherwise both are made new so
            // they stay in step.
            if (complainRefunds != null && serviceRefunds != null) {
                complainRefunds.clear();
                serviceRefunds.clear();
            } else {
                complainRefunds = new ArrayList<>();
                serviceRefunds = new ArrayList<>();
            }

            // The helper fills the two lists from the result and then invokes the callback, which
            // refreshes this screen from the same result.
            OrderRefundHelper.INSTANCE.collectRefundBlocking(
                    orderResult,
                    (Boolean result, Boolean bad) -> onRefundListLoaded(orderResult, result, bad),
                    complainRefunds,
                    serviceRefunds
            );
        }
    }

    /**
     * Runs only when at least one complaint refund was collected. Each numeric order-item id of
     * the current complaint is looked up in the result's refund list; only a complaint refund
     * whose id equals the current complaint's id replaces complainBean, together with the service
     * refund found for that item, which may be null. Returns Unit because it serves as a Kotlin
     * callback.
     */
    private Unit onRefundListLoaded(OrderListResult orderResult, Boolean result, Boolean bad) {
        if (ListUtils.isNotEmpty(complainRefunds)) {
            // Splits on commas with no limit and turns each piece into an Integer or null;
            // "12,x,15" yields 12, null and 15, and the null is skipped below.
            for (Integer orderInfoId : CollectionsKt.map(StringsKt.split(complainBean.getOrderInfoId(), new String[]{","}, false, 0), (item) -> StringsKt.toIntOrNull(item))) {
                if (orderInfoId != null) {
                    RefundListBean bean = OrderRefundHelper.findComplainRefund(orderInfoId, orderResult.getRefundList());
                    RefundListBean serviceBean = OrderRefundHelper.findServiceRefund(orderInfoId, orderResult.getRefundList());
                    if (bean != null) {
                        // Refunds of other complaints on the same order item are ignored, so this
                        // screen only ever follows its own complaint.
                        if (bean.getId().equals(this.complainBean.getId())) {
                            this.complainBean = bean;
                            this.serviceBean = serviceBean;
                            //数据重新过滤
                            List<OrderInfoBean> orderInfoBeans = OrderRefundHelper.filterOrdersByRefund(orderResult, bean);
                            // An empty filter result keeps the items already shown instead of
                            // blanking the product list.
                            if (ListUtils.isNotEmpty(orderInfoBeans)) {
                                this.orderInfoList.clear();
                                this.orderInfoList.addAll(orderInfoBeans);
                            }
                            // Redraws once for every matching item id, so a complaint covering
                            // several items redraws several times with the same beans.
                            refreshViews();
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void showOrderEmpty() {
        // An empty reload closes the screen rather than showing stale data.
        stopRefreshing();
        finish();
    }

    @Override
    public void showOrderStatus(Integer st, String str) {

    }

    /**
     * Without a complaint there is no order id to reload, so the spinner is stopped at once
     * instead of spinning forever.
     */
    private void refreshOrder() {
        if (complainBean != null) {
            int orderId = complainBean.getOrderId();
            presenter.loadOrderListWhenIdle(orderId);
        } else {
            stopRefreshing();
        }
    }

    private void stopRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only when both the request code and the result code are 1; other returns leave
        // the screen open.
        if (requestCode == 0x1 && resultCode == 0x1) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Detaches this view from the presenter so later responses are not delivered to the
        // destroyed activity.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload while a pull-to-refresh is running so two requests do not overlap.
        // onResume also runs right after initView, so this is where the first server load starts.
        if (!binding.refreshLayout.isRefreshing()) {
            if (complainBean != null) {
                int orderId = complainBean.getOrderId();
                presenter.loadOrderListWhenIdle(orderId);
            }
        }
    }

    @Override
    public void dismissLoading() {
        stopRefreshing();
        LoginActivity.launch(this);
    }

    /**
     * Resets icons, sections and buttons to a base state on every call so a redraw after a status
     * change keeps no icon or section from the previous state, then fills the headline from the
     * appeal or the complaint, then the detail sections.
     */
    private void refreshViews() {

        binding.serviceLayout.setVisibility(View.GONE);
        binding.countdownLayout.setVisibility(View.GONE);
        binding.imgAgree.setVisibility(View.GONE);
        binding.imgRefuse.setVisibility(View.GONE);
        binding.imgSuccess.setVisibility(View.GONE);

        binding.imgFail.setVisibility(View.GONE);
        binding.btnLayout.setVisibility(View.VISIBLE);
        binding.btnRed.setVisibility(View.VISIBLE);
        binding.btnGray.setVisibility(View.VISIBLE);

        // Appeal statuses: 1 in process with countdown, 2 approved, 3 refund with its own refund
        // status, 4 failed.
        if (serviceBean != null) {
            if (serviceBean.getServiceStatus() == 1) {
                //倒计时
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                binding.countdownLayout.setVisibility(View.VISIBLE);
                // A creation time later than the device clock is treated as zero elapsed time, so
                // the remaining time never exceeds one day.
                long now = new Date().getTime();
                long createTime = serviceBean.getCreateTime();
                if (now < createTime) {
                    now = createTime;
                }
                if (now >= createTime) {
                    long delTime = now - createTime;
                    // a is one day in milliseconds, 86,400,000; once that much has passed since
                    // creation the counter shows 0000 without a timer.
                    long a = 1000 * 60 * 60 * 24;
                    if (delTime >= a) {

                        showCountdown("0000");
                    } else {

                        // Runs for the remaining part of the day and ticks every 60,000 ms;
                        // created 1.5 hours ago leaves 86,400,000 − 5,400,000 = 81,000,000 ms.
                        countDownTimer = new CountDownTimer(a - delTime, 60000) {
                            @Override
                            public void onFinish() {
                                showCountdown("0000");
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                String format;
                                // currHour holds whole minutes left, not hours. With 81,000,000
                                // ms: 81,000 s, then 1,350 minutes; hour = 1350 / 60 % 24 = 22,
                                // minutes = 1350 % 60 = 30, giving "2230".
                                long currHour = millisUntilFinished / 1000 / 60;
                                long hour = currHour / 60 % 24;
                                long minutes = currHour % 60;
                                // Zero-padding keeps the string exactly four characters, which
                                // showCountdown reads one by one; 307 minutes left gives "0507".
                                if (hour < 10) {
                                    format = "0" + hour;
                                } else {
                                    format = "" + hour;
                                }
                                if (minutes < 10) {
                                    format = format + "0" + minutes;
                                } else {
                                    format = format + minutes;
                                }
                                showCountdown(format);
                            }
                        };
                        countDownTimer.start();
                    }
                } else {
                    //倒计时
                    showCountdown("0000");
                }
                // In-process appeal: the gray button withdraws the appeal and the red one asks
                // before dialling the service hotline.
                binding.status.setText(R.string.service_customer_in_processed);
                binding.desc.setText(R.string.appeal_submited_is_in_process);
                binding.btnGray.setVisibility(View.GONE);
                binding.btnGray.setText(R.string.withdraw_appeal);
                binding.btnGray.setVisibility(View.VISIBLE);
                binding.btnGray.setOnClickListener(v -> {
                    withdrawAppeal(v);
                });

                binding.btnRed.setText(AppEt.getStringOf(R.string.contace_customer_service));
                binding.btnRed.setOnClickListener(v -> {
                    confirmCallHotline(v);
                });
            } else if (serviceBean.getServiceStatus() == 2) {

                binding.status.setText(AppEt.getStringOf(R.string.appeal_success));
                binding.desc.setText("您的申诉申请已通过，请尽快联系商家收货");

                binding.btnRed.setVisibility(View.GONE);
                binding.btnGray.setText(R.string.contact_merchant);
                binding.btnGray.setOnClickListener(v -> {
                    callMerchant(v);
                });
            } else if (serviceBean.getServiceStatus() == 3) {//退款状态
                if (serviceBean.getRefundStatus() == 1) {
                    binding.status.setText(R.string.refund_in_progress);
                    binding.desc.setText("退款将在1-3个工作日原路退至您的支付账户中");

                    binding.btnLayout.setVisibility(View.GONE);
                } else if (serviceBean.getRefundStatus() == 2) {
                    binding.imgSuccess.setVisibility(View.VISIBLE);
                    binding.status.setText(AppEt.getStringOf(R.string.refund_successfully));
                    binding.desc.setText(R.string.refund_return_same_way_please_check);

                    binding.btnLayout.setVisibility(View.GONE);
                } else if (serviceBean.getRefundStatus() == 3) {
                    binding.imgFail.setVisibility(View.VISIBLE);

                    binding.status.setText(AppEt.getStringOf(R.string.refund_failed));
                    binding.desc.setText("失败原因：账户信息错误，请核对后再试");

                    binding.btnLayout.setVisibility(View.GONE);
                }
            } else if (serviceBean.getServiceStatus() == 4) {
                binding.status.setText(R.string.appeal_failed);
                String statementResult = serviceBean.getResult();
                if (TextUtils.isEmpty(statementResult)) {
                    statementResult = getString(R.string.service_complain_default_result);
                }
                binding.desc.setText(statementResult);
                binding.btnRed.setText(R.string.initiate_appeal);
                binding.btnRed.setVisibility(View.GONE);
                binding.btnGray.setVisibility(View.GONE);
                binding.btnRed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            // Complaint statuses: 1 waiting for the merchant with countdown, 2 agreed, 3 refund, 4
            // rejected.
            if (complainBean.getComplainStatus() == 1) {
                //倒计时
                binding.countdownLayout.setVisibility(View.VISIBLE);
                long now = new Date().getTime();
                long createTime = complainBean.getCreateTime();

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                if (now < createTime) {
                    now = createTime;
                }
                if (now >= createTime) {
                    long delTime = now - createTime;
                    long a = 1000 * 60 * 60 * 24;
                    if (delTime >= a) {

                        showCountdown("0000");
                    } else {

                        countDownTimer = new CountDownTimer(a - delTime, 60000) {
                            @Override
                            public void onFinish() {
                                showCountdown("0000");
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                String format;
                                long currHour = millisUntilFinished / 1000 / 60;
                                long hour = currHour / 60 % 24;
                                long minutes = currHour % 60;
                                if (hour < 10) {
                                    format = "0" + hour;
                                } else {
                                    format = "" + hour;
                                }
                                if (minutes < 10) {
                                    format = format + "0" + minutes;
                                } else {
                                    format = format + minutes;
                                }
                                showCountdown(format);
                            }
                        };
                        countDownTimer.start();
                    }
                } else {
                    //倒计时
                    showCountdown("0000");

                }
                binding.status.setText("等待商家处理");
                binding.desc.setText("您已发起售后申请，请等待商家处理");
                binding.btnGray.setVisibility(View.GONE);
                binding.btnRed.setText(R.string.withdraw_apply);
                // Withdrawal sends the complaint id to the presenter; the screen is not redrawn
                // here, only by a later reload.
                binding.btnRed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //撤销申请
                        presenter.cancelOrder(complainBean.getId());
                    }
                });

            } else if (complainBean.getComplainStatus() == 2) {
                // Agreed return: the only button left dials the shop number from the intent.
                binding.imgAgree.setVisibility(View.VISIBLE);
                binding.status.setText("商家已同意您的退货申请");
                binding.desc.setText("商家已同意，请与商家联系并退货");

                binding.btnRed.setVisibility(View.GONE);
                binding.btnGray.setText(R.string.contact_merchant);
                binding.btnGray.setOnClickListener(v -> {
                    callMerchantAfterSale(v);
                });
            } else if (complainBean.getComplainStatus() == 3) {//退款
                if (complainBean.getRefundStatus() == 1) {
                    binding.status.setText(AppEt.getStringOf(R.string.refund_in_progress));
                    binding.desc.setText("退款将在1-3个工作日原路退至您的支付账户中");

                    binding.btnLayout.setVisibility(View.GONE);
                } else if (complainBean.getRefundStatus() == 2) {
                    binding.imgSuccess.setVisibility(View.VISIBLE);
                    binding.status.setText(AppEt.getStringOf(R.string.refund_successfully));
                    binding.desc.setText(R.string.refund_return_same_way_please_check);

                    binding.btnLayout.setVisibility(View.GONE);
                } else if (complainBean.getRefundStatus() == 3) {

                    binding.imgFail.setVisibility(View.VISIBLE);
                    binding.status.setText(R.string.refund_failed);
                    binding.desc.setText("失败原因：账户信息错误，请核对后再试");

                    binding.btnLayout.setVisibility(View.GONE);
                }
            } else if (complainBean.getComplainStatus() == 4) {
                binding.imgRefuse.setVisibility(View.VISIBLE);
                binding.status.setText(R.string.merchant_rejected_your_return_request);
                binding.desc.setText(complainBean.getResult());

                binding.btnRed.setText(R.string.initiate_appeal);
                binding.btnGray.setVisibility(View.GONE);
                binding.btnRed.setOnClickListener(v -> {
                    openServiceOrder(v);
                });
            }
        }

        // Service section: hides the agree and refuse rows first so each redraw only shows the
        // times present in the current bean.
        if (serviceBean != null) {
            binding.serviceRefuseTimeLayout.setVisibility(View.GONE);
            binding.serviceAgreeTimeLayout.setVisibility(View.GONE);
            // Rows are rebuilt from scratch each time so repeated redraws do not duplicate
            // products.
            binding.serviceProductLayout.removeAllViews();
            for (int index = 0; index < orderInfoList.size(); index++) {
                OrderInfoBean bean = orderInfoList.get(index);
                View view = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null);
                ImageView image = view.findViewById(R.id.item_shop_price_shop_cart_info_img);
                TextView mName = view.findViewById(R.id.item_shop_price_shop_cart_info_name);
                TextView priceNone = view.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
                LinearLayout priceLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
                TextView mPrice = view.findViewById(R.id.item_shop_price_shop_cart_info_price);
                TextView number = view.findViewById(R.id.item_shop_price_shop_cart_info_count);
                TextView pFormat = view.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
                View divide = view.findViewById(R.id.item_shop_price_shop_cart_info_divide);
                LinearLayout bottomLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
                LinearLayout hideLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);


                ImageLoader2.INSTANCE.load(image, bean.getImg());

                mName.setText(bean.getName());
                priceNone.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                // "0.00" always prints two decimals, so 12.5 shows as "12.50" and 3 as "3.00".
                DecimalFormat numberFormat = new DecimalFormat("0.00");
                String redPrice = numberFormat.format(bean.getTotalPrice());

                mPrice.setText(redPrice);
                number.setText("数量：" + bean.getNumber());
                String pricex = "¥" + numberFormat.format(bean.getOriginalPrice());
                pFormat.setText(pricex);
                // setFlags replaces all paint flags with the strike-through flag, striking out the
                // original price.
                pFormat.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //底下横线
                if (index == orderInfoList.size() - 1) {
                    divide.setVisibility(View.GONE);
                }
                binding.serviceProductLayout.addView(view);
            }
            binding.serviceLayout.setVisibility(View.VISIBLE);
            binding.serviceNo.setText(serviceBean.getServiceNo());
            DecimalFormat numberFormat = new DecimalFormat("0.00");
            String redPrice = numberFormat.format(serviceBean.getMoney());
            binding.servicePrice.setText("¥" + redPrice);

            // Times are shown as year/month/day hour:minute, such as "2023/04/05 14:07" style
            // output from the creation timestamp in milliseconds.
            binding.serviceTime.setText(DateUtils.format(new Date(serviceBean.getCreateTime()), "yyyy/MM/dd HH:mm"));
            // The agree and refuse rows appear only for a present, positive timestamp; null or 0
            // keeps them hidden.
            if (serviceBean.getAgreeTime() != null && serviceBean.getAgreeTime() > 0) {
                binding.serviceAgreeTimeLayout.setVisibility(View.VISIBLE);
                binding.serviceAgreeTime.setText(DateUtils.format(new Date(serviceBean.getAgreeTime()), "yyyy/MM/dd HH:mm"));
            }
            if (serviceBean.getRefuseTime() != null && serviceBean.getRefuseTime() > 0) {
                binding.serviceRefuseTimeLayout.setVisibility(View.VISIBLE);
                binding.serviceRefuseTime.setText(DateUtils.format(new Date(serviceBean.getRefuseTime()), "yyyy/MM/dd HH:mm"));
            }
            binding.serviceReason.setText(serviceBean.getReason());
            String notes = serviceBean.getDescription();
            // Walks up from the description view to the ancestor tagged "complainDesc" and hides
            // that whole block when there is no description.
            View desTitle = findViewByTag("complainDesc", binding.serviceDesc);
            if (desTitle != null) {
                desTitle.setVisibility(TextUtils.isEmpty(notes) ? View.GONE : View.VISIBLE);
            }
            // An empty description leaves the text view unchanged, which is acceptable because its
            // tagged block is hidden just above.
            if (!TextUtils.isEmpty(notes)) {
                binding.serviceDesc.setText(notes);
            }
            // The image grid is built only when the comma-separated image string is non-empty;
            // otherwise its tagged block is hidden.
            if (serviceBean.getImg() != null && serviceBean.getImg().length() > 0) {

                binding.serviceImageRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // Removes the previous spacing decoration so repeated redraws do not stack extra
                // gaps between cells.
                if (binding.serviceImageRv.getItemDecorationCount() > 0) {
                    binding.serviceImageRv.removeItemDecorationAt(0);
                }
                binding.serviceImageRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10.0F), 3));

                // One cell per comma-separated entry; "a.jpg,b.jpg" gives two cells in a grid
                // three wide.
                String[] allImage = serviceBean.getImg().split(",");

                binding.serviceImageRv.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public int getItemCount() {
                        return allImage.length;
                    }

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = getLayoutInflater().inflate(R.layout.item_order_complain_image, null, false);
                        return new ViewHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ViewHolder v = (ViewHolder) holder;
                        ImageView img = (ImageView) v.getView(R.id.item_order_complain_image_view);
                        // Logs the cell width once the image has been laid out, since the measured
                        // width is still 0 at bind time.
                        img.post(() -> {
                            System.out.println("OrderComplainDetailActivity.onBindViewHolder### w = " + img.getMeasuredWidth());
                        });
                        ImageLoader2.INSTANCE.load(img, allImage[position]);
                    }
                });
                setViewVisibleByTag(binding.serviceImageRv, "complainImgList", true);
            } else {
                setViewVisibleByTag(binding.serviceImageRv, "complainImgList", false);

            }


        }

        // Complaint section: when an appeal exists the product list is already drawn in the
        // service section, so it is hidden here with its divider.
        if (complainBean != null) {
            binding.complainAgreeTimeLayout.setVisibility(View.GONE);
            binding.complainRefuseTimeLayout.setVisibility(View.GONE);
            if (serviceBean != null) {
                binding.complainProductLayout.setVisibility(View.GONE);
                binding.complainDivide.setVisibility(View.GONE);
            } else {
                binding.complainProductLayout.removeAllViews();
                for (int index = 0; index < orderInfoList.size(); index++) {
                    OrderInfoBean bean = orderInfoList.get(index);
                    View view = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null);
                    ImageView image = view.findViewById(R.id.item_shop_price_shop_cart_info_img);
                    TextView mName = view.findViewById(R.id.item_shop_price_shop_cart_info_name);
                    TextView priceNone = view.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
                    LinearLayout priceLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
                    TextView mPrice = view.findViewById(R.id.item_shop_price_shop_cart_info_price);
                    TextView number = view.findViewById(R.id.item_shop_price_shop_cart_info_count);
                    TextView pFormat = view.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
                    View divide = view.findViewById(R.id.item_shop_price_shop_cart_info_divide);
                    LinearLayout bottomLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
                    LinearLayout hideLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);


                    ImageLoader2.INSTANCE.load(image, bean.getImg());

                    mName.setText(bean.getName());
                    priceNone.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.VISIBLE);
                    DecimalFormat numberFormat = new DecimalFormat("0.00");
                    String redPrice = numberFormat.format(bean.getTotalPrice());

                    mPrice.setText(redPrice);
                    number.setText("数量：" + bean.getNumber());
                    String pricex = "¥" + numberFormat.format(bean.getOriginalPrice());
                    pFormat.setText(pricex);
                    pFormat.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //底下横线
                    if (index == orderInfoList.size() - 1) {
                        divide.setVisibility(View.GONE);
                    }
                    binding.complainProductLayout.addView(view);
                }
            }

            binding.complainNo.setText(complainBean.getComplainNo());
            DecimalFormat numberFormat = new DecimalFormat("0.00");
            String redPrice = numberFormat.format(complainBean.getMoney());
            binding.complainPrice.setText("¥" + redPrice);

            binding.complainTime.setText(DateUtils.format(new Date(complainBean.getCreateTime()), "yyyy/MM/dd HH:mm"));
            if (complainBean.getAgreeTime() != null && complainBean.getAgreeTime() > 0) {
                binding.complainAgreeTimeLayout.setVisibility(View.VISIBLE);
                binding.complainAgreeTime.setText(DateUtils.format(new Date(complainBean.getAgreeTime()), "yyyy/MM/dd HH:mm"));
            }
            if (complainBean.getRefuseTime() != null && complainBean.getRefuseTime() > 0) {
                binding.complainRefuseTimeLayout.setVisibility(View.VISIBLE);
                binding.complainRefuseTime.setText(DateUtils.format(new Date(complainBean.getRefuseTime()), "yyyy/MM/dd HH:mm"));
            }
            binding.complainReason.setText(complainBean.getReason());
            String notes = complainBean.getDescription();
            if (!TextUtils.isEmpty(notes)) {
                binding.complainDesc.setText(notes);
            }
            // Same upward tag search as the service section, using the "afterSaleTag" block around
            // the complaint description.
            View desTitle = findViewByTag("afterSaleTag", binding.complainDesc);
            if (desTitle != null) {
                desTitle.setVisibility(TextUtils.isEmpty(notes) ? View.GONE : View.VISIBLE);
            }
            if (complainBean.getImg() != null && complainBean.getImg().length() > 0) {
                binding.complainImageRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                if (binding.complainImageRv.getItemDecorationCount() > 0) {
                    binding.complainImageRv.removeItemDecorationAt(0);
                }
                binding.complainImageRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10.0F), 3));

                String[] allImage = complainBean.getImg().split(",");

                binding.complainImageRv.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public int getItemCount() {
                        return allImage.length;
                    }

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = getLayoutInflater().inflate(R.layout.item_order_complain_image, null, false);
                        return new ViewHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ViewHolder v = (ViewHolder) holder;
                        ImageLoader2.INSTANCE.load((ImageView) v.getView(R.id.item_order_complain_image_view), allImage[position]);
                    }
                });
                // Shows or hides the ancestor block tagged "afterSaleImgList" to match whether
                // there are complaint images.
                setViewVisibleByTag(binding.complainImageRv, "afterSaleImgList", true);
            } else {
                setViewVisibleByTag(binding.complainImageRv, "afterSaleImgList", false);

            }


        }

    }

    /**
     * Searches from the given view upward, the view itself included; when no ancestor has the tag
     * nothing changes.
     */
    private void setViewVisibleByTag(View parent, String tag, boolean nvisible) {
        View tView = findViewByTag(tag, parent);
        if (tView != null) {
            tView.setVisibility(nvisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Expects at least four characters in "HHMM" order and writes one digit to each of the four
     * countdown boxes; "0000" marks time up.
     */
    private void showCountdown(String format) {

        binding.countdownValue1.setText(String.valueOf(format.charAt(0)));
        binding.countdownValue2.setText(String.valueOf(format.charAt(1)));
        binding.countdownValue3.setText(String.valueOf(format.charAt(2)));
        binding.countdownValue4.setText(String.valueOf(format.charAt(3)));
    }

    /**
     * Matches only a String tag equal to the given one, checking the view and then each parent;
     * the search ends with null once the parent is no longer a View, which happens above the root
     * view.
     */
    private View findViewByTag(String tag, View view) {
        Object tv = view.getTag();
        if (tv instanceof String && tv.toString().equals(tag)) {
            return view;
        } else {
            if (view.getParent() instanceof View) {
                return findViewByTag(tag, (View) view.getParent());
            } else {
                return null;
            }
        }
    }

    /**
     * Asks for confirmation first; only the confirm action reaches dialHotline.
     */
    private void confirmCallHotline(View v) {
        new AlertDialogUtil().show(
                v.getContext(),
                "确定打电话给客服吗？",
                this::dialHotline,
                null, null);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
     * Returns Unit because it is passed as a Kotlin dialog callback.
     */
    private Unit dialHotline(DialogInterface dialog) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        //添加一个uri数据应该是去拨打
        intent.setData(Uri.parse("tel:055100000000"));

        ThreadUtils2.runOnUiThread(() -> startDialIntent(intent));
        return Unit.INSTANCE;
    }

    /**
     * Does nothing when no shop number was passed in; otherwise opens the dialer with it from the
     * UI thread.
     */
    private void callMerchantAfterSale(View v) {
        //去打电话
        if (!TextUtils.isEmpty(shopTel)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            //添加一个uri数据应该是去拨打
            intent.setData(Uri.parse("tel:" + shopTel));

            ThreadUtils2.runOnUiThread(() -> startMerchantCallIntent(intent));
        }
    }

    private void startDialIntent(Intent intent) {
        startActivity(intent);
    }

    private void startCallIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Same dialer flow as callMerchantAfterSale, used by the approved-appeal button.
     */
    private void callMerchant(View v) {
        if (!TextUtils.isEmpty(shopTel)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            //添加一个uri数据应该是去拨打
            intent.setData(Uri.parse("tel:" + shopTel));

            ThreadUtils2.runOnUiThread(() -> startCallIntent(intent));
        }
    }

    private void startMerchantCallIntent(Intent intent) {
        //去打电话
        startActivity(intent);
    }

    /**
     * Reads the appeal id, so it may only be wired while serviceBean is non-null, as in the
     * in-process appeal branch.
     */
    private void withdrawAppeal(View v) {
//        撤销申诉
        int id = serviceBean.getId();
        presenter.refundOrder(this, id);
    }

    /**
     * Forwards the incoming "data" extra unchanged together with the current, possibly refreshed,
     * complaint to the appeal screen.
     */
    private void openServiceOrder(View v) {
        Intent intent = new Intent(this, OrderServiceActivity.class);
        intent.putExtra("data", getIntent().getSerializableExtra("data"));
        intent.putExtra("complain", complainBean);
        startActivity(intent);
    }


}
