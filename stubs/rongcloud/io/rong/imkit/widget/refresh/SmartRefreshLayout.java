package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the SmartRefreshLayout that RongCloud IMKit bundles under its own package (not served
 * here): the served SmartRefreshLayout under IMKit's name.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
