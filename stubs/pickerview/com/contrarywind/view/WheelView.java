package com.contrarywind.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for Android-PickerView's WheelView (com.contrarywind is not served here): a scrolling
 * wheel of texts, on the platform's NumberPicker. The texts are its displayed values and also its
 * formatter's, so they show where a NumberPicker keeps displayed values aside (Robolectric's does);
 * the wheel's text field takes them as they are and isn't typed into.
 */
public class WheelView extends NumberPicker {
    /** How the divider lines around the centre item are drawn. */
    public enum DividerType {
        /**
         * Only FILL exists here; the library's DividerType also has WRAP.
         */
        FILL
    }

    public WheelView(Context context) {
        super(context);
        showTexts();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTexts();
    }

    private void showTexts() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) ((EditText) getChildAt(i)).setFilters(new InputFilter[0]);
        }
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows these texts (none: one empty row) and selects the first. */
    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setFormatter(value -> value < items.size() ? items.get(value) : "");
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setValue(0);
        setWrapSelectorWheel(false);
    }
}
