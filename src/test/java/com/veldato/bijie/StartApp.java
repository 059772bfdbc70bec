/*
 * Runs the app from its launcher screen against the Backend server and follows each activity it
 * starts until one starts nothing with a component. It then prints the visible texts of the screen
 * where it stops and writes a PNG of it to target/start-screen.png. Native graphics mode and a
 * fixed 360x640dp xxhdpi configuration let the decor view draw into a bitmap of a known size.
 */
package com.veldato.bijie;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the backend stand-in and the app from its launcher, followed to the screen
 * it reaches; prints that screen's visible texts and writes a picture of it.
 * Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        // Camera and storage permissions are granted up front, so permission checks along the way
        // find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            Activity current = screen;
            // Waiting ends once the current screen is finishing or has queued a start; if neither
            // happens within ten seconds, waitFor fails the test.
            TestSupport.waitFor(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            // A null intent, or one without an explicit component, ends the walk and leaves screen
            // on the last activity reached.
            if (next == null || next.getComponent() == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Activity shown = screen;
        // Each of the thirty waits idles the main looper for 20ms and then returns at once,
        // because its condition is always true. About 600ms of looper time pass for late loads
        // before the texts and the picture are taken.
        for (int i = 0; i < 30; i++) TestSupport.waitFor(() -> true);
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        printTexts(root);
        // The bitmap matches the decor view's laid-out size, so the whole window is drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);
    }

    static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree. A TextView is printed only if
        // its text is non-empty and some part of it lies on screen.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
