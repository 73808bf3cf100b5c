/*
 * A FrameLayout that slides one child (the content) left to reveal a second child (the swipe view)
 * on its right, both found by resource ids read from the SwipeLeftLayout styleable.
 * onInterceptTouchEvent takes over mostly-horizontal drags past the touch slop; onTouchEvent then
 * shifts both children by each move's delta, clamped, and fades the swipe view, and on up or
 * cancel settleSwipe animates to fully open or closed and reports the result through
 * onContentSwipedUnit. The two children's translationX values and swipeWidth are the shared state:
 * the swipe view sits at +swipeWidth when closed and 0 when open, while the content goes from 0 to
 * -swipeWidth. swipeWidth is measured in a posted runnable; until it is above 0 no drag is
 * intercepted.
 */
package com.tellador.customer.teachVideo.upload

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.aoaojao.app.global.R
import kotlin.math.abs
import kotlin.math.absoluteValue

class SwipeLeftLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Width of the swipe view, read in initSwipeView; it stays 0 until then, which disables
     * interception.
     */
    private var swipeWidth = 0f
    /**
     * downX and downY are recorded on ACTION_DOWN in onInterceptTouchEvent; they are the reference
     * for the slop test and for the release direction in onTouchEvent.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Called with the clicked swipe view before closeSwipe animates the row closed.
     */
    var swipeClickListener: ((View) -> Unit)? = null

    /**
     * 松手后回调：右侧延伸内容是否已展开
     */
    var onContentSwipedUnit: ((Boolean, SwipeLeftLayout) -> Unit)? = null
    private var contentView: View? = null
    private var swipeView: View? = null

    /**
     * 是否已经拦截了事件，拖动时
     */
    private var isSwiping = false
    /**
     * Last x seen, so each move applies only the delta since the previous event.
     */
    private var lastX = 0f
    /**
     * Set on ACTION_DOWN in onTouchEvent and cleared only on ACTION_UP; ACTION_CANCEL leaves it
     * true.
     */
    var isTouching = false
    /**
     * Replaced in init by the platform's scaled slop for this context.
     */
    private var touchSlop = 10
    private var contentViewId = 0
    private var swipeViewId = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SwipeLeftLayout,
            defStyleAttr,
            0
        )
        // Attribute indexes 0 and 1 hold the content and swipe view ids; 0 means unset, and
        // onFinishInflate then skips setup.
        contentViewId = typedArray.getResourceId(0, 0)
        swipeViewId = typedArray.getResourceId(1, 0)
        typedArray.recycle()
    }

    /**
     * Moving left: alpha = 1 - |tx| / width, e.g. width 200, tx 50 gives 0.75. Moving right: alpha
     * = (width - tx) / width limited to 0..1, e.g. tx 150 gives 0.25.
     */
    private fun updateSwipeAlpha(isMoveLeft: Boolean) {
        val swipeView = swipeView ?: return
        if (isMoveLeft) {
            swipeView.alpha =
                (1f - swipeView.translationX.absoluteValue / swipeWidth).coerceAtMost(1f)
        } else {
            val alpha = ((swipeWidth - swipeView.translationX) / swipeWidth).coerceAtLeast(0f)
            swipeView.alpha = if (alpha > 1f) 1f else alpha
        }
    }

    /**
     * Only one bound is applied per call: negative dx stops at -lowOrHigh, non-negative dx at
     * +lowOrHigh. For example, with 200, tx -190 and dx -30 give -200.
     */
    private fun moveClamped(view: View, dx: Float, lowOrHigh: Float) {
        if (dx < 0f) {
            view.translationX = (view.translationX + dx).coerceAtLeast(-lowOrHigh)
        } else if (dx >= 0f) {
            view.translationX = (view.translationX + dx).coerceAtMost(lowOrHigh)
        }
    }

    /**
     * With the content at or left of 0, a leftward release past the slop animates it to
     * -swipeWidth and reports true; any other release animates it back to 0 and reports false. A
     * content position right of 0 snaps back at once and reports false.
     */
    private fun settleSwipe(isLeftSwipe: Boolean) {
        val contentView = contentView ?: return
        val swipeView = swipeView ?: return
        var notifyType = true
        if (contentView.translationX <= 0f) {
            if (isLeftSwipe && contentView.translationX < -touchSlop) {
                // Remaining distance to fully open, e.g. width 200 and tx -80 give -120, so the
                // content ends at -200.
                val moveValue = -(swipeWidth + contentView.translationX)
                if (moveValue != 0f) {
                    val finalDx = -swipeWidth - swipeView.translationX
                    val currentAlpha = swipeView.alpha
                    contentView.animate().translationXBy(moveValue).setUpdateListener {
                        animateSwipeViewShow(
                            swipeView, currentAlpha, finalDx, it
                        )
                    }.start()
                }
            } else {
                // Slides the content back to 0 while the swipe view moves from its current x to
                // swipeWidth and fades out.
                val moveValue = 0f - contentView.translationX
                if (moveValue != 0f) {
                    val swipeViewCurrentX = swipeView.translationX
                    val finalDx = swipeWidth - swipeView.translationX
                    val currentAlpha = swipeView.alpha
                    contentView.animate().translationXBy(moveValue).setUpdateListener {
                        animateSwipeViewSlideBack(
                            swipeView, currentAlpha, swipeViewCurrentX, finalDx, it
                        )
                    }.start()
                }
                notifyType = false
            }
        } else {
            //隐藏右侧拖动出来的内容
            resetPositions()
            notifyType = false
        }
        // Called right away with the final state; it does not wait for the animation. It is also
        // called when the view is already at its target and nothing animates.
        onContentSwipedUnit?.invoke(notifyType, this)
    }

    /**
     * @param dx swipeView 从当前位置平移到指定的目标位置
     */
    private fun animateSwipeViewSlide(
        swipeView: View,
        currentAlpha: Float,
        swipeViewCurrentX: Float,
        dx: Float,
        it: ValueAnimator,
    ) {
        // Alpha falls linearly to 0 while x goes from swipeViewCurrentX to swipeViewCurrentX + dx,
        // e.g. 50 + 150 × 0.5 = 125 halfway.
        swipeView.alpha = currentAlpha * (1 - it.animatedFraction)
        swipeView.translationX =
            swipeViewCurrentX + dx * it.animatedFraction
    }

    /**
     * 放开后展示内容
     */
    private fun animateSwipeViewShow(
        swipeView: View,
        currentAlpha: Float,
        totalDx: Float,
        va: ValueAnimator
    ) {
        // Alpha rises from currentAlpha to 1, e.g. 0.4 at fraction 0.5 gives 0.7.
        swipeView.alpha =
            (currentAlpha + (1 - currentAlpha) * va.animatedFraction.coerceAtMost(1f))
        swipeView.translationX = (totalDx * va.animatedFraction).coerceAtLeast(0f)
    }

    /**
     * 回退
     */
    private fun animateSwipeViewSlideBack(
        swipeView: View,
        currentAlpha: Float,
        swipeStartX: Float,
        totalDx: Float,
        va: ValueAnimator
    ) {
        // Same interpolation as animateSwipeViewSlide; settleSwipe uses it for a release that
        // springs back.
        swipeView.alpha = currentAlpha * (1f - va.animatedFraction)
        swipeView.translationX = swipeStartX + totalDx * va.animatedFraction
    }

    /**
     * Runs from the post in onFinishInflate; if the swipe view has no measured width by then,
     * swipeWidth stays 0 and swiping stays off.
     */
    private fun initSwipeView() {
        swipeView?.setOnClickListener {
            onSwipeViewClicked(it)
        }
        swipeWidth = swipeView?.measuredWidth?.toFloat() ?: 0f
        swipeView?.translationX = swipeWidth
    }

    /**
     * 点击右侧延伸内容
     */
    private fun onSwipeViewClicked(it: View) {
        swipeClickListener?.invoke(it)
        closeSwipe()
    }

    /**
     * 恢复初始状态
     */
    private fun resetPositions() {
        // Jumps without animation and leaves the swipe view's alpha as it is.
        contentView?.translationX = 0f
        swipeView?.translationX = swipeWidth
    }

    /**
     * 复位
     */
    fun closeSwipe() {
        // Unlike settleSwipe, it never invokes onContentSwipedUnit.
        val contentView = contentView ?: return
        val swipeView = swipeView ?: return
        if (contentView.translationX < 0) {
            val moveValue = 0f - contentView.translationX
            if (moveValue != 0f) {
                val swipeViewCurrentX = swipeView.translationX
                val finalDx = swipeWidth - swipeView.translationX
                val currentAlpha = swipeView.alpha
                contentView.animate().translationXBy(moveValue).setUpdateListener {
                    animateSwipeViewSlide(
                        swipeView, currentAlpha, swipeViewCurrentX, finalDx, it
                    )
                }.start()
            }
        } else {
            resetPositions()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both ids are required; otherwise both views stay null and every touch goes straight to
        // FrameLayout.
        if (contentViewId != 0 && swipeViewId != 0) {
            contentView = findViewById(contentViewId)
            swipeView = findViewById(swipeViewId)
            swipeView?.post {
                initSwipeView()
            }
            this.contentView?.translationX = 0f
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.onInterceptTouchEvent(ev)
        contentView ?: return super.onInterceptTouchEvent(ev)
        swipeView ?: return super.onInterceptTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isSwiping = false
                downX = ev.getX(0)
                downY = ev.getY(0)
                // onTouchEvent may not receive ACTION_DOWN when a child took it, so lastX is
                // seeded here, and the first move this view handles measures from the down point.
                lastX = downX
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.getX(0)
                val currentY = ev.getY(0)
                val deltaX = currentX - downX
                val deltaY = currentY - downY
                //水平移动幅度不小于触摸移动的距离，且水平移动>=竖直移动
                val shouldInterceptTouchEvent =
                    abs(deltaX) >= touchSlop && abs(deltaX) >= abs(deltaY)
                //打开的宽度>0，且水平移动或正在水平移动时才拦截事件
                if (swipeWidth > 0 && (shouldInterceptTouchEvent || isSwiping)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    isSwiping = true
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isSwiping = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        val contentView = contentView ?: return super.onTouchEvent(event)
        val swipeView = swipeView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                lastX = event.getX(0)
            }
            MotionEvent.ACTION_CANCEL -> {
                val currentX = event.getX(0)
                // A cancel still settles, using the direction relative to the down point.
                settleSwipe(currentX < downX)
            }
            MotionEvent.ACTION_UP -> {
                settleSwipe(event.getX(0) < downX)
                if (isTouching) {
                    isTouching = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = event.getX(0)
                val deltaX = currentX - lastX
                // Both views move by the same delta, so the swipe view stays swipeWidth to the
                // right of the content. Moving right is capped at content 0 and swipe swipeWidth;
                // moving left at content -swipeWidth and swipe 0.
                if (deltaX >= 0) {
                    moveClamped(contentView, deltaX, 0f)
                    moveClamped(swipeView, deltaX, swipeWidth)
                    updateSwipeAlpha(false)
                } else {
                    moveClamped(contentView, deltaX, swipeWidth)
                    moveClamped(swipeView, deltaX, 0f)
                    updateSwipeAlpha(true)
                }
                lastX = currentX
            }
        }
        return super.onTouchEvent(event)
    }
}
