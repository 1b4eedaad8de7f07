// Part of the backend stand-in: Taobao link conversion on the "convert" host (taobao/app/get_item_url). An item
// in the rebate programme (rebate.json) gets the user's rebate link (code 200); any other item keeps its own
// link (code 501); the conversions given out are kept per user.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RebateApi {
    private static final Pattern ITEM_ID = Pattern.compile("(?:[?&](?:id|itemId)=|^)(\\d+)(?:[&#]|$)");
    private final JsonObject seed = Store.load("rebate.json");
    private final Store store;
    /** userId -> the rebate links given out, in order */
    public final Map<String, List<String>> links = new LinkedHashMap<>();

    RebateApi(BackendServer s) {
        store = s.store;
        s.route("taobao/app/get_item_url", this::getItemUrl);
    }

    private static Map<String, Object> reply(int code, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("data", url == null ? null : Collections.singletonMap("item_url", url));
        return m;
    }

    private Object getItemUrl(Req r) {
        String userId = r.p("userId", "");
        String url = r.p("url", "");
        if (store.userById(userId) == null) return reply(401, null);
        Matcher m = ITEM_ID.matcher(url);
        if (!m.find()) return reply(400, null);
        for (JsonElement e : seed.getAsJsonArray("items")) {
            if (!m.group(1).equals(e.getAsJsonObject().get("id").getAsString())) continue;
            String link = seed.get("clickBase").getAsString() + m.group(1) + "&pid=mm_" + userId;
            synchronized (links) {
                links.computeIfAbsent(userId, k -> new ArrayList<>()).add(link);
            }
            return reply(200, link);
        }
        return reply(501, url);
    }
}
