package com.tellador.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Runs the app under Robolectric as Android would: the launcher activity first, then every activity
 * the app starts (results go back to the caller, CLEAR_TOP reuses an instance), with the main
 * looper and the clock moving on, until the wanted screen is on top.
 */
final class AppDriver {
    static final long MIN_WAIT_MILLIS = 120_000;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Request of each activity started for a result, by the activity it started. */
    private final List<Object[]> pendingResults = new ArrayList<>();
    /** Class of every activity that was shown, in order. */
    final List<Class<?>> history = new ArrayList<>();

    /** The driver that ran the app last. */
    private static AppDriver running;

    /**
     * Closes the screens the last driver left open, when a test ends: Robolectric runs every test in
     * one process, whose registries (the app's activity stack) would otherwise still hold them. The
     * app's shared player goes too, as with the app's process: the next test's application would not
     * know the receivers it registered.
     */
    static void closeRunning() {
        AppDriver last = running;
        running = null;
        try {
            if (last != null) {
                last.closeAll();
            }
        } finally {
            com.tellador.customer.teachVideo.LessonListPlayAdapterHelper.Companion.releasePlayer();
            forgetStore();
        }
    }

    /**
     * Empties the app's settings store (PrefsStore, opened once per process on the first test's
     * Application, so it would carry one test's settings, such as the course last played, into the
     * next): each test starts the app as a fresh install does.
     */
    private static void forgetStore() {
        try {
            java.lang.reflect.Field prefs = com.tellador.customer.helper.PrefsStore.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            android.content.SharedPreferences store = (android.content.SharedPreferences) prefs.get(null);
            if (store != null) {
                store.edit().clear().commit();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity the manifest names. */
    AppDriver launch() {
        running = this;
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        start(launcher, null, -1);
        return this;
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts a screen with the intent its caller builds, as the caller's startActivity does (screens started before, outside this driver, are dropped). */
    AppDriver open(Intent intent) {
        running = this;
        if (stack.isEmpty()) {
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
        start(intent, null, -1);
        return this;
    }

    /**
     * Lets the app run (its looper, clock and background threads) until the top activity passes. The
     * timeout is wall-clock and machines are shared, so a wait lasts at least {@link #MIN_WAIT_MILLIS}:
     * a slow machine makes a test wait longer, never fail.
     */
    Activity runUntil(Predicate<Activity> wanted, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + Math.max(timeoutMillis, MIN_WAIT_MILLIS);
        int settled = 0;
        while (System.currentTimeMillis() < end) {
            step();
            Activity top = top();
            // once there, the app goes on a second more (screens below finish, pages load)
            settled = top != null && wanted.test(top) ? settled + 1 : 0;
            if (settled == 20) {
                draw(top.getWindow().getDecorView());
                return top;
            }
        }
        throw new AssertionError("timed out; on top: " + top() + ", shown: " + history);
    }

    private void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (top() != null) {
            computeScrolls(top().getWindow().getDecorView());
        }
        followStartedActivities();
        finishFinishedActivities();
        Thread.sleep(10);
    }

    <T extends Activity> T runUntil(Class<T> screen, long timeoutMillis) throws InterruptedException {
        return screen.cast(runUntil(screen::isInstance, timeoutMillis));
    }

    /** Goes through the first-run guide as a user does: to its last page, then the enter button. */
    void passGuide(SplashActivity guide) {
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(com.aoaojao.app.global.R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(guide.findViewById(com.aoaojao.app.global.R.id.enterBtn));
    }

    /** From the launcher to the main screen, through the guide when it shows (the first run). */
    Activity toMainScreen(Class<? extends Activity> mainScreen, long timeoutMillis) throws InterruptedException {
        launch();
        Activity shown = runUntil(a -> a instanceof SplashActivity || mainScreen.isInstance(a), timeoutMillis);
        if (shown instanceof SplashActivity) {
            passGuide((SplashActivity) shown);
            shown = runUntil(mainScreen::isInstance, timeoutMillis);
        }
        return shown;
    }

    private void followStartedActivities() {
        Activity caller = top();
        if (caller == null) {
            return;
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
            start(next.intent, caller, next.requestCode);
        }
    }

    private void start(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> target = activityClass(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                // as on Android, an instance that is finishing is not brought back
                if (target.isInstance(stack.get(i).get()) && !stack.get(i).get().isFinishing()) {
                    while (stack.size() > i + 1) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    stack.get(i).newIntent(intent).resume();
                    return;
                }
            }
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // as on Android, the screen below is paused before the new one starts, and stopped after
        boolean below = previous != null && !previous.get().isFinishing();
        if (below) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, intent).setup();
        if (below) {
            previous.stop();
        }
        stack.add(controller);
        history.add(target);
        if (caller != null && requestCode >= 0) {
            pendingResults.add(new Object[] {controller.get(), caller, intent});
        }
    }

    /**
     * Turns the phone between portrait and landscape: as on Android, the top screen (which handles no
     * such change itself) is re-created from the state it saved; returns the new screen.
     */
    Activity rotate() {
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        RuntimeEnvironment.setQualifiers(controller.get().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? "+port" : "+land");
        controller.recreate();
        return controller.get();
    }

    /** Destroys every screen still open, as when the app's task is closed (the app's registries forget them). */
    void closeAll() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
    }

    private void finishFinishedActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            destroy(controller);
            deliverResult(activity);
            if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private void deliverResult(Activity finished) {
        for (Object[] request : new ArrayList<>(pendingResults)) {
            if (request[0] == finished) {
                pendingResults.remove(request);
                ShadowActivity shadow = shadowOf(finished);
                shadowOf((Activity) request[1]).receiveResult((Intent) request[2], shadow.getResultCode(), shadow.getResultIntent());
            }
        }
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("started activity is not in the build: " + intent, e);
        }
    }

    /** Where the device stands when given a fix: by Harbour Road in Shenzhen, among the stand-in server's places. */
    static final double DEVICE_LATITUDE = 22.5405;
    static final double DEVICE_LONGITUDE = 114.0505;

    /**
     * The host's part of locating the device, as a user's phone gives it: the location permission,
     * granted as the user grants it, and the device's fix here, which Android's LocationManager (on
     * Robolectric its shadow) holds as its GPS provider's last known fix and hands its listeners.
     */
    static void giveDeviceFix() {
        org.robolectric.shadows.ShadowLocationManager device = allowLocation();
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(DEVICE_LATITUDE);
        fix.setLongitude(DEVICE_LONGITUDE);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        device.simulateLocation(fix);
    }

    /** The location permission, granted as the user grants it, and the GPS on, with no fix yet; returns the device's LocationManager shadow. */
    static org.robolectric.shadows.ShadowLocationManager allowLocation() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        org.robolectric.shadows.ShadowLocationManager device = shadowOf(manager);
        device.setLocationEnabled(true);
        device.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        return device;
    }

    /** Starts the stand-in server (once per JVM) and points the app at it (app.server); returns its base URL. */
    static String startServer() {
        return server.StubServer.start();
    }

    /** The main screen (the one shown, else from the launcher) with its Mine tab selected. */
    Activity toMineTab() throws InterruptedException {
        Activity main = top() instanceof com.tellador.customer.index.NewIndexActivity ? top()
                : toMainScreen(com.tellador.customer.index.NewIndexActivity.class, 60_000);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(com.aoaojao.app.global.R.id.tabLayout);
        tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        return runUntil(a -> a.findViewById(com.aoaojao.app.global.R.id.userSettingIv) != null, 20_000);
    }

    /** The login screen as a logged-out user opens it: the Mine tab's login entry (the one-key login stand-in falls back to it). */
    com.tellador.customer.view.activity.LoginActivity toLoginScreen() throws InterruptedException {
        tap(toMineTab().findViewById(com.aoaojao.app.global.R.id.gotoLoginLL));
        return runUntil(com.tellador.customer.view.activity.LoginActivity.class, 20_000);
    }

    /** Logs this user in on the login screen with the password; returns the main screen once logged in. */
    Activity logIn(String tel, String password) throws InterruptedException {
        Activity login = toLoginScreen();
        type(login.findViewById(com.aoaojao.app.global.R.id.telInput), tel);
        type(login.findViewById(com.aoaojao.app.global.R.id.passwordInput), password);
        tap(login.findViewById(com.aoaojao.app.global.R.id.loginButton));
        return runUntil(a -> a instanceof com.tellador.customer.index.NewIndexActivity
                && com.tellador.customer.app.MyApplication.getInstance().isLoggedIn(), 30_000);
    }

    /** A first code login of this new number, then the profile the app asks for (nickname "user" and its last 4 digits, password 123456); returns the main screen. */
    Activity signUp(String tel) throws InterruptedException {
        Activity login = toLoginScreen();
        tap(login.findViewById(com.aoaojao.app.global.R.id.modeSwitchLabel));
        type(login.findViewById(com.aoaojao.app.global.R.id.telInput), tel);
        tap(login.findViewById(com.aoaojao.app.global.R.id.loginButton));
        Activity codeScreen = runUntil(com.tellador.customer.view.activity.LoginCodeActivity.class, 20_000);
        String code = server.StubServer.codeSentTo(tel);
        int[] boxes = {com.aoaojao.app.global.R.id.codeInput1, com.aoaojao.app.global.R.id.codeInput2, com.aoaojao.app.global.R.id.codeInput3,
                com.aoaojao.app.global.R.id.codeInput4, com.aoaojao.app.global.R.id.codeInput5, com.aoaojao.app.global.R.id.codeInput6};
        for (int i = 0; i < boxes.length; i++) {
            type(codeScreen.findViewById(boxes[i]), code.substring(i, i + 1));
        }
        Activity profile = runUntil(com.tellador.customer.view.activity.UserPerfectActivity.class, 20_000);
        type(profile.findViewById(com.aoaojao.app.global.R.id.activityUserPerfectUsernameInput), "user" + tel.substring(7));
        type(profile.findViewById(com.aoaojao.app.global.R.id.activityUserPerfectPasswordInput), "123456");
        tap(profile.findViewById(com.aoaojao.app.global.R.id.activityUserPerfectBtn));
        // the code screen and the login screen below it both close
        return runUntil(a -> a instanceof com.tellador.customer.index.NewIndexActivity
                && com.tellador.customer.app.MyApplication.getInstance().isLoggedIn(), 20_000);
    }

    /** Logs the user out in the settings (exit, then yes); returns the main screen. */
    Activity logOut() throws InterruptedException {
        tap(toMineTab().findViewById(com.aoaojao.app.global.R.id.userSettingIv));
        tap(runUntil(com.tellador.customer.view.activity.UserSettingsActivity.class, 20_000)
                .findViewById(com.aoaojao.app.global.R.id.exitAccountTv));
        tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        return runUntil(a -> a instanceof com.tellador.customer.index.NewIndexActivity
                && !com.tellador.customer.app.MyApplication.getInstance().isLoggedIn(), 20_000);
    }

    /**
     * Logs the demo user in from the launcher, as a user does, then closes the app's screens: the
     * caller's driver starts the app afresh, as a logged-in user reopens it.
     */
    static void login() throws InterruptedException {
        startServer();
        // a session an earlier test stored goes (the store outlives one test's application)
        com.tellador.customer.app.MyApplication.getInstance().clearUserData();
        AppDriver driver = new AppDriver();
        driver.logIn("13800000000", "123456");
        driver.closeAll();
        running = null;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Runs the next IntentService the app started on a worker thread, as Android does, while the
     * app goes on around it; returns once its onHandleIntent is done.
     */
    void runStartedService(long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent intent;
        // services that aren't IntentServices (e.g. the location SDK's) are left alone
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) == null
                || !android.app.IntentService.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app started no service");
            }
            step();
        }
        @SuppressWarnings("unchecked")
        Class<? extends android.app.IntentService> type =
                (Class<? extends android.app.IntentService>) Class.forName(intent.getComponent().getClassName());
        android.app.IntentService service = Robolectric.buildIntentService(type, intent).create().get();
        java.lang.reflect.Method handle = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Intent work = intent;
        Thread worker = new Thread(() -> {
            try {
                handle.invoke(service, work);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        });
        worker.start();
        while (worker.isAlive()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the service is still running");
            }
            step();
        }
        service.onDestroy();
    }

    /** Posts a JSON body to the stand-in server as the logged-in user and returns its answer. */
    static String serverCall(String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("app.server") + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("language", "2");
        http.setRequestProperty("token", com.tellador.customer.persist.PersistKeys.INSTANCE.getToken2());
        http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Brings the view into its window as a user would (its scrolling parents scroll to it, as a swipe
     * does) and fails unless a user could then touch it: it is shown, has a width and a height, and
     * part of it lies inside the window.
     */
    static View reach(View view) {
        // a window just shown (a dialog, a sheet) is laid out on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            if (view != null) {
                draw(view);
            }
            throw new AssertionError("a user can't see " + name(view) + (view == null ? ""
                    : " (shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + " px)"));
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        android.graphics.Rect inside = new android.graphics.Rect();
        View window = view.getRootView();
        if (!view.getGlobalVisibleRect(inside) || !inside.intersect(0, 0, window.getWidth(), window.getHeight())) {
            draw(window);
            throw new AssertionError("a user can't reach " + name(view) + ": it lies outside the window");
        }
        draw(view);
        return view;
    }

    /** The folder each window a test acts on is drawn into (-Dscreens=DIR), or null. */
    private static final String SCREENS = System.getProperty("screens");
    private static int drawn;

    /**
     * What drawing a frame does for the views that scroll (Robolectric draws none): a pager's or a
     * scroll view's smooth scroll, such as a tab change's, goes on to its end.
     */
    private static void computeScrolls(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScrolls(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Draws the window that holds the view to a PNG in the screens folder (-Dscreens=DIR), the view
     * outlined in red; does nothing without the setting. Named after the test, a count and the view.
     */
    static void draw(View view) {
        if (SCREENS == null) {
            return;
        }
        View window = view.getRootView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, window.getWidth()),
                Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        window.draw(canvas);
        android.graphics.Rect at = new android.graphics.Rect();
        if (view != window && view.getGlobalVisibleRect(at)) {
            android.graphics.Paint red = new android.graphics.Paint();
            red.setStyle(android.graphics.Paint.Style.STROKE);
            red.setStrokeWidth(4);
            red.setColor(android.graphics.Color.RED);
            canvas.drawRect(at, red);
        }
        String test = "run";
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().endsWith("Test")) {
                test = frame.getClassName().substring(frame.getClassName().lastIndexOf('.') + 1) + "." + frame.getMethodName();
            }
        }
        java.io.File png = new java.io.File(SCREENS, String.format("%s-%03d-%s-%s.png", test, ++drawn,
                running == null || running.top() == null ? "" : running.top().getClass().getSimpleName(), name(view).replaceAll("[^\\w#]+", "_")));
        png.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view as a user does: once reached (see {@link #reach}). */
    static void tap(View view) {
        reach(view).performClick();
    }

    /** Taps the list's item at the position, which must be on screen and reachable. */
    static void tapItem(android.widget.AdapterView<?> list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        reach(item);
        list.performItemClick(item, position, list.getAdapter().getItemId(position));
    }

    /** Ticks the box as a user does (a tap), unless it is ticked already. */
    static void check(android.widget.CompoundButton box) {
        if (!box.isChecked()) {
            tap(box);
        }
    }

    /** Types the text into the field (or the first text field inside it) as a user does: reached and focused first. */
    static void type(View field, CharSequence text) {
        reach(field);
        android.widget.TextView input = field instanceof android.widget.TextView ? (android.widget.TextView) field : firstField(field);
        input.requestFocus();
        input.setText(text);
    }

    private static android.widget.EditText firstField(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = firstField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String name(View view) {
        if (view == null) {
            return "a view that isn't there";
        }
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** The first visible text view under root that shows the text (null if none). */
    static android.widget.TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Visible views from root down, one a line: type, id and text. */
    static List<String> visibleViews(View root) {
        List<String> lines = new ArrayList<>();
        describe(root, "", lines);
        return lines;
    }

    private static void describe(View view, String indent, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // generated ids (View.generateViewId) have no resource name
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            }
        }
        lines.add(line.toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", lines);
            }
        }
    }
}
