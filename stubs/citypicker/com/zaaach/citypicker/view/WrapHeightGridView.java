package com.zaaach.citypicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Stand-in for CityPicker's grid (not served here): a GridView as tall as all its rows, for use inside a list. */
public class WrapHeightGridView extends GridView {
    public WrapHeightGridView(Context context) {
        super(context);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
