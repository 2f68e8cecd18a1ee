/*
 * Checks app start-up when no school server answers, and that every declared activity can be
 * built. A @Before reserves a free local port, closes it and points the server.url property at it.
 * Two tests pass the launch intent to Device.follow and compare, in order, the simple class names
 * of the activities it returns. The third test turns the network off and builds each activity
 * listed in the package manifest.
 */
package com.syraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.ViewGroup;


import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void nothingListens() throws Exception {
        // Port 0 makes the system choose a free port. try-with-resources closes the socket before
        // any test runs, so unless another process takes the port, connections to this URL fail.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("server.url", "http://127.0.0.1:" + s.getLocalPort());
        }
    }

    /**
     * Keeps the order of the screens, so the tests compare the whole start-up path as one list of
     * simple class names.
     */
    static List<String> names(List<Activity> screens) {
        List<String> names = new ArrayList<>();
        for (Activity a : screens) names.add(a.getClass().getSimpleName());
        return names;
    }

    @Test
    public void startWithNoServerEndsOnWeakInternet() throws Exception {
        List<Activity> screens = Device.follow(app.getPackageManager().getLaunchIntentForPackage("com.syraria"), 8000);
        assertEquals(List.of("SplashScreen", "flashnews", "MainActivity", "internetlemah"), names(screens));
    }

    @Test
    public void startWithNoNetworkEndsOnNoInternet() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the start-up path end on nointernet right after flashnews,
        // and MainActivity is never reached.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<Activity> screens = Device.follow(app.getPackageManager().getLaunchIntentForPackage("com.syraria"), 8000);
        assertEquals(List.of("SplashScreen", "flashnews", "nointernet"), names(screens));
    }

    @Test
    public void everyRegisteredActivityOpensWithItsLayout() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo("com.syraria", PackageManager.GET_ACTIVITIES).activities;
        // The count is fixed, so registering or removing an activity fails here before any
        // activity is built.
        assertEquals(72, activities.length);
        for (ActivityInfo info : activities) {
            // asSubclass throws if a registered class is not an Activity. setup() takes the
            // activity through create, start and resume.
            Activity a = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewGroup content = a.findViewById(android.R.id.content);
            // The activity's class name is the failure message. A null first child of
            // android.R.id.content means that activity set no layout.
            assertNotNull(info.name, content.getChildAt(0));
        }
    }
}
