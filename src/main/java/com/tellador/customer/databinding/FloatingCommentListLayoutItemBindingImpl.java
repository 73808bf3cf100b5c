/*
 * Data-binding class for one comment item: it copies a VideoCommentResult's name and content into
 * two TextViews. setVideoCommentResult stores the model, sets dirty bit 0x1 and schedules a
 * rebind. executeBindings then takes and clears the flags under the lock. If bit 0x1 or 0x2 was
 * set, it reads the model, or uses nulls when the model is null, and writes both texts. The
 * constructor sets bit 0x2 through invalidateAll, so the first pass writes the texts even before
 * any model is set.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;

public class FloatingCommentListLayoutItemBindingImpl extends FloatingCommentListLayoutItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the three views without bound data are mapped by id. The root (slot 0), nameTv (slot 1)
     * and contentTv (slot 2) carry binding expressions, so mapBindings finds them through their
     * layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headImgIv, 3);
        sViewsWithIds.put(R.id.roundBgView, 4);
        sViewsWithIds.put(R.id.endSpace, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FloatingCommentListLayoutItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FloatingCommentListLayoutItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used for mapping once these views are stored, leaving their tag free for
        // other uses.
        this.contentTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVideoCommentResult((com.tellador.customer.model.entity.res.VideoCommentResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoCommentResult(@Nullable com.tellador.customer.model.entity.res.VideoCommentResult VideoCommentResult) {
        this.mVideoCommentResult = VideoCommentResult;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. It is ORed in so that a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 1, the same id setVariable accepts, so observers of this binding see
        // the change.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of writing the views right away, so several setter
        // calls before the next frame lead to one pass.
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
            // Snapshot and reset happen together under the lock. A setter that runs after this
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoCommentResultContent = null;
        java.lang.String videoCommentResultName = null;
        com.tellador.customer.model.entity.res.VideoCommentResult videoCommentResult = mVideoCommentResult;

        // The mask 0x3 combines both flags. For example, dirtyFlags 0x2 after construction gives
        // 0x2 & 0x3 = 0x2, so the block runs. A value of 0 means nothing changed, and the views
        // are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so both TextViews are cleared rather
                // than keeping old text.
                if (videoCommentResult != null) {
                    // read videoCommentResult.name
                    videoCommentResultName = videoCommentResult.getName();
                    // read videoCommentResult.content
                    videoCommentResultContent = videoCommentResult.getContent();
                }
        }
        // Uses the same mask as the read above, so the views are written exactly when the values
        // were refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the text
            // already shown, which avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, videoCommentResultContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, videoCommentResultName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoCommentResult
        flag 1 (0x2L): null
    flag mapping end*/
}
