/*
 * Gathers static helpers for Android views: filling a shared title bar and wiring its back button,
 * placing and sizing compound drawables, setting margins and padding, building RecyclerView
 * dividers, listening for window insets, running code after views are laid out, and measuring a
 * view's height. Public methods hand lambda bodies to private helpers. For example, setTitle goes
 * through setTitleWithBack to onBackClicked, and runAfterLayout joins checkLaidOut and
 * onLayoutCounted through a shared counter and notifier. For an AppCompatActivity, the inset
 * listeners are paired with an OnDestroyLifeObserver whose callback sets the listener back to
 * null.
 */
package com.tellador.customer.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.util.Function;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;
import com.ixsatix.bclient.stores.util.ObservableState;

import com.aoaojao.app.global.R;

import java.util.Observable;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtil {
    public static void setFragmentTitle(Fragment fragment, String title) {
        // ThreadUtils2.runOnUiThread runs the update later. requireActivity is called only at that
        // point and throws if the fragment is no longer attached.
        ThreadUtils2.runOnUiThread(() -> setFragmentTitleNow(fragment, title));
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isBelowMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private static kotlin.Unit clearInsetsListener(View view) {
        view.setOnApplyWindowInsetsListener(null);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Passes the top system-window inset in pixels to call, then returns the insets with the
     * system-window part consumed so views further down do not receive them.
     */
    private static WindowInsets applyTopInset(Consumer<Integer> call, View v, WindowInsets ins) {
        call.accept(ins.getSystemWindowInsetTop());
        return ins.consumeSystemWindowInsets();
    }

    /**
     * Does the same work as applyTopInset, for listenInset.
     */
    private static WindowInsets handleTopInset(Consumer<Integer> call, View v, WindowInsets ins) {
        call.accept(ins.getSystemWindowInsetTop());
        return ins.consumeSystemWindowInsets();
    }

    private static kotlin.Unit clearCompatInsetsListener(View view) {
        view.setOnApplyWindowInsetsListener(null);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Hands over the full insets and returns CONSUMED, so nothing further down receives any
     * insets.
     */
    private static WindowInsetsCompat handleCompatInsets(Consumer<WindowInsetsCompat> call, View v, WindowInsetsCompat ins) {
        call.accept(ins);
        return WindowInsetsCompat.CONSUMED;
    }

    private static void setFragmentTitleNow(Fragment fragment, String title) {
        setTitle(fragment.requireActivity(), title);
    }

    private static void onBackClicked(Runnable backAction, View v) {
        // With no action, the back press goes to the view's context only when that context is
        // itself an Activity; any other context makes the click do nothing.
        if (backAction == null) {
            if (v.getContext() instanceof Activity) {
                ((Activity) v.getContext()).onBackPressed();
            }
            return;
        }
        // Anything the action throws is printed and swallowed, so it does not leave the click
        // handler.
        try {
            backAction.run();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static void setImageResourceIfPresent(@DrawableRes int resId, View v) {
        // A null view fails instanceof and resource id 0 is skipped, so both leave the view
        // unchanged.
        if (v instanceof ImageView && resId != 0) {
            ((ImageView) v).setImageResource(resId);
        }
    }

    private static kotlin.Unit applyDrawableOnAttach(@DrawableRes int drawable, TextView view, int defWidth, int defHeight, View v) {
        // Index 0 puts the drawable on the left.
        setCompoundDrawable(view, DensityUtils.getDrawable(drawable), defWidth, defHeight,
                0);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Puts the cursor after the last character: "abc" gives selection 3.
     */
    private static void setTextAndSelectEnd(EditText view, String text) {
        view.setText(text);
        view.setSelection(text.length());
    }

    /**
     * Observer for runAfterLayout: it runs call once the laid-out count equals the number of
     * views, and deletes the observers before invoking call. With three views, counts 1 and 2 do
     * nothing and count 3 runs call.
     */
    private static void onLayoutCounted(AtomicInteger measuredCount, View[] views,
                                        ObservableState notifier,
                                        kotlin.jvm.functions.Function0<kotlin.Unit> call, Observable observable, Object o) {
        if (measuredCount.get() == views.length) {
            notifier.deleteObservers();
            call.invoke();
        }
    }

    private static void checkLaidOut(View v, ObservableState notifier, AtomicInteger countLaidOut) {
        // A view counts as laid out once its measured width is positive; a view whose width stays
        // 0 is never counted, so call never runs.
        if (v.getMeasuredWidth() > 0) {
            notifier.setChanged();
            // The count is raised before notifying because the observer compares it with the
            // number of views.
            countLaidOut.incrementAndGet();
            notifier.notifyObservers();
        }
    }

    public static void setImageViewResource(View v, @IdRes int id, @DrawableRes int resId) {
        acceptViewIn(v, id, (t) ->
                setImageResourceIfPresent(resId, t));
    }

    /**
     * findViewById gives null when no view has containerId, and call receives that null.
     */
    public static void acceptViewIn(View containerView, @IdRes int containerId, @NonNull Consumer<View> call) {
        View innerView = containerView.findViewById(containerId);
        call.accept(innerView);
    }

    public static void setRefreshColors(SwipeRefreshLayout refreshLayout) {
        // Sets the five ARGB colors that the refresh spinner cycles through.
        refreshLayout.setColorSchemeColors(0xff0099cc, 0xffff4444, 0xff669900,
                0xffaa66cc, 0xffFF8800);
    }

    public static void setCompoundDrawable(TextView textView, Drawable drawable, int defWidth, int defHeight, int i) {
        if (null == textView || null == drawable) {
            return;
        }
        final int width;
        final int height;
        // Both given sizes must be positive to be used; for example, width 24 with height 0 falls
        // back to the drawable's intrinsic size.
        if (defWidth > 0 && defHeight > 0) {
            width = defWidth;
            height = defHeight;
        } else {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first.
        drawable.setBounds(0, 0, width, height);
        // i picks one side in left, top, right, bottom order (0 to 3) and clears the other three;
        // any other value clears all four.
        textView.setCompoundDrawables(i == 0 ? drawable : null,
                i == 1 ? drawable : null,
                i == 2 ? drawable : null,
                i == 3 ? drawable : null);
    }

    public static void setDrawableResOnAttach(TextView textView, @DrawableRes int drawable, int width, int height) {
        // doOnAttach runs the action at once if the view is already attached, and otherwise on its
        // next attach.
        ViewKt.doOnAttach(textView, v -> applyDrawableOnAttach(drawable, textView, width, height, v));
    }

    public static void setLeftDrawable(TextView textView, Drawable drawable, int defWidth, int defHeight) {
        setCompoundDrawable(textView, drawable, defWidth, defHeight, 0);
    }

    public static void setTopDrawable(TextView textView, @DrawableRes int drawable, int defWidth, int defHeight) {
        // Index 1 places the drawable above the text.
        setCompoundDrawable(textView, DensityUtils.getDrawable(drawable), defWidth, defHeight, 1);
    }

    public static void setMarginEnd2(View v, int margin) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Only MarginLayoutParams are changed; other params are left as they are.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(margin);
        }
    }

    /**
     * Every view in views must be non-null.
     */
    public static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void setTextIfNotEmpty(EditText view, String text) {
        if (null == view) {
            return;
        }
        // Blank text, including whitespace only, leaves the field untouched. Otherwise the text is
        // set and the cursor moved to the end on the UI thread.
        if (!kotlin.text.StringsKt.isBlank(text)) {
            ThreadUtils2.runOnUiThread(() -> setTextAndSelectEnd(view, text));
        }
    }

    public static void setTopMarginById(Activity activity, int id, int margin) {
        View v = activity.findViewById(id);
        if (null == v) {
            return;
        }
        setTopMargin(v, margin);
    }

    public static void setTopMargin(View v, int margin) {
        if (null == v) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // setLayoutParams is called again after changing the margin so the view requests a new
        // layout.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin = margin;
            v.setLayoutParams(mlp);
        } else if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) lp;
            clp.topMargin = margin;
            v.setLayoutParams(clp);
        }
    }

    public static void setPaddingTop(View v, int paddingTop) {
        v.setPadding(v.getPaddingStart(), paddingTop, v.getPaddingEnd(), v.getPaddingBottom());
    }

    public static DividerItemDecoration createHorizontalDivider(Context ctx, int height,
                                                                @NonNull Function<GradientDrawable, Drawable> call) {
        // VERTICAL orientation draws a divider between stacked rows. The drawable's height,
        // converted from height in dp, is the divider's thickness, and -1 leaves its width unset.
        DividerItemDecoration result =
                new DividerItemDecoration(ctx, RecyclerView.VERTICAL);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(DensityUtils.getColor(R.color.color_window_bg));
        dividerDrawable.setSize(-1, DensityUtils.dpToPx(height));
        // call may return a wrapped or replaced drawable; returning null keeps the plain one.
        Drawable variant = call.apply(dividerDrawable);
        if (variant != null) {
            result.setDrawable(variant);
        } else {
            result.setDrawable(dividerDrawable);
        }
        return result;
    }

    public static void runAfterLayout(final kotlin.jvm.functions.Function0<kotlin.Unit> call, final View... views) {
        // Each call gets its own counter and notifier, so separate waits do not share counts.
        final AtomicInteger countLaidOut = new AtomicInteger(0);
        final ObservableState notifier = new ObservableState();
        notifier.addObserver((observable, o) -> onLayoutCounted(countLaidOut, views, notifier, call, observable, o));
        // Each check is posted to the view's queue, so it runs later on the UI thread rather than
        // right away. With no views, nothing is posted and call never runs.
        for (final View v : views) {
            v.post(() ->
                    checkLaidOut(v, notifier, countLaidOut));
        }
    }

    public static <T extends View> T findView(Activity activity, @IdRes int id, Function<T, kotlin.Unit> call) {
        T v = activity.findViewById(id);
        // call also receives null when no view has this id, and the same view is returned.
        call.apply(v);
        return v;
    }

    public static void listenTopInset(Activity activity, @NonNull Consumer<Integer> call) {
        ViewGroup rootView = activity.getWindow().findViewById(android.R.id.content);
        View child = rootView.getChildAt(0);
        // Acts only when the first child of the content frame has fitsSystemWindows set and the
        // API is 20 or higher, the level that added OnApplyWindowInsetsListener.
        if (!ViewCompat.getFitsSystemWindows(child) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        // For an activity that is not an AppCompatActivity, nothing is installed.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(new OnDestroyLifeObserver(() -> clearInsetsListener(child)));
            child.setOnApplyWindowInsetsListener((v, ins) ->
                    applyTopInset(call, v, ins));
        }
    }

    public static void listenInset(View child , @NonNull Consumer<Integer> call) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        // Unlike listenTopInset, this has no fitsSystemWindows check and no lifecycle observer, so
        // the listener stays until it is replaced.
        child.setOnApplyWindowInsetsListener((v, ins) ->
                handleTopInset(call, v, ins));
    }

    public static void listenCompatInsets(Activity activity, @NonNull Consumer<WindowInsetsCompat> call) {
        ViewGroup rootView = activity.getWindow().findViewById(android.R.id.content);
        View child = rootView.getChildAt(0);
        if (!ViewCompat.getFitsSystemWindows(child) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(new OnDestroyLifeObserver(() -> clearCompatInsetsListener(child)));
            // ViewCompat delivers the insets to handleCompatInsets as WindowInsetsCompat.
            ViewCompat.setOnApplyWindowInsetsListener(child, (v, ins) ->
                    handleCompatInsets(call, v, ins));
        }
    }

    public static Drawable createDividerDrawable(float start, float end, float height,
                                                 int colorId) {
        // start, end and height are in dp and converted to pixels; colorId goes to setColor as a
        // color value, not a resource id.
        int startMargin = DensityUtils.dpToPx(start);
        int endMargin = DensityUtils.dpToPx(end);
        int curveColor = colorId;
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(curveColor);
        dividerDrawable.setSize(-1, DensityUtils.dpToPx(height));
        Drawable result;
        // GradientDrawable.setPadding exists only from API 29 and does not shrink the drawn area,
        // so every version gets its side margins through an InsetDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dividerDrawable.setPadding(startMargin, 0, endMargin, 0);
            result = new InsetDrawable(dividerDrawable, startMargin, 0, endMargin, 0);
        } else {
            result = new InsetDrawable(dividerDrawable, startMargin, 0,
                    endMargin, 0);
        }
        return result;
    }

    public static void acceptView(@NonNull Activity act, @IdRes int id, @NonNull Consumer<View> consumer) {
        View v = act.findViewById(id);
        if (null != v) {
            consumer.accept(v);
        }
    }

    public static int[] getDrawableSize(Context context, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (null == drawable) {
            // An empty array means no drawable, so callers must check the length before reading
            // [0] and [1]. A drawable without an intrinsic size reports -1.
            return new int[0];
        } else {
            return new int[]{
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()
            };
        }
    }

    public static void measureViewHeight(Activity activity, @IdRes int resId, Consumer<Integer> call) {
        // A null activity returns without calling call; every other path calls it exactly once.
        if (null == activity) {
            return;
        }
        final View contentView;
        if (activity instanceof AppCompatActivity) {
            contentView = activity.findViewById(resId);
        } else {
            contentView = activity.findViewById(resId);
        }
        if (null == contentView) {
            // A missing view or missing layout params reports 0.
            call.accept(0);
            return;
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (null == lp) {
            call.accept(0);
            return;
        }
        //检测是否已经测量
        int h = contentView.getMeasuredHeight();
        // A positive measured height means an earlier layout already measured the view, so that
        // value is used as is.
        if (h > 0) {
            call.accept(h);
            return;
        }
        int maxHeight = ScreenUtils.getScreenHeight(AppEt.getApp());
        //如果为MATCH_PARENT
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Width spec 0 is UNSPECIFIED, so only the height is bounded. MATCH_PARENT is measured
            // at exactly the screen height, and WRAP_CONTENT below at most that height; a fixed
            // lp.height of 120 returns 120 without measuring.
            contentView.measure(0, View.MeasureSpec.makeMeasureSpec((int) maxHeight,
                    View.MeasureSpec.EXACTLY));
        } else if (lp.height > 0) {
            //如果限制了高度，则直接使用该值
            call.accept(lp.height);
            return;
        } else {//WRAP_CONTENT
            contentView.measure(0, View.MeasureSpec.makeMeasureSpec((int) maxHeight,
                    View.MeasureSpec.AT_MOST));
        }
        call.accept(contentView.getMeasuredHeight());
    }

    public static DividerItemDecoration createVerticalDivider(Context ctx, int width,
                                                              @NonNull Function<GradientDrawable, Drawable> call) {
        DividerItemDecoration result =
                new DividerItemDecoration(ctx, RecyclerView.HORIZONTAL);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(DensityUtils.getColor(R.color.color_window_bg));
        dividerDrawable.setSize(DensityUtils.dpToPx(width), -1);
        Drawable variant = call.apply(dividerDrawable);
        if (null != variant) {
            result.setDrawable(variant);
        } else {
            result.setDrawable(dividerDrawable);
        }
        return result;
    }

    public static View inflateLayout(Context context, @LayoutRes int layoutId, @Nullable ViewGroup container) {
        // With attachToRoot false, container only supplies layout params and the returned view is
        // not added to it.
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    public static View inflateLayoutFromView(View view, @LayoutRes int layoutId, @Nullable ViewGroup container) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, container,
                false);
    }

    public static void setCommonTitle(Activity activity, @Nullable String title) {
        Window window = activity.getWindow();
        TextView commonTitle = window.findViewById(R.id.commonTitle);
        // An empty or null title keeps the current text; a non-empty title needs commonTitle in
        // the window's layout.
        if (!TextUtils.isEmpty(title)) {
            commonTitle.setText(title);
        }
    }

    public static void setTitle(Activity activity, String title) {
        setTitleWithBack(activity, title, null);
    }

    public static void setTitleWithBack(Activity activity, String title, @Nullable Runnable backAction) {
        Window window = activity.getWindow();
        TextView commonTitle = window.findViewById(R.id.commonTitle);
        // Both title views are optional; a layout without commonTitle or commonBackIv skips that
        // part.
        if (null != commonTitle) {
            commonTitle.setText(title);
        }
        View backButton = window.findViewById(R.id.commonBackIv);
        if (null != backButton) {
            // Each call replaces the back button's click listener; a null backAction falls back to
            // onBackPressed inside onBackClicked.
            backButton.setOnClickListener((v) -> onBackClicked(backAction, v));
        }
    }
}
