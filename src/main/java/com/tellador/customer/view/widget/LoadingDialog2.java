/*
 * Shows an inflated progress layout inside a DialogBuilder with a transparent background. Callers
 * build it once with a Context, then pair show with dismiss; both simply forward to the same
 * DialogBuilder.
 */
package com.tellador.customer.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.aoaojao.app.global.R;
import com.tellador.customer.util.DialogBuilder;
import com.ixsatix.bclient.stores.widget.DensityUtils;

public class LoadingDialog2{

    private final DialogBuilder dialog;

    public LoadingDialog2(Context context) {
        dialog = new DialogBuilder(context);
        // The layout is inflated with no parent and handed to the builder as its content before
        // any of the window settings below are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.include_progress_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setBackgroundDrawable(new ColorDrawable(DensityUtils.getColor(R.color.transparent)));
        dialog.setOutsideTouchable(false);
        dialog.setFocusable(true);
    }

    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
