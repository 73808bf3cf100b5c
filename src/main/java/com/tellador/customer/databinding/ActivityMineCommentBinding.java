/*
 * Ties a layout with two TextViews, an ImageView, a TabLayout and a ViewPager under a LinearLayout
 * root to typed fields. bind checks each id in turn and leaves a labeled block at the first
 * missing view, throwing a NullPointerException that names it. When every lookup succeeds, it
 * returns a holder carrying all five views plus the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMineCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commentCountTv;

    @NonNull
    public final ImageView headImg;

    @NonNull
    public final TabLayout myTabLayout;

    @NonNull
    public final TextView nickNameTv;

    /**
     * This is the androidx ViewPager, not ViewPager2, so code attaching an adapter must use that
     * class's API.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are positional and two share the TextView type; swapping commentCountTv and
     * nickNameTv here would still compile but bind the wrong views.
     */
    private ActivityMineCommentBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView commentCountTv,
                                       @NonNull ImageView headImg,
                                       @NonNull TabLayout myTabLayout,
                                       @NonNull TextView nickNameTv,
                                       @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.commentCountTv = commentCountTv;
        this.headImg = headImg;
        this.myTabLayout = myTabLayout;
        this.nickNameTv = nickNameTv;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException rather than returning null, so callers never need a null check
     * on the result.
     */
    @NonNull
    public static ActivityMineCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each break below jumps to the first line after this block.
        missingId:
        {
            id = R.id.commentCountTv;
            TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
            if (commentCountTv == null) {
                break missingId;
            }

            id = R.id.headImg;
            ImageView headImg = ViewBindings.findChildViewById(rootView, id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.myTabLayout;
            TabLayout myTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (myTabLayout == null) {
                break missingId;
            }

            id = R.id.nickNameTv;
            TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a LinearLayout; any other root throws
            // ClassCastException.
            return new ActivityMineCommentBinding((LinearLayout) rootView, commentCountTv, headImg,
                    myTabLayout, nickNameTv, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
