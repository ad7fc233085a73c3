package com.galmerel.app;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Replies arrive on the main looper from worker threads: idle it until the condition holds.
 */
final class MainLooper {
    private MainLooper() {
    }

    /** Runs what the main looper holds now. */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As await, with the looper's clock running, so animations and delayed posts play to their end. */
    static void awaitPlayed(BooleanSupplier condition) {
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
