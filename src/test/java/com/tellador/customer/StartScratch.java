package com.tellador.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.tellador.customer.index.NewIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScratch {
    @Test
    public void guideToMain() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startForScratch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity shown = driver.runUntil(a -> a instanceof SplashActivity, 20000);
        View g = shown.getWindow().getDecorView();
        for (String line : AppDriver.visibleViews(g)) System.out.println(line);
        Bitmap gb = Bitmap.createBitmap(g.getWidth(), g.getHeight(), Bitmap.Config.ARGB_8888);
        g.draw(new Canvas(gb));
        try (OutputStream out = new FileOutputStream(new File("/tmp/start-guide.png"))) { gb.compress(Bitmap.CompressFormat.PNG, 100, out); }
        driver.passGuide((SplashActivity) shown);
        Activity screen = driver.runUntil(NewIndexActivity.class, 20000);
        System.out.println("== screens shown: " + driver.history);
        View root = screen.getWindow().getDecorView();
        for (String line : AppDriver.visibleViews(root)) System.out.println(line);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File("/tmp/start-main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
