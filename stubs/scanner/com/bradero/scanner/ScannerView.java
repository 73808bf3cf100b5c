/*
 * Adds a finder that is a View and has no parent so it fills this layout; the options, callback
 * and resume state are only stored, and no setter changes what is shown.
 */
package com.bradero.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ID-card scanner library's camera view (a camera device with native OCR, not
 * served here and not rebuilt): it shows the view finder the app sets and keeps the options and
 * the callback; with no camera it never recognises a card, so the callback is not called.
 */
public class ScannerView extends FrameLayout {

    /** Receives each recognised card. */
    public interface Callback {
        void result(Result result);
    }

    private Callback callback;
    private boolean shouldAdjustFocusArea;
    private boolean rotateDegree90Recognition;
    private boolean enableIdCard;
    private boolean saveBmp;
    private boolean resumed;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFinder(IViewFinder viewFinder) {
        if (viewFinder instanceof View) {
            View finder = (View) viewFinder;
            if (finder.getParent() == null) {
                addView(finder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setShouldAdjustFocusArea(boolean shouldAdjustFocusArea) {
        this.shouldAdjustFocusArea = shouldAdjustFocusArea;
    }

    public void setRotateDegree90Recognition(boolean rotateDegree90Recognition) {
        this.rotateDegree90Recognition = rotateDegree90Recognition;
    }

    /** Only ID cards are recognised while this is on. */
    public void setEnableIdCard(boolean enableIdCard) {
        this.enableIdCard = enableIdCard;
    }

    /** Without it the result carries no image path. */
    public void setSaveBmp(boolean saveBmp) {
        this.saveBmp = saveBmp;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
