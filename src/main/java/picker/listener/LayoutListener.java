package picker.listener;

import android.view.View;

/**
 * Year, month and day arrive as separate ints, together with the view.
 */
public interface LayoutListener {
    /**
     * 布局完成回调
     * @param year 年
     * @param month 月
     * @param day 日
     * @param v 视图
     */
    void onItemLayout(int year, int month, int day, View v);
}
