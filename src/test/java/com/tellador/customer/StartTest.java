/*
 * Checks the launch path: on a first run the launcher goes through the guide to the main screen,
 * and on a later run by a logged-in user it skips the guide. Whether the guide shows depends on
 * the splash_is_show flag in PrefsStore. That store outlives each test's application, so the
 * first-run tests reset the flag before launching. The guide test swipes with synthetic touch
 * events and checks that each page holds until the enter button is tapped.
 */
package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.helper.PrefsStore;
import com.tellador.customer.index.NewIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's start: launcher, the guide on the first run only, and the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The stand-in server, shared by the test classes, starts each class from its seed. */
    @org.junit.BeforeClass
    public static void seededServer() {
        server.StubServer.reseed();
    }

    @org.junit.After
    public void closeScreens() {
        AppDriver.closeRunning();
    }


    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreenWithItsTabs() throws Exception {
        AppDriver.startServer();
        // a first run: nothing stored yet (the store outlives one test's application)
        PrefsStore.INSTANCE.put("splash_is_show", false);
        AppDriver driver = new AppDriver();
        NewIndexActivity main = (NewIndexActivity) driver.toMainScreen(NewIndexActivity.class, 60_000);

        // The driver's history records every activity class that came up, so it shows whether the
        // guide appeared on the way.
        assertTrue(driver.history.contains(SplashActivity.class));
        TabLayout tabs = main.findViewById(com.aoaojao.app.global.R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The titles fix the tab order the other test classes rely on when they select a tab by
        // position.
        assertEquals(Arrays.asList("Home", "Life", "Education", "Industry", "Slight flaws", "Notices", "Me"), titles);
    }

    /** On the first run, the guide swiped page by page stays on each page, the last one too, until its enter button. */
    @Test
    public void swipingTheGuideToItsLastPageStaysThereUntilTheEnterButton() throws Exception {
        AppDriver.startServer();
        // a first run: nothing stored yet
        PrefsStore.INSTANCE.put("splash_is_show", false);
        AppDriver driver = new AppDriver().launch();
        SplashActivity guide = driver.runUntil(SplashActivity.class, 60_000);
        ViewPager pager = guide.findViewById(com.aoaojao.app.global.R.id.viewPager);
        // Page 0 is already shown, so the loop makes count minus one swipes and checks each
        // landing page.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            swipeToNextPage(pager);
            int shownPage = page;
            // The predicate also stops when the guide is replaced, and assertSame then fails if
            // the guide left before its enter button was tapped.
            assertSame(guide, driver.runUntil(a -> a != guide || pager.getCurrentItem() == shownPage, 20_000));
        }
        AppDriver.tap(guide.findViewById(com.aoaojao.app.global.R.id.enterBtn));
        driver.runUntil(NewIndexActivity.class, 60_000);
    }

    /** A finger's swipe from right to left across the pager. */
    private static void swipeToNextPage(View pager) {
        AppDriver.reach(pager);
        long down = SystemClock.uptimeMillis();
        // Moves from 80% to 20% of the width at mid height, in ten steps 10 ms apart, so the pager
        // sees a drag and not a tap.
        float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.8f, to = pager.getWidth() * 0.2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void laterRunOfALoggedInUserGoesStraightToTheMainScreenWhoseTabsEachShowTheirPage() throws Exception {
        // the login runs the app from its launcher, which marks the guide as seen
        AppDriver.login();
        AppDriver driver = new AppDriver();
        NewIndexActivity main = (NewIndexActivity) driver.toMainScreen(NewIndexActivity.class, 60_000);

        // The login has already marked the guide as seen, so this run must not pass through it.
        assertFalse(driver.history.contains(SplashActivity.class));
        TabLayout tabs = main.findViewById(com.aoaojao.app.global.R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            AppDriver.tap(tabs.getTabAt(i).view);
            driver.runUntil(a -> a == main, 10_000);
            // The page for tab i is looked up by the tag f plus its index, and it must be resumed
            // once that tab is selected.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(tabs.getTabAt(i).getText() + " shows", page != null && page.isResumed());
        }
    }
}
