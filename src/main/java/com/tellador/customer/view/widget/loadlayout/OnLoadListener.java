/*
 * Declares a callback with one method, onLoad, that takes no arguments and returns nothing.
 */
package com.tellador.customer.view.widget.loadlayout;

public interface OnLoadListener {

    void onLoad();
}
