/*
 * Data-binding implementation for a shopping-cart price item with a LinearLayout root, twelve
 * id-mapped child views and no binding variables. The public constructor maps views by id into an
 * array of thirteen slots and hands them to the superclass. It then tags the root and requests a
 * first rebind. The dirty flag mDirtyFlags, guarded by synchronizing on this, drives the rebind
 * cycle, and executeBindings only clears it.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;

public class ItemShopPriceShopCartInfoBindingImpl extends ItemShopPriceShopCartInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are their slots in the bindings array; slots 1 to 12 are
        // used and slot 0 is read below as the root, hence the size 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_img, 1);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_name, 2);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price_none, 3);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price_layout, 4);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price, 5);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_count, 6);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price_origin, 7);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_complain_layout, 8);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_complain, 9);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_divide, 10);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_more_layout, 11);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_more_item_layout, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemShopPriceShopCartInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 13 slots from the view tree, placing each id-matched view
        // at the index given in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemShopPriceShopCartInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in superclass parameter order, not slot order: 9, 8, 6, 10, 1, 12,
        // 11, 2, 5, 4, 3, 7. A new id must therefore go both into sViewsWithIds and at the right
        // position here. The 0 is the number of observable local fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[6]
            , (View) bindings[10]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has read it, so it is not left on the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single dirty bit 0x1, and
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, so bindings stay pending from construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated, since nothing here is bound to a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
