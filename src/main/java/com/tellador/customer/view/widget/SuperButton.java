/*
 * An AppCompatButton that reports visibility changes to an optional VisibilityListener. VISIBLE
 * calls onShown, and any other value calls onHidden. The callback can also come from an ancestor
 * whose visibility changed, because onVisibilityChanged receives that changed view.
 */
package com.tellador.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    public SuperButton(@NonNull Context context) {
        this(context, null);
    }
	
	public SuperButton(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set, 0);
    }

    public SuperButton(@NonNull Context context, @Nullable AttributeSet set, int style){
        super(context, set, style);
        initAttrs(set, style);
    }

    private void initAttrs(@Nullable AttributeSet set,int style){
    }

    /**
     * Null until setVisibleChangeListener; both callbacks are skipped while it is null.
     */
    private VisibilityListener visibleChangeListener;

    public void setVisibleChangeListener(VisibilityListener visibleChangeListener) {
        this.visibleChangeListener = visibleChangeListener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE both count as hidden.
        if(visibility != View.VISIBLE){
            if(visibleChangeListener != null){
                visibleChangeListener.onHidden();
            }
        }else{
            if(visibleChangeListener != null){
                visibleChangeListener.onShown();
            }
        }
    }



    public interface VisibilityListener{
        void onHidden();
        void onShown();
    }
}
