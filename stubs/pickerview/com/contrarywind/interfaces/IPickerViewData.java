package com.contrarywind.interfaces;

/** Stand-in for Android-PickerView's item interface (not served here): the text a wheel shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
