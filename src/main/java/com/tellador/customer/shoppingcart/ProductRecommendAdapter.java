/*
 * Binds recommended products into item views for a RecyclerView, showing image, name, price and an
 * in-cart count badge. onCreateViewHolder inflates the item layout and applies itemWidth; bindItem
 * fills each view and wires whole-item and add-to-cart clicks, which are forwarded as adapter
 * positions to the two public listeners when they are set.
 */
package com.tellador.customer.shoppingcart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import imageloader.ImageLoader2;

import java.util.List;

/**
 * 推荐商品列表适配器
 */
public class ProductRecommendAdapter extends RecyclerBaseAdapter<ProductResult> {
    public Consumer<Integer> itemClickListener;
    public Consumer<Integer> addToCartListener;
    /**
     * Read only in onCreateViewHolder, so a change affects holders created afterwards, not ones
     * already on screen.
     */
    public int itemWidth = LinearLayout.LayoutParams.WRAP_CONTENT;

    public ProductRecommendAdapter(@NonNull Context context, @NonNull List<ProductResult> listData) {
        super(context, listData);
    }

    private void onItemClick(ViewHolder holder, View view) {
        if (null != itemClickListener) {
            // The position is read at click time rather than captured at bind time, so it reflects
            // later inserts or moves; it can be RecyclerView.NO_POSITION while the item is being
            // removed.
            itemClickListener.accept(holder.getBindingAdapterPosition());
        }
    }

    private void onAddToCartClick(ViewHolder holder, View view) {
        if (null != addToCartListener) {
            addToCartListener.accept(holder.getBindingAdapterPosition());
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void bindItem(ViewHolder holder, ProductResult item, int position) {
        if (null == item) return;
        // Leaves holders whose layout lacks the product image view unbound.
        if (holder.itemView.findViewById(R.id.productImgIv) == null) return;
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));

        ImageView productIconIv = holder.getView(R.id.productImgIv);
        TextView titleTv = holder.getView(R.id.productTitleTv);
        TextView priceTv = holder.getView(R.id.priceTv);
        ImageView addToCartIv = holder.getView(R.id.addToCartIv);
        TextView cartCountIv = holder.getView(R.id.addCartCountIv);

        ImageLoader2.INSTANCE.load(productIconIv, item.getImg());
        titleTv.setText(item.name);
        // Concatenation turns the price into text with no formatting or rounding.
        priceTv.setText(item.price + "");

        int cartCount = item.cartCount;
        if (cartCount > 0) {
            cartCountIv.setText(String.valueOf(cartCount));
            cartCountIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the layout does not shift as the count moves
            // between 0 and 1.
            cartCountIv.setVisibility(View.INVISIBLE);
        }
        addToCartIv.setOnClickListener(null);
        addToCartIv.setOnClickListener(v -> onAddToCartClick(holder, v));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_product_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.getLayoutParams().width = itemWidth;
        ImageView productImgIv = viewHolder.getView(R.id.productImgIv);
        TextView titleTv = viewHolder.getView(R.id.productTitleTv);
        TextView priceTv = viewHolder.getView(R.id.priceTv);
        ImageView addToCartIv = viewHolder.getView(R.id.addToCartIv);
        return viewHolder;
    }

}
