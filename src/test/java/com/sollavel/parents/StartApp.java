/*
 * Runs the app by hand for inspection. It starts a server, points the app at it through the system
 * property, and finds the launcher activity through the package manager. It then walks at most
 * five screens: each is built and made visible, its texts are printed, a screenshot is saved, and
 * two seconds of looper time pass so the screen can start the next one. The walk stops early when
 * a screen starts nothing. The finally block clears the property and stops the server even when a
 * screen throws.
 */
package com.sollavel.parents;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import schoolserver.SchoolServer;
import schoolserver.ServerSetting;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the program": starts the stand-in school server on 127.0.0.1, points the app at it, launches
 * the LAUNCHER activity of the manifest under Robolectric and follows the screens it opens by itself,
 * printing each screen's texts and saving a screenshot of each (target/screen-N.png, the last also
 * as target/screen.png). Not run by a plain `mvn test`; run with:  mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SchoolServer server = SchoolServer.startForTest();
        System.setProperty(ServerSetting.PROPERTY, server.url());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0);
            // The first match is used; an empty result throws here.
            Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            // The loop ends after screen 5 or as soon as a screen has started no activity.
            for (int n = 1; next != null && n <= 5; n++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // visible() attaches the window, so the decor view can be laid out and drawn.
                Activity activity = Robolectric.buildActivity(cls, next).setup().visible().get();
                ShadowLooper.idleMainLooper();
                show(activity, n);
                // Advancing two seconds lets delayed starts fire, such as the welcome screen's,
                // before the next started intent is read.
                ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
                next = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("=== screen " + n + ": " + activity.getClass().getName() + " ===\n");
        dump(root, out);
        System.out.print(out);
        // Lays out the view at a fixed 1080 by 1920, whatever display Robolectric reports.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path comes from the "screenshot" system property and defaults to target/screen.png.
        // Its parent directories are created first.
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        // Inserts -n before ".png": with screen.png and n = 3 this gives screen-3.png. replace
        // acts on every ".png" in the name.
        File numbered = new File(png.getParentFile(), png.getName().replace(".png", "-" + n + ".png"));
        // The same bitmap is written to both files, so the unnumbered file always holds the latest
        // screen.
        for (File f : new File[]{numbered, png}) {
            try (FileOutputStream fos = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        }
        System.out.println("screenshot: " + numbered.getPath());
    }

    private static void dump(View v, StringBuilder out) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees are skipped whole.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are skipped. The texts come out one per line, in depth-first child
            // order.
            if (t != null && t.length() > 0) {
                out.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), out);
            }
        }
    }
}
