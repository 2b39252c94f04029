/*
 * Walks the app from the launcher on its own against a local backend and saves what each screen
 * shows. It points URLConstants.URL at the started server, grants the permissions the app asks for
 * and builds BootPageActivity. For up to 5 screens it then waits for the next started activity,
 * writes a PNG and a text dump of the current screen to target/start, and builds the activity the
 * intent names. The server is stopped at the end.
 */
package com.talnelix.devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.activity.BootPageActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README), not part of the test run: starts the backend stand-in on loopback,
 * points the app at it, launches the launcher as Android does (the manifest's Application first),
 * lets the app go on by itself, and writes a PNG and the visible texts of each screen it reaches
 * under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

    @Test
    public void start() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        System.out.println("backend stand-in at " + URLConstants.URL);
        // Granted up front so no permission request halts the walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        File out = new File("target/start");
        out.mkdirs();
        Activity screen = Robolectric.buildActivity(BootPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        for (int n = 1; screen != null && n <= 5; n++) {
            Intent next = null;
            // Up to 50 rounds of 100 ms looper time plus 20 ms of real sleep, so work on
            // background threads can finish; peek leaves the intent queued.
            for (int i = 0; i < 50 && next == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                next = shadowOf(screen).peekNextStartedActivity();
            }
            String name = n + "-" + screen.getClass().getSimpleName();
            // Saved after the wait so the screen has had time to draw what it loads.
            save(screen, new File(out, name));
            System.out.println("screen " + name + (next == null ? "" : " -> " + next.getComponent().getShortClassName()));
            if (next == null) break;
            // Consumes the intent just peeked so it is not reported again.
            shadowOf(screen).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        BackendServer.stop();
    }

    private static void save(Activity a, File base) throws Exception {
        View root = a.getWindow().getDecorView();
        // Falls back to 1080 by 1920 when the decor view has no size yet, because createBitmap
        // rejects a zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(base + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        Files.write(new File(base + ".txt").toPath(), texts(root).getBytes(StandardCharsets.UTF_8));
    }

    private static String texts(View v) {
        // Depth-first walk that skips invisible views together with their children and records
        // only non-empty texts, one per line.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
