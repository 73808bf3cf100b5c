/*
 * Lets subclasses build holders by implementing onCreateHolder, which onCreateViewHolder calls
 * unchanged; binding stays in RecyclerBaseAdapter's bindItem.
 */
package com.tellador.customer.view.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 子类在onCreateHolder里创建ViewHolder的适配器
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerBaseAdapter<T> {

    public CommonRecyclerAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public abstract ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }
}
