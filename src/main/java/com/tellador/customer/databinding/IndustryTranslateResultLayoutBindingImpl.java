/*
 * Data-binding implementation for a translation result layout. Eight view IDs map to slots 1 to 8
 * of the array filled by mapBindings, and the root sits in slot 0; the constructor passes all nine
 * slots to the base class, including the root. The layout has no variables, so binding only
 * toggles a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;

public class IndustryTranslateResultLayoutBindingImpl extends IndustryTranslateResultLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry fixes the array slot for one ID; for example, leftSpace goes to bindings[1]
        // and currentCountText1 to bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftSpace, 1);
        sViewsWithIds.put(R.id.contentTitleTv, 2);
        sViewsWithIds.put(R.id.supplyDemandInfoLayout, 3);
        sViewsWithIds.put(R.id.centerDemandLineView, 4);
        sViewsWithIds.put(R.id.priceText1, 5);
        sViewsWithIds.put(R.id.weekSupplyText1, 6);
        sViewsWithIds.put(R.id.daySupplyText1, 7);
        sViewsWithIds.put(R.id.currentCountText1, 8);
    }
    /**
     * The flag starts with all bits set, so bindings are pending until the first executeBindings
     * call.
     */
    private long mDirtyFlags = -1L;

    public IndustryTranslateResultLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed: one for the root plus the eight mapped IDs, so adding an ID also
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IndustryTranslateResultLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order comes from the base class constructor, so slot numbers appear out of
        // sequence; the root, bindings[0], is passed eighth, and bindings[4] is passed first.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // the root layout is held by the base class
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This marks the binding dirty and requests a rebind, so the binding has work pending as
        // soon as it is built.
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
        // The flag is nonzero between invalidateAll and the next executeBindings.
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
