/*
 * Adds divider space to each item in getItemOffsets and paints the divider drawable inside that
 * same space in onDraw, so layout and drawing share the rules in hasLeading and hasTrailing. Both
 * take the divider size from the drawable and the item count from RecyclerView.State, and both
 * skip views without an adapter position. Any orientation other than VERTICAL is handled as
 * horizontal.
 */
package com.tellador.customer.view.adapter.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分割线: 可分别设置第一项之前、项与项之间、最后一项之后是否有分割线。
 * 竖直列表的分割线高度取drawable的intrinsicHeight, 水平列表的宽度取intrinsicWidth。
 */
public class FlexibleItemItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable drawable;
    private boolean drawFirst = false;
    private boolean drawBetween = true;
    private boolean drawLast = true;
    /**
     * Reused for each child in onDraw, so no Rect is allocated per child.
     */
    private final Rect bounds = new Rect();

    /**
     * @param orientation RecyclerView.VERTICAL(1) 或 RecyclerView.HORIZONTAL(0)
     */
    public FlexibleItemItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Takes the theme's android:listDivider; if the theme has none, the drawable is null, and
        // then no space is added and nothing is drawn.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        drawable = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawFirst(boolean drawFirst) {
        this.drawFirst = drawFirst;
    }

    public void setDrawBetween(boolean drawBetween) {
        this.drawBetween = drawBetween;
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }

    public boolean getIncludeLastDivider() {
        return drawLast;
    }

    /** 最后一项之后是否有分割线 */
    public void setIncludeLastDivider(boolean includeLastDivider) {
        this.drawLast = includeLastDivider;
    }

    /** 最后一项之后是否去掉分割线 */
    public void setExcludeLastDivider(boolean excludeLastDivider) {
        this.drawLast = !excludeLastDivider;
    }

    private int dividerSize() {
        if (drawable == null) {
            return 0;
        }
        // Only the thickness along the scroll direction matters; across the list the divider spans
        // the padded width or height.
        return orientation == RecyclerView.VERTICAL ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
    }

    private boolean hasLeading(int position) {
        return position == 0 && drawFirst;
    }

    private boolean hasTrailing(int position, int itemCount) {
        // The last item follows drawLast and every other item follows drawBetween. With 3 items
        // and the defaults, items 0, 1 and 2 each get a trailing divider; with drawLast false,
        // item 2 gets none.
        return position == itemCount - 1 ? drawLast : drawBetween;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without a position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int size = dividerSize();
        int leading = hasLeading(position) ? size : 0;
        // In a vertical list of 3 with size 2 and drawFirst true, item 0 gets the rect (0, 2, 0,
        // 2).
        int trailing = hasTrailing(position, state.getItemCount()) ? size : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, leading, 0, trailing);
        } else {
            outRect.set(leading, 0, trailing, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null || parent.getLayoutManager() == null) {
            return;
        }
        int size = dividerSize();
        int itemCount = state.getItemCount();
        canvas.save();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Decorated bounds include the offsets from getItemOffsets, so the first and last size
            // pixels along the list are the divider space.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == RecyclerView.VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Adding the translation makes the dividers move with items during animations.
                int top = bounds.top + Math.round(child.getTranslationY());
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                if (hasLeading(position)) {
                    // onDraw paints before the children, so each divider sits under the items in
                    // its reserved space.
                    drawable.setBounds(left, top, right, top + size);
                    drawable.draw(canvas);
                }
                if (hasTrailing(position, itemCount)) {
                    drawable.setBounds(left, bottom - size, right, bottom);
                    drawable.draw(canvas);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = bounds.left + Math.round(child.getTranslationX());
                int right = bounds.right + Math.round(child.getTranslationX());
                if (hasLeading(position)) {
                    drawable.setBounds(left, top, left + size, bottom);
                    drawable.draw(canvas);
                }
                if (hasTrailing(position, itemCount)) {
                    drawable.setBounds(right - size, top, right, bottom);
                    drawable.draw(canvas);
                }
            }
        }
        canvas.restore();
    }
}
