package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's options picker (not served here), written from the app's calls:
 * a dialog at the bottom of the screen with two linked wheels (the second shows the options of the
 * item chosen on the first); "OK" reports the chosen indexes to the listener and closes it.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final View content;
    private final WheelView wheel1, wheel2;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2 = Collections.emptyList();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pickerview_options);
        content = dialog.findViewById(R.id.optionspicker);
        wheel1 = dialog.findViewById(R.id.options1);
        wheel2 = dialog.findViewById(R.id.options2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // The third index is always 0 because this stub has only two wheels, while the
            // library's options picker can also link a third list of options.
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
        wheel1.setItems(texts(options1));
        fillSecond(0);
    }

    public void setSelectOptions(int option1, int option2) {
        if (option1 < 0 || option1 >= options1.size()) return;
        wheel1.setValue(option1);
        fillSecond(option1);
        if (option2 >= 0 && option2 <= wheel2.getMaxValue()) wheel2.setValue(option2);
    }

    public void show(boolean withAnim) {
        dialog.show();
        if (withAnim) content.startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.pickerview_slide_in_bottom));
    }

    private void fillSecond(int option1) {
        wheel2.setItems(option1 < options2.size() ? texts(options2.get(option1)) : Collections.emptyList());
    }

    private List<String> texts(List<T> items) {
        List<String> out = new ArrayList<>();
        for (T item : items) {
            out.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return out;
    }
}
