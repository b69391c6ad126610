package com.lorrefen.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts the stand-in server of stubs/ once, as the app's HTTP proxy, and waits on the app's fetches. */
class Stand {

    static void start() throws Exception {
        // Only the first call in a JVM starts the server; the set proxy port marks that it runs.
        if (System.getProperty("http.proxyPort") == null) {
            ServerSocket free = new ServerSocket(0);
            String port = String.valueOf(free.getLocalPort());
            free.close();
            // WeatherStub lives in the default package, which no named package can import.
            Class.forName("WeatherStub").getMethod("main", String[].class).invoke(null, (Object) new String[] {port});
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Starts the activity and lets the fetch that it shows a progress dialog for finish. */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Runs the main looper until done holds, giving background tasks up to ten seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms: at most ten seconds, then it returns without failing and the
        // caller's asserts decide.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
