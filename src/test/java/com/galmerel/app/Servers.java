package com.galmerel.app;

import backend.BackendServer;
import backend.Store;

import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the server replacements once for the test JVM and points the app's settings at them;
 * each test begins from the seed state.
 */
final class Servers {
    private static BackendServer backend;

    private Servers() {
    }

    static synchronized void start() {
        try {
            if (backend == null) {
                backend = new BackendServer().start();
                System.setProperty("galmerel.baseUrl", backend.baseUrl());
            }
            Store.reset();
            // Robolectric makes a new application for each test; Firebase keeps static state
            FirebaseApp.clearInstancesForTest();
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
