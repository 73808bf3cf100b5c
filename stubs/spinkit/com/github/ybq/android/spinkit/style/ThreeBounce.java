package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for Android-SpinKit's ThreeBounce style (com.github.ybq:Android-SpinKit is not served
 * here), written from the app's use as a ProgressBar's indeterminate drawable: three white dots in a
 * row that grow and shrink one after another while the drawable runs.
 */
public class ThreeBounce extends Drawable implements Animatable {
    private static final long CYCLE_MS = 1400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public ThreeBounce() {
        paint.setColor(Color.WHITE);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> invalidateSelf());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width() / 6f, b.height() / 2f);
        float fraction = (Float) animator.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            // each dot lags the one before it by a sixth of the cycle; scale goes 0 → 1 → 0
            float phase = (fraction - i / 6f + 1f) % 1f;
            float scale = phase < 0.4f ? phase / 0.4f : phase < 0.8f ? (0.8f - phase) / 0.4f : 0f;
            canvas.drawCircle(b.left + radius * (2 * i + 1), b.exactCenterY(), radius * scale, paint);
        }
    }

    @Override
    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
