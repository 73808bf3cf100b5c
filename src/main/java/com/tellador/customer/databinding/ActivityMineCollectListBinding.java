/*
 * Ties a layout with a FrameLayout, an ImageView, a TextView, a TabLayout and a ConstraintLayout
 * under a LinearLayout root to typed fields. bind resolves the five views by id one after another
 * and stops at the first one not found, throwing with its resource name. Otherwise it builds a
 * holder whose final fields give direct access to each view and whose getRoot returns the root it
 * was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMineCollectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout childFragmentLL;

    @NonNull
    public final ImageView commonBackIv;

    @NonNull
    public final TextView customTitle;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ConstraintLayout topContainer;

    private ActivityMineCollectListBinding(@NonNull LinearLayout rootView,
                                           @NonNull FrameLayout childFragmentLL,
                                           @NonNull ImageView commonBackIv,
                                           @NonNull TextView customTitle,
                                           @NonNull TabLayout tab,
                                           @NonNull ConstraintLayout topContainer) {
        this.rootView = rootView;
        this.childFragmentLL = childFragmentLL;
        this.commonBackIv = commonBackIv;
        this.customTitle = customTitle;
        this.tab = tab;
        this.topContainer = topContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineCollectListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the failure path below can still report it after
        // the labeled block is left.
        int id;
        missingId:
        {
            id = R.id.childFragmentLL;
            FrameLayout childFragmentLL = ViewBindings.findChildViewById(rootView, id);
            if (childFragmentLL == null) {
                break missingId;
            }

            id = R.id.commonBackIv;
            ImageView commonBackIv = ViewBindings.findChildViewById(rootView, id);
            if (commonBackIv == null) {
                break missingId;
            }

            // The layout id is custom_title while the field is customTitle; renaming the id in the
            // layout breaks this reference.
            id = R.id.custom_title;
            TextView customTitle = ViewBindings.findChildViewById(rootView, id);
            if (customTitle == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.topContainer;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // Reached only after all five checks pass; a root that is not a LinearLayout fails the
            // cast with ClassCastException.
            return new ActivityMineCollectListBinding((LinearLayout) rootView, childFragmentLL,
                    commonBackIv, customTitle, tab, topContainer);
        }
        // getResourceName returns the full package:type/entry form, so a missing tab yields a
        // message ending in id/tab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
