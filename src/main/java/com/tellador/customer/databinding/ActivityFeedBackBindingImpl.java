/*
 * Locates the views of the feedback layout once and passes them to its abstract binding
 * superclass. The constructor has mapBindings fill 14 slots, using viewIdMap for views found by id
 * and tags for the rest. It hands eleven slots to the superclass and keeps the root, a container
 * and an included toolbar binding itself. It then clears the tags, registers the root and requests
 * a first pass. The remaining methods only manage mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears under the instance lock.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Null means no include table is given to mapBindings; the included slots 3 and 4 are
        // wrapped by their own bind calls instead.
        includedLayouts = null;
        // Slots 0 to 3 are not listed because mapBindings finds those views through their tags.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.imgAddLayout, 4);
        viewIdMap.put(R.id.inputDescLayout, 5);
        viewIdMap.put(R.id.descEt, 6);
        viewIdMap.put(R.id.infoLabel, 7);
        viewIdMap.put(R.id.nameLabel, 8);
        viewIdMap.put(R.id.nameEt, 9);
        viewIdMap.put(R.id.contactLable, 10);
        viewIdMap.put(R.id.contactEt, 11);
        viewIdMap.put(R.id.submit, 12);
        viewIdMap.put(R.id.showUploadPicLoading, 13);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat containerLayout;
    @Nullable
    private final com.tellador.customer.databinding.CommonBackToolbarBinding toolbarBinding;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one past the highest slot used, 13 for showUploadPicLoading, and must grow with
        // any new entry in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Slot 4 is wrapped as an included image binding only when it was
        // found, otherwise null is passed.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.EditText) bindings[6]
                , bindings[4] != null ? com.tellador.customer.databinding.LayoutImgShowBinding.bind((android.view.View) bindings[4]) : null
                , (com.zhy.view.flowlayout.FlowLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
                , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[12]
        );
        // Clears tags on tag-found views, here the flow layout, root and container, once each has
        // been picked up.
        this.flowLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.containerLayout.setTag(null);
        // Stays null if slot 3 was not found, so code using the toolbar must handle a missing
        // include.
        this.toolbarBinding = bindings[3] != null ? com.tellador.customer.databinding.CommonBackToolbarBinding.bind((android.view.View) bindings[3]) : null;
        // Lets a later lookup on the root view return this binding object.
        setRootTag(root);
        // Requests the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variables or fields are tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only resets the flags to zero.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
