/*
 * Finds the root and four views by id once, in the constructor, and hands the four views to the
 * base class as typed fields. invalidateAll then marks a pass pending; setVariable never does,
 * because it stores nothing.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;

/**
 * Data binding for layout_empty_industry_like. The layout has no variables, so a pass only clears the
 * dirty flag.
 */
public class LayoutEmptyIndustryLikeBindingImpl extends LayoutEmptyIndustryLikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix where each view lands in the bindings array: 1 is the refresh
        // layout, 2 the icon, 3 the text and 4 the button, with slot 0 the root.
        sViewsWithIds.put(R.id.emptyRefreshLayout, 1);
        sViewsWithIds.put(R.id.emptyIconIv, 2);
        sViewsWithIds.put(R.id.emptyTextTv, 3);
        sViewsWithIds.put(R.id.toSettingBtn, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutEmptyIndustryLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutEmptyIndustryLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 2 is passed first as
        // emptyImageView and slot 1 second as emptyRefreshLayout. If the slots were reordered here
        // without matching that order, the wrong view would be cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[4]
            );
        // The root must be a FrameLayout or this cast throws.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
