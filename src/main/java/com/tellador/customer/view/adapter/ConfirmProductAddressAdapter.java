/*
 * Shows the addresses an order can be delivered to, each with a checkbox, and keeps at most one
 * checked. A checkbox change is posted to the RecyclerView passed to the constructor. There every
 * item's checked flag is rewritten by id, the list is redrawn, and the OnAddressActionListener
 * receives the chosen address or null. Edit taps go to the same listener. The RecyclerView is used
 * only for that post, so it should be the view showing this adapter.
 */
package com.tellador.customer.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class ConfirmProductAddressAdapter extends RecyclerBaseAdapter<AddressListResult> {

    /**
     * Held so that check changes can be posted to this view's message queue in onCheckChanged.
     */
    private final RecyclerView recyclerView;

    public interface OnAddressActionListener{
        void onEdit(AddressListResult item);
        void onSelected(AddressListResult item);
    }
    private OnAddressActionListener listener;

    public ConfirmProductAddressAdapter(RecyclerView rv,@NonNull Context context, @NonNull List<AddressListResult> realList) {
        super(context, realList);
        this.recyclerView=rv;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder holder, final AddressListResult item, int position) {
        CheckBox checkBox=(CheckBox) holder.getView(R.id.item_confirm_product_address_list_check);
        // The old listener is removed before setChecked; otherwise restoring a recycled box's
        // state would fire onCheckChanged for the item bound to it earlier.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item,buttonView,isChecked));

        TextView addressTv=(TextView) holder.getView(R.id.item_confirm_product_address_list_detail);
        // Joins the two parts with no separator.
        addressTv.setText(item.getAddress()+item.getAddressDetail());
        TextView nameTv=(TextView) holder.getView(R.id.item_confirm_product_address_list_name);
        nameTv.setText(item.getReceiver());
        TextView telTv=(TextView) holder.getView(R.id.item_confirm_product_address_list_tel);
        telTv.setText(item.getTel());

        ImageView editIv=(ImageView) holder.getView(R.id.item_confirm_product_address_list_edit);
        editIv.setOnClickListener(view -> onEditClicked(item,view));
    }

    /**
     * Items are matched by id rather than by reference, so a separate object with the same id
     * still counts as selected. Unchecking the current box clears every item and reports null to
     * the listener.
     */
    private void onCheckChanged(final AddressListResult item, CompoundButton buttonView, boolean isChecked) {
        // posted so the list is not refreshed while the RecyclerView is still laying out
        recyclerView.post(() -> {
            for (AddressListResult it:getDataList()) {
                if(it.getId()==item.getId()){
                    it.setChecked(isChecked);
                }else {
                    it.setChecked(false);
                }
            }
            // Redraws all rows, because checking one address can uncheck a row anywhere in the
            // list.
            notifyDataSetChanged();
            if(listener!=null){
                if(isChecked){
                    listener.onSelected(item);
                }else{
                    listener.onSelected(null);
                }
            }
        });
    }

    private void onEditClicked(AddressListResult item, View view) {
        if(listener!=null){
            listener.onEdit(item);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_product_address,parent,false);
        return new ViewHolder(view);
    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }
}
