/*
 * Shows delivery times for one day as a single-choice list of ConfirmProductDate items; the
 * checked one has a visible check icon and accent-colored text. An item whose date is null stands
 * for immediate delivery and shows a fixed string resource instead of a formatted time. A tap
 * moves the checked flag to that item, reports its Date to the OnTimeSelectedListener and redraws
 * every row.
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
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class ConfirmProductTimeAdapter extends RecyclerBaseAdapter<ConfirmProductDate> {

    public interface OnTimeSelectedListener{
        /**
         * The date is null when the immediate-delivery row was chosen.
         */
        void onTimeSelected(Date selectedDate);
    }
    private OnTimeSelectedListener listener;

    public ConfirmProductTimeAdapter(@NonNull Context context, @NonNull List<ConfirmProductDate> realList) {
        super(context, realList);
    }

    @Override
    protected void bindItem(ViewHolder holder, final ConfirmProductDate item, int position) {
        TextView tv=(TextView) holder.getView(R.id.item_confirm_product_time_list_text);
        ImageView imageView=(ImageView) holder.getView(R.id.item_confirm_product_time_list_check);
        // Null is tested first so the formatter is never given a missing date.
        if(item.getDate()==null){
            tv.setText(R.string.delivery_now);
        }else{
            tv.setText(DateUtils.formatDate(item.getDate(),"HH:mm 送达"));
        }
        if(item.isChecked()){
            imageView.setVisibility(View.VISIBLE);
            tv.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        }else{
            // INVISIBLE keeps the icon's space so the text stays in the same place in checked and
            // unchecked rows. Both icon and color are set in each branch because a recycled row
            // still holds the previous item's state.
            imageView.setVisibility(View.INVISIBLE);
            tv.setTextColor(getContext().getResources().getColor(R.color.gray_33));
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ConfirmProductDate date:getDataList()) {
                    date.setChecked(false);
                }
                item.setChecked(true);
                if(listener!=null){
                    listener.onTimeSelected(item.getDate());
                }
                // Redraws every row because the row losing its check icon can be anywhere in the
                // list.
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

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
