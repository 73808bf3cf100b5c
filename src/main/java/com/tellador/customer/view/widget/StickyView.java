/*
 * A vertical LinearLayout whose own height the user changes by dragging on it. Each move resizes
 * it within minHeight and maxHeight. On release it animates over 400 ms to state 1 at minHeight or
 * state 2 at maxHeight, whichever end is nearer. animateToState runs the same kind of animation on
 * request. OnStickyListener hears the target before an animation starts, every dragged height, and
 * the new state when an animation ends. Callers must set the height limits; while dragging, a
 * maxHeight of 0 turns off the upper clamp.
 */
package com.tellador.customer.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

public class StickyView extends LinearLayout {

    private final int baseMargin = 0;
    private int maxMargin = 0;
    private int maxHeight = 0;
    private int minHeight = 0;
    /**
     * 1 means collapsed at minHeight and 2 means expanded at maxHeight; it starts at 1 and changes
     * only when an animation ends.
     */
    private int currentState = 1;
    private OnStickyListener listener;
    /**
     * Y of the last processed touch in view coordinates; dragBy moves it forward on each move, so
     * settle measures only from the last move, not from the down point.
     */
    private float touchStartY;

    private void initTouch(Context context){
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is compared without masking, so pointer actions carrying an index
                // match none of these cases and are ignored.
                int action = event.getAction();
                switch(action){
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dragBy(event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        settle(event.getY());
                        break;
                }
                // Returning true consumes each event, so the view keeps receiving the move and up
                // events of the gesture.
                return true;
            }
        });
    }

    private void settle(float y){
        // The cast requires the parent to supply LinearLayout params.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // Height grows as the finger moves above its last recorded point. For example, height 300,
        // down at 200 and up at 150 gives 350.
        int endHeight = (int) (layoutParams.height - (y - touchStartY));
        if(endHeight < minHeight){
            endHeight = minHeight;
        }
        if(maxHeight > 0 && endHeight > maxHeight){
            endHeight = maxHeight;
        }
        // With minHeight 0 every release expands.
        if(minHeight == 0){
            toMax(endHeight);
            return;
        }
        // Midpoint test: with min 200 and max 600 the threshold is 400, so a release at 400
        // collapses and one at 401 expands.
        if (endHeight <= minHeight + (maxHeight-minHeight)/2){
            toMin(endHeight);
        } else{
            toMax(endHeight);
        }
    }

    private void toMin(int endHeight){
        final int targetState = 1;
        ValueAnimator animator = ValueAnimator.ofInt(endHeight, minHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                LayoutParams params = (LayoutParams) getLayoutParams();
                // Each frame mutates the params in place, and requestLayout applies the new
                // height.
                params.height = height;
                requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The state is recorded only when the animation ends; onAnimationCancel is empty,
                // so a cancelled animation leaves currentState unchanged.
                currentState = targetState;
                if(listener != null){
                    listener.onStateChanged(targetState);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(400);
        // onStateChangeStart fires before start, so listeners learn the target before any frame.
        if (listener != null){
            listener.onStateChangeStart(targetState);
        }
        animator.start();
    }

    private void toMax(int endHeight){
        // Mirrors toMin, except that it animates to maxHeight and reports state 2.
        final int targetState = 2;
        ValueAnimator animator = ValueAnimator.ofInt(endHeight, maxHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                LayoutParams params = (LayoutParams) getLayoutParams();
                params.height = height;
                requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentState = targetState;
                if (listener != null){
                    listener.onStateChanged(targetState);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(400);
        if (listener != null){
            listener.onStateChangeStart(targetState);
        }
        animator.start();
    }

    private void dragBy(float y){
        LayoutParams params = (LayoutParams) getLayoutParams();
        // Each move subtracts the offset since the previous recorded point from the current height.
        params.height = (int) (params.height - (y-touchStartY));
        // Moving the reference point makes each move incremental: height 300, last point 200 and a
        // move to 180 give 320.
        touchStartY = y;
        // The minimum is clamped first and the maximum second, so if maxHeight were below
        // minHeight the maximum would win.
        if(params.height < minHeight){
            params.height = minHeight;
        }
        if(maxHeight > 0 && params.height > maxHeight){
            params.height = maxHeight;
        }
        setLayoutParams(params);
        if (listener != null){
            // Fires on every move with the clamped height, while currentState stays unchanged
            // until an animation ends.
            listener.onHeightChanged(maxHeight, minHeight, params.height);
        }
    }

    public StickyView(Context context) {
        super(context);
        initTouch(context);
    }

    public StickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouch(context);
    }

    public StickyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouch(context);
    }

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setMaxMargin(int maxMargin) {
		this.maxMargin = maxMargin;
		// This also replaces maxHeight with the current measured height. That value is 0 before
		// the view is measured, which turns the drag clamp off.
		this.maxHeight = getMeasuredHeight();
	}

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

	@Override
	public void onViewAdded(View child){
		super.onViewAdded(child);
		if(getChildCount() == 1){
			RelativeLayout panel = (RelativeLayout) getChildAt(0);
			NestedScrollView scroll = (NestedScrollView) panel.getChildAt(1);
		}
	}

    public void setOnStickyListener(OnStickyListener listener) {
        this.listener = listener;
    }
    
    public void animateToState(final int state){
        // A request for the current state does nothing; any state other than 1 animates to
        // maxHeight.
        if (state != currentState){
            int startHeight = getLayoutParams().height;
            ValueAnimator anim;
            if (state == 1){
                anim = ValueAnimator.ofInt(startHeight, minHeight);
            } else{
                anim = ValueAnimator.ofInt(startHeight, maxHeight);
            }
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) animation.getAnimatedValue();
                    // The height is set through the base params without a cast, so this path works
                    // with any parent.
                    getLayoutParams().height = height;
                    requestLayout();
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // currentState takes whatever value was requested, including values other than
                    // 1 and 2.
                    currentState = state;
                    if(listener != null){
                        listener.onStateChanged(state);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.setDuration(400);
            if (listener != null){
                listener.onStateChangeStart(state);
            }
            anim.start();
        }
    }

	public interface OnStickyListener{
        void onStateChangeStart(int targetState);
        void onHeightChanged(int maxHeight, int minHeight, int currentDragHeight);
        void onStateChanged(int targetState);
    }
}
