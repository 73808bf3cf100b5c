/*
 * Bottom-anchored dialog for choosing one of the next seven days and a time on it in five-minute
 * steps. showDatePicker fills the date list starting with today and then calls onDateSelected for
 * that first day itself. onDateSelected rebuilds the time list for the day and calls
 * onTimeSelected with its first entry. The adapters report taps through the same two callbacks, so
 * selectedDate holds the latest time reported. Confirm dismisses the dialog and hands selectedDate
 * to the listener if one is set; Cancel only dismisses.
 */
package com.tellador.customer.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.util.ScreenUtils;
import com.tellador.customer.view.adapter.DialogSubscribeDateAdapter;
import com.tellador.customer.view.adapter.DialogSubscribeTimeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubscribeDateTimeDialog implements DialogSubscribeDateAdapter.OnDateSelectedListener, DialogSubscribeTimeAdapter.OnTimeSelectedListener {

    private final RecyclerView timeRecycler;
    private final RecyclerView dateRecycler;
    private Dialog dialog = null;

    private final Context context;

    private OnConfirmListener listener;

    /**
     * Last time reported by the time list and passed to the listener on confirm; it is replaced on
     * every day change, because onDateSelected reselects the first time of the new day.
     */
    private Date selectedDate;


    public SubscribeDateTimeDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe, null);
        dialogView.findViewById(R.id.dialog_subscribe_cancel)
                .setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.dialog_subscribe_confirm)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm(selectedDate);
                    }
                });

        dateRecycler = dialogView.findViewById(R.id.dialog_subscribe_date_rv);
        timeRecycler = dialogView.findViewById(R.id.dialog_subscribe_time_rv);
        dateRecycler.setLayoutManager(new LinearLayoutManager(context));
        timeRecycler.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(dialogView);

        // Layout params are read only after setContentView, because a view inflated with a null
        // parent has none until it is attached. Height divides first: for a 2000 px screen, 2000 /
        // 3 = 666, times 2 = 1332.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ScreenUtils.getScreenHeight(context) / 3 * 2;
        dialogView.setLayoutParams(layoutParams);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Dialog_Animation);
    }

    @Override
    public void onTimeSelected(Date date) {
        selectedDate = date;
    }

    public interface OnConfirmListener {
        void onConfirm(Date date);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void showDatePicker() {
        List<ConfirmProductDate> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            ConfirmProductDate productDate = new ConfirmProductDate();
            productDate.setDate(new Date(calendar.getTimeInMillis()));
            list.add(productDate);
            // Adding one to DATE relies on Calendar's default lenient mode to roll over month and
            // year ends, so 31 January becomes 1 February.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        }
        list.get(0).setChecked(true);
        DialogSubscribeDateAdapter adapter = new DialogSubscribeDateAdapter(context, list);
        adapter.setOnDateSelectedListener(this);
        dateRecycler.setAdapter(adapter);
        // Called directly so the time list and selectedDate are filled for today before the dialog
        // appears.
        onDateSelected(list.get(0).getDate());
        dialog.show();
    }

    /**
     * For today the list starts with a checked entry on which setDate is never called, followed by
     * times from the next ten-minute mark. Any other day gets all 288 five-minute slots from 00:00
     * to 23:55, with the first one checked.
     */
    @Override
    public void onDateSelected(Date date) {
        List<ConfirmProductDate> timeList = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        if (current.get(Calendar.YEAR) == now.get(Calendar.YEAR) && current.get(Calendar.MONTH) == now.get(Calendar.MONTH) && current.get(Calendar.DATE) == now.get(Calendar.DATE)) {
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            // 是现在的话：以第一项当成选择到的时间
            ConfirmProductDate confirmProductDate = new ConfirmProductDate();
            confirmProductDate.setChecked(true);
            timeList.add(confirmProductDate);
            // Rounds up to the next multiple of ten minutes: 14:37 becomes 14:40, 14:40 becomes
            // 14:50, and 14:55 becomes 15:00 through the hour branch. From 14:40 the loop adds 112
            // slots up to 23:55, plus the leading entry, so 113 in all.
            int minute = now.get(Calendar.MINUTE);
            if (minute < 10) {
                now.set(Calendar.MINUTE, 10);
            } else if (minute < 20) {
                now.set(Calendar.MINUTE, 20);
            } else if (minute < 30) {
                now.set(Calendar.MINUTE, 30);
            } else if (minute < 40) {
                now.set(Calendar.MINUTE, 40);
            } else if (minute < 50) {
                now.set(Calendar.MINUTE, 50);
            } else {
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) + 1);
            }
            boolean end = false;
            while (!end) {
                ConfirmProductDate productDate = new ConfirmProductDate();
                productDate.setDate(now.getTime());
                timeList.add(productDate);
                // The check runs after the slot is added, so 23:55 is the last entry. The step
                // that follows moves the calendar past midnight, but that value is never added.
                if (now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) == 55) {
                    end = true;
                }
                now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) + 5);
            }
        } else {
            // 直接遍历24小时吧，一天24小时，最小粒度5分钟
            boolean end = false;
            current.set(Calendar.SECOND, 0);
            current.set(Calendar.MILLISECOND, 0);
            current.set(Calendar.HOUR_OF_DAY, 0);
            current.set(Calendar.MINUTE, 0);
            while (!end) {
                ConfirmProductDate confirmProductDate = new ConfirmProductDate();
                confirmProductDate.setDate(current.getTime());
                timeList.add(confirmProductDate);
                if (current.get(Calendar.HOUR_OF_DAY) == 23 && current.get(Calendar.MINUTE) == 55) {
                    end = true;
                }
                current.set(Calendar.MINUTE, current.get(Calendar.MINUTE) + 5);
            }
            timeList.get(0).setChecked(true);
        }
        DialogSubscribeTimeAdapter adapter = new DialogSubscribeTimeAdapter(context, timeList);
        adapter.setOnTimeSelectedListener(this);
        timeRecycler.setAdapter(adapter);
        // Both branches add at least one entry. For today the entry passed on is the leading one
        // without a date of its own.
        if (timeList.size() > 0) {
            onTimeSelected(timeList.get(0).getDate());
        }
    }
}
