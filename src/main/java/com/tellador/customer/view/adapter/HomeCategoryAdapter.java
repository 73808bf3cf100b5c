/*
 * Builds the home-page category grid by pairing each name from the homeProductCategory string
 * array with the icon at the same index in a fixed mipmap table. The constructor reads the names
 * once, getCount follows that array, and getView either inflates a cell or reuses a tagged one
 * before filling its image and text by position.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ItemHomeCategoryGridBinding;

public class HomeCategoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Icons match names by index, so position 0 shows the first icon beside the first category
     * name; reordering either array changes which icon a category gets.
     */
    private final Integer[] icons = new Integer[]{
            R.mipmap.home_vegetable_food,
            R.mipmap.home_fresh_food,
            R.mipmap.home_sea_food,
            R.mipmap.home_milk,
            R.mipmap.home_tea,
            R.mipmap.home_drink,
            R.mipmap.home_cook,
            R.mipmap.home_bread,
            R.mipmap.home_hair,
            R.mipmap.home_all,
    };

    /**分类的名字的数组*/
    private final String[] categoryNames;

    public HomeCategoryAdapter(Context context) {
        this.context = context;
        categoryNames = context.getResources().getStringArray(R.array.homeProductCategory);
    }

    @Nullable
    @Override
    public String getItem(int position) {
        if(null!=categoryNames)
        {
            return categoryNames[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return categoryNames.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A recycled view without a tag is inflated afresh, so the cast below only runs on views
        // this adapter has tagged itself.
        if (null == convertView || null == convertView.getTag()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_category_grid, null);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.binding.itemHomeCategoryGridImg.setImageResource(icons[position]);
        holder.binding.itemHomeCategoryGridText.setText(categoryNames[position]);
        return convertView;
    }

    /**
     * Keeps the binding on the cell's tag so view lookups happen once per inflation, not on every
     * bind.
     */
    static class CategoryViewHolder{
        ItemHomeCategoryGridBinding binding;

        public CategoryViewHolder(View view) {
            binding = ItemHomeCategoryGridBinding.bind(view);
        }
    }
}
