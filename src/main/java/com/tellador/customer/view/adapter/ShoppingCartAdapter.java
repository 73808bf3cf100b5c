/*
 * Renders the shopping-cart list and turns plus and minus taps into count requests. bindItem fills
 * each row from a ShoppingCartResult and wires both buttons, and the handlers pass the cart id and
 * the proposed new number to the CartCountListener. The adapter never writes item.number itself,
 * so a row shows a new count only after the caller updates the data and the row is bound again.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.view.adapter.base.CommonRecyclerAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

import imageloader.ImageLoader2;

/**
 * 购物车列表适配器
 */
public class ShoppingCartAdapter extends CommonRecyclerAdapter<ShoppingCartResult> {
    public ShoppingCartAdapter(@NonNull Context context, @NonNull List<ShoppingCartResult> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View shoppingCartView = inflater.inflate(R.layout.item_product_shopping_cart, parent, false);
        ViewHolder holder = new ViewHolder(shoppingCartView);
        return holder;
    }

    @Override
    protected void bindItem(ViewHolder holder, ShoppingCartResult item, int position) {
        ImageView shoppingCartImg = (ImageView) holder.getView(R.id.item_product_shopping_cart_img);
        TextView shoppingCartParameter = (TextView) holder.getView(R.id.item_product_shopping_cart_parameter);
        ProductResult product = item.getProduct();
        // Image and parameter are set only when a product exists; without one, the name is cleared
        // to "" but a recycled row keeps its old image and parameter text.
        if(product!=null){
            ImageLoader2.INSTANCE.loadImage(shoppingCartImg,product.getImg());
            shoppingCartParameter.setText(product.parameter);
            // An empty or null parameter is hidden with INVISIBLE, which keeps its space in the
            // layout instead of collapsing it.
            if(TextUtils.isEmpty(product.parameter))
            {
                shoppingCartParameter.setVisibility(View.INVISIBLE);
            }
            else{
                shoppingCartParameter.setVisibility(View.VISIBLE);
            }
        }
        ((TextView) holder.getView(R.id.item_product_shopping_cart_name)).setText(product!=null?product.name:"");
        ((TextView) holder.getView(R.id.item_product_shopping_cart_number)).setText(String.valueOf(item.getNumber()));
        ((ImageView)holder.getView(R.id.item_product_shopping_cart_sub)).setOnClickListener(v -> handleSubtract(item,v));
        ((ImageView)holder.getView(R.id.item_product_shopping_cart_add)).setOnClickListener(v -> handleAdd(item,v));
    }

    /**
     * Both callbacks receive the target count, not a delta.
     */
    public interface CartCountListener{
        /** 减*/
        void onSubtract(int shopping_cart_id,int number);
        /** 加*/
        void onAdd(int shopping_cart_id,int number);
    }

    /** 处理减*/
    private void handleSubtract(ShoppingCartResult item, View v) {
        if(listener!=null)
        {
            // No lower bound is applied here: a count of 3 reports 2, and a count of 1 reports 0,
            // leaving it to the listener to decide what zero means.
            listener.onSubtract(item.getId(),item.getNumber()-1);
        }
    }

    /** 处理加*/
    private void handleAdd(ShoppingCartResult item, View v) {
        if(listener!=null)
        {
            // A count of 3 reports 4; any upper limit has to be enforced by the listener.
            listener.onAdd(item.getId(),item.getNumber()+1);
        }
    }

    private CartCountListener listener;

    /**
     * The listener is read at click time, so it can be set after rows have been bound.
     */
    public void setListener(CartCountListener listener) {
        this.listener = listener;
    }
}
