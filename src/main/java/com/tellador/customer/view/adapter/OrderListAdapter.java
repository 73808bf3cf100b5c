/*
 * Renders each order as a list row and turns its buttons into calls on an outside listener.
 * bindItem fills the shop, product and money fields, then uses the order status to pick the status
 * text, the two buttons' labels and visibility, and their click handlers. For status 3 with a
 * pending refund, the status text comes instead from OrderRefundHelper's callback through
 * setStatusText. Every click goes through a small private handler that does nothing unless
 * setActionListener has supplied a listener. createItemHolder inflates the row and, on newer
 * platforms, gives both buttons a rounded ripple foreground.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.aoaojao.app.global.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ItemOrderListBinding;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.tellador.customer.view.widget.SuperButton;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.DrawableFactory;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import imageloader.ImageLoader2;
import app.order.OrderRefundHelper;

/**
 * Paged adapter over OrderListResult rows; createItemHolder builds the view and bindItem is called
 * per visible position with its row.
 */
public class OrderListAdapter extends LoadMoreBaseAdapter<OrderListResult> {

    public OrderListAdapter(@NonNull Context context, @NonNull List<OrderListResult> result) {
        super(context, result);
    }

    @Override
    protected void bindItem(ViewHolder holder, OrderListResult result, int position) {
        // Gets the data binding for the row view; on a recycled row this is the same view bound
        // again, so every field set below overwrites what an earlier order left behind.
        ItemOrderListBinding binding = DataBindingUtil.bind(holder.itemView);
        // Without a binding there is nothing to fill, so the row keeps whatever it showed before.
        if (null == binding) return;

        binding.itemOrderListShopName.setText(result.getShopName());
        ImageLoader2.INSTANCE.display(binding.itemOrderListShopImg, result.getShopImg());
        // Product names are joined in list order with nothing between them, e.g. "Milk" and
        // "Bread" give "MilkBread"; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (OrderInfoBean o : result.getOrderInfoList()) {
            sb.append(o.getName());
        }
        binding.itemOrderListProductNames.setText(sb.toString());
        // The count is the number of OrderInfoBean entries, not the sum of their quantities,
        // passed as the format argument of the resource string.
        String totalCountStr = MyApplication.getInstance().getResources()
                .getString(R.string.order_product_count_with_text, result.getOrderInfoList().size());
        binding.itemOrderListProductCount.setText(totalCountStr);
        // Hidden by default so rows recycled from a status 2 or 7 order don't keep showing a
        // booking time; only those two branches show it again.
        binding.itemOrderListSubscribeTime.setVisibility(View.GONE);
        // The creation time is treated as epoch milliseconds and only written when positive, with
        // a fixed label prefix inside the date pattern.
        if (result.getCreateTime() > 0) {
            binding.itemOrderListCreateTime.setText(DateUtils.format(new Date(result.getCreateTime()), "下单时间：yyyy/MM/dd HH:mm"));
        }
        // "0.00" always gives two decimals, e.g. 3.5 becomes "3.50" and 0 becomes "0.00".
        binding.itemOrderListSaveMoney.setText(new DecimalFormat("0.00").format(result.getSaveMoney()));
        binding.itemOrderListPrice.setText(new DecimalFormat("0.00").format(result.getPrice()));

        // Both buttons are made visible before the status branches, which hide whichever one a
        // given status doesn't use; without this a recycled row could keep a hidden button.
        binding.itemOrderListBtnGray.setVisibility(View.VISIBLE);
        binding.itemOrderListBtnRed.setVisibility(View.VISIBLE);

        // Keeps the gray button's end margin in step with the red button: 0 when the red one is
        // hidden, so the gray one sits at the edge, and 10dp when both show. It is installed
        // before the branches below, which may hide the red button.
        binding.itemOrderListBtnRed.setVisibleChangeListener(new SuperButton.VisibilityListener() {
            @Override
            public void onHidden() {
                ViewUtil.setMarginEnd2(binding.itemOrderListBtnGray, 0);
            }

            @Override
            public void onShown() {
                ViewUtil.setMarginEnd2(binding.itemOrderListBtnGray, DensityUtils.dp2px(MyApplication.getInstance(),10f));
            }
        });

