package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** Shared test set-up: the backend stand-in on a free 127.0.0.1 port with every domain pointed at it. */
public final class TestEnv {
    private static final String[] DOMAINS = {ApiService.ZHONGCAO_DOMAIN_NAME, ApiService.TEST_DOMAIN_NAME,
            ApiService.CHAT_LIST, ApiService.AUTHOR_DOMAIN_NAME, ApiService.CONVERT_DOMAIN_NAME,
            ApiService.XLYQQ_DOMAIN_NAME, ApiService.IMAGE_DOMAIN_NAME, ApiService.CI_LE_HUI,
            ApiService.MAIN_DOMAIN_NAME};

    private TestEnv() {
    }

    /** Starts the stand-in server and re-points every Domain-Name and the global domain at it. */
    public static BackendServer startServer() throws Exception {
        answerCallsOnTheMainThread();
        BackendServer server = new BackendServer();
        String url = server.start(0);
        RetrofitUrlManager manager = RetrofitUrlManager.getInstance();
        for (String domain : DOMAINS) manager.putDomain(domain, url);
        manager.setGlobalDomain(url);
        return server;
    }

    /**
     * Retrofit hands Call.enqueue callbacks to the main thread, as on a device, only when it sees Android's VM
     * name while its Platform class initialises; the host's JVM has another, so it is shown that name then.
     */
    private static void answerCallsOnTheMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Lets the app's requests still in flight answer on the main looper while the app is there, then stops the
     * server (call in @After): a reply arriving after the test would reach a screen of an application that is gone.
     */
    public static void stopServer(BackendServer server) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (noCallRunning()) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** True when none of the app's requests is in flight (their answers may still wait on the main looper). */
    public static boolean noCallRunning() {
        return ((OkHttpClient) ApiClient.retrofit().callFactory()).dispatcher().runningCallsCount() == 0;
    }

    /** Logs the user in on the server and stores the session the way the app does after a login. */
    public static void login(BackendServer server, String phone) {
        Object reply = server.login(server.store.userByPhone(phone));
        SplashActivity.saveToken(new Gson().fromJson(new Gson().toJson(reply), ResultInfo.class));
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds or time runs out. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Taps the view as a user does: once what is on screen has been laid out, and so not within the debounce time
     * of the previous tap (the app's debounced buttons ignore a tap until the last one's release has run).
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible view showing the text: its nearest clickable parent, or its row of a list or grid. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no visible \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView under the view with exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the latest toast: its own, or the one its custom view shows (null when none was shown). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        String own = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : own;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * The next app activity the app has started (or null), created and resumed the way Android would;
     * intents for other apps (browser, settings, ...) are passed over.
     */
    public static Activity startNext() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) continue;
            try {
                Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
