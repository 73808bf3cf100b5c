/*
 * Binds collected products into item_mine_collect rows and sends each row's share and add-to-cart
 * taps to a ThirdPartyShareHelper and a Consumer set from outside. Both are optional, and while
 * they are unset the taps do nothing. Prices go through priceFormat in bindItem and in the share
 * description.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.CollectListResult;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.share.ThirdPartyShareHelper;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import imageloader.ImageLoader2;

/**
 * 我的收藏(商品)列表: 图片、名称、价格, 分享和加入购物车按钮
 */
public class MineCollectAdapter extends RecyclerBaseAdapter<CollectListResult> {

    /**
     * At most two decimals and no trailing zeros: 15.0 shows as "15", and 19.999 rounds to "20".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#.##");
    private ThirdPartyShareHelper shareHelper;
    /**
     * Receives the product of the row whose cart button was tapped.
     */
    private Consumer<ProductResult> onItemClickListener;

    public MineCollectAdapter(@NonNull Context context, @NonNull List<CollectListResult> data) {
        super(context, data);
    }

    public void setShareHelper(ThirdPartyShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    /**
     * 加入购物车按钮的点击, 参数为该行的商品; null 取消
     */
    public void setOnItemClickListener(Consumer<ProductResult> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_collect, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(ViewHolder holder, CollectListResult item, int position) {
        // The base adapter passes null for positions past the data list.
        if (item == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.collectImgIv);
        String img = item.getImg();
        // A null or empty image URL shows the default placeholder instead of loading.
        if (img != null && !img.isEmpty()) {
            ImageLoader2.INSTANCE.loadImage(imageView, img);
        } else {
            imageView.setImageResource(R.mipmap.default_image_load);
        }
        TextView nameTv = holder.getView(R.id.collectNameTv);
        nameTv.setText(item.getName());
        TextView priceTv = holder.getView(R.id.collectPriceTv);
        priceTv.setText("¥" + priceFormat.format(item.getPrice()));
        // Listeners are set on every bind, so a recycled holder always acts on the item now shown.
        holder.getView(R.id.collectShareIv).setOnClickListener(v -> share(item));
        holder.getView(R.id.collectAddCartIv).setOnClickListener(v -> {
            ProductResult product = item.getProduct();
            // The product is read at tap time; a row without one, or an unset listener, ignores
            // the tap.
            if (product != null && onItemClickListener != null) {
                onItemClickListener.accept(product);
            }
        });
    }

    private void share(CollectListResult item) {
        if (shareHelper != null) {
            // The description joins the name and the formatted price directly, so "Tea" at 15.0
            // gives "Tea15"; outId is passed as text.
            shareHelper.showDialog(item.getImg(), item.getName(),
                    item.getName() + priceFormat.format(item.getPrice()), String.valueOf(item.getOutId()));
        }
    }
}
