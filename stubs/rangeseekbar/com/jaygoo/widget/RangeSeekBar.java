package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for jaygoo's RangeSeekBar (not served here), written from the app's calls: a horizontal
 * bar with two thumbs that pick a range between min and max; the thumbs stay at least minInterval
 * apart. Dragging reports onStartTrackingTouch, onRangeChanged(isFromUser = true) while it moves, and
 * onStopTrackingTouch; setProgress reports onRangeChanged with isFromUser = false.
 */
public class RangeSeekBar extends View {
    /** One of the two thumbs. */
    public static class SeekBar {
        private float progress;

        public float getProgress() {
            return progress;
        }
    }

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f, max = 100f, minInterval = 0f;
    private OnRangeChangedListener listener;
    private SeekBar dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the view's standard attributes reach super. Unlike jaygoo's RangeSeekBar, which
        // reads its own XML attributes (range, colours and the like), this stub ignores them: the
        // range comes only from setRange, and the colours and sizes are fixed here.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.rgb(0xFF, 0x63, 0x63));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
        rightSeekBar.progress = max;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(leftValue, min, max - minInterval);
        rightSeekBar.progress = clamp(rightValue, left + minInterval, max);
        leftSeekBar.progress = left;
        changed(false);
    }

    public void setProgressLeft(float leftValue) {
        leftSeekBar.progress = clamp(leftValue, min, rightSeekBar.progress - minInterval);
        changed(false);
    }

    private static float clamp(float v, float low, float high) {
        return Math.max(low, Math.min(v, high));
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, fromUser);
    }

    private float thumbRadius() {
        return getHeight() / 2f - getPaddingTop();
    }

    private float xOf(float value) {
        float r = thumbRadius(), start = getPaddingLeft() + r, end = getWidth() - getPaddingRight() - r;
        return max == min ? start : start + (end - start) * (value - min) / (max - min);
    }

    private float valueOf(float x) {
        float r = thumbRadius(), start = getPaddingLeft() + r, end = getWidth() - getPaddingRight() - r;
        return end <= start ? min : min + (max - min) * (x - start) / (end - start);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (28 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, r = thumbRadius();
        float left = xOf(leftSeekBar.progress), right = xOf(rightSeekBar.progress);
        canvas.drawLine(xOf(min), cy, xOf(max), cy, trackPaint);
        canvas.drawLine(left, cy, right, cy, rangePaint);
        canvas.drawCircle(left, cy, r, thumbPaint);
        canvas.drawCircle(right, cy, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                dragging = Math.abs(x - xOf(leftSeekBar.progress)) <= Math.abs(x - xOf(rightSeekBar.progress))
                        ? leftSeekBar : rightSeekBar;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragging == leftSeekBar);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    moveTo(event.getX());
                    boolean isLeft = dragging == leftSeekBar;
                    dragging = null;
                    if (listener != null) listener.onStopTrackingTouch(this, isLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueOf(x);
        if (dragging == leftSeekBar) {
            leftSeekBar.progress = clamp(value, min, rightSeekBar.progress - minInterval);
        } else {
            rightSeekBar.progress = clamp(value, leftSeekBar.progress + minInterval, max);
        }
        changed(true);
    }
}
