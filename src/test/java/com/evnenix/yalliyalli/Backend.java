package com.evnenix.yalliyalli;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnenix.yalliyalli.network.service.ApiClient;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in for a test class and lets tests wait for its answers. */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() throws java.io.IOException {
        // Retrofit hands its callbacks to the main looper only on Android's VM, which this host stands for.
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer server = BackendServer.start(0);
        System.setProperty("yalliyalli.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the condition holds; Retrofit answers arrive on it. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every request in flight has been answered and its callback run. */
    public static void awaitAnswers() throws ReflectiveOperationException {
        java.lang.reflect.Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) field.get(null)).callFactory()).dispatcher();
        await(() -> dispatcher.runningCallsCount() == 0);
    }
}
