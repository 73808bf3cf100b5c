/*
 * Concrete binding for the activity_teacher_course_deail_new layout. It walks the inflated tree
 * once, places each view into a 20-slot array by index, and passes those slots to the parent
 * constructor as typed fields. Nothing is observed and no variable is stored, so rebinding only
 * toggles mDirtyFlags. invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;

public class ActivityTeacherCourseDeailNewBindingImpl extends ActivityTeacherCourseDeailNewBinding {

    /**
     * Null because no included layout is listed for mapping; toolbarIn is instead found by its id
     * at slot 2 and wrapped separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array.
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices begin at 2 because slot 0 holds the root and slot 1 holds contentFrame. Both of
        // those are found through the tags the layout gives them rather than through this table.
        sViewsWithIds.put(R.id.toolbarIn, 2);
        sViewsWithIds.put(R.id.appbarLayout, 3);
        sViewsWithIds.put(R.id.appbarChildRL, 4);
        sViewsWithIds.put(R.id.topBgView, 5);
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.subInfoLayout, 7);
        sViewsWithIds.put(R.id.descText, 8);
        sViewsWithIds.put(R.id.headLabel, 9);
        sViewsWithIds.put(R.id.headImgIv, 10);
        sViewsWithIds.put(R.id.teacherNameTv, 11);
        sViewsWithIds.put(R.id.focusCountTv, 12);
        sViewsWithIds.put(R.id.courseTypeTextView, 13);
        sViewsWithIds.put(R.id.focusButton, 14);
        sViewsWithIds.put(R.id.lessonEvaluateLabel, 15);
        sViewsWithIds.put(R.id.submitCommentRt, 16);
        sViewsWithIds.put(R.id.commentListRv, 17);
        sViewsWithIds.put(R.id.seeAllEvaluateLayout, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Starts with every bit set, so a binding is pending from construction. The constructor's
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityTeacherCourseDeailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest index in the table, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherCourseDeailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot chosen in the static table. For example, appbarChildRL maps
        // to 4, so bindings[4] becomes appbarChildLayout. An index changed there must be changed
        // here too.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (bindings[2] != null) ? com.tellador.customer.databinding.CommonBackToolbarMergeBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags used during mapping, so the root and contentFrame carry no leftover tag
        // once the binding is built.
        this.mboundView0.setTag(null);
        this.contentFrame.setTag(null);
        // Tags the root with this binding so the data-binding library can find it again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access is synchronized on this so that invalidateAll, hasPendingBindings and
        // executeBindings see one consistent value if they are called from different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so executing a binding only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
