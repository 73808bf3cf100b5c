/*
 * Keeps one row of the recent-record list in step with its record. setRecord stores the record,
 * sets a dirty bit and requests a rebind; the later pass in executeBindings copies the title and
 * subtitle into the two text views. The dirty flags are shared between threads and guarded by the
 * binding's monitor, and a pass snapshots and clears them before it reads anything.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;
import com.tellador.customer.BR;
import com.tellador.customer.teachVideo.function.RecentDynamicOprRecordListActivity;

/**
 * Data binding for item_video_dynamic_record_layout. Setting the record marks the binding dirty;
 * the next pass writes the record's title and subtitle into the two text views.
 */
public class ItemVideoDynamicRecordLayoutBindingImpl extends ItemVideoDynamicRecordLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the icon in slot 1 of the bindings array; slot 0 is the root, and slots 2 and 3
        // hold the text views cast below.
        sViewsWithIds.put(R.id.recordIcon, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemVideoDynamicRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the layout's views once and stores each in its slot of a four-element array, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemVideoDynamicRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit and replaces them with the
        // full-layout bit, so the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // bit 0: record, bit 1: the whole layout
            mDirtyFlags = 0x2L;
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
        if (BR.record == variableId) {
            setRecord((RecentDynamicOprRecordListActivity.RecentRecord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecord(@Nullable RecentDynamicOprRecordListActivity.RecentRecord record) {
        this.mRecord = record;
        synchronized(this) {
            // Sets bit 0. executeBindings tests bits 0 and 1 together, so either a record change
            // or a full invalidation rewrites the texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so a setRecord that arrives during the
            // pass sets its bit again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        RecentDynamicOprRecordListActivity.RecentRecord record = mRecord;
        String recordTitle = null;
        String recordSubTitle = null;
        // Example: after only a setRecord the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // texts are written; with a null record both views get null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (record != null) {
                recordTitle = record.getTitle();
                recordSubTitle = record.getSubTitle();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, recordTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, recordSubTitle);
        }
    }

    /**
     * Starts with every bit set, and the constructor narrows it to 0x2, so hasPendingBindings
     * reports true until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
