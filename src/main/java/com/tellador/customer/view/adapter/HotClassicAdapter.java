/*
 * Binds ProductListResult items into product cards built from item_hot_classic, showing image,
 * name, sold count, a ¥ price and a cart-count badge. onCreateViewHolder inflates each card at the
 * width in itemWidth and adds a ripple foreground where the platform supports it. bindItem fills
 * the card on every bind and wires two taps. The cart icon passes the card's current adapter
 * position to addToCartListener, and the rest of the card opens ProductDetailActivity with the
 * item converted to a YouLikeResult.
 */
package com.tellador.customer.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.aoaojao.app.global.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.shoppingcart.ProductDetailActivity;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.util.ActivityNavigator;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import imageloader.ImageLoader2;

import java.util.List;

/**
 * 经典货品
 *
 */
public class HotClassicAdapter extends RecyclerBaseAdapter<ProductListResult> {

    /**
     * Card width applied in onCreateViewHolder. It starts as WRAP_CONTENT, and a new value affects
     * only cards created after the change, not ones already built.
     */
    public int itemWidth;

    /**
     * 添加到购物车
     */
    public Consumer<Integer> addToCartListener;

    public HotClassicAdapter(@NonNull Context context, @NonNull List<ProductListResult> data) {
        super(context, data);
        itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void onAddToCartClick(ViewHolder holder, View v) {
        Consumer<Integer> addToCartConsumer = addToCartListener;
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after rows above this card are inserted or removed.
        addToCartConsumer.accept(holder.getBindingAdapterPosition());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder holder, ProductListResult item, int position) {
        if (item == null) {
            return;
        }
        // Leaves the holder untouched when its view has no product image, so only cards carrying
        // the expected views are filled in.
        if (holder.itemView.findViewById(R.id.productImgIv) == null)
            return;
        ImageView itemImg = holder.getView(R.id.productImgIv);
        TextView titleTv = holder.getView(R.id.productTitleTv);
        TextView priceTv = holder.getView(R.id.priceTv);
        TextView soldCountLabelTv = holder.getView(R.id.soldCountLabelV);
        ImageView addToCartIv = holder.getView(R.id.addToCartIv);
        TextView countTv = holder.getView(R.id.addCartCountIv);
        ImageLoader2.INSTANCE.load(itemImg, item.getImg());
        titleTv.setText(item.getName());
        int number = item.getNumber();
        soldCountLabelTv.setText(MyApplication.getInstance().getString(R.string.text_sold_count_format, number));
        priceTv.setText("¥" + item.getPrice());
        // A count of 0 or less hides the badge with INVISIBLE, which keeps its space so the icon
        // does not shift; a count of 3 shows "3".
        int cartCount = item.getCartCount();
        if (cartCount > 0){
            //加入购物车后购物车图标显示加购数量
            countTv.setText(String.valueOf(cartCount));
            countTv.setVisibility(View.VISIBLE);
        }else {
            countTv.setVisibility(View.INVISIBLE);
        }
        // Each bind replaces the click listeners, so a recycled card never keeps the action of the
        // item it showed before.
        addToCartIv.setOnClickListener(null);
        addToCartIv.setOnClickListener(v -> onAddToCartClick(holder,v));
        holder.itemView.setOnClickListener(v -> openProductDetail(item,v));
    }

    /**
     * 跳转到商品详情页面
     */
    private static void openProductDetail(ProductListResult item, View v) {
        Context context = v.getContext();
        // The detail screen is given its product under the bundle key "YouLikeResult", so the list
        // item is converted to that type first.
        YouLikeResult result = item.convertToThis();
        Bundle b = new Bundle();
        b.putParcelable("YouLikeResult", result);
        if (context != null)
        {
            ActivityNavigator.INSTANCE.launchWithExtras(context, ProductDetailActivity.class, b);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_hot_classic, parent, false);
        ViewHolder holder = new ViewHolder(contentView);
        contentView.getLayoutParams().width = itemWidth;
        ImageView itemImg = holder.getView(R.id.productImgIv);
        TextView titleTv = holder.getView(R.id.productTitleTv);
        TextView priceTv = holder.getView(R.id.priceTv);
        TextView soldCountLabelTv = holder.getView(R.id.soldCountLabelV);
        ImageView addToCartIv = holder.getView(R.id.addToCartIv);
        // View.setForeground exists only from API 23, so older devices get the card without the
        // ripple overlay.
        if (Build.VERSION.SDK_INT >= 23) {
            holder.itemView.setForeground(DensityUtils.getDrawable(R.drawable.ripple_bg));
        }
        return holder;
    }
}
