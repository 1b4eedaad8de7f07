package com.taldevan.joybuy.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.core.db.SQLiteForGroupMUtils;
import com.taldevan.joybuy.core.db.SQLiteUtils;
import com.taldevan.joybuy.receiver.IPushIntetface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the chat tests share: local chat databases of the test's own app, the push broadcast, and the chat
 * screens they open (destroyed after each test, which ends their polling timers).
 */
final class ChatTests {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private ChatTests() {
    }

    /** The history singletons keep the DaoSession of the app they first saw; each test has a new app. */
    static void freshDatabases() throws Exception {
        for (Class<?> c : new Class<?>[]{SQLiteUtils.class, SQLiteForGroupMUtils.class}) {
            Field f = c.getDeclaredField("_instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** The next intent the app started for one of its own screens (permission requests and other apps passed over). */
    static Intent started() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) return next;
        }
        return null;
    }

    /** Like TestEnv.startNext (the app's next started screen), opened to be destroyed after the test. */
    static Activity next() throws ClassNotFoundException {
        Intent intent = started();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits for the app to start its next screen, which must be of this class, and opens it. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent[] started = {null};
        assertTrue(TestEnv.waitFor(() -> (started[0] = started()) != null, 5000));
        return open(cls, started[0]);
    }

    /** Destroys the opened screens and removes the chat files they downloaded (the cache folder outlives the test). */
    static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        OPENED.clear();
        File[] downloads = new File(Constant.APP_CACHE_IMAGE).listFiles();
        for (int i = 0; downloads != null && i < downloads.length; i++) downloads[i].delete();
        new File(Constant.APP_CACHE_IMAGE).delete();
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(View root, String text) {
        return TestEnv.find(root, text);
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** The first shown view with this id, or null. */
    static View shown(View root, int id) {
        if (!root.isShown()) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** The list row (a RecyclerView's item view) showing this text. */
    static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) {
        View v = text(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The bubble of the message at this position of the screen's message list (0: the newest). */
    static View bubble(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rcv_msg_list);
        ViewGroup row = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(1);
        for (int i = 0; ; i++) {
            if (row.getChildAt(i).getClass() == LinearLayout.class) return row.getChildAt(i);
        }
    }

    /** A small file in the app's cache, as the camera, recorder or picker leaves one. */
    static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) (i * 31 + name.length());
        Files.write(f.toPath(), data);
        return f;
    }

    /** A picture (PNG) in the app's cache, as the gallery hands one over. */
    static File picture(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = BackendServer.class.getResourceAsStream("forum/lamp.png")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    /** Taps the grid's add cell, chooses the album and answers the gallery with these files, as the system picker does. */
    static void pick(Activity a, File... files) {
        RecyclerView grid = a.findViewById(R.id.recycler);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent[] gallery = {null};
        assertTrue(TestEnv.waitFor(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) gallery[0] = next.intent;
            }
            return gallery[0] != null;
        }, 3000));
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            result.setClipData(clip);
        }
        shadowOf(a).receiveResult(gallery[0], Activity.RESULT_OK, result);
    }

    /** GETs a URL; returns the body bytes. */
    static byte[] get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    /** Posts a form to the stand-in server the way another client would. */
    static void post(BackendServer server, String path, String form) throws IOException {
        Request request = new Request.Builder().url(server.url() + path).post(RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Runs the main looper's clock forward (delayed messages run), then waits for the condition. */
    static boolean after(long millis, BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return TestEnv.waitFor(condition, 5000);
    }

    /** The broadcast the push service sends for a new message of the user. */
    static void push(String userId) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(IPushIntetface.ACTION)
                .putExtra(IPushIntetface.PUSH_WXID_KEY, userId).putExtra(IPushIntetface.PUSH_ROBOTID_KEY, "1"));
    }
}
