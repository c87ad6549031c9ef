/*
 * A JUnit entry point that launches the app's launcher activity under Robolectric with native
 * graphics. It follows started activities until DashBoard appears or 60 seconds pass. It then
 * prints the screen reached and its visible texts and writes a PNG screenshot. A failed wait is
 * only printed, so the report and screenshot still show wherever the app stopped.
 */
package buzz.binge.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import buzz.binge.mobile.screenX.dashboard.DashBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs the launcher activity against the server replacement, prints the
 * screen reached and its texts, and saves a screenshot (-Dscreenshot=/abs/path.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppDriver driver = new AppDriver().start(launch);
        try {
            // On timeout, waitFor throws an AssertionError naming the screen and its texts;
            // catching it lets the report below still run.
            driver.waitFor(DashBoard.class, 60000);
            // Another three seconds of idling lets work posted after DashBoard opens run before
            // texts and pixels are captured.
            driver.idle(3000);
        } catch (AssertionError e) {
            System.out.println(e.getMessage());
        }
        Activity a = driver.current;
        System.out.println("Screen reached: " + a.getClass().getName());
        System.out.println("Texts: " + AppDriver.texts(a));
        // Without -Dscreenshot, the file is written as screenshot.png in the working directory.
        String path = System.getProperty("screenshot", "screenshot.png");
        View root = a.getWindow().getDecorView();
        // A view that was never laid out has a width or height of 0, which createBitmap rejects,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
