/*
 * Concrete binding for the order list row. A static table maps each view id to a slot in an array,
 * and mapBindings fills that array from the inflated tree. The private constructor then hands the
 * slots to the parent in its parameter order. A dirty-flag field, guarded by synchronizing on
 * this, tracks whether a rebind is pending. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it.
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
 * Data binding for item_order_list. The layout has no variables, so a pass only clears the
 * dirty flag.
 */
public class ItemOrderListBindingImpl extends ItemOrderListBinding {

    /**
     * Null because the layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so ids
     * use slots 1 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemOrderListShopImg, 1);
        sViewsWithIds.put(R.id.itemOrderListShopName, 2);
        sViewsWithIds.put(R.id.itemOrderListStatus, 3);
        sViewsWithIds.put(R.id.itemOrderListProductNames, 4);
        sViewsWithIds.put(R.id.itemOrderListProductCount, 5);
        sViewsWithIds.put(R.id.itemOrderListCreateTime, 6);
        sViewsWithIds.put(R.id.itemOrderListSubscribeTime, 7);
        sViewsWithIds.put(R.id.itemOrderListPrice, 8);
        sViewsWithIds.put(R.id.itemOrderListSaveMoney, 9);
        sViewsWithIds.put(R.id.itemOrderListBtnGray, 10);
        sViewsWithIds.put(R.id.itemOrderListBtnRed, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus eleven mapped views. Adding a view id with
        // a new slot needs this count raised, or the slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. Arguments are picked by slot
        // to match the parent's parameter order. For example, itemOrderListBtnGray was put at 10,
        // so bindings[10] is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.tellador.customer.view.widget.SuperButton) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 always holds the root LinearLayout. Its tag is cleared, and setRootTag then
        // records this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means work is pending. The lock is shared with hasPendingBindings
            // and executeBindings, so the flag is never read half-updated across threads.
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
        // No variables or expressions exist, so a pass has nothing to apply and only marks the
        // binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. This initializer runs after super returns but before the
     * constructor body, so invalidateAll then replaces it with 1; both count as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
