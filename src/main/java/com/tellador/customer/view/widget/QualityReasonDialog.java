/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing four fixed complaint
 * reasons in a RecyclerView with cancel and confirm buttons. The dialog registers itself as the
 * adapter's selection listener, so each pick in the list overwrites selectedReason. Confirm
 * dismisses the dialog and then hands that value to the QualityReasonListener given to
 * setReasonListener. show rebuilds the list each time with the first entry checked and stored as
 * the selection, so confirming without a tap yields the first reason.
 */
package com.tellador.customer.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.tellador.customer.helper.AppUtils2;
import com.tellador.customer.model.entity.table.DialogRefundReasonItem;
import com.tellador.customer.util.ScreenUtils;
import com.tellador.customer.view.adapter.DialogRefundReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualityReasonDialog implements DialogRefundReasonAdapter.OnReasonSelectedListener {

    /**
     * show builds one row per entry in this order and reads index 0 as the default, so the array
     * must not be empty.
     */
    public static final String[] reasons = {"商品质量问题/商品保质期已过", "错发/漏发/少发/发货延迟",
            "语言骚扰（辱骂、诅咒、威胁）", "未履行承诺"};
    private final RecyclerView recyclerView;
    private final Context context;
    private Dialog dialog = null;
    /**
     * Stays empty until show seeds it with the first reason; adapter callbacks then replace it.
     */
    private String selectedReason = "";

    public QualityReasonDialog(Context context) {
    	this.context = context;
        dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reason,null);
        // Cancel only dismisses; the listener is never called on this path.
        view.findViewById(R.id.dialog_reason_cancel).setOnClickListener(view1 -> QualityReasonDialog.this.dialog.dismiss());
        view.findViewById(R.id.dialog_reason_confirm).setOnClickListener(view12 -> {
            // The dialog is dismissed before the callback runs, and the callback is skipped while
            // no listener is set.
            QualityReasonDialog.this.dialog.dismiss();
            if (QualityReasonDialog.this.listener != null){
                QualityReasonDialog.this.listener.onReasonSelected(selectedReason);
            }
        });
        recyclerView = view.findViewById(R.id.dialog_reason_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(view);

        // Read after setContentView, because a view inflated with a null parent has no layout
        // params until it is attached.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(context);
        view.setLayoutParams(params);

        Window window = dialog.getWindow();
        // Without a window the styling below is skipped here; show repeats the same steps after
        // the dialog is shown.
        if (window == null){
            return;
        }
        // A zero inset on a transparent colour replaces the default dialog background, so the
        // content can span the full screen width.
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 0));
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		// This width comes from the application context, while the content view's width above uses
		// the dialog's own context.
		lp.width = ScreenUtils.getScreenWidth(AppUtils2.getAppContext());
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.Dialog_Animation);
    }

    @Override
    public void onReasonSelected(String reason) {
        // Called by the adapter on each tap and once by show for the default, so the last call
        // wins.
        this.selectedReason = reason;
    }

    /**
     * Null until setReasonListener is called; confirm checks it before use.
     */
    private QualityReasonListener listener;

    public void setReasonListener(QualityReasonListener listener){
        this.listener = listener;
    }

    public void show(){
		// A fresh list and adapter on every show clear any earlier pick and check the first reason
		// again.
		List<DialogRefundReasonItem> items = new ArrayList<>();
		for (int i = 0; i < reasons.length; i++) {
			DialogRefundReasonItem e = new DialogRefundReasonItem();
			e.setItem(reasons[i]);
			items.add(e);
		}
		items.get(0).setChecked(true);
		DialogRefundReasonAdapter adapter = new DialogRefundReasonAdapter(context, items);
		adapter.setOnReasonSelectedListener(this);
		recyclerView.setAdapter(adapter);
		// Keeps the stored reason in step with the checked first row before the user taps
		// anything.
		onReasonSelected(items.get(0).getItem());
		dialog.show();
		// Bottom gravity, full width and the animation are applied again once the dialog is
		// showing.
		Window window = dialog.getWindow();
		if (window == null){
			return;
		}
		window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 0));
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ScreenUtils.getScreenWidth(AppUtils2.getAppContext());
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.Dialog_Animation);
    }

    public interface QualityReasonListener{
        void onReasonSelected(String reason);
    }
}
