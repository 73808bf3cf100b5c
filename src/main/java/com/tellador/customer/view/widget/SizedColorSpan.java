/*
 * Draws the text it covers at a fixed sp size and, when one is given, in a fixed colour instead of
 * the surrounding style. getSize and draw both build the same TextPaint from the line's paint, so
 * the measured width and the drawn width match.
 */
package com.tellador.customer.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsatix.bclient.stores.enhance.AppEt;

public class SizedColorSpan extends ReplacementSpan {

	private final float textSize;
	private @ColorInt int color = 0;

	public SizedColorSpan(float sp, int color) {
		textSize = sp;
		this.color = color;
	}

	private TextPaint createTextPaint(Paint paint) {
		TextPaint tp = new TextPaint(paint);
		// A colour of 0 keeps the line paint's own colour.
		if (color != 0) {
			tp.setColor(color);
		}
		// The sp size is converted to pixels using the display metrics from AppEt's resources.
		tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
				AppEt.getResources().getDisplayMetrics()));
		return tp;
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text,
					   @IntRange(from = 0) int start, @IntRange(from = 0) int end,
					   @Nullable Paint.FontMetricsInt fm) {
		CharSequence sub = text.subSequence(start, end);
		// The width is truncated to whole pixels; fm is left untouched, so the line height still
		// follows the original paint.
		return (int) createTextPaint(paint).measureText(sub.toString());
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text,
					 @IntRange(from = 0) int start, @IntRange(from = 0) int end,
					 float x, int top, int y, int bottom, @NonNull Paint paint) {
		CharSequence sub = text.subSequence(start, end);
		TextPaint tp = createTextPaint(paint);
		Paint.FontMetricsInt fm = tp.getFontMetricsInt();
		// shift the baseline so the resized text is vertically centred in the line
		float f = (fm.descent + y + y + fm.ascent) / 2f - (bottom + top) / 2f;
		// Example: top 0, bottom 40, baseline y 30, ascent -20, descent 5 give f = (5 + 60 - 20) /
		// 2 - 20 = 2.5, so the text is drawn at baseline 27.5.
		canvas.drawText(sub.toString(), x, y - f, tp);
	}
}
