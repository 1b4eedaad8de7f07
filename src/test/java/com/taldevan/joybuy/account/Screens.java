package com.taldevan.joybuy.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.base.config.SpConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests do on a screen: type, tap, read the toast, the stored session, the screen started next. */
final class Screens {
    private Screens() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** taps, then the main looper runs: the app's debounced (ButterKnife) controls take no tap until it has */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the button and waits for the toast it leads to (null when the screen closed without one) */
    static String toastAfter(Activity screen, int button) {
        ShadowToast.reset();
        click(screen, button);
        TestEnv.waitFor(() -> toast() != null || screen.isFinishing(), 5000);
        return toast();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** the names in the query strings of the requests that reach this endpoint of the server from now on */
    static Set<String> queryNames(BackendServer server, String key) {
        Set<String> names = ConcurrentHashMap.newKeySet();
        BackendServer.Handler[] served = new BackendServer.Handler[1];
        served[0] = server.route(key, r -> {
            names.addAll(r.query.keySet());
            return served[0].handle(r);
        });
        return names;
    }

    static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE);
    }

    /** the class name of the next app screen the app asked for, without creating it (null when none) */
    static String nextScreen() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }
}
