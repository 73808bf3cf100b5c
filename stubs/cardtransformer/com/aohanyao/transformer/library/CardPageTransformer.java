package com.aohanyao.transformer.library;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for aohanyao's ViewPager card transformer (not served here), written from the app's one
 * use: the pages after the current one stay stacked behind it instead of sliding in, each one a
 * step smaller, shifted up or down and fainter, and only the first few of them show.
 * The pager must draw in reverse order (setPageTransformer(true, ...)) so the current page is on top.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    private int translationDirection = 1;
    private int alphaPercent = 100;
    private int viewCount = 2;
    private int translationOffset;
    private int scaleOffset;

    public static CardPageTransformer getBuild() {
        return new CardPageTransformer();
    }

    /** -1: the cards behind peek out above the current one; 1: below. */
    public CardPageTransformer setTranslationDirection(int direction) {
        translationDirection = direction < 0 ? -1 : 1;
        return this;
    }

    /** How much of its alpha, in percent, each card keeps per step behind the current one. */
    public CardPageTransformer setAlphaPercent(int percent) {
        alphaPercent = percent;
        return this;
    }

    /** How many cards show behind the current one. */
    public CardPageTransformer setViewCount(int count) {
        viewCount = count;
        return this;
    }

    /** Pixels each card behind is shifted from the one before it. */
    public CardPageTransformer setTranslationOffset(int offset) {
        translationOffset = offset;
        return this;
    }

    /** Pixels each card behind is narrower than the one before it. */
    public CardPageTransformer setScaleOffset(int offset) {
        scaleOffset = offset;
        return this;
    }

    /** Keeps the pager's offscreen pages so the stacked cards exist; returns this transformer. */
    public CardPageTransformer create(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(Math.max(viewPager.getOffscreenPageLimit(), viewCount + 1));
        return this;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f) {
            // the current page and the ones before it move with the pager
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
            return;
        }
        int width = page.getWidth();
        float scale = width > 0 ? Math.max(0f, (width - scaleOffset * position) / width) : 1f;
        page.setTranslationX(-width * position);
        page.setTranslationY(translationDirection * translationOffset * position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(position > viewCount ? 0f : (float) Math.pow(alphaPercent / 100f, position));
    }
}
