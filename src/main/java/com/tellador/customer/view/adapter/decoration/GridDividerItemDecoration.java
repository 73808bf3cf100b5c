/*
 * Sets per-item offsets for a vertical list or grid so that columns and rows are separated by
 * fixed pixel gaps, and can paint those gaps. getItemOffsets works out each child's column and row
 * from the GridLayoutManager's SpanSizeLookup, and splits the column gap among the spans. With any
 * other layout manager, every position is its own single-column row. onDraw then fills the space
 * between each child and its decorated bounds. The setters only change the shared fields, so new
 * values show after the next layout pass.
 */
package com.tellador.customer.view.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直网格列表的间距: 列间距horizontalSpacing, 行间距verticalSpacing(px)。
 * includeEdge 时四周也留间距; drawLastLine 时最后一行下方也留行间距;
 * bottomSpace 加在最后一行下方(如底部悬浮栏的高度); dividerColor 不为0时用该颜色填充间距。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeEdge;
    private boolean drawLastLine;
    /**
     * Defaults to true, so bottomSpace is added under the last row unless this is switched off;
     * bottomSpace itself starts at 0.
     */
    private boolean bottomSpaceEnabled = true;
    private int bottomSpace = 0;
    private int itemWidth = 0;
    /**
     * Its colour is set only in the constructor, and 0 (fully transparent) turns painting off in
     * onDraw.
     */
    private final Paint paint = new Paint();
    /**
     * Reused for every child in onDraw instead of allocating a Rect per draw.
     */
    private final Rect bounds = new Rect();

    public GridDividerItemDecoration(Context context, int horizontalSpacing, int verticalSpacing,
                                     boolean includeEdge, boolean drawLastLine) {
        this(context, horizontalSpacing, verticalSpacing, includeEdge, drawLastLine, 0);
    }

    public GridDividerItemDecoration(Context context, int horizontalSpacing, int verticalSpacing,
                                     boolean includeEdge, boolean drawLastLine, @ColorInt int dividerColor) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.drawLastLine = drawLastLine;
        paint.setColor(dividerColor);
    }

    /** 列间距和行间距设为同一个值 */
    public void setSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        this.verticalSpacing = spacing;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    public void setDrawLastLine(boolean drawLastLine) {
        this.drawLastLine = drawLastLine;
    }

    public void setBottomSpaceEnabled(boolean bottomSpaceEnabled) {
        this.bottomSpaceEnabled = bottomSpaceEnabled;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    /** 大于0时每一项的宽度固定为itemWidth */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Rewrites the layout params only when the width differs, because setLayoutParams requests
        // a new layout and this method runs during layout.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp.width != itemWidth) {
                lp.width = itemWidth;
                view.setLayoutParams(lp);
            }
        }
        // Defaults for other layout managers: one column, and each adapter position is its own
        // row.
        int spanCount = 1;
        int column = 0;
        int row = position;
        int lastRow = state.getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            // The last row is the span group of the last item, so every item in that group counts
            // as last, even in a partly filled row.
            lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        }
        int left;
        int right;
        // Each column gets the same left plus right, so all cells shrink equally. Example with 3
        // spans and spacing 30: with edges the columns get (30,10), (20,20) and (10,30), which
        // leaves 30 at both outer edges and 30 between neighbours. Without edges they get (0,20),
        // (10,10) and (20,0), which leaves 30 between neighbours and nothing outside.
        if (includeEdge) {
            left = horizontalSpacing - column * horizontalSpacing / spanCount;
            right = (column + 1) * horizontalSpacing / spanCount;
        } else {
            left = column * horizontalSpacing / spanCount;
            right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        // Only the first row gets a top gap, and only with edges; every other row is separated by
        // the bottom gap of the row above.
        int top = includeEdge && row == 0 ? verticalSpacing : 0;
        // The last row keeps its bottom gap only when drawLastLine or includeEdge is set.
        int bottom = row != lastRow || drawLastLine || includeEdge ? verticalSpacing : 0;
        if (row == lastRow && bottomSpaceEnabled) {
            bottom += bottomSpace;
        }
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The shorter constructor passes 0, so no gaps are painted unless a colour is given.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the offsets from getItemOffsets and the child's margins.
            // The four rectangles below are full-width strips above and below the child, and side
            // strips between its top and bottom.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            canvas.drawRect(bounds.left, bounds.top, bounds.right, top, paint);
            canvas.drawRect(bounds.left, bottom, bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, top, left, bottom, paint);
            canvas.drawRect(right, top, bounds.right, bottom, paint);
        }
    }
}
