package com.cyvatro.ydg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the stub backend on a free port for a test and points the app's base URL at it.
 */
public class BackendRule extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
        System.setProperty("ydg.base.url", backend.url());
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("ydg.base.url");
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    public static void idleUntil(BooleanSupplier condition) {
        loopUntil(condition, null);
    }

    /** The same, the looper's clock moving 50 ms a turn, so delayed work runs too. */
    public static void runUntil(BooleanSupplier condition) {
        loopUntil(condition, Duration.ofMillis(50));
    }

    private static void loopUntil(BooleanSupplier condition, Duration step) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (step == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
        }
    }
}
