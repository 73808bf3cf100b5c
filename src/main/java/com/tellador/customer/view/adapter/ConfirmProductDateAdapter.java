/*
 * Shows delivery dates as a single-choice list. Each ConfirmProductDate appears as month and day
 * with its weekday name; the checked one has a white background and the rest are light gray. A tap
 * clears every item's flag, checks the tapped one, reports its Date to the OnDateSelectedListener
 * and redraws the list. The checked flags live on the data items, so a caller can preselect a date
 * by checking it before the list is shown.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class ConfirmProductDateAdapter extends RecyclerBaseAdapter<ConfirmProductDate> {

    public interface OnDateSelectedListener{
        void onDateSelected(Date selectedDate);
    }
    private OnDateSelectedListener listener;

    public ConfirmProductDateAdapter(@NonNull Context context, @NonNull List<ConfirmProductDate> realList) {
        super(context, realList);
    }

    @Override
    protected void bindItem(ViewHolder holder, final ConfirmProductDate item, int position) {
        TextView tv=(TextView) holder.getView(R.id.item_confirm_product_date_list_text);
        tv.setText(DateUtils.formatDate(item.getDate(),"MM月dd日")+"("+DateUtils.getWeekdayName(item.getDate())+")");
        if(item.isChecked()){
            holder.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }else{
            holder.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.gray_F6F6F8));
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first and then setting the tapped one leaves exactly one
                // checked item, even when the tapped item was already checked.
                for (ConfirmProductDate date:getDataList()) {
                    date.setChecked(false);
                }
                item.setChecked(true);
                if(listener!=null){
                    listener.onDateSelected(item.getDate());
                }
                // Redraws every row, since the previously checked row can be anywhere and must
                // lose its white background.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_product_date_list,parent,false);
        return new ViewHolder(view);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
