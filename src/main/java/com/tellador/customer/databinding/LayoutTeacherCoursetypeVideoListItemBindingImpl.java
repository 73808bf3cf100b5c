/*
 * Binds the teacher course-type list item through the ViewDataBinding base class and tracks one
 * pending-rebind bit. The public constructor asks mapBindings to fill an eight-slot array from the
 * root. It uses the static id-to-slot table for slots 1 to 7 and slot 0 for the FrameLayout root.
 * The private constructor casts each slot and passes the views to the superclass in its parameter
 * order. invalidateAll sets the bit and requests a rebind, and hasPendingBindings reports whether
 * the bit is still set.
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
 * Data binding for layout_teacher_coursetype_video_list_item. The layout has no variables, so a pass only clears the
 * dirty flag.
 */
public class LayoutTeacherCoursetypeVideoListItemBindingImpl extends LayoutTeacherCoursetypeVideoListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 belong to the seven views with ids. Adding slot 0 for the root gives the
        // array size of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootPanelLayout, 1);
        sViewsWithIds.put(R.id.headImgIv, 2);
        sViewsWithIds.put(R.id.teacherNameTv, 3);
        sViewsWithIds.put(R.id.labelTv, 4);
        sViewsWithIds.put(R.id.courseTypeTv, 5);
        sViewsWithIds.put(R.id.teacherIntroTv, 6);
        sViewsWithIds.put(R.id.teacherDescTv, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutTeacherCoursetypeVideoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutTeacherCoursetypeVideoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass's parameter list. For example, courseTypeTv
        // comes first there and is taken from slot 5, while teacherNameTv comes last and is taken
        // from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, and setRootTag then links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because nothing is bound. It stays set until executeBindings
            // clears it.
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
     * Field initializers run after the superclass constructor returns, so this all-ones value
     * holds until invalidateAll in the constructor body narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
