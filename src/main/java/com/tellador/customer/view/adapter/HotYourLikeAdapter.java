/*
 * Binds YouLikeResult items into the same item_hot_classic card layout, filling image, name, sold
 * count, a price with no currency sign and a cart-count badge. Cards are inflated at itemWidth.
 * The only tap wired is on the cart icon, which passes the card's current adapter position to
 * addToCartListener; the card body has no click action here.
 */
package com.tellador.customer.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.aoaojao.app.global.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import imageloader.ImageLoader2;

/**
 * 猜你喜欢
 *
 */
public class HotYourLikeAdapter extends RecyclerBaseAdapter<YouLikeResult> {

    /**
     * Width given to each card when it is created; later changes do not resize cards already
     * built.
     */
    public int itemWidth;

    /**
     * 添加到购物车
     */
    public Consumer<Integer> addToCartListener;

    protected HotYourLikeAdapter() {
        super(null, null);

    }

    private void onAddToCartClick(ViewHolder holder, View v) {
        Consumer<Integer> addToCartConsumer = addToCartListener;
        // The position is looked up at tap time, so it matches the item's place in the list even
        // after earlier rows change.
        addToCartConsumer.accept(holder.getBindingAdapterPosition());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder holder, YouLikeResult item, int position) {
        if (item == null) {
            return;
        }
        // Skips holders whose view lacks the product image, so binding only runs on cards of the
        // expected layout.
        if (holder.itemView.findViewById(R.id.productImgIv) == null)
            return;
        ImageView itemImg = holder.getView(R.id.productImgIv);
        TextView titleTv = holder.getView(R.id.productTitleTv);
        TextView priceTv = holder.getView(R.id.priceTv);
        TextView soldCountLabelTv = holder.getView(R.id.soldCountLabelV);
        ImageView addToCartIv = holder.getView(R.id.addToCartIv);
        TextView countTv = holder.getView(R.id.addCartCountIv);
        ImageLoader2.INSTANCE.load(itemImg, item.img);
        titleTv.setText(item.name);
        int number = item.number;
        soldCountLabelTv.setText(MyApplication.getInstance().getString(R.string.text_sold_count_format, number));
        priceTv.setText(String.valueOf(item.price));
        // Counts of 0 or below hide the badge but keep its space, and a count of 2 shows "2".
        int cartCount = item.cartCount;
        if (cartCount > 0){
            //加入购物车后购物车图标显示加购数量
            countTv.setText(String.valueOf(cartCount));
            countTv.setVisibility(View.VISIBLE);
        }else {
            countTv.setVisibility(View.INVISIBLE);
        }
        // The listener is cleared and set again on each bind, so a recycled card does not react on
        // behalf of its previous item.
        addToCartIv.setOnClickListener(null);
        addToCartIv.setOnClickListener(v -> onAddToCartClick(holder,v));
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
        return holder;
    }
}
