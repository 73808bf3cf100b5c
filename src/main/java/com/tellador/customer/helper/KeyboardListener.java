/*
 * Receives keyboard height and orientation after each KeyboardHeightPopup measurement.
 */
package com.tellador.customer.helper;

public interface KeyboardListener {
    void onKeyboardChanged(int keyboardHeight,
                           int orientation);
}
