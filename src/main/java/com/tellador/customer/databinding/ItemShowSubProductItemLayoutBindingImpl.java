/*
 * Connects item_show_sub_product_item_layout to its binding superclass. mapBindings collects the
 * root and ten id-mapped children into an array, the private constructor casts each slot to its
 * declared type, and the dirty word then tracks whether a pass is due. invalidateAll,
 * hasPendingBindings and executeBindings all touch that word only under the instance lock.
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
 * Data binding for item_show_sub_product_item_layout. The layout has no variables, so a pass only clears the
 * dirty flag.
 */
public class ItemShowSubProductItemLayoutBindingImpl extends ItemShowSubProductItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Child ids map to slots 1 to 10 in layout order; slot 0 stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productImg, 1);
        sViewsWithIds.put(R.id.nameTv, 2);
        sViewsWithIds.put(R.id.priceTv, 3);
        sViewsWithIds.put(R.id.originPriceTv, 4);
        sViewsWithIds.put(R.id.decreaseButton, 5);
        sViewsWithIds.put(R.id.countTv, 6);
        sViewsWithIds.put(R.id.increaseButton, 7);
        sViewsWithIds.put(R.id.firstOrderView, 8);
        sViewsWithIds.put(R.id.normalOrderView, 9);
        sViewsWithIds.put(R.id.remainTv, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShowSubProductItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root plus ten ids. This number and the map must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemShowSubProductItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. Slot 6 goes first as the
        // EditText, then slot 5, and slot 1 comes ninth. If the layout puts a different view type
        // at an id, the cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks one pass pending right after the views are wired.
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

    /**
     * Starts with all bits set; the constructor call to invalidateAll resets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
