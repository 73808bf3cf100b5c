/*
 * Holds the images picked for a comment as Uris and always shows one more cell than there are
 * images, the last cell being an add button. The view type decides which layout is inflated.
 * Binding connects the add cell to OnAddImageListener and gives each image cell a remove button
 * that edits the backing list directly. getImageUris and getItems both return what getDataList
 * returns, the list the adapter displays from.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

import imageloader.ImageLoader2;

public class CommentImageListAdapter extends RecyclerBaseAdapter<Uri> {

    /**
     * Type 0 is an image cell; this value marks the trailing add cell.
     */
    private final static int ADD_ITEM_TYPE=1;

    public interface OnAddImageListener{
        void onAddImage();
    }
    private OnAddImageListener listener;

    public CommentImageListAdapter(@NonNull Context context, @NonNull List<Uri> realList) {
        super(context, realList);
    }

    /**
     * Removes by equals on the Uri, so if the same Uri appears twice only the first copy is
     * removed; the whole list is then redrawn.
     */
    private void onRemoveClicked(Uri item, View view) {
        getDataList().remove(item);
        notifyDataSetChanged();
    }

    private void onAddClicked(View view) {
        if(listener!=null){
            listener.onAddImage();
        }
    }

    // one extra trailing item for the "add image" button
    @Override
    public int getItemCount() {
        return super.getItemCount()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last image index is the add cell; with two images, positions 0 and
        // 1 are images and position 2 is the add button.
        return position>getDataList().size()-1?ADD_ITEM_TYPE:0;
    }

    @Override
    protected void bindItem(ViewHolder holder, final Uri item, int position) {
        // Uses the same test as getItemViewType, so the add cell never loads an image or gets a
        // remove handler; with an empty list, position 0 is the add cell.
        if(position>getDataList().size()-1){
            holder.getItemView().setOnClickListener(this::onAddClicked);
        }else{
            ImageView imageView=(ImageView) holder.getView(R.id.item_comment_img_img_view);
            ImageLoader2.INSTANCE.load(imageView,item.toString());

            ImageView closeIv=(ImageView) holder.getView(R.id.item_comment_img_close);
            closeIv.setOnClickListener(view1 -> onRemoveClicked(item,view1));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(viewType==ADD_ITEM_TYPE){
            View addComponent= LayoutInflater.from(getContext()).inflate(R.layout.item_comment_img_add,parent,false);
            view=addComponent;
        }else{
            View listComponent= LayoutInflater.from(getContext()).inflate(R.layout.item_comment_img_list,parent,false);
            view=listComponent;
        }
        return new ViewHolder(view);
    }

    public List<Uri> getImageUris() {
        return getDataList();
    }

    public List<Uri> getItems() {
        return getDataList();
    }

    public void setListener(OnAddImageListener listener) {
        this.listener = listener;
    }
}
