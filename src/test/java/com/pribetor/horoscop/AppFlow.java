package com.pribetor.horoscop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.pribetor.horoscop.stubs.StubServers;
import com.pribetor.horoscop.util.IabHelper;

import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Walks the app from its start as a user does, through its own activities and screens.
 */
final class AppFlow {

    private AppFlow() {
    }

    /** For each path first asked of a server, whether it was asked on the main thread. */
    static final Map<String, Boolean> askedOnMainThread = new ConcurrentHashMap<>();

    /** Servers up, nothing bought, no Facebook account, requests watched. */
    static void reset() {
        StubServers.start();
        askedOnMainThread.clear();
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                askedOnMainThread.putIfAbsent(uri.getPath(), Looper.getMainLooper().isCurrentThread());
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        IabHelper.clearPurchasesForTest();
        LoginManager.setAccountForTest(null, null, null);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's background work end and post its result, for up to ten seconds. */
    static void awaitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle(20);
        }
    }

    static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        return main;
    }

    /** Builds the activity that the given one started, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1200);
        return activity;
    }

    static MainActivity2 continueWithName(MainActivity main, String name) {
        type(main, R.id.editTextName, name);
        main.findViewById(R.id.button_SKIP).performClick();
        return next(main, MainActivity2.class);
    }

    /** The Facebook button, signed in as the given account. */
    static MainActivity loginWithFacebook(String id, String name, String birthday) {
        LoginManager.setAccountForTest(id, name, birthday);
        MainActivity main = startApp();
        main.findViewById(R.id.login_button).performClick();
        idle(100);
        return main;
    }

    static void enterBirthDate(Activity screen, String day, String month, String year) {
        type(screen, R.id.editDay, day);
        type(screen, R.id.editMonth, month);
        type(screen, R.id.editYear, year);
        screen.findViewById(R.id.imageButtonSageata).performClick();
        idle(700);
    }

    /** Name, birth date, read. */
    static GeneralHoroscope openHoroscope(String name, String day, String month, String year) {
        MainActivity2 second = continueWithName(startApp(), name);
        enterBirthDate(second, day, month, year);
        second.findViewById(R.id.imageButtonCiteste).performClick();
        return next(second, GeneralHoroscope.class);
    }

    static Fragment openScreen(GeneralHoroscope activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        idle(600);
        return screen(activity);
    }

    static Fragment screen(GeneralHoroscope activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String read(InputStream input) {
        return new Scanner(input, "UTF-8").useDelimiter("\\A").next();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
