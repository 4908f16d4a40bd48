/*
 * Launches the app from its manifest launcher intent and follows each activity it starts, building
 * each one with Robolectric, until none has started for 3 seconds. The last activity built counts
 * as the screen in front. Its decor view is laid out at 1080x1920 pixels, drawn into an ARGB
 * bitmap and written as a PNG to the path given by the screenshot.path system property. Each
 * screen's class name and the saved file's path are printed.
 */
package com.seltavik.bbmachine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (README): the manifest's launcher activity against the stand-in server, follows
 * the screens the app opens until it settles, and saves the screen in front as a PNG
 * (-Dscreenshot.path, default target/screen.png).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // quiet is a deadline pushed 3 s ahead whenever a screen opens. The loop runs while the
        // deadline lies ahead or a start is pending, so it ends only after 3 s with no new
        // activity.
        long quiet = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < quiet || intent != null) {
            if (intent != null) {
                // Resolving through the package manager finds the activity class whether the
                // intent names its component or only an action.
                String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
                front = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                        .setup().get();
                System.out.println("screen: " + name);
                quiet = System.currentTimeMillis() + 3000;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built once.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View decor = front.getWindow().getDecorView();
        // 1080x1920 pixels is 360x640 dp at the xxhdpi factor of 3, matching the qualifiers in
        // @Config.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot.path", "target/screen.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }
}
