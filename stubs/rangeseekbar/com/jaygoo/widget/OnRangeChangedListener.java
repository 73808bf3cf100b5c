package com.jaygoo.widget;

/** Stand-in for RangeSeekBar's listener (com.jaygoo RangeSeekBar is not served here). */
public interface OnRangeChangedListener {
    /** isFromUser: the change came from a drag, not from setProgress. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
