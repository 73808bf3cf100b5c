/*
 * Ties a layout of fifteen required views under a RelativeLayout root to typed fields. bind
 * resolves the ids in a fixed order and leaves its labeled block at the first miss, throwing a
 * NullPointerException that names that id. One entry, toolbarIn, is found as a plain View and
 * handed to CommonBackToolbarOprBinding.bind, so that field holds a nested binding rather than a
 * widget. Only when every step succeeds does bind pass all results, in constructor order, to the
 * private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.ArcProgressView;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityMyVideoLifeUploadLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this as a RelativeLayout, which narrows the View return type declared by
     * ViewBinding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CheckBox, so its checked state can be read straight from this field.
     */
    @NonNull
    public final CheckBox agreePrivacyButton;

    /**
     * If the view with this id is of another class, the assignment in bind fails with
     * ClassCastException, since the lookup result is cast to this type.
     */
    @NonNull
    public final ArcProgressView arvProgressView;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final ImageView headImg;

    @NonNull
    public final EditText infoText;

    @NonNull
    public final PersonItemView inputCourseTypePIV;

    @NonNull
    public final TextView privacyButtonLabel;

    @NonNull
    public final LinearLayout selectVideoLayout;

    @NonNull
    public final ImageView takePicAddIv;

    /**
     * Holds a CommonBackToolbarOprBinding built in bind from the view with id toolbarIn, not that
     * view itself.
     */
    @NonNull
    public final CommonBackToolbarOprBinding toolbarIn;

    @NonNull
    public final ImageView uploadCloseIv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final LinearLayout userTopPanel;

    @NonNull
    public final ImageView videoPreViewIv;

    /**
     * The last id checked, so it is reported only when all fourteen earlier lookups succeeded.
     */
    @NonNull
    public final ConstraintLayout videoPreViewLayout;

    /**
     * Sixteen positional parameters, with four ImageViews, three LinearLayouts and two TextViews.
     * Reordering same-typed arguments still compiles but silently binds the wrong views, so keep
     * this list, the fields and the call in bind aligned.
     */
    private ActivityMyVideoLifeUploadLayoutBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull CheckBox agreePrivacyButton,
                                                   @NonNull ArcProgressView arvProgressView,
                                                   @NonNull LinearLayout bottomPanel,
                                                   @NonNull ImageView headImg,
                                                   @NonNull EditText infoText,
                                                   @NonNull PersonItemView inputCourseTypePIV,
                                                   @NonNull TextView privacyButtonLabel,
                                                   @NonNull LinearLayout selectVideoLayout,
                                                   @NonNull ImageView takePicAddIv,
                                                   @NonNull CommonBackToolbarOprBinding toolbarIn,
                                                   @NonNull ImageView uploadCloseIv,
                                                   @NonNull TextView userNameTv,
                                                   @NonNull LinearLayout userTopPanel,
                                                   @NonNull ImageView videoPreViewIv,
                                                   @NonNull ConstraintLayout videoPreViewLayout) {
        this.rootView = rootView;
        this.agreePrivacyButton = agreePrivacyButton;
        this.arvProgressView = arvProgressView;
        this.bottomPanel = bottomPanel;
        this.headImg = headImg;
        this.infoText = infoText;
        this.inputCourseTypePIV = inputCourseTypePIV;
        this.privacyButtonLabel = privacyButtonLabel;
        this.selectVideoLayout = selectVideoLayout;
        this.takePicAddIv = takePicAddIv;
        this.toolbarIn = toolbarIn;
        this.uploadCloseIv = uploadCloseIv;
        this.userNameTv = userNameTv;
        this.userTopPanel = userTopPanel;
        this.videoPreViewIv = videoPreViewIv;
        this.videoPreViewLayout = videoPreViewLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a fully populated binding or throws; no field of a returned instance is null.
     */
    @NonNull
    public static ActivityMyVideoLifeUploadLayoutBinding bind(@NonNull View rootView) {
        // Starts unassigned; each step sets it before its lookup, so the failure path has the id
        // that was being tried.
        int id;
        missingId:
        {
            // Lookups follow the alphabetical order of the ids, which also decides which id is
            // reported when several are missing.
            id = R.id.agreePrivacyButton;
            CheckBox agreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
            if (agreePrivacyButton == null) {
                break missingId;
            }

            id = R.id.arvProgressView;
            ArcProgressView arvProgressView = ViewBindings.findChildViewById(rootView, id);
            if (arvProgressView == null) {
                break missingId;
            }

            id = R.id.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.headImg;
            ImageView headImg = ViewBindings.findChildViewById(rootView, id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.infoText;
            EditText infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.inputCourseTypePIV;
            PersonItemView inputCourseTypePIV = ViewBindings.findChildViewById(rootView, id);
            if (inputCourseTypePIV == null) {
                break missingId;
            }

            id = R.id.privacyButtonLabel;
            TextView privacyButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (privacyButtonLabel == null) {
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

            // Looked up as a plain View because this view is handed to another binding class
            // rather than stored directly.
            id = R.id.toolbarIn;
            View toolbarIn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIn == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it raises
            // surfaces before uploadCloseIv and later ids are checked.
            CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

            id = R.id.uploadCloseIv;
            ImageView uploadCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (uploadCloseIv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.userTopPanel;
            LinearLayout userTopPanel = ViewBindings.findChildViewById(rootView, id);
            if (userTopPanel == null) {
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

            // Reached only after all fifteen lookups. binding_toolbarIn goes in the toolbarIn
            // slot, and a root that is not a RelativeLayout fails the cast.
            return new ActivityMyVideoLifeUploadLayoutBinding((RelativeLayout) rootView,
                    agreePrivacyButton, arvProgressView, bottomPanel, headImg, infoText,
                    inputCourseTypePIV, privacyButtonLabel, selectVideoLayout, takePicAddIv,
                    binding_toolbarIn, uploadCloseIv, userNameTv, userTopPanel, videoPreViewIv,
                    videoPreViewLayout);
        }
        // Example: with bottomPanel absent, the first two lookups pass, id is R.id.bottomPanel,
        // and the message reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
