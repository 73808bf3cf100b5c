/*
 * Ties a layout holding a FrameLayout and a TabLayout under a LinearLayout root to typed fields.
 * bind returns a holder only when both ids resolve and otherwise throws an exception naming the
 * missing one.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMineFocusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * The field name mirrors the layout id typeTableLayoutLayout exactly, so it changes only if
     * that id does.
     */
    @NonNull
    public final TabLayout typeTableLayoutLayout;

    private ActivityMineFocusBinding(@NonNull LinearLayout rootView,
                                     @NonNull FrameLayout fragmentContainer,
                                     @NonNull TabLayout typeTableLayoutLayout) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.typeTableLayoutLayout = typeTableLayoutLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineFocusBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so if both views are absent the message names fragmentContainer, not
            // the tab layout.
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.typeTableLayoutLayout;
            TabLayout typeTableLayoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (typeTableLayoutLayout == null) {
                break missingId;
            }

            // The root given to bind must itself be a LinearLayout, or this cast throws
            // ClassCastException.
            return new ActivityMineFocusBinding((LinearLayout) rootView, fragmentContainer,
                    typeTableLayoutLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
