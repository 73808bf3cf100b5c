/*
 * Holds one row's itemView and caches child views by id in a SparseArray, with an untyped binding
 * slot and id-keyed extras where callers store their own data.
 */
package com.tellador.customer.view.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的ViewHolder, 按id查找子view并缓存
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /** 条目绑定的ViewBinding, 由使用者缓存 */
    private Object binding;
    /** 按id存放的附加值 */
    private final SparseArray<Object> extras = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 找不到时返回null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // Only views that are found get cached, so a missing id is looked up again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    public void putExtra(@IdRes int key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(@IdRes int key) {
        return extras.get(key);
    }

    public Object getBinding() {
        return binding;
    }

    public void setBinding(Object binding) {
        this.binding = binding;
    }

    public View getItemView() {
        return itemView;
    }

    public View getConvertView() {
        return itemView;
    }
}
