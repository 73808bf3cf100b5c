/*
 * Gives typed access to twenty-five children of a layout rooted at a RelativeLayout, eight of them
 * CustomInputLayout instances and one a nested toolbar binding. The static bind method resolves
 * each child by ID beneath the root in a fixed order and stops at the first that is absent. In
 * that case it reports the absent ID through a NullPointerException; when all lookups succeed, the
 * private constructor stores the children in public final fields. getRoot then returns the root
 * with its concrete RelativeLayout type.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.CustomInputLayout;
import com.ixsatix.bclient.stores.widget.ArcProgressView;

/**
 * Only bind can create an instance, so a returned binding always has every field filled and none
 * of them can be reassigned.
 */
public final class ActivityCustomLessonUploadBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; this is the rootView given to bind after the cast in
     * its final step.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CheckBox agreePrivacyButton;

    /**
     * Typed as ArcProgressView, so the view under this ID must be that class or a subclass; the
     * generic lookup's result is cast on assignment, and a view of another class throws
     * ClassCastException rather than producing null.
     */
    @NonNull
    public final ArcProgressView arvProgressView;

    @NonNull
    public final TextView inputCount;

    @NonNull
    public final TextView inputCourseDescCount;

    /**
     * All eight CustomInputLayout fields share one type, so each is matched to its view only by
     * its own ID; if two IDs were swapped in the layout, the fields would swap views without any
     * error.
     */
    @NonNull
    public final CustomInputLayout inputCourseDescLayout;

    @NonNull
    public final CustomInputLayout inputCourseNameLayout;

    @NonNull
    public final CustomInputLayout inputCourseSessionLayout;

    @NonNull
    public final CustomInputLayout inputCourseTitleLayout;

    @NonNull
    public final CustomInputLayout inputCourseTypeLayout;

    @NonNull
    public final CustomInputLayout inputMyIntroLayout;

    @NonNull
    public final TextView inputNameCount;

    @NonNull
    public final CustomInputLayout inputNameLayout;

    @NonNull
    public final TextView privacyButtonLabel;

    @NonNull
    public final AppCompatImageView rightArrowBtn;

    @NonNull
    public final LinearLayout selectVideoLayout;

    @NonNull
    public final ImageView takePicAddIv;

    /**
     * A binding over the included toolbar view rather than the view itself, built by
     * CommonBackToolbarOprBinding.bind, the same nested type the course-type detail binding uses.
     */
    @NonNull
    public final CommonBackToolbarOprBinding toolbarIn;

    @NonNull
    public final ImageView uploadCloseIv;

    @NonNull
    public final LinearLayout uploadConfirmLayout;

    @NonNull
    public final LinearLayoutCompat uploadNotifyLayout;

    @NonNull
    public final ProgressBar uploadProgress;

    @NonNull
    public final ImageView videoPreViewIv;

    @NonNull
    public final ConstraintLayout videoPreViewLayout;

    @NonNull
    public final CustomInputLayout whoSeeInputLayout;

    @NonNull
    public final TextView whoWillSeeId;

    /**
     * Stores the arguments exactly as bind passes them; no checks happen here, because bind has
     * already rejected any null before calling.
     */
    private ActivityCustomLessonUploadBinding(@NonNull RelativeLayout root,
            @NonNull CheckBox agreePrivacyButton, @NonNull ArcProgressView arvProgressView,
            @NonNull TextView inputCount, @NonNull TextView inputCourseDescCount,
            @NonNull CustomInputLayout inputCourseDescLayout,
            @NonNull CustomInputLayout inputCourseNameLayout,
            @NonNull CustomInputLayout inputCourseSessionLayout,
            @NonNull CustomInputLayout inputCourseTitleLayout,
            @NonNull CustomInputLayout inputCourseTypeLayout,
            @NonNull CustomInputLayout inputMyIntroLayout, @NonNull TextView inputNameCount,
            @NonNull CustomInputLayout inputNameLayout, @NonNull TextView privacyButtonLabel,
            @NonNull AppCompatImageView rightArrowBtn, @NonNull LinearLayout selectVideoLayout,
            @NonNull ImageView takePicAddIv, @NonNull CommonBackToolbarOprBinding toolbarIn,
            @NonNull ImageView uploadCloseIv, @NonNull LinearLayout uploadConfirmLayout,
            @NonNull LinearLayoutCompat uploadNotifyLayout, @NonNull ProgressBar uploadProgress,
            @NonNull ImageView videoPreViewIv, @NonNull ConstraintLayout videoPreViewLayout,
            @NonNull CustomInputLayout whoSeeInputLayout, @NonNull TextView whoWillSeeId) {
        this.root = root;
        this.agreePrivacyButton = agreePrivacyButton;
        this.arvProgressView = arvProgressView;
        this.inputCount = inputCount;
        this.inputCourseDescCount = inputCourseDescCount;
        this.inputCourseDescLayout = inputCourseDescLayout;
        this.inputCourseNameLayout = inputCourseNameLayout;
        this.inputCourseSessionLayout = inputCourseSessionLayout;
        this.inputCourseTitleLayout = inputCourseTitleLayout;
        this.inputCourseTypeLayout = inputCourseTypeLayout;
        this.inputMyIntroLayout = inputMyIntroLayout;
        this.inputNameCount = inputNameCount;
        this.inputNameLayout = inputNameLayout;
        this.privacyButtonLabel = privacyButtonLabel;
        this.rightArrowBtn = rightArrowBtn;
        this.selectVideoLayout = selectVideoLayout;
        this.takePicAddIv = takePicAddIv;
        this.toolbarIn = toolbarIn;
        this.uploadCloseIv = uploadCloseIv;
        this.uploadConfirmLayout = uploadConfirmLayout;
        this.uploadNotifyLayout = uploadNotifyLayout;
        this.uploadProgress = uploadProgress;
        this.videoPreViewIv = videoPreViewIv;
        this.videoPreViewLayout = videoPreViewLayout;
        this.whoSeeInputLayout = whoSeeInputLayout;
        this.whoWillSeeId = whoWillSeeId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout type instead of the plain View declared by ViewBinding, so
        // layout-specific calls need no cast.
        return root;
    }

    /**
     * rootView must be an inflated RelativeLayout whose descendants carry all twenty-five IDs;
     * otherwise the call throws and no binding exists.
     */
    @NonNull
    public static ActivityCustomLessonUploadBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so after a failed lookup it holds exactly the ID
        // that was missing.
        int id;
        // Every break jumps past the return at the end of this block to the throw below; a run
        // that finds every view returns from inside and never reaches that throw.
        missingId: {
            id = R.id.agreePrivacyButton;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // yields null when no descendant carries the ID.
            CheckBox agreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
            if (agreePrivacyButton == null) {
                break missingId;
            }

            id = R.id.arvProgressView;
            ArcProgressView arvProgressView = ViewBindings.findChildViewById(rootView, id);
            if (arvProgressView == null) {
                break missingId;
            }

            id = R.id.inputCount;
            TextView inputCount = ViewBindings.findChildViewById(rootView, id);
            if (inputCount == null) {
                break missingId;
            }

            id = R.id.inputCourseDescCount;
            TextView inputCourseDescCount = ViewBindings.findChildViewById(rootView, id);
            if (inputCourseDescCount == null) {
                break missingId;
            }

            id = R.id.inputCourseDescLayout;
            // Order matters for the error only: if both this view and a later one such as
            // whoSeeInputLayout are missing, the message names this one, since the block is left
            // here.
            CustomInputLayout inputCourseDescLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputCourseDescLayout == null) {
                break missingId;
            }

            id = R.id.inputCourseNameLayout;
            CustomInputLayout inputCourseNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputCourseNameLayout == null) {
                break missingId;
            }

            id = R.id.inputCourseSessionLayout;
            CustomInputLayout inputCourseSessionLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputCourseSessionLayout == null) {
                break missingId;
            }

            id = R.id.inputCourseTitleLayout;
            CustomInputLayout inputCourseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputCourseTitleLayout == null) {
                break missingId;
            }

            id = R.id.inputCourseTypeLayout;
            CustomInputLayout inputCourseTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputCourseTypeLayout == null) {
                break missingId;
            }

            id = R.id.inputMyIntroLayout;
            CustomInputLayout inputMyIntroLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputMyIntroLayout == null) {
                break missingId;
            }

            id = R.id.inputNameCount;
            TextView inputNameCount = ViewBindings.findChildViewById(rootView, id);
            if (inputNameCount == null) {
                break missingId;
            }

            id = R.id.inputNameLayout;
            CustomInputLayout inputNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputNameLayout == null) {
                break missingId;
            }

            id = R.id.privacyButtonLabel;
            TextView privacyButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (privacyButtonLabel == null) {
                break missingId;
            }

            id = R.id.rightArrowBtn;
            AppCompatImageView rightArrowBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightArrowBtn == null) {
                break missingId;
            }

            id = R.id.selectVideoLayout;
            LinearLayout selectVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectVideoLayout == null) {
                break missingId;
            }

            id = R.id.takePicAddIv;
            ImageView takePicAddIv = ViewBindings.findChildViewById(rootView, id);
            if (takePicAddIv == null) {
                break missingId;
            }

            id = R.id.toolbarIn;
            // Looked up as plain View, so any view class under this ID passes this check; its type
            // is then up to the nested bind.
            View toolbarIn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIn == null) {
                break missingId;
            }
            // The nested bind runs before the remaining seven lookups, so anything it throws is
            // seen before a later missing ID would be reported.
            CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

            id = R.id.uploadCloseIv;
            ImageView uploadCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (uploadCloseIv == null) {
                break missingId;
            }

            id = R.id.uploadConfirmLayout;
            LinearLayout uploadConfirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadConfirmLayout == null) {
                break missingId;
            }

            id = R.id.uploadNotifyLayout;
            LinearLayoutCompat uploadNotifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadNotifyLayout == null) {
                break missingId;
            }

            id = R.id.uploadProgress;
            ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgress == null) {
                break missingId;
            }

            id = R.id.videoPreViewIv;
            ImageView videoPreViewIv = ViewBindings.findChildViewById(rootView, id);
            if (videoPreViewIv == null) {
                break missingId;
            }

            id = R.id.videoPreViewLayout;
            ConstraintLayout videoPreViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoPreViewLayout == null) {
                break missingId;
            }

            // The last CustomInputLayout lookup; like the others it is matched only by ID.
            id = R.id.whoSeeInputLayout;
            CustomInputLayout whoSeeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (whoSeeInputLayout == null) {
                break missingId;
            }

            // The final lookup; only after it succeeds does control reach the constructor call.
            id = R.id.whoWillSeeId;
            TextView whoWillSeeId = ViewBindings.findChildViewById(rootView, id);
            if (whoWillSeeId == null) {
                break missingId;
            }

            // The root is cast only here, after all twenty-five lookups pass; a root that is not a
            // RelativeLayout throws ClassCastException at this point.
            return new ActivityCustomLessonUploadBinding((RelativeLayout) rootView, agreePrivacyButton,
                    arvProgressView, inputCount, inputCourseDescCount, inputCourseDescLayout,
                    inputCourseNameLayout, inputCourseSessionLayout, inputCourseTitleLayout,
                    inputCourseTypeLayout, inputMyIntroLayout, inputNameCount, inputNameLayout,
                    privacyButtonLabel, rightArrowBtn, selectVideoLayout, takePicAddIv,
                    binding_toolbarIn, uploadCloseIv, uploadConfirmLayout, uploadNotifyLayout,
                    uploadProgress, videoPreViewIv, videoPreViewLayout, whoSeeInputLayout,
                    whoWillSeeId);
        }
        // Converts the stored numeric ID into its package:type/entry resource name for the
        // message. For example, if uploadProgress were missing, the message would end in
        // id/uploadProgress.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers receive either a fully populated binding or this exception, never a partly
        // filled object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
