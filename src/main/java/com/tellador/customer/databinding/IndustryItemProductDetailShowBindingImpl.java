/*
 * Data-binding implementation for a product detail item layout. A static table assigns ten view
 * IDs to slots 1 to 10, mapBindings fills an 11-slot array with the root in slot 0, and the
 * private constructor hands those slots to the base class. The layout declares no variables or
 * observed fields, so binding only sets and clears a single dirty flag.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;

public class IndustryItemProductDetailShowBindingImpl extends IndustryItemProductDetailShowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID maps to a fixed slot in the array that mapBindings returns; for example, bgView
        // lands in bindings[1] and productAddImgIv in bindings[10].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgView, 1);
        sViewsWithIds.put(R.id.picImgIv, 2);
        sViewsWithIds.put(R.id.externalVideoLayout, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.infoTextTv, 5);
        sViewsWithIds.put(R.id.dollerTv, 6);
        sViewsWithIds.put(R.id.priceTv, 7);
        sViewsWithIds.put(R.id.productMinusImgIv, 8);
        sViewsWithIds.put(R.id.countTv, 9);
        sViewsWithIds.put(R.id.productAddImgIv, 10);
    }
    /**
     * The flag starts with all bits set, so bindings count as pending even before the constructor
     * calls invalidateAll, which narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IndustryItemProductDetailShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is the root's slot plus the ten mapped IDs; adding an entry to
        // sViewsWithIds requires raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IndustryItemProductDetailShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's parameter order, not slot order, so the indexes
        // look shuffled. For example, bindings[1] (bgView) comes first, and bindings[9] (countTv)
        // comes second.
        super(bindingComponent, root, 0
            , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After mapBindings has used the root's tag to locate the views, that tag is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets the flag to nonzero after construction; requestRebind then
                // schedules executeBindings, which clears it again.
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
        boolean variableSet = true;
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
}
