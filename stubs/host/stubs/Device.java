// Stand-in for an Android phone: runs the app under Robolectric as a device would. It starts the
// school-server stand-in, points the app at it (server.url), launches the manifest's launcher
// activity and follows every activity the app itself starts until one rests, printing each
// screen's class and writing a picture of each to target/screens/. Run by the README's start
// command; the tests use follow() to walk the app the same way.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    @Test
    public void start() throws Exception {
        SchoolServer server = SchoolServer.start();
        System.setProperty("server.url", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File("target/screens");
            dir.mkdirs();
            int n = 0;
            for (Activity screen : follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 8000)) {
                String name = screen.getClass().getSimpleName();
                System.out.println("screen: " + name);
                File png = new File(dir, String.format("%02d-%s.png", ++n, name));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    picture(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the intent's activity and every one it starts in turn; the last one rested for restMillis. */
    public static List<Activity> follow(Intent intent, long restMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> screens = new ArrayList<>();
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.add(Robolectric.buildActivity(type, intent).setup().get());
            intent = null;
            for (long end = System.currentTimeMillis() + restMillis; intent == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) Thread.sleep(20);
            }
        }
        return screens;
    }

    /** Lays the screen out at the display's size and draws it. */
    public static Bitmap picture(Activity screen) {
        View view = screen.getWindow().getDecorView();
        int w = screen.getResources().getDisplayMetrics().widthPixels;
        int h = screen.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
