package com.android.xselector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for XSelector (com.android.xselector is not served here), written from the app's calls:
 * builders that make a view's background or text colours from code. A colour is given either as a
 * colour resource id or as a "#AARRGGBB"/"#RRGGBB" string; radii are in dp. The "selected" colours
 * apply while the view is selected or pressed, the "disabled" one while it is disabled.
 */
public final class XSelector {
    private static Context appContext;

    private XSelector() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ShapeSelector shapeSelector() {
        return new ShapeSelector();
    }

    public static ColorSelector colorSelector() {
        return new ColorSelector();
    }

    public static DrawableSelector drawableSelector() {
        return new DrawableSelector();
    }

    public static ShadowHelper shadowHelper() {
        return new ShadowHelper();
    }

    /** A colour as given: a String is parsed, an Integer is a colour resource id. */
    static int color(View view, Object color) {
        if (color instanceof String) return Color.parseColor((String) color);
        Context context = appContext != null ? appContext : view.getContext();
        return context.getResources().getColor((Integer) color, null);
    }

    static float dp(View view, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    static final int[] SELECTED = {android.R.attr.state_selected};
    static final int[] PRESSED = {android.R.attr.state_pressed};
    static final int[] DISABLED = {-android.R.attr.state_enabled};

    /** A GradientDrawable background per state. */
    public static final class ShapeSelector {
        private Object defaultBg, selectedBg, disabledBg, defaultStroke, selectedStroke;
        private float radius, tlRadius, trRadius;
        private String gradientStart, gradientEnd;
        private int shape = GradientDrawable.RECTANGLE;

        public ShapeSelector defaultBgColor(int colorRes) { defaultBg = colorRes; return this; }
        public ShapeSelector defaultBgColor(String color) { defaultBg = color; return this; }
        public ShapeSelector selectedBgColor(int colorRes) { selectedBg = colorRes; return this; }
        public ShapeSelector selectedBgColor(String color) { selectedBg = color; return this; }
        public ShapeSelector disabledBgColor(int colorRes) { disabledBg = colorRes; return this; }
        public ShapeSelector disabledBgColor(String color) { disabledBg = color; return this; }
        public ShapeSelector defaultStrokeColor(int colorRes) { defaultStroke = colorRes; return this; }
        public ShapeSelector defaultStrokeColor(String color) { defaultStroke = color; return this; }
        public ShapeSelector selectedStrokeColor(int colorRes) { selectedStroke = colorRes; return this; }
        public ShapeSelector selectedStrokeColor(String color) { selectedStroke = color; return this; }
        public ShapeSelector radius(float dp) { radius = dp; return this; }
        public ShapeSelector tlRadius(float dp) { tlRadius = dp; return this; }
        public ShapeSelector trRadius(float dp) { trRadius = dp; return this; }
        public ShapeSelector setShape(int shape) { this.shape = shape; return this; }

        /** A top-to-bottom gradient background instead of a solid one. */
        public ShapeSelector gradient(String startColor, String endColor) {
            gradientStart = startColor;
            gradientEnd = endColor;
            return this;
        }

        public void into(View view) {
            StateListDrawable states = new StateListDrawable();
            if (disabledBg != null) states.addState(DISABLED, shape(view, disabledBg, defaultStroke));
            if (selectedBg != null || selectedStroke != null) {
                Object bg = selectedBg != null ? selectedBg : defaultBg;
                Object stroke = selectedStroke != null ? selectedStroke : defaultStroke;
                states.addState(SELECTED, shape(view, bg, stroke));
                states.addState(PRESSED, shape(view, bg, stroke));
            }
            states.addState(new int[0], shape(view, defaultBg, defaultStroke));
            view.setBackground(states);
        }

        private GradientDrawable shape(View view, Object bg, Object stroke) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(shape);
            if (gradientStart != null) {
                d.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                d.setColors(new int[]{Color.parseColor(gradientStart), Color.parseColor(gradientEnd)});
            } else if (bg != null) {
                d.setColor(color(view, bg));
            }
            if (stroke != null) d.setStroke(Math.max(1, Math.round(dp(view, 1))), color(view, stroke));
            if (tlRadius != 0 || trRadius != 0) {
                float tl = dp(view, tlRadius != 0 ? tlRadius : radius), tr = dp(view, trRadius != 0 ? trRadius : radius);
                float other = dp(view, radius);
                d.setCornerRadii(new float[]{tl, tl, tr, tr, other, other, other, other});
            } else {
                d.setCornerRadius(dp(view, radius));
            }
            return d;
        }
    }

    /** Text colours: the selected one while selected or pressed. */
    public static final class ColorSelector {
        private Object defaultColor, selectedColor;

        public ColorSelector defaultColor(int colorRes) { defaultColor = colorRes; return this; }
        public ColorSelector defaultColor(String color) { defaultColor = color; return this; }
        public ColorSelector selectedColor(int colorRes) { selectedColor = colorRes; return this; }
        public ColorSelector selectedColor(String color) { selectedColor = color; return this; }

        public void into(TextView view) {
            int normal = color(view, defaultColor);
            int selected = selectedColor != null ? color(view, selectedColor) : normal;
            view.setTextColor(new ColorStateList(new int[][]{SELECTED, PRESSED, new int[0]},
                    new int[]{selected, selected, normal}));
        }
    }

    /** Drawable backgrounds per state. */
    public static final class DrawableSelector {
        private Drawable defaultDrawable;

        public DrawableSelector defaultDrawable(Drawable drawable) { defaultDrawable = drawable; return this; }

        public void into(View view) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[0], defaultDrawable);
            view.setBackground(states);
        }
    }

    /** A rounded background with a drop shadow around it (sizes in px). */
    public static final class ShadowHelper {
        private int bgColor = Color.WHITE, shadowColor = Color.argb(0x2a, 0, 0, 0);
        private int offsetX, offsetY, shadowRadius, shapeRadius;

        public ShadowHelper setBgColor(String color) { bgColor = Color.parseColor(color); return this; }
        public ShadowHelper setShadowColor(String color) { shadowColor = Color.parseColor(color); return this; }
        public ShadowHelper setOffsetX(int px) { offsetX = px; return this; }
        public ShadowHelper setOffsetY(int px) { offsetY = px; return this; }
        public ShadowHelper setShadowRadius(int px) { shadowRadius = px; return this; }
        public ShadowHelper setShapeRadius(int px) { shapeRadius = px; return this; }

        public void into(View view) {
            // Paint shadows draw only in software
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(new ShadowDrawable(this));
        }
    }

    private static final class ShadowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ShadowHelper s;

        ShadowDrawable(ShadowHelper s) {
            this.s = s;
            paint.setColor(s.bgColor);
            paint.setShadowLayer(s.shadowRadius, s.offsetX, s.offsetY, s.shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            RectF r = new RectF(getBounds());
            r.inset(s.shadowRadius, s.shadowRadius);
            r.offset(-s.offsetX / 2f, -s.offsetY / 2f);
            canvas.drawRoundRect(r, s.shapeRadius, s.shapeRadius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
