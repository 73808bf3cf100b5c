/*
 * Binds a layout rooted at a LinearLayoutCompat. bind finds one FrameLayout and one included
 * toolbar view by ID beneath the root, then wraps the toolbar view in its own binding. The first
 * ID it cannot find produces a NullPointerException naming that ID.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityCustomLessonCourseTypeDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final FrameLayout customLessonLayout;

    @NonNull
    public final CommonBackToolbarOprBinding toolbarIn;

    private ActivityCustomLessonCourseTypeDetailBinding(@NonNull LinearLayoutCompat root,
            @NonNull FrameLayout customLessonLayout, @NonNull CommonBackToolbarOprBinding toolbarIn) {
        this.root = root;
        this.customLessonLayout = customLessonLayout;
        this.toolbarIn = toolbarIn;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCustomLessonCourseTypeDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if both views are missing the error names this ID.
            id = R.id.customLessonLayout;
            FrameLayout customLessonLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLessonLayout == null) {
                break missingId;
            }

            id = R.id.toolbarIn;
            View toolbarIn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIn == null) {
                break missingId;
            }
            // Built only after the toolbar view is known to exist; anything this nested bind
            // throws propagates out of this method.
            CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

            // The root is cast only after both lookups pass, so a root of another type fails here
            // with ClassCastException.
            return new ActivityCustomLessonCourseTypeDetailBinding((LinearLayoutCompat) rootView,
                    customLessonLayout, binding_toolbarIn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
