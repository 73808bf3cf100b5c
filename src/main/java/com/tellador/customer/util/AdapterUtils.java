/*
 * Small helpers that act on the adapter a RecyclerView or ViewPager currently holds, and do
 * nothing when no adapter is set.
 */
package com.tellador.customer.util;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 适配器的工具函数定义
 *
 */
public class AdapterUtils {
    /**
     * Runs the consumer on the view's current adapter, or calls notifyDataSetChanged when the
     * consumer is null; a null view or a view without an adapter makes the call a no-op.
     */
    public static void applyToAdapter(RecyclerView view, @Nullable Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> consumer) {
        if (view == null) {
            return;
        }

        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter =
                view.getAdapter();
        if (adapter != null) {
            if (consumer != null) {
                consumer.accept(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static void notifyPagerAdapter(ViewPager viewPager) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
