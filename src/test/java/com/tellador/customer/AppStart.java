/*
 * Boots the app once through AppDriver against StubServer with a location fix given, and waits for
 * NewIndexActivity. It prints the classes pushed on the way and the visible view tree, then writes
 * a PNG of the main screen. Native graphics mode makes Robolectric render real pixels into the
 * bitmap.
 */
package com.tellador.customer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tellador.customer.index.NewIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app the way Android does, under Robolectric: the Application from the manifest, then
 * the launcher activity, which goes on (through the guide on a first run) to the main screen. Prints
 * what is on screen and saves a screenshot.
 *
 *     mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dscreenshot=FILE.png]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The local stand-in server (stubs/server) starts first, and the app is pointed at it.
        System.out.println("== server: " + AppDriver.startServer());
        // The device's part: the location permission, granted as a user grants it, and one fix.
        AppDriver.giveDeviceFix();
        AppDriver driver = new AppDriver();
        // toMainScreen goes through the guide on a first run; runUntil raises the 60_000 timeout
        // to two minutes.
        Activity screen = driver.toMainScreen(NewIndexActivity.class, 60_000);

        System.out.println("== screens shown: " + driver.history);
        System.out.println("== on screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        for (String line : AppDriver.visibleViews(root)) {
            System.out.println(line);
        }
        // Without -Dscreenshot the file is target/main-screen.png. The parent is taken from the
        // absolute file, so a bare file name still has a folder to create.
        File png = new File(System.getProperty("screenshot", "target/main-screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        // Sized to the decor view, which fills the configured 360x640 dp window: 720x1280 px at
        // xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
