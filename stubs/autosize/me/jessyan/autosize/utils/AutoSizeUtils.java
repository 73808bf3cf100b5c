package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan:autosize is not served here), written
 * from the app's one call: sp to pixels with the context's display metrics.
 */
public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int sp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
