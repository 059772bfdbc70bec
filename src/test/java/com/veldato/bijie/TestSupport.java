package com.veldato.bijie;

import android.os.Looper;

import com.veldato.module.common.Model.Constant;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend stand-in (one per JVM, on a free port, its data reset for each test)
 * and waiting for answers that arrive on the main looper.
 */
public final class TestSupport {

    /** Starts or resets the backend stand-in and points the app at it. */
    public static Backend backend() throws Exception {
        Backend backend = Backend.shared();
        backend.reset();
        Constant.URL = backend.base;
        return backend;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
