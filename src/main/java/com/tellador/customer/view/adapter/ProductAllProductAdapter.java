/*
 * Shows products as rows with image, name, number, an optional price block and an add-to-cart
 * button with a badge. bindItem fills a recycled row from one ProductListResult and sets two click
 * paths. Tapping the add button passes the product's id and goodId to the listener set by
 * setProductListener. Tapping the rest of the row opens ProductDetailActivity with the product
 * converted by convertToProductResult.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.shoppingcart.ProductDetailActivity;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

import imageloader.ImageLoader2;

public class ProductAllProductAdapter extends RecyclerBaseAdapter<ProductListResult> {

    public ProductAllProductAdapter(@NonNull Context context, @NonNull List<ProductListResult> result) {
        super(context, result);
    }

    @Override
    protected void bindItem(ViewHolder holder, ProductListResult o, int position) {
        ImageView img = (ImageView)holder.getView(R.id.item_product_all_product_img);
        ImageLoader2.INSTANCE.display(img,o.getImg());

        TextView name = (TextView) holder.getView(R.id.item_product_all_product_name);
        name.setText(o.getName());

        TextView number = (TextView) holder.getView(R.id.item_product_all_product_number);
        // String.valueOf is needed because an int passed to setText would be read as a resource
        // id.
        number.setText(String.valueOf(o.getNumber()));

        View discountInfoLL = holder.getView(R.id.discountInfoLL);
        // The price block shows only for a positive price; zero or negative hides it with
        // INVISIBLE, which keeps its space, so row layout does not shift.
        if (o.getPrice() > 0) {
            discountInfoLL.setVisibility(View.VISIBLE);
            TextView price = (TextView) holder.getView(R.id.item_product_all_product_price);
            // The price is printed as String.valueOf gives it, with no fixed number of decimals.
            price.setText(String.valueOf(o.getPrice()));
        } else {
            discountInfoLL.setVisibility(View.INVISIBLE);
        }

        BGABadgeImageView addToCart = (BGABadgeImageView)holder.getView(R.id.item_product_all_product_add);
        // The badge shows the cart count only when it is positive; otherwise it is hidden, which
        // also clears a badge left on a recycled row.
        if (o.getCartCount() > 0) {
            addToCart.showTextBadge(String.valueOf(o.getCartCount()));
        }else {
            addToCart.hiddenBadge();
        }
        // Both handlers are set again on every bind, so each one captures the product now bound to
        // this row.
        addToCart.setOnClickListener(v -> onProductAddClick(o, v));

        holder.itemView.setOnClickListener(v -> openProductDetail(o, v));
    }

    private static void openProductDetail(ProductListResult o, View v) {
        // Uses the clicked view's context to start the detail screen, so no stored context is
        // needed.
        ProductDetailActivity.start(v.getContext(), o.convertToProductResult());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_product_all_product, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Null until setProductListener is called; while it is null, add taps do nothing, but row taps
     * still open the detail screen.
     */
    private ProductActionListener productActionListener;

    public void setProductListener(ProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
    }

    public interface ProductActionListener {
        /**
         * Receives both the product's id and its goodId.
         */
        void onProductAdd(int id, int goodId);
    }

    private void onProductAddClick(ProductListResult productListResult, View view) {
        if (null != productActionListener) {
            productActionListener.onProductAdd(productListResult.getId(), productListResult.getGoodId());
        }
    }
}
