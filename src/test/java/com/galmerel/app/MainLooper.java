package com.galmerel.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import loopback.LoopbackServer;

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

    /**
     * Waits until none of the app's requests is on its way or being answered and their replies have run, so that
     * none reaches the next test: each test class calls it after each test.
     */
    static void settle() {
        int quietChecks = 0;
        long deadline = System.currentTimeMillis() + 20000;
        while (quietChecks < 10) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app's requests did not end");
            }
            idle();
            quietChecks = working() ? 0 : quietChecks + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean working() {
        if (LoopbackServer.answering() > 0 || !shadowOf(android.os.Looper.getMainLooper()).isIdle()
                || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // OkHttp names the thread of a call after its URL until the call's reply is posted; Glide's threads
            // run while they fetch and decode a picture
            if (thread.getName().startsWith("OkHttp http")
                    || thread.getName().startsWith("glide-") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }
}
