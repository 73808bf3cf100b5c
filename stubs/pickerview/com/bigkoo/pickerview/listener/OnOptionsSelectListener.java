package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's listener: the chosen index on each wheel (0 where unused). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
