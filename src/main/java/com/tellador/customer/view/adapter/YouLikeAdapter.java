/*
 * Fills the home page's "you may like" grid from a list of YouLikeResult items, inflating
 * item_home_you_like_grid or reusing a tagged cell, then setting the image, in-cart badge, name,
 * price, optional spec label and purchase count. The list given to the constructor is stored as is
 * and returned by getItems, so changes made to it show up the next time the grid redraws. Taps
 * report only a position: the count field goes to OnCartClickListener, and the whole cell goes to
 * the public itemClickCallback.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ItemHomeYouLikeGridBinding;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.util.ListUtils;

import java.util.List;

import imageloader.ImageLoader2;

public class YouLikeAdapter extends BaseAdapter {

    private final Context context;
    private final List<YouLikeResult> items;
    /**
     * Callers assign this public field directly; while it is null, cell taps are ignored.
     */
    public Consumer<Integer> itemClickCallback;

    private OnCartClickListener cartListener;

    /**
     * Only the position is passed on, so the listener looks the item up itself, for example
     * through getItem or getItems.
     */
    private void handleCartClick(int position, View v) {
        if (cartListener != null) {
            cartListener.onCartClick(position);
        }
    }

    private void handleItemClick(int position, View v) {
        if (itemClickCallback != null) {
            itemClickCallback.accept(position);
        }
    }

    public YouLikeAdapter(
            Context context,
            List<YouLikeResult> items,
            OnCartClickListener listener) {
        this.context = context;
        this.items = items;
        this.cartListener = listener;
    }

    public List<YouLikeResult> getItems() {
        return items;
    }

    @Nullable
    @Override
    public YouLikeResult getItem(int position) {
        // Returns null when ListUtils reports the list as empty; otherwise the position is read
        // straight from the list.
        if(ListUtils.isNotEmpty(items))
        {
            return items.get(position);
        }
        return null;
    }

    public void setCartListener(OnCartClickListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YouLikeViewHolder holder;

        // An untagged recycled view is inflated again, so the cast below only meets views tagged
        // by this adapter.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_you_like_grid, null);
            holder = new YouLikeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (YouLikeViewHolder) convertView.getTag();
        }

        // 获取当前商品信息
        YouLikeResult product = getItem(position);

        // 设置商品图片
        String imgUrl = product.img;
        // A null or empty URL shows the default image instead of calling the loader, so a recycled
        // cell never keeps a previous product's picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader2.INSTANCE.loadImage(holder.binding.itemHomeYouLikeGridImg, imgUrl);
        } else {
            holder.binding.itemHomeYouLikeGridImg.setImageResource(R.mipmap.default_image_load); // 默认图片
        }
        int cartCount = product.cartCount;
        // The badge appears only for a positive count; zero or a negative count hides it with
        // INVISIBLE, so the cell's layout does not shift.
        if (cartCount > 0) {
            holder.binding.addCartCountIv.setText(String.valueOf(cartCount));
            holder.binding.addCartCountIv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.addCartCountIv.setVisibility(View.INVISIBLE);
        }

        // 设置商品名称
        YouLikeResult item = items.get(position);
        holder.binding.itemHomeYouLikeGridName.setText(item.name);

        // 设置商品价格
        holder.binding.itemHomeCategoryGridPrice.setText(String.valueOf(item.price));

        // 设置规格，验证是否为空
        if (!TextUtils.isEmpty(item.specialName)) {
            holder.binding.itemHomeCategoryGridSpecial.setText(item.specialName);
            holder.binding.itemHomeCategoryGridSpecial.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the spec label's space, so cells with and without a spec lay out the
            // same way.
            holder.binding.itemHomeCategoryGridSpecial.setVisibility(View.INVISIBLE);
        }
        // 设置购买数量
        holder.binding.itemHomeCategoryGridCount.setText(String.valueOf(item.number));
        // 事件监听
        holder.binding.itemHomeCategoryGridCount.setOnClickListener(v -> handleCartClick(position,v));
        // Both listeners are replaced on every getView call, so a recycled cell always reports its
        // current position, not the one it was first bound to.
        convertView.setOnClickListener(v -> handleItemClick(position,v));
        return convertView;
    }


    /**
     * Stored as the cell's tag so the binding is created once per inflated view.
     */
    static class YouLikeViewHolder {
        ItemHomeYouLikeGridBinding binding;
        public YouLikeViewHolder(View view) {
            binding = ItemHomeYouLikeGridBinding.bind(view);
        }
    }

    /**
     * Receives the tapped cell's position in the adapter's list.
     */
    public interface OnCartClickListener {
        void onCartClick(int pos);
    }
}
