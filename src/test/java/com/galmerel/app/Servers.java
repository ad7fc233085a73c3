package com.galmerel.app;

import backend.BackendServer;
import backend.Store;
import pspserver.CollectStore;
import pspserver.PspServer;
import pspserver.PspStore;
import storage.StorageServer;
import upiserver.UpiServer;

import com.amazonaws.mobile.client.AWSMobileClient;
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
    private static StorageServer storage;

    private Servers() {
    }

    static synchronized void start() {
        try {
            if (backend == null) {
                backend = new BackendServer().start();
                psp = new PspServer().start();
                upi = new UpiServer().start();
                storage = new StorageServer().start();
            }
            // a test class with shadows of its own runs in another class loader, with servers of its own
            System.setProperty("galmerel.baseUrl", backend.baseUrl());
            System.setProperty("galmerel.pspUrl", psp.baseUrl());
            System.setProperty("galmerel.upiBaseUrl", upi.baseUrl());
            System.setProperty("galmerel.s3Url", storage.baseUrl());
            Store.reset();
            StorageServer.reset();
            // the identity service behind the KYC uploads' credentials
            AWSMobileClient.getInstance().setCredentialsProvider(StorageServer.credentials());
            PspStore.reset();
            CollectStore.reset();
            // Robolectric makes a new application for each test; Firebase keeps static state
            FirebaseApp.clearInstancesForTest();
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
