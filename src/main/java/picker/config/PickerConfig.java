/*
 * Mutable settings for a wheel picker, held in public fields. It holds colors, texts, year, month
 * and day bounds, cyclic flags, text sizes, listeners and gravity. The layout is chosen by the
 * constructor's type argument.
 */
package picker.config;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import picker.listener.ChangeListener;
import picker.listener.LayoutListener;
import picker.listener.ListStyle;
import com.bigkoo.pickerview.R;

public class PickerConfig {
    public Context context;
    public ViewGroup decorView; //显示PickerView的根容器
    public ListStyle dividerStyle;
    public int layoutResId;
    public String titleText;
    public String label;
    /**
     * Color fields hold Android color ints written in decimal.
     */
    public int textColorDark = -16417281;
    public int textColorLight = -16417281;
    public int textColorOut = -5723992;
    public int textColorCenter = -14013910;
    public int dividerColor = -2763307;
    public int bgColor = -1;
    public int bgColorCenter = -1;
    public String submitText;
    public int labelColor = -16777216;
    public String cancelText;
    public int titleBgColor = -657931;
    public String unitYear;
    public String unitMonth;
    /**
     * Year, month and day bounds stay 0 until the caller sets them.
     */
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;
    public android.view.View.OnClickListener confirmClickListener;
    public float lineSpacingMultiplier = 1.6F;//间距倍数
    public boolean cyclicYear = false;
    public boolean cyclicMonth = false;
    public boolean cyclicDay = false;
    public boolean cyclicHour = false;
    public boolean centerLabel = false;
    public boolean labelVisible = true;
    public boolean isDialog = false;
    public int startTextSize = 17;
    public int endTextSize = 18;
    public int contentTextSize = 18;
    /**
     * For this CENTER default AnimationResolver.resolveAnimation returns -1; only BOTTOM maps to
     * the slide animations.
     */
    public int gravity = Gravity.CENTER;
    public Typeface typeface = Typeface.MONOSPACE; //字体
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;  //分隔线类型
    public int itemsVisibleCount = 9; //显示item 个数
    public LayoutListener timeSelectListener;
    public ChangeListener changeListener;
    public boolean showLabel = false; //是否显示文字标签
    public boolean cancellable;

    public boolean isLinkage = false;
    /*选择器类型*/
    public boolean[] typeVisibility = {true, true, true, false, false, false}; //选择器Type

    /**
     * Type 1 picks the options layout; any other value, 0 or negative included, picks the time
     * layout.
     */
    public PickerConfig(int type) {
        if (type == 1) {
            layoutResId = R.layout.pickerview_options;
        } else {
            layoutResId = R.layout.pickerview_time;
        }
    }

}
