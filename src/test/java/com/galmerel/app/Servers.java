package com.galmerel.app;

import backend.BackendServer;
import backend.Store;
import pspserver.PspServer;
import pspserver.PspStore;
import upiserver.UpiServer;

import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the server replacements once for the test JVM and points the app's settings at them;
 * each test begins from the seed state.
 */
final class Servers {
    private static BackendServer backend;
    private static PspServer psp;
    private static UpiServer upi;

    private Servers() {
    }

    static synchronized void start() {
        try {
            if (backend == null) {
                backend = new BackendServer().start();
                System.setProperty("galmerel.baseUrl", backend.baseUrl());
            }
            if (upi == null) {
                psp = new PspServer().start();
                upi = new UpiServer().start();
                System.setProperty("galmerel.pspUrl", psp.baseUrl());
                System.setProperty("galmerel.upiBaseUrl", upi.baseUrl());
            }
            Store.reset();
            PspStore.reset();
            // Robolectric makes a new application for each test; Firebase keeps static state
            FirebaseApp.clearInstancesForTest();
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
