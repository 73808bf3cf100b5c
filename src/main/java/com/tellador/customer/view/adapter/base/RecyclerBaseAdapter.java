/*
 * Keeps the row data in a plain List and passes each position's item to bindItem, where subclasses
 * fill the ViewHolder. The list given to the constructor or to setData is used as is, so addData,
 * removeItem and clearData change the caller's list and need it to be mutable.
 */
package com.tellador.customer.view.adapter.base;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView适配器基类: 持有数据列表, 子类创建ViewHolder并在bindItem里绑定数据
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<T> dataList;

    /**
     * context为null时使用所在RecyclerView的context, data为null时使用空列表
     */
    public RecyclerBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.dataList = data != null ? data : new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return getDataList();
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position < getDataList().size() ? getDataList().get(position) : null;
    }

    public boolean isDataEmpty() {
        return getDataList().isEmpty();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<T> data) {
        // Replaces the list reference; null gives a new empty list.
        this.dataList = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(Collection<? extends T> data) {
        if (data != null) {
            // Appends in place, then redraws every row rather than only the new range.
            getDataList().addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除position处的数据并刷新该项
     */
    public void removeItem(int position) {
        // remove(int) removes by index; an index outside the list throws IndexOutOfBoundsException
        // before any notify.
        getDataList().remove(position);
        notifyItemRemoved(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearData() {
        getDataList().clear();
        notifyDataSetChanged();
    }

    /**
     * 不再使用差分列表时回到自身的数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void resetDiffer() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only fills a missing context, so one given to the constructor is kept.
        if (context == null) {
            context = recyclerView.getContext();
        }
    }

    /**
     * 超出数据列表的位置(如尾部的附加项)传入的item为null
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = position < getDataList().size() ? getItem(position) : null;
        bindItem(holder, item, position);
    }

    protected abstract void bindItem(ViewHolder holder, T item, int position);
}
