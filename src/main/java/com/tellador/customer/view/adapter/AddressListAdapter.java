/*
 * Shows a customer's saved delivery addresses in a load-more list, one row per AddressListResult
 * with receiver, phone, a tag icon and a combined address line. Tag labels are read from string
 * resources when the adapter is built, and each item's tag is compared with them during binding. A
 * tap on a row's edit icon goes to the single OnEditListener set through setOnEditListener; if
 * none is set, the tap is ignored.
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
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.enhance.AppEt;

import java.util.List;

public class AddressListAdapter extends LoadMoreBaseAdapter<AddressListResult> {

    /**
     * Resolved once per adapter instance, so an item's tag must equal the localized resource text
     * exactly to get an icon.
     */
    private String homeTag=AppEt.getStringOf(R.string.home);
    private String schoolTag=AppEt.getStringOf(R.string.school);
    private String companyTag=AppEt.getStringOf(R.string.company);

    public interface OnEditListener{
        void onEdit(AddressListResult item);
    }
    private OnEditListener listener;

    public AddressListAdapter(@NonNull Context context, @NonNull List<AddressListResult> realList) {
        super(context, realList);
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_address_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, final AddressListResult item, int position) {
        TextView nameTv=(TextView) holder.getView(R.id.item_address_list_name);
        TextView telTv=(TextView) holder.getView(R.id.item_address_list_tel);
        nameTv.setText(item.getReceiver());
        telTv.setText(item.getTel());

        ImageView tagIv=(ImageView) holder.getView(R.id.item_address_list_tag);
        // Reset to visible on every bind because holders are recycled; otherwise a row hidden for
        // an untagged item would stay hidden when it shows a tagged one.
        tagIv.setVisibility(View.VISIBLE);
        String tag=item.getTag();
        // A null tag becomes empty so the equals checks below cannot throw; an empty tag matches
        // no label and the icon is hidden.
        if(tag==null){
            tag="";
        }
        if(tag.equals(companyTag)){
            tagIv.setImageResource(R.mipmap.address_tag_company);
        }else if(tag.equals(homeTag)){
            tagIv.setImageResource(R.mipmap.address_tag_home);
        }else if(tag.equals(schoolTag)){
            tagIv.setImageResource(R.mipmap.address_tag_school);
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so untagged rows keep the same
            // layout as tagged ones.
            tagIv.setVisibility(View.INVISIBLE);
        }

        ImageView editIv=(ImageView) holder.getView(R.id.item_address_list_edit);
        // The lambda captures this bind's item, so a recycled row reports the address it currently
        // shows.
        editIv.setOnClickListener(view -> onEditClicked(item,view));

        TextView detailTv=(TextView) holder.getView(R.id.item_address_list_detail);
        // The place, then the door (flat, room), a comma between them; a part that is missing is left out.
        String place = item.getAddress() == null ? "" : item.getAddress();
        String door = item.getAddressDetail() == null ? "" : item.getAddressDetail();
        // For example, address "North Road 5" with detail "Room 302" gives "North Road 5, Room
        // 302", while a null or empty detail gives just "North Road 5".
        detailTv.setText(place.isEmpty() || door.isEmpty() ? place + door : place + ", " + door);
    }

    private void onEditClicked(AddressListResult item, View view) {
        if(listener!=null){
            listener.onEdit(item);
        }
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }
}
