/*
 * Shows coupons as a single-choice list. bindItem styles a recycled row from one CouponListResult:
 * the background reflects the checked flag and the coupon artwork and label reflect the type. It
 * then writes the reduction amount, the validity length in days and the spending threshold. A
 * click clears every coupon's flag, checks this one, redraws all rows and passes the whole coupon
 * object to the listener set by setSelectListener.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ShopPriceCouponAdapter extends RecyclerBaseAdapter<CouponListResult> {

    public ShopPriceCouponAdapter(@NonNull Context context, @NonNull List<CouponListResult> result) {
        super(context, result);
    }

    @Override
    protected void bindItem(ViewHolder holder, CouponListResult o, int position) {
        LinearLayout bgLayout = (LinearLayout) holder.getView(R.id.item_coupon_bg_layout);
        // The checked coupon gets the white shadowed background and all others the gray one, so
        // the selection shows without a separate marker.
        if (o.isChecked()) {
            bgLayout.setBackground(DensityUtils.getDrawable(R.drawable.bg_coupon_white_shadow));
        }else {
            bgLayout.setBackground(DensityUtils.getDrawable(R.drawable.bg_coupon_gray));
        }
        LinearLayout couponLayout = (LinearLayout) holder.getView(R.id.item_coupon_layout);
        TextView typeName = (TextView) holder.getView(R.id.item_coupon_type_name);
        // Only types 1 and 2 have artwork and a label; for any other type this step sets neither.
        if (o.getType() == 1) {
            couponLayout.setBackground(DensityUtils.getDrawable(R.mipmap.coupon_yellow));
            typeName.setText("全场");
        }else if (o.getType() == 2) {
            couponLayout.setBackground(DensityUtils.getDrawable(R.mipmap.coupon_red));
            typeName.setText("便利店");
        }

        TextView reduce = (TextView) holder.getView(R.id.item_coupon_reduce);
        // "0.0" gives one decimal place, e.g. 5 becomes "5.0".
        reduce.setText(new DecimalFormat("0.0").format(o.getReduceMoney()));

        TextView period = (TextView) holder.getView(R.id.item_coupon_period);
        // Treats the time span as milliseconds and divides it down to days, e.g. a span of
        // 172,800,000 gives 2, followed by a day suffix.
        period.setText((o.getEndTime() - o.getStartTime()) / 1000 / 60 / 60 / 24 + "天");

        TextView userd = (TextView) holder.getView(R.id.item_coupon_userd);
        // The threshold value is placed between fixed prefix and suffix text as it is, with no
        // number formatting.
        userd.setText("满" + o.getUserdMoney() + "使用");

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking every coupon before checking this one keeps a single selection.
                for (CouponListResult c : getDataList()) {
                    c.setChecked(false);
                }
                o.setChecked(true);
                ShopPriceCouponAdapter.this.notifyDataSetChanged();
                // The listener gets the coupon object itself, not just an id, after the rows are
                // redrawn.
                if (null != couponListener) couponListener.onCouponSelected(o);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Null until setSelectListener is called; clicks then only change the highlight.
     */
    private CouponSelectListener couponListener;

    public void setSelectListener(CouponSelectListener listener) {
        this.couponListener = listener;
    }

    public interface CouponSelectListener {
        void onCouponSelected(CouponListResult coupon);
    }
}
