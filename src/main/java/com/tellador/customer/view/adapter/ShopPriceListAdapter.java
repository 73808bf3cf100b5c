/*
 * Shows supermarket price listings in a load-more list, inflating item_shop_price per row and
 * filling image, name, distance, current and original price, score, monthly sales and review
 * counts from a ShopPriceListResult. selectExclusive moves the checked flag to the entries whose
 * id matches and redraws, and a row tap is forwarded to whatever OnItemClickListener is set at the
 * moment of the click.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import imageloader.ImageLoader2;

/**
 * 超市售价 item适配器
 */
public class ShopPriceListAdapter extends LoadMoreBaseAdapter<ShopPriceListResult> {

    public ShopPriceListAdapter(@NonNull Context context, @NonNull List<ShopPriceListResult> dataList) {
        super(context, dataList);
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_shop_price, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 选中的
     * @param shopPriceListResult
     */
    public void selectExclusive(ShopPriceListResult shopPriceListResult)
    {
        // Every entry is rewritten, so an earlier selection is cleared; with ids 3 and 5 listed,
        // selecting 5 leaves 3 unchecked and 5 checked.
        for (ShopPriceListResult temp : getDataList()) {
            temp.setChecked(shopPriceListResult.getId() == temp.getId());
        }
        // A full refresh is needed because the previously checked row may be anywhere in the list.
        notifyDataSetChanged();
    }

    /**
     * The "#.#" pattern keeps at most one decimal and drops a trailing zero, so a score of 4.56
     * shows as "4.6分" and 4.0 as "4分".
     */
    private final DecimalFormat scoreFormat = new DecimalFormat("#.#");

    @Override
    protected void bindItem(ViewHolder holder, ShopPriceListResult item, int position) {
        ImageView shopPriceImg = (ImageView) holder.getView(R.id.item_shop_price_img);
        ImageLoader2.INSTANCE.loadImage(shopPriceImg,item.getImg());
        ((TextView)holder.getView(R.id.item_shop_price_name)).setText(item.getName());
        ((TextView)holder.getView(R.id.item_shop_price_distance)).setText(String.valueOf(item.getDistance()));
        ((TextView)holder.getView(R.id.item_shop_price_price)).setText(new DecimalFormat("0.00").format(item.getNowPrice()));
        ((TextView)holder.getView(R.id.item_shop_price_score)).setText(scoreFormat.format(item.getScore())+"分");
        ((TextView)holder.getView(R.id.item_shop_price_month_sale)).setText(String.valueOf(item.getSales_volume_month()));
        TextView priceOrigin =  (TextView)holder.getView(R.id.item_shop_price_price_origin);
        // The "0.00" pattern always gives two decimals, so an original price of 12.5 shows as
        // "¥12.50", then the paint draws it struck through.
        priceOrigin.setText("¥"+new DecimalFormat("0.00").format(item.getOriginalPrice()));
        priceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView)holder.getView(R.id.item_shop_price_good)).setText("好评("+item.getGoodCount()+")");
        ((TextView)holder.getView(R.id.item_shop_price_bad)).setText("差评("+item.getBadCount()+")");
        // The listener field is read when the tap happens, so rows bound before
        // setOnItemClickListener still report taps once it is set; while it is null, taps are
        // ignored.
        holder.getConvertView().setOnClickListener(v->{if(onItemClickListener!=null)onItemClickListener.onItemClick(item);});
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(ShopPriceListResult item);
    }
}
