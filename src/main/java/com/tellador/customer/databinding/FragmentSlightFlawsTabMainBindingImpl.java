/*
 * Data binding for a tab screen rooted at a CoordinatorLayout with nine child views and no
 * variables or observable fields. The public constructor has mapBindings walk the inflated tree
 * into a ten-slot array using the id-to-slot table. The private constructor then hands those slots
 * to the superclass and marks the binding dirty. Dirty state lives in mDirtyFlags under the
 * object's lock. invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;

public class FragmentSlightFlawsTabMainBindingImpl extends FragmentSlightFlawsTabMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectUploadVideoLayout, 1);
        sViewsWithIds.put(R.id.userHeadIv, 2);
        sViewsWithIds.put(R.id.icVideoNotifyBg, 3);
        sViewsWithIds.put(R.id.submitNeedsTv, 4);
        sViewsWithIds.put(R.id.nestedHostLayout, 5);
        sViewsWithIds.put(R.id.horizontalListView, 6);
        sViewsWithIds.put(R.id.industryTabLayout, 7);
        sViewsWithIds.put(R.id.addVideoBtn, 8);
        sViewsWithIds.put(R.id.industryViewPager, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;

    public FragmentSlightFlawsTabMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSlightFlawsTabMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Slots are passed in the superclass
        // constructor's parameter order, not in slot order. For example, slot 8, addVideoBtn, goes
        // first, so any new view needs its slot index matched to the right parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.tellador.customer.view.widget.NestedScrollableHost) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag(root) replaces the layout tag used
        // by mapBindings with this binding, so the binding can be found again from the root view.
        this.rootCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single bit makes hasPendingBindings report true until executeBindings
                // runs.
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
        // With no variables declared, every variable id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
