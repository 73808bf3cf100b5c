package com.bradero.scanner;

import android.graphics.Rect;

/**
 * Stand-in for the ID-card scanner library's view-finder contract (the library is not served
 * here): the overlay tells the scanner which area of the preview to recognise.
 */
public interface IViewFinder {
    Rect getFramingRect();
}