        // status 1-pending payment, 2-pending shipping, 3-pending receipt,
        //        4-pending evaluation, 5-completed, 6-canceled, 7-booked
        if (result.getStatus() == 1) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.pending_pay));
            binding.itemOrderListBtnGray.setText(AppEt.getStringOf(R.string.cancel_order));
            binding.itemOrderListBtnRed.setText(AppEt.getStringOf(R.string.payment));
            binding.itemOrderListBtnGray.setOnClickListener(v -> cancelPendingPay(result, v));
            binding.itemOrderListBtnRed.setOnClickListener(v -> payOrder(result, v));
        } else if (result.getStatus() == 2) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.pending_shipping));
            binding.itemOrderListBtnGray.setText(AppEt.getStringOf(R.string.cancel_order));
            // Urge 0 means shipping has not yet been urged, so the reminder button is offered; any
            // other value hides it and leaves no new click handler for it.
            if (result.getUrge() == 0) {
                binding.itemOrderListBtnRed.setText(AppEt.getStringOf(R.string.reminder));
            } else {
                binding.itemOrderListBtnRed.setVisibility(View.GONE);
            }
            binding.itemOrderListBtnGray.setOnClickListener(v -> cancelShipping(result, v));
            if (result.getUrge() == 0) {
                binding.itemOrderListBtnRed.setOnClickListener(v -> remindShipping(result, v));
            }
            // A pending-shipping order shows its booking time only when one is set (positive).
            if (result.getSubscribeTime() > 0) {
                binding.itemOrderListSubscribeTime.setText(DateUtils.format(new Date(result.getSubscribeTime()), "预约时间：yyyy/MM/dd HH:mm"));
                binding.itemOrderListSubscribeTime.setVisibility(View.VISIBLE);
            }
        } else if (result.getStatus() == 3) {
            // For status 3 the status text depends on refunds, while the buttons don't: the gray
            // one is hidden and the red one confirms receipt.
            OrderRefundHelper helper = OrderRefundHelper.INSTANCE;
            // With no pending refund the plain pending-receipt text is set directly; otherwise the
            // helper works out the text and hands its two flags to setStatusText.
            if (!helper.hasPendingRefund(result.getRefundList())) {
                binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.pending_receipt));
            } else {
                helper.checkRefundBlocking(result, (afterSale, hasPendingRefund) -> setStatusText(binding, afterSale, hasPendingRefund));
            }
            binding.itemOrderListBtnGray.setVisibility(View.GONE);
            binding.itemOrderListBtnRed.setText(AppEt.getStringOf(R.string.confirm_receipt));
            binding.itemOrderListBtnRed.setOnClickListener(v -> confirmReceipt(result, v));
        } else if (result.getStatus() == 4) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.pending_evaluation));
            binding.itemOrderListBtnGray.setText(AppEt.getStringOf(R.string.similar_products));
            binding.itemOrderListBtnRed.setText(AppEt.getStringOf(R.string.evaluation));
            binding.itemOrderListBtnGray.setOnClickListener(v -> viewSimilarCompleted(result, v));
            binding.itemOrderListBtnRed.setOnClickListener(v -> evaluateOrder(result, v));
        } else if (result.getStatus() == 5) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.has_completed));
            binding.itemOrderListBtnGray.setText(AppEt.getStringOf(R.string.similar_products));
            // This is the resource-id overload of setText, so the text is looked up from resources
            // like the other labels.
            binding.itemOrderListBtnRed.setText(R.string.another_order);
            binding.itemOrderListBtnGray.setOnClickListener(v -> viewSimilarCompleted(result, v));
            binding.itemOrderListBtnRed.setOnClickListener(v -> buyAgain(result, v));
        } else if (result.getStatus() == 6) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.has_canceled));
            binding.itemOrderListBtnGray.setText(AppEt.getStringOf(R.string.delete_order));
            // A canceled order offers only one action, delete, on the gray button.
            binding.itemOrderListBtnRed.setVisibility(View.GONE);
            binding.itemOrderListBtnGray.setOnClickListener(v -> deleteOrder(result, v));
        } else if (result.getStatus() == 7) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.booked));
            // Booked orders show their booking time when one is set, like status 2, and pair
            // cancel with changing the time.
            if (result.getSubscribeTime() > 0) {
                binding.itemOrderListSubscribeTime.setText(DateUtils.format(new Date(result.getSubscribeTime()), "预约时间：yyyy/MM/dd HH:mm"));
                binding.itemOrderListSubscribeTime.setVisibility(View.VISIBLE);
            }
            binding.itemOrderListBtnGray.setText(AppEt.getStringOf(R.string.cancel_order));
            binding.itemOrderListBtnRed.setText(AppEt.getStringOf(R.string.modify_time));
            binding.itemOrderListBtnGray.setOnClickListener(v -> cancelBooking(result, v));
            binding.itemOrderListBtnRed.setOnClickListener(v -> modifyBookingTime(result, v));
        }

        // Whole item click
        holder.getConvertView().setOnClickListener(v -> onItemClick(result, v));
    }

    /**
     * Receiver of every row and button action; stays null until setActionListener is called, and
     * while it is null all clicks do nothing.
     */
    private OrderActionListener actionListener;

    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks that bindItem wires to buttons and row clicks; each gets the row's OrderListResult
     * so the host can act on that order.
     */
    public interface OrderActionListener {
        void onModifyTime(OrderListResult result);

        void onCancelOrder(OrderListResult result);

        void onPayOrder(OrderListResult result);

        void onDeleteOrder(OrderListResult result);

        void onSimilarProducts(OrderListResult result);

        void onEvaluate(OrderListResult result);

        void onBuyAgain(OrderListResult result);

        void onOrderClick(OrderListResult result);

        void onRemindShipping(OrderListResult result);

        void onCancelShipping(OrderListResult result);
    }


    /**
     * Cancelling an unpaid order, cancelBooking and cancelShipping all call onCancelOrder, so the
     * listener must tell them apart by the order's status.
     */
    private void cancelPendingPay(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onCancelOrder(result);
    }

    private void payOrder(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onPayOrder(result);
    }

    private void deleteOrder(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onDeleteOrder(result);
    }

    private void cancelBooking(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onCancelOrder(result);
    }

    private void modifyBookingTime(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onModifyTime(result);
    }

    private void onItemClick(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onOrderClick(result);
    }

    private void cancelShipping(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onCancelOrder(result);
    }

    /**
     * Reached only from a status 2 row whose urge value is 0, the one case where the reminder
     * button gets this handler.
     */
    private void remindShipping(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onRemindShipping(result);
    }

    private void confirmReceipt(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onCancelShipping(result);
    }

    private void viewSimilarCompleted(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onSimilarProducts(result);
    }

    private void evaluateOrder(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onEvaluate(result);
    }

    private void buyAgain(OrderListResult result, View v) {
        if (null != actionListener) actionListener.onBuyAgain(result);
    }

    /**
     * Called when the list needs a new row view; the ripple setup here runs once per created view,
     * not once per bind.
     */
    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        View gray = viewHolder.getView(R.id.itemOrderListBtnGray);
        View red = viewHolder.getView(R.id.itemOrderListBtnRed);
        // View.setForeground on a plain View needs API 23, so on older versions the buttons get no
        // ripple.
        if (ViewUtil.isMarshmallowOrLater()) {
            gray.setForeground(DrawableFactory.createRipple(DensityUtils.getColor(R.color.gray_33),
                    new ColorDrawable(Color.TRANSPARENT),drawable -> {
                        // Rounds the ripple to 17dp, e.g. 34px at a density of 2, so the pressed
                        // effect follows the rounded button shape.
                        drawable.setCornerRadius(DensityUtils.dp2px(17F));
                        return Unit.INSTANCE;
                    }));
            red.setForeground(DrawableFactory.createRipple(DensityUtils.getColor(R.color.colorAccent),
                    new ColorDrawable(Color.TRANSPARENT),drawable -> {
                        drawable.setCornerRadius(DensityUtils.dp2px(17F));
                        return Unit.INSTANCE;
                    }));
        }
        return viewHolder;
    }

    /**
     * Maps the refund helper's flags to the status text; a pending refund takes priority over
     * after-sale, and with neither it falls back to pending receipt. It returns Unit because it is
     * used as the helper's callback.
     */
    private static Unit setStatusText(ItemOrderListBinding binding, Boolean afterSale, Boolean hasPendingRefund) {
        if (hasPendingRefund) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.appealing));
        } else if (afterSale) {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.after_saling));
        } else {
            binding.itemOrderListStatus.setText(AppEt.getStringOf(R.string.pending_receipt));
        }
        return Unit.INSTANCE;
    }

}
