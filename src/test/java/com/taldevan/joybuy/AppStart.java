package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import backend.BackendServer;

/**
 * The start command (README): runs the program in its host, Robolectric. Starts the backend stand-in,
 * lets Robolectric create ChainApp from the manifest, launches the manifest's launcher activity and runs
 * the main looper so the app's own navigation proceeds; each screen shown is written to target/screens/
 * as a PNG with its visible texts. -Dstart.seconds=N (default 15) bounds the run; -Dstart.click=id taps
 * the view of that id name whenever a screen shows one (as a user would).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File dir = new File("target/screens");
    private int shown;

    @Test
    public void run() throws Exception {
        BackendServer server = TestEnv.startServer();
        dir.mkdirs();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity current = Robolectric.buildActivity(cls, main).setup().get();
        String click = System.getProperty("start.click", "");
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 15);
        Activity saved = null;
        while (System.currentTimeMillis() < end) {
            TestEnv.waitFor(() -> false, 1000);
            if (current != saved) save(saved = current);
            Activity next = TestEnv.startNext();
            if (next != null) {
                current = next;
            } else if (!click.isEmpty()) {
                View v = current.findViewById(current.getResources().getIdentifier(click, "id", current.getPackageName()));
                if (v != null && v.isShown()) v.performClick();
            }
        }
        server.stop();
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            for (String text : TestEnv.texts(root)) texts.println(text);
        }
        System.out.println("[start] screen " + name);
    }
}
