package com.veldato.bijie;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.SplashActivity;

import com.veldato.module.common.Model.Constant;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend stand-in (one per JVM, on a free port, its data reset for each test)
 * and waiting for answers that arrive on the main looper.
 */
public final class TestSupport {

    static boolean stopped;

    /** Starts or resets the backend stand-in and points the app at it. */
    public static Backend backend() throws Exception {
        if (stopped) {
            Backend.shared = new Backend(Backend.shared.server.getAddress().getPort());
            stopped = false;
        }
        Backend backend = Backend.shared();
        backend.reset();
        Constant.URL = backend.base;
        // Nobody is logged in and the session's lists are empty, as at a fresh start.
        Constant.user = null;
        Constant.usertoken = "";
        Constant.demandChannel.clear();
        // Screens of earlier tests are never destroyed: a fresh bus leaves them out, as a closed app's are.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return backend;
    }

    /** Stops the stand-in, as a server that is down; the next backend() starts it again. */
    public static void stopBackend() {
        Backend.shared.server.stop(0);
        stopped = true;
    }

    /**
     * Gives the stand-in's config this menu (JSON menu items, e.g. {"menuid":"m1","name":"N","type":1,
     * "menu_templateid":"combine","isuse":true}), starts the app from its launcher and returns the
     * main screen it reaches.
     */
    public static MainActivity startMain(Backend backend, String... menuItems) throws Exception {
        if (menuItems.length > 0) {
            JsonArray menu = new JsonArray();
            for (String item : menuItems) menu.add(new JsonParser().parse(item));
            backend.data.getAsJsonObject("config").getAsJsonObject("baseConfiguration").add("menu", menu);
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens started before this start are not the ones to follow.
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, MainActivity.class);
    }

    /** Waits for the activity that this one starts next, checks its class, and shows it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
