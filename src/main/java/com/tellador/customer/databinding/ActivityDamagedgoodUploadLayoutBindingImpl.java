/*
 * Connects the views of one inflated layout to the fields of its binding superclass, for a screen
 * with checkboxes, a tag flow, text inputs, a video preview and a progress view. The constructor
 * has mapBindings fill a 34-slot array from the view tree. It passes most slots to the superclass
 * and keeps the root, a content layout and three optional included input rows itself. It then
 * marks the root and requests a first pass. The dirty-flag methods share mDirtyFlags under the
 * instance lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * and no variable or observable field ever changes it.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;

/**
 * Holds no data variables, so its work is limited to locating views once and tracking whether a
 * binding pass is still owed.
 */
public class ActivityDamagedgoodUploadLayoutBindingImpl
    extends
      ActivityDamagedgoodUploadLayoutBinding {
    /**
     * Null, so mapBindings gets no include table; the included rows are found as plain views and
     * wrapped by their own bind calls in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id that is located by id to its slot in the bindings array; slots 0 to 5 and
     * 7 to 9 are absent because mapBindings finds those views through their tags instead.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbarIn, 6);
        viewIdMap.put(R.id.brandInputLL, 10);
        viewIdMap.put(R.id.unitInputLayout, 11);
        viewIdMap.put(R.id.countInputLayout, 12);
        viewIdMap.put(R.id.centerPanel, 13);
        viewIdMap.put(R.id.userTopPanel, 14);
        viewIdMap.put(R.id.headImg, 15);
        viewIdMap.put(R.id.userNameTv, 16);
        viewIdMap.put(R.id.label, 17);
        viewIdMap.put(R.id.fullWriteCb, 18);
        viewIdMap.put(R.id.simpleWriteCb, 19);
        viewIdMap.put(R.id.selectGoodTypeLabel, 20);
        viewIdMap.put(R.id.tagFlowLayout, 21);
        viewIdMap.put(R.id.inputKeyWord, 22);
        viewIdMap.put(R.id.currentLocLayout, 23);
        viewIdMap.put(R.id.inputDescLayout, 24);
        viewIdMap.put(R.id.bottomPanel, 25);
        viewIdMap.put(R.id.selectVideoLayout, 26);
        viewIdMap.put(R.id.takePicAddIv, 27);
        viewIdMap.put(R.id.videoPreViewLayout, 28);
        viewIdMap.put(R.id.videoPreViewIv, 29);
        viewIdMap.put(R.id.arvProgressView, 30);
        viewIdMap.put(R.id.uploadCloseIv, 31);
        viewIdMap.put(R.id.agreePrivacyButton, 32);
        viewIdMap.put(R.id.privacyButtonLabel, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final com.tellador.customer.databinding.LayoutInputHorizontalBinding inputLayoutOne;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final com.tellador.customer.databinding.LayoutInputHorizontalBinding inputLayoutTwo;
    @Nullable
    private final com.tellador.customer.databinding.LayoutInputHorizontalBinding inputLayoutThree;

    public ActivityDamagedgoodUploadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the slot count, the highest slot used (33, privacyButtonLabel) plus one; adding a
        // view means raising this number and extending viewIdMap together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includedLayouts, viewIdMap));
    }
    private ActivityDamagedgoodUploadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each included row in slots
        // 10, 12, 6 and 11 is wrapped by its own bind call only when the slot was found, otherwise
        // the superclass receives null.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[32]
            , (com.ixsatix.bclient.stores.widget.ArcProgressView) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , bindings[10] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[10]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , bindings[12] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[12]) : null
            , (com.ixsatix.bclient.stores.widget.PersonItemView) bindings[23]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.CheckBox) bindings[19]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , bindings[6] != null ? com.tellador.customer.databinding.CommonBackToolbarOprBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.FrameLayout) bindings[1]
            , bindings[11] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[11]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            );
        // Clears the binding tags on views that were found by tag, so these views no longer carry
        // the marker mapBindings matched them with.
        this.infoFormLayout.setTag(null);
        this.inputFieldsLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 7, 8 and 9 are included rows kept by this class; each field stays null when its
        // slot was not found in the tree.
        this.inputLayoutOne = bindings[7] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[7]) : null;
        this.contentLayout = (android.widget.LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.inputLayoutTwo = bindings[8] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[8]) : null;
        this.inputLayoutThree = bindings[9] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[9]) : null;
        this.topContainer.setTag(null);
        this.uploadPanel.setTag(null);
        // Records this binding on the root view so that a later lookup of the root's binding
        // returns this object.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, mDirtyFlags keeps a nonzero value and
        // hasPendingBindings answers true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, since there is no variable or field that would need a
                // bit of its own.
                mDirtyFlags = 0x1L;
        }
        // Posts a rebind rather than running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variableId as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only zeroes the flags, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
