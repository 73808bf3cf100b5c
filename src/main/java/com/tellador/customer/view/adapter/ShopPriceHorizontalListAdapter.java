/*
 * Shows shop prices in a paged, single-choice list. bindItem writes the name and the current
 * price, and colors the name, the price and a third text view with the accent color when the
 * item's checked flag is set, or with gray otherwise. A row click clears every flag, checks its
 * own, redraws the list and passes the item to the listener. selectItem lets the host set the
 * selection by id without calling the listener.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ShopPriceHorizontalListAdapter extends LoadMoreBaseAdapter<ShopPriceListResult> {

    public ShopPriceHorizontalListAdapter(@NonNull Context context, @NonNull List<ShopPriceListResult> result) {
        super(context, result);
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_price_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, ShopPriceListResult o, int position) {
        TextView name = (TextView) holder.getView(R.id.item_shop_price_horizontal_name);
        name.setText(o.getName());

        // Only its color is changed here; its text comes from the layout.
        TextView str = (TextView) holder.getView(R.id.item_shop_price_horizontal_money);

        TextView price = (TextView) holder.getView(R.id.item_shop_price_horizontal_price);
        // The current price with two fixed decimals, e.g. 12 becomes "12.00".
        price.setText(new DecimalFormat("0.00").format(o.getNowPrice()));

        // All three text views get a color in both branches, so a recycled row never keeps the
        // previous item's highlight.
        if (o.isChecked()) {
            name.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            str.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            price.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        }else {
            name.setTextColor(getContext().getResources().getColor(R.color.gray_9999A5));
            str.setTextColor(getContext().getResources().getColor(R.color.gray_9999A5));
            price.setTextColor(getContext().getResources().getColor(R.color.gray_9999A5));
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before checking this item keeps exactly one item selected.
                for (ShopPriceListResult result : getDataList()) {
                    result.setChecked(false);
                }
                o.setChecked(true);
                ShopPriceHorizontalListAdapter.this.notifyDataSetChanged();
                // Called after the redraw and only on a user click; selectItem changes the
                // selection without calling it.
                if (null != shopPriceListener) shopPriceListener.onShopPriceSelected(o);
            }
        });
    }

    /**
     * Selects by id, so the argument can be a different object with the same id; if no item
     * matches, every item ends up unchecked, and if several share that id, all of them are
     * checked.
     */
    public void selectItem(ShopPriceListResult result) {
        for (ShopPriceListResult priceResult : getDataList()) {
            priceResult.setChecked(result.getId() == priceResult.getId());
        }
        // A full refresh so every row shows its new checked state.
        notifyDataSetChanged();
    }

    /**
     * Null until setSelectListener is called; clicks then only change the highlight.
     */
    private ShopPriceSelectListener shopPriceListener;

    public void setSelectListener(ShopPriceSelectListener listener) {
        this.shopPriceListener = listener;
    }

    public interface ShopPriceSelectListener {
        void onShopPriceSelected(ShopPriceListResult result);
    }
}
