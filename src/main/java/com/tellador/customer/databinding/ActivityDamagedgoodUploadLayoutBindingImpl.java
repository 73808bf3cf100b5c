package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;

/**
 * Data binding for the damaged-goods upload layout. It holds no variables, so it only collects
 * views and never writes to them.
 */
public class ActivityDamagedgoodUploadLayoutBindingImpl
    extends
      ActivityDamagedgoodUploadLayoutBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.arvProgressView, 1);
        viewIdMap.put(R.id.brandAndSpecification, 2);
        viewIdMap.put(R.id.brandInputLL, 3);
        viewIdMap.put(R.id.checkBox, 4);
        viewIdMap.put(R.id.countInputLayout, 5);
        viewIdMap.put(R.id.currentLocLayout, 6);
        viewIdMap.put(R.id.headImg, 7);
        viewIdMap.put(R.id.inputContainer, 8);
        viewIdMap.put(R.id.inputDescLayout, 9);
        viewIdMap.put(R.id.inputLayout, 10);
        viewIdMap.put(R.id.keywordEt, 11);
        viewIdMap.put(R.id.nickname, 12);
        viewIdMap.put(R.id.privacyTipsTv, 13);
        viewIdMap.put(R.id.selectVideoLayout, 14);
        viewIdMap.put(R.id.specificProductCb, 15);
        viewIdMap.put(R.id.tagFlowLayout, 16);
        viewIdMap.put(R.id.toolbarIn, 17);
        viewIdMap.put(R.id.unitInputLayout, 18);
        viewIdMap.put(R.id.unitLayout, 19);
        viewIdMap.put(R.id.uploadCloseIv, 20);
        viewIdMap.put(R.id.videoPreViewIv, 21);
        viewIdMap.put(R.id.videoPreViewLayout, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityDamagedgoodUploadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot per id above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap));
    }
    private ActivityDamagedgoodUploadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. Each cast must match the view's
        // type in the layout. The 0 means there are no observed fields.
        super(bindingComponent, root, 0
            , (com.ixsatix.bclient.stores.widget.ArcProgressView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , bindings[3] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.CheckBox) bindings[4]
            , bindings[5] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[5]) : null
            , (com.ixsatix.bclient.stores.widget.PersonItemView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[16]
            , bindings[17] != null ? com.tellador.customer.databinding.CommonBackToolbarOprBinding.bind((android.view.View) bindings[17]) : null
            , bindings[18] != null ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[18]) : null
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked. Any non-zero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is written from several methods, so every read and write goes through this
        // lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables to hold, so nothing is stored and every id returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, because there are no observed fields to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * With nothing to write to views, a pass only clears the dirty flags, after which
     * hasPendingBindings reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
