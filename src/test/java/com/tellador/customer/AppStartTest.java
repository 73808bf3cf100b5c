package com.tellador.customer;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.index.NewIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** First run: launcher, then the guide, whose enter button opens the main screen with its tabs. */
    @Test
    public void launcherReachesMainScreenWithItsTabs() throws Exception {
        AppDriver driver = new AppDriver();
        NewIndexActivity main = (NewIndexActivity) driver.toMainScreen(NewIndexActivity.class, 60_000);

        assertEquals(Arrays.asList(SplashLoadingActivity.class, SplashActivity.class, NewIndexActivity.class), driver.history);
        // the splash and the guide are gone, only the main screen is left
        assertEquals(main, driver.top());
        assertEquals(1, driver.stackSize());
        TabLayout tabLayout = main.findViewById(com.aoaojao.app.global.R.id.tabLayout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            shown.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        List<String> expected = new ArrayList<>();
        for (NewIndexActivity.IndexTab tab : main.getTabs()) {
            expected.add(main.getString(tab.getTitleRes()));
        }
        assertEquals(expected, shown);
    }
}
