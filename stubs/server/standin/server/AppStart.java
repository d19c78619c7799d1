// Start of the app on its host, Robolectric (stands in for a device): starts the backend stand-in, points the JVM's
// http/https traffic at it, launches the manifest's launcher SplashActivity in application MyApplication, grants the
// permissions it asks for as a user at the prompt would, and follows the screens the app opens by itself. Each screen's
// name and visible texts are printed and a PNG of it is saved under target/start/. It stops at the first screen that
// waits for the user (the login screen on a first start).
package standin.server;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynotro.mybasevest.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class AppStart {
    /** Seconds a screen may stay before it counts as waiting for the user (-Dstart.wait). */
    private static final long WAIT = Long.getLong("start.wait", 6);
    private static final File OUT = new File(System.getProperty("start.dir", "target/start"));

    public static void main(String[] args) throws Exception {
        // What surefire's configuration gives the tests, for a run outside surefire (exec:java).
        String repo = System.getProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
        setDefault("robolectric.usePreinstrumentedJars", "false");
        setDefault("robolectric.offline", "true");
        setDefault("robolectric.dependency.dir", repo + "/org/robolectric/android-all/15-robolectric-14663667-2");
        // Real pictures need NATIVE graphics, whose native library exists here for x86_64 only.
        String arch = System.getProperty("os.arch");
        setDefault("robolectric.graphicsMode", arch.equals("amd64") || arch.equals("x86_64") ? "NATIVE" : "LEGACY");

        StandInServer server = new StandInServer().start();
        server.setSystemProperties();
        System.out.println("stand-in server: http proxy port " + server.httpPort() + ", https proxy port " + server.httpsPort()
                + ", graphics " + System.getProperty("robolectric.graphicsMode"));
        Result result = JUnitCore.runClasses(Run.class);
        System.out.println("\nrequests the stand-in answered:");
        for (String r : server.requests()) System.out.println("  " + (r.length() > 200 ? r.substring(0, 200) + "…" : r));
        for (Failure f : result.getFailures()) {
            System.out.println("start failed: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        server.shutdown();
        System.exit(result.wasSuccessful() ? 0 : 1); // OkHttp and looper threads would otherwise keep the JVM alive
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }

    /** The device: runs inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            OUT.mkdirs();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            int toasts = 0;
            ShadowActivity.PermissionsRequest answered = null;
            for (int n = 1; ; n++) {
                Activity activity = controller.get();
                System.out.println("\n== screen " + n + ": " + activity.getClass().getName());
                Intent next = null;
                long end = System.nanoTime() + Duration.ofSeconds(WAIT).toNanos();
                while (next == null && System.nanoTime() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
                    if (ask != null && ask != answered) {
                        // The user taps "allow" at the system prompt.
                        System.out.println("  permission prompt " + Arrays.toString(ask.requestedPermissions) + ": allowed");
                        answered = ask;
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
                        int[] granted = new int[ask.requestedPermissions.length];
                        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
                    }
                    if (ShadowToast.shownToastCount() > toasts) {
                        toasts = ShadowToast.shownToastCount();
                        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                    }
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    if (next != null && next.getComponent() == null) {
                        System.out.println("  system screen: " + next.getAction()); // e.g. the permission prompt
                        next = null;
                    }
                    if (next == null) Thread.sleep(20);
                }
                for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
                System.out.println("  picture: " + screenshot(activity, n));
                if (next == null) {
                    System.out.println("  waits for the user");
                    return;
                }
                controller.pause().stop();
                if (activity.isFinishing()) controller.destroy();
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, next).setup();
            }
        }

        private static List<String> texts(View view, List<String> out) {
            if (view.getVisibility() != View.VISIBLE) return out;
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().length() > 0) out.add(tv.getText().toString().replace('\n', ' '));
                else if (tv instanceof EditText && tv.getHint() != null) out.add("[" + tv.getHint() + "]");
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
            }
            return out;
        }

        private static String screenshot(Activity activity, int n) throws Exception {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(OUT, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        }
    }
}
