package com.android.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * The app's start. Robolectric is its host: this opens the launcher activity from the manifest,
 * runs the main looper and starts each activity that the app asks to start, printing each screen.
 * Not a test by its name: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (Activity next; (next = next(2000)) != null; ) {
            screen = next;
        }
        System.out.println("Showing: " + screen.getClass().getSimpleName());
    }

    /** Starts the activity that the intent names, as Android would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Screen: " + intent.getComponent().getShortClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for the time given, then opens the activity the app asked to start, if any. */
    public static Activity next(long millis) throws Exception {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100); // answers of the server arrive on other threads
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? null : open(started);
    }
}
