/*
 * Drives the product detail screen in Robolectric against a local backend server that is started
 * and logged in before each test and stopped after it. One test goes from a search result to its
 * detail screen and checks the price, coupon and commission texts and the recommend list. It then
 * taps buy and checks that a view intent carries the rebate link the server recorded. Another test
 * taps share and checks that the share screen gets the commid, the source and a poster URL built
 * from the product's title and pay price. The last test covers an unknown commid and a cleared
 * session token, each of which ends in an error toast.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldevan.joybuy.modules.main.business.search.SearNewActivity;
import com.taldevan.joybuy.modules.main.business.share.ShareActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's detail, its rebate link and its share poster. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProductDetailTest {
    /**
     * A fresh server for each test: setUp starts it and logs in, tearDown stops it, and the tests
     * read back what it recorded in search.links, search.posters and store.tokens.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /**
     * Builds the detail screen straight from an intent with the three extras it reads, so a test
     * can skip the search list. setup() takes the activity through create, start and resume before
     * it is returned.
     */
    private static Activity detail(String commid, String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDetailsActivity.class)
                .putExtra("commid", commid).putExtra("intent_key_source", source).putExtra("isSearch", true);
        return Robolectric.buildActivity(ScoreDetailsActivity.class, intent).setup().get();
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the activity's layout or this
     * throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aResultOpensItsDetailAndBuyingOpensTheUsersRebateLink() {
        // Opens the results for a keyword that the test server answers with three products.
        Activity results = Robolectric.buildActivity(SearNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearNewActivity.class).putExtra("search_key", "耳机")).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_footprint);
        // Both conditions are needed: the adapter count can reach 3 before the first row is laid
        // out, and the click below needs that row's view holder.
        assertTrue(TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null, 8000));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        Activity detail = TestEnv.startNext();
        assertEquals("1021", detail.getIntent().getStringExtra("commid"));
        // The title comes from the server after setup, so the other texts are read only once it
        // matches.
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.tv_details_title).equals("真无线蓝牙耳机 降噪"), 8000));
        assertEquals(Arrays.asList("￥199", "￥349", "50.0元券", "奖￥29.9", "分享赚￥29.9", "领券购买"), Arrays.asList(
                text(detail, R.id.tv_details_price), text(detail, R.id.tv_details_old_price), text(detail, R.id.tv_details_coupon),
                text(detail, R.id.tv_details_commission), text(detail, R.id.tv_details_share), text(detail, R.id.tv_details_buy)));
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_details_recommend)).getAdapter().getItemCount());

        detail.findViewById(R.id.tv_details_buy).performClick();
        String link = "https://item.example/1021?pid=mm_10001";
        Intent[] opened = new Intent[1];
        // The one-element array lets the polling lambda hand out the intent it found, because a
        // lambda can only capture effectively final locals.
        assertTrue(TestEnv.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals(link, opened[0].getDataString());
        // The server kept the link it handed out under 10001, the same number as the pid in the
        // link.
        assertEquals(Arrays.asList(link), server.search.links.get("10001"));
    }

    @Test
    public void sharingMakesAPosterAndOpensTheShareScreenWithIt() {
        Activity detail = detail("1001", "1");
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.tv_details_title).equals("纯棉圆领T恤 男女同款"), 8000));
        detail.findViewById(R.id.tv_details_share).performClick();
        Intent[] share = new Intent[1];
        // This time the intent is read from the detail activity's shadow, because the share screen
        // is started from that activity.
        assertTrue(TestEnv.waitFor(() -> (share[0] = shadowOf(detail).getNextStartedActivity()) != null, 8000));
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        assertEquals("1001", share[0].getStringExtra("intent_key_commid"));
        assertEquals("1", share[0].getStringExtra("intent_key_source"));
        List<String> images = share[0].getStringArrayListExtra("intent_key_list");
        // The poster id 0 matches the first entry of server.search.posters, which is read back
        // below.
        assertEquals(server.url() + "share/poster?id=0", images.get(0));
        assertEquals("纯棉圆领T恤 男女同款", server.search.posters.get(0).get("title"));
        assertEquals("39.90", server.search.posters.get(0).get("payPrice"));
    }

    @Test
    public void anUnknownProductOrAnExpiredSessionIsTold() {
        // 9999 is a commid the server does not know; no activity is kept, and only the toast is
        // checked.
        detail("9999", "1");
        assertTrue(TestEnv.waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()), 8000));

        Activity detail = detail("1001", "1");
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.tv_details_title).equals("纯棉圆领T恤 男女同款"), 8000));
        // Clearing the server's tokens makes the session unknown, so the buy request sent after
        // the title has loaded fails.
        server.store.tokens.clear();
        // Reset so that the earlier error toast cannot satisfy the next wait.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_details_buy).performClick();
        assertTrue(TestEnv.waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // No browser intent may follow the failed request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
