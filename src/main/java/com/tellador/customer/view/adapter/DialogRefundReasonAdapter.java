/*
 * Lists refund reasons in a dialog as a single-choice list, reusing the delivery-time row layout
 * and its view ids. Each DialogRefundReasonItem shows its text, with a check icon and accent color
 * when checked. A tap clears every flag, checks the tapped reason, passes its text to the
 * OnReasonSelectedListener and redraws the list.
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
import com.tellador.customer.model.entity.table.DialogRefundReasonItem;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class DialogRefundReasonAdapter extends RecyclerBaseAdapter<DialogRefundReasonItem> {

    public interface OnReasonSelectedListener{
        /**
         * Receives the reason's display text rather than the item, so the caller gets exactly the
         * text the row showed.
         */
        void onReasonSelected(String reason);
    }
    private OnReasonSelectedListener listener;

    public DialogRefundReasonAdapter(@NonNull Context context, @NonNull List<DialogRefundReasonItem> realList) {
        super(context, realList);
    }

    @Override
    protected void bindItem(ViewHolder holder, final DialogRefundReasonItem item, int position) {
        // These ids belong to the time-list layout inflated below, so changing that layout also
        // changes this dialog.
        TextView tv=(TextView) holder.getView(R.id.item_confirm_product_time_list_text);
        ImageView imageView=(ImageView) holder.getView(R.id.item_confirm_product_time_list_check);
        tv.setText(item.getItem());
        if(item.isChecked()){
            imageView.setVisibility(View.VISIBLE);
            tv.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        }else{
            imageView.setVisibility(View.INVISIBLE);
            tv.setTextColor(getContext().getResources().getColor(R.color.gray_33));
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DialogRefundReasonItem dateItem:getDataList()) {
                    // Clearing every flag before setting the tapped one keeps a single selection,
                    // even when the same reason is tapped again.
                    dateItem.setChecked(false);
                }
                item.setChecked(true);
                if(listener!=null){
                    listener.onReasonSelected(item.getItem());
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_product_time_list,parent,false);
        return new ViewHolder(view);
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }
}
