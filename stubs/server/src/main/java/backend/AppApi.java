// Part of the backend stand-in: the app itself (the published release and its APK file on the "xlyqq"
// host, the link-recognition patterns, and the notice for each app version), seeded from app.json.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppApi {
    private final JsonObject seed = Store.load("app.json");
    private final BackendServer server;
    /** the published release: its version name and the bytes of its APK */
    public volatile String version = seed.getAsJsonObject("release").get("version").getAsString();
    public volatile byte[] apk = seed.getAsJsonObject("release").get("apk").getAsString().getBytes(StandardCharsets.UTF_8);

    AppApi(BackendServer s) {
        server = s;
        s.route("wechatbusiness/xlyghapp/useraccount/checkAndDownApp", this::checkUpdate);
        s.route("app/joybuy.apk", r -> apk);
        s.route("wechatbusiness/xlyghapp/transferlink/queryGoodsMatchLink", r -> reply(200, "message", "data", seed.get("patterns")));
        s.route("goodsAction/CopywritingForSpecificVersion", this::notice);
    }

    private static Map<String, Object> reply(int code, String messageKey, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put(messageKey, "success");
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Object checkUpdate(Req r) {
        return reply(200, "message", "version", version, "address", server.url() + "app/joybuy.apk");
    }

    /** appVersion: the version name without dots (231); success is code 0 with the text, or "" when there is none */
    private Object notice(Req r) {
        JsonObject notices = seed.getAsJsonObject("notices");
        String v = r.p("appVersion", "");
        return reply(0, "msg", "data", notices.has(v) ? notices.get(v).getAsString() : "");
    }
}
