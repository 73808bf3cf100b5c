package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for hongyang's TagFlowLayout (com.zhy:flowlayout-lib is not served here), written from
 * the app's calls: a FlowLayout whose children are a TagAdapter's views. A tap on a tag reports it to
 * the tag click listener and toggles its selection, up to maxSelectCount tags at once (-1: no limit;
 * with 1 a tap moves the selection; 0: nothing is selected).
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The max_select attribute is not read in this stub, so the limit stays at -1 until
     * setMaxSelectCount is called; the library takes it from the layout XML.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        adapter.setOnDataChanged(this, () -> {
            selected.clear();
            rebuild();
        });
        rebuild();
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** The positions of the selected tags, in the order they were selected. */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View view = a.getView(this, i, a.getItem(i));
            final int position = i;
            view.setOnClickListener(v -> onTagClicked(v, position));
            addView(view);
        }
    }

    private void onTagClicked(View view, int position) {
        if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this);
        if (selected.contains(position)) {
            selected.remove(position);
            adapter.unSelected(position, view);
        } else if (maxSelectCount == 1) {
            for (Integer old : selected) adapter.unSelected(old, getChildAt(old));
            selected.clear();
            select(position, view);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            select(position, view);
        } else {
            return;
        }
        if (onSelectListener != null) onSelectListener.onSelected(new LinkedHashSet<>(selected));
    }

    /** Selects the tag at position as a tap would, unless it is selected already. */
    boolean selectTag(int position) {
        View view = getChildAt(position);
        if (view != null && !selected.contains(position)) onTagClicked(view, position);
        return selected.contains(position);
    }

    private void select(int position, View view) {
        selected.add(position);
        adapter.onSelected(position, view);
    }
}
