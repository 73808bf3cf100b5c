/*
 * Lists AMap point-of-interest results, showing each PoiItem's title and the area name from
 * getAdName. A tapped row is reported through one OnItemClickListener. Unlike the address list,
 * this adapter inflates its own row in onCreateViewHolder and puts the click handler on the whole
 * row view.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.aoaojao.app.global.R;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class AddressMapListAdapter extends RecyclerBaseAdapter<PoiItem> {
    public interface OnItemClickListener{
        void onItemClick(PoiItem item);
    }
    private OnItemClickListener listener;

    public AddressMapListAdapter(@NonNull Context context, @NonNull List<PoiItem> realList) {
        super(context, realList);
    }

    @Override
    protected void bindItem(ViewHolder holder, final PoiItem item, int position) {
        TextView nameTv=(TextView) holder.getView(R.id.item_address_map_list_name);
        TextView addressTv=(TextView) holder.getView(R.id.item_address_map_list_address);

        nameTv.setText(item.getTitle());
        addressTv.setText(item.getAdName());

        // A new handler is attached on every bind, so the captured item always matches what the
        // recycled row now displays; if no listener is set, taps do nothing.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_address_map_list,parent,false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
