/*
 * Binds the order detail screen's layout through the data binding library. The static table maps
 * each view id that needs a field to a slot in the array that mapBindings fills, and the private
 * constructor casts those slots into the typed views the superclass holds. Slot 0 is the root
 * LinearLayout and slot 1 the included toolbar, which is why the table starts at 2. The layout has
 * no binding variables and no observed fields, so the dirty flag cycle only records that a rebind
 * is pending, and executeBindings clears it without touching any view.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are layout view ids and values are slot indices into the bindings array. An id left
        // out of this table gets no slot and no typed field. Indices must stay distinct, because a
        // second put with the same index would make two views share one slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.activityOrderDetailCountdownLayout, 3);
        sViewsWithIds.put(R.id.activityOrderDetailCountdownValue1, 4);
        sViewsWithIds.put(R.id.activityOrderDetailCountdownValue2, 5);
        sViewsWithIds.put(R.id.activityOrderDetailCountdownValue3, 6);
        sViewsWithIds.put(R.id.activityOrderDetailCountdownValue4, 7);
        sViewsWithIds.put(R.id.activityOrderDetailCommentImg, 8);
        sViewsWithIds.put(R.id.activityOrderDetailFinishImg, 9);
        sViewsWithIds.put(R.id.activityOrderDetailRefundSuccessImg, 10);
        sViewsWithIds.put(R.id.activityOrderDetailRefundFailImg, 11);
        sViewsWithIds.put(R.id.activityOrderDetailStatus, 12);
        sViewsWithIds.put(R.id.activityOrderDetailDesc, 13);
        sViewsWithIds.put(R.id.oprButtonLayout, 14);
        sViewsWithIds.put(R.id.activityOrderDetailBtnGray, 15);
        sViewsWithIds.put(R.id.activityOrderDetailBtnRed, 16);
        sViewsWithIds.put(R.id.activityOrderDetailSubscribeLayout, 17);
        sViewsWithIds.put(R.id.activityOrderDetailSubscribeValue, 18);
        sViewsWithIds.put(R.id.shopDetailInfoLayout, 19);
        sViewsWithIds.put(R.id.shopNameTv, 20);
        sViewsWithIds.put(R.id.dialInfoLayout, 21);
        sViewsWithIds.put(R.id.phoneDialIv, 22);
        sViewsWithIds.put(R.id.activityOrderDetailProductLayout, 23);
        sViewsWithIds.put(R.id.discountInfoLayout, 24);
        sViewsWithIds.put(R.id.activityOrderDetailPriceSave, 25);
        sViewsWithIds.put(R.id.dollerLabelTv, 26);
        sViewsWithIds.put(R.id.activityOrderDetailPrice, 27);
        sViewsWithIds.put(R.id.activityOrderDetailOrderNo, 28);
        sViewsWithIds.put(R.id.activityOrderDetailOrderCreateTime, 29);
        sViewsWithIds.put(R.id.activityOrderDetailOrderSendTimeLayout, 30);
        sViewsWithIds.put(R.id.activityOrderDetailOrderSendTime, 31);
        sViewsWithIds.put(R.id.activityOrderDetailOrderAddress1, 32);
        sViewsWithIds.put(R.id.activityOrderDetailOrderAddress2, 33);
        sViewsWithIds.put(R.id.productInfoTitle, 34);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.tellador.customer.databinding.CommonBackToolbarBinding includedToolbar;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count: indices 0 to 34, one more than the highest index in sViewsWithIds.
        // A view given index 35 would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange observing
        // nothing. Arguments follow the superclass constructor's order, not slot order: the first
        // is bindings[15], the view from activityOrderDetailBtnGray, and the last is bindings[34],
        // from productInfoTitle. Each cast must match the view's class in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[34]
            );
        // The null check means bind is only called on a real view; when slot 1 is empty, the
        // toolbar binding is simply absent.
        this.includedToolbar = bindings[1] != null ? com.tellador.customer.databinding.CommonBackToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root view's tag is cleared once mapping is done. setRootTag then records this
        // binding on root, so the binding can later be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, which in this class only resets
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the instance lock, so hasPendingBindings and
        // executeBindings see a consistent value from any thread.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted and nothing is stored, because executeBindings
        // reads no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind. After it, hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
