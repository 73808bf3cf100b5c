package com.tellador.customer.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每行等间距的RecyclerView分割装饰
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Gap in pixels between neighbouring columns and between rows.
	 */
	private final int spacing;
	private final int spanCount;

	public SpaceItemDecoration(int spacing, int spanCount) {
		this.spacing = spacing;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
							   @NonNull RecyclerView.State state) {
		int measuredWidth = view.getMeasuredWidth();
		// Share of the column width left after the gaps. For example, with width 100, 3 columns
		// and spacing 12: (300 - 24) / 3 = 92.
		double width = (double) (measuredWidth * spanCount - spacing * (spanCount-1)) / spanCount;
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;

		// Only items below the first row get a top gap.
		if (position >= spanCount) {
			outRect.top = spacing;
		}
		// Each middle column derives its left offset from the previous column's right offset.
		// With the numbers above: column 0 right = 8, middle left = 12 - 8 = 4 and right = 4,
		// last left = 8. Each gap is therefore 12.
		if (column == 0) {
			outRect.right = (int) (view.getMeasuredWidth() - width);
			parent.setTag(outRect.right);
		} else if (column == spanCount - 1) {
			outRect.left = (int) (view.getMeasuredWidth() - width);
		} else {
			// the previous column's right offset is worked out from column 0 onwards
			int right = (int) (view.getMeasuredWidth() - width);
			for (int i = 1; i < column; i++) {
				right = (int) (view.getMeasuredWidth() - (spacing - right) - width);
			}
			outRect.left = spacing - right;
			outRect.right = (int) (view.getMeasuredWidth() - outRect.left - width);
			parent.setTag(outRect.right);
		}
	}
}
