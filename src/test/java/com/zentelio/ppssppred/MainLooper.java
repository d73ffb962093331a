package com.zentelio.ppssppred;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Keeps the main looper running as a phone's would, idling its queue every idleEveryMillis; a
 * long interval stands for a busy main thread that lags behind the progress threads.
 */
final class MainLooper {

    private MainLooper() {
    }

    static void runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        runUntil(done, timeoutMillis, 5);
    }

    static void runUntil(BooleanSupplier done, long timeoutMillis, long idleEveryMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out after " + timeoutMillis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(idleEveryMillis);
        }
    }
}
