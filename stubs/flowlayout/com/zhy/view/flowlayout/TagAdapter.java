package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for hongyang's TagAdapter (com.zhy:flowlayout-lib is not served here): makes the view of
 * each tag from a list, and hears when a tag is selected or unselected. notifyDataChanged() makes
 * the TagFlowLayout showing it rebuild its tags from the (same) list.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private Runnable onDataChanged;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The tag at position became selected; the view is already marked selected. */
    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    public void unSelected(int position, View view) {
        view.setSelected(false);
    }

    /** Selects the tag at position (showing t) in the TagFlowLayout showing this adapter. */
    public boolean setSelected(int position, T t) {
        return layout != null && layout.selectTag(position);
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(TagFlowLayout layout, Runnable onDataChanged) {
        this.layout = layout;
        this.onDataChanged = onDataChanged;
    }
}
