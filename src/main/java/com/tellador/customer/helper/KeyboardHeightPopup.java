/*
 * Measures the soft keyboard height with a popup that has zero width, full height and a
 * transparent background, shown over the activity's content and resized by the keyboard. After
 * each layout pass of the popup, the keyboard height is the display height minus the bottom of the
 * popup's visible frame. That height and the current orientation go to the registered
 * KeyboardListener. Call showPopup once the content view is attached and setListener to receive
 * updates; release stops the updates and dismisses the popup.
 */
package com.tellador.customer.helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.aoaojao.app.global.R;

public class KeyboardHeightPopup
    extends PopupWindow {
    private final Activity activity;
    private final View popupView;
    private final View rootView;
    private       int    portraitKeyboardHeight;
    private       int    landscapeKeyboardHeight;
    private       KeyboardListener listener;

    public KeyboardHeightPopup(Activity act) {
        super(act);
        activity = act;

        LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);
        // ADJUST_RESIZE lets the keyboard shrink this window, so the bottom of its visible frame
        // follows the keyboard's top edge.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // INPUT_METHOD_NEEDED keeps the popup working with the input method, even behind it, so
        // the keyboard still resizes it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        rootView = act.findViewById(android.R.id.content);
        // Zero width keeps the popup invisible, while full height lets it span the whole screen to
        // measure against.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Each layout pass re-measures, so the listener can be called again with an unchanged
        // height.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    measureKeyboard();
                }
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void measureKeyboard() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        Rect visibleBounds = new Rect();
        popupView.getWindowVisibleDisplayFrame(visibleBounds);
        int orientation = getOrientation();
        // Example: display height 2340 and visible bottom 1500 give 840; with the keyboard hidden
        // the bottom reaches the display height and the result is 0.
        int keyboardHeight = size.y - visibleBounds.bottom;
        // A zero height is reported without overwriting the stored height for either orientation.
        if (keyboardHeight == 0) {
            notifyListener(0, orientation);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight;
            notifyListener(portraitKeyboardHeight, orientation);
        }
        else {
            landscapeKeyboardHeight = keyboardHeight;
            notifyListener(landscapeKeyboardHeight, orientation);
        }
    }

    private void notifyListener(int kbHeight, int orientation) {
        // The field is read once so that the null check and the call use the same listener.
        KeyboardListener kbListener = listener;
        if (kbListener != null) {
            kbListener.onKeyboardChanged(kbHeight, orientation);
        }
    }

    public void release() {
        // The listener is cleared before dismiss, so layout passes run during or after dismissal
        // notify nobody.
        listener = null;
        dismiss();
    }

    public void setListener(KeyboardListener keyboardListener) {
        this.listener = keyboardListener;
    }

    public void showPopup() {
        // With no window token the content is not attached yet and cannot anchor the popup, so the
        // call does nothing and must be repeated later; isShowing prevents showing twice.
        if (!isShowing() && rootView.getWindowToken() != null) {
            // ColorDrawable(0) is a fully transparent background.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
