package com.taldevan.joybuy.groups;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.fragment.CFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the community tests share: the user's session, the server's view of a group, the screens started. */
final class GroupTests {
    private GroupTests() {
    }

    static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("short_token", "");
    }

    /** Posts the user's token and the group id to the stand-in server as another client of the user would. */
    static JsonObject post(BackendServer server, String path, String groupId) throws IOException {
        Request request = new Request.Builder().url(server.url() + "wechatbusiness/xlyghapp/" + path)
                .post(new FormBody.Builder().add("token", token()).add("groupId", groupId).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The user's join status of the group on the server (1: not joined). */
    static int status(BackendServer server, String groupId) throws IOException {
        return post(server, "group/detail/get", groupId).getAsJsonObject("data").get("joinGroupStatus").getAsInt();
    }

    /** The main tabs with "社群" chosen, once its first category page shows the text. */
    static FragActivity community(String shown) {
        FragActivity main = Robolectric.buildActivity(FragActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragActivity.class)).setup().get();
        TestEnv.clickText(main.navigationBar, "社群");
        assertTrue(TestEnv.waitFor(() -> page(main.cFragment) != null && TestEnv.texts(page(main.cFragment)).contains(shown), 5000));
        return main;
    }

    /** the community tab's category page on screen */
    static View page(CFragment c) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) c.viewPager.getAdapter();
        return pages == null ? null : pages.getItem(c.viewPager.getCurrentItem()).getView();
    }

    /** The list row (a RecyclerView's item view) showing this text. */
    static View row(View root, String text) {
        View v = TestEnv.find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The next screen of the app that it starts within 5 s (other apps' intents passed over), or null. */
    static Intent started() {
        Intent[] found = {null};
        TestEnv.waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000);
        return found[0];
    }
}
