/*
 * Lists the entries of the small cart strip on the supermarket price screen, inflating
 * item_shop_price_shopping_cart per row and showing each product's image, name and "数量：" quantity.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

import imageloader.ImageLoader2;

/**
 * 超市售价底部购物车展示适配器
 */
public class ShopPriceShoppingCartAdapter extends RecyclerBaseAdapter<ShoppingCartResult> {

    public ShopPriceShoppingCartAdapter(@NonNull Context context, @NonNull List<ShoppingCartResult> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(ViewHolder holder, ShoppingCartResult item, int position) {
        ImageView productImg = (ImageView) holder.getView(R.id.item_shop_price_shopping_cart_img);
        ProductResult product = item.getProduct();
        // When an entry has no product, none of the row's views are written, so a recycled row
        // keeps the image, name and quantity it showed before.
        if(product!=null){
            ImageLoader2.INSTANCE.loadImage(productImg,product.getImg());
            ((TextView) holder.getView(R.id.item_shop_price_shopping_cart_name)).setText(product.name);
            ((TextView) holder.getView(R.id.item_shop_price_shopping_cart_count)).setText("数量："+item.getNumber());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing the parent with false gives the row the RecyclerView's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        View shoppingCartView = inflater.inflate(R.layout.item_shop_price_shopping_cart, parent, false);
        ViewHolder holder = new ViewHolder(shoppingCartView);
        return holder;
    }
}
