/*
 * Shows plain strings in the platform's single-line list row and reports the tapped row's position
 * through a public Consumer. Each row's text is read by position through getItem. The padding
 * helper runs only when paddingEnabled is true at the moment a holder is created.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;

import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.ArrayList;

/**
 * 公共RecyclerView适配器,只用于展示文字,文字可点击
 */
public class CommonRvAdapter extends RecyclerBaseAdapter<String> {
  
    /**
     * 设置填充支持启用
     */
    private boolean paddingEnabled=false;
    /**
     * Public so callers assign it directly; it receives the adapter position captured at bind
     * time, not the string.
     */
    public Consumer<Integer> clickListener;

    public CommonRvAdapter(@NonNull Context context, @NonNull ArrayList<String> realList) {
        super(context, realList);
    }

    @Override
    protected void bindItem(ViewHolder holder, String item, int position) {
        holder.itemView.setOnClickListener(v -> onItemClicked(position,v));
        TextView txt=(TextView) holder.getView(android.R.id.text1);
        // The null check covers a row without android.R.id.text1; such a row shows no text but
        // still reports taps.
        if(txt!=null){
            txt.setText(getItem(position));
        }
    }

    private void onItemClicked(int position, View v) {
        if(clickListener!=null){
            clickListener.accept(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=ViewUtil.inflateLayoutFromView(parent,android.R.layout.simple_list_item_1,parent);
        if(paddingEnabled){
            applyPadding(view);
        }
        return new ViewHolder(view);
    }

    private void applyPadding(View view){
        // Clears all four paddings using start and end, so the result also holds in right-to-left
        // layouts.
        ViewCompat.setPaddingRelative(view,0,0,0,0);
    }
}
