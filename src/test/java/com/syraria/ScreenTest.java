package com.syraria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.SchoolServer;

/** Runs each test against a fresh school-server stand-in, and opens screens as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    Context app = RuntimeEnvironment.getApplication();
    SchoolServer server;
    // The app's server requests run one at a time, as AsyncTask runs them, and are counted.
    static final ExecutorService requests = Executors.newSingleThreadExecutor();
    static final AtomicInteger running = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            requests.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        server = SchoolServer.start();
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void saveStudent(String username, String password) {
        app.getSharedPreferences("login.conf", 0).edit()
                .putString("txtUsername", username).putString("txtPassword", password).commit();
    }

    void saveParent(String username, String password) {
        app.getSharedPreferences("loginwali.conf", 0).edit()
                .putString("txtwaliUsername", username).putString("txtwaliPassword", password).commit();
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Opens the screen as startActivity would, and waits for its server replies. */
    <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        settle();
        return screen;
    }

    /** Idles the main looper until no server request is running or waiting (10 s at most). */
    static void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (running.get() == 0) {
                // Replies that came in before the count fell are handled now; they may send more.
                shadowOf(Looper.getMainLooper()).idle();
                if (running.get() == 0) return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks the view as a user would, then waits for the server. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Clicks the button that carries this word (the plain buttons have no id). */
    static void clickButton(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The class of the screen the app asked to start next, or null. */
    String next() {
        Intent i = shadowOf((android.app.Application) app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    /** The title of the dialog shown last, or null. */
    static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView title = d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }

    /** The title of the dialog shown last, which is then closed so that the next check sees only its own. */
    static String takeDialog() {
        String title = dialogTitle();
        if (title != null) ShadowDialog.getLatestDialog().dismiss();
        return title;
    }
}
