/*
 * Data-binding class for a layout with a ConstraintLayout root and eleven child views with ids.
 * The constructor maps the inflated views into a twelve-slot array and passes them to the
 * superclass. It then clears the root's tag and schedules a first binding pass. One variable, a
 * LessonContentModel, can be set through setVariable or setLessonContent. executeBindings only
 * clears the dirty flags and writes nothing to any view. The flag field is read and written only
 * while holding this object's lock.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;

public class FloatingCommentListLayoutBindingImpl extends FloatingCommentListLayoutBinding  {

    /**
     * Stays null: the layout pulls in no included layouts, so mapBindings has no included slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because it holds
     * the root, and the array size of 12 covers slots 0 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commentListContainer, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.floatingCommentListRv, 3);
        sViewsWithIds.put(R.id.listRvRightFloating, 4);
        sViewsWithIds.put(R.id.bottomInfoLayout, 5);
        sViewsWithIds.put(R.id.startSpace, 6);
        sViewsWithIds.put(R.id.commentCountTv, 7);
        sViewsWithIds.put(R.id.praiseCountTv, 8);
        sViewsWithIds.put(R.id.commentPanelBg, 9);
        sViewsWithIds.put(R.id.commentPanelTv, 10);
        sViewsWithIds.put(R.id.praiseActionIv, 11);
    }

    public FloatingCommentListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts each view whose id appears in
        // sViewsWithIds into its slot. The filled array is then handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FloatingCommentListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots in the order of the superclass constructor's parameters, not in slot
        // order. The first argument, for example, is slot 5 (bottomInfoLayout). Each cast must
        // match the view type in the layout, or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[6]
            );
        // Clears the tag on the root layout that the superclass stores as rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 0x2 and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit 0x2, which marks a full
                // refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this class accepts. For any other id it returns false and
        // changes nothing.
        if (1 == variableId) {
            setLessonContent((com.tellador.customer.model.entity.res.LessonContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLessonContent(@Nullable com.tellador.customer.model.entity.res.LessonContentModel LessonContent) {
        // Only stores the model. Unlike the item binding's setter, it sets no dirty bit and
        // requests no rebind.
        this.mLessonContent = LessonContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to (the local field count
        // passed to super is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all flags under the lock, which is the only work done here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
