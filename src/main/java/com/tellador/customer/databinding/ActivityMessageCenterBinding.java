/*
 * Ties the message-center layout to typed fields. bind finds five required child views under a
 * given root by id and, only if all of them are found, wraps them with the root in an immutable
 * holder. A failed lookup ends in a NullPointerException naming the first absent id, so a caller
 * gets either a full binding or none. The root passed in must be a LinearLayout, because bind
 * casts it.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * 信息中心。
 */
public final class ActivityMessageCenterBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, the method that ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final RecyclerView myRecyclerView;

    /**
     * 开启提醒按钮。
     */
    @NonNull
    public final TextView openPushButtonTv;

    /**
     * 开启消息推送提示面板。
     */
    @NonNull
    public final ConstraintLayout openPushCl;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityMessageCenterBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView label1, @NonNull TextView label2,
                                         @NonNull RecyclerView myRecyclerView,
                                         @NonNull TextView openPushButtonTv,
                                         @NonNull ConstraintLayout openPushCl) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.myRecyclerView = myRecyclerView;
        this.openPushButtonTv = openPushButtonTv;
        this.openPushCl = openPushCl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a jump target: each break skips the return and lands on the
        // exception code below, with id still set to the lookup that failed.
        missingId:
        {
            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.myRecyclerView;
            RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myRecyclerView == null) {
                break missingId;
            }

            id = R.id.openPushButtonTv;
            TextView openPushButtonTv = ViewBindings.findChildViewById(rootView, id);
            if (openPushButtonTv == null) {
                break missingId;
            }

            id = R.id.openPushCl;
            ConstraintLayout openPushCl = ViewBindings.findChildViewById(rootView, id);
            if (openPushCl == null) {
                break missingId;
            }

            return new ActivityMessageCenterBinding((LinearLayout) rootView, label1, label2,
                    myRecyclerView, openPushButtonTv, openPushCl);
        }
        // Example: if label1 is found but label2 is not, id equals R.id.label2 here and the
        // message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
