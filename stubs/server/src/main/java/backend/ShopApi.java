// Part of the backend stand-in: the catalogue's shops as each user sees them: a shop's detail with the user's
// like/ignore mark, the shop's rebate link, liking or ignoring a shop (or taking it back), and the user's liked
// or ignored shops. The marks are kept per user.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CatalogApi.ok;
import static backend.CatalogApi.str;

public class ShopApi {
    private final Store store;
    private final CatalogApi catalog;
    /** userId -> shopId -> 1 liked or 2 ignored, in the order marked */
    public final Map<String, Map<String, Integer>> marks = new LinkedHashMap<>();
    /** userId -> the shop links given out */
    public final Map<String, List<String>> links = new LinkedHashMap<>();

    ShopApi(BackendServer s) {
        store = s.store;
        catalog = s.catalog;
        s.route("goodsAction/shopInfoForSort", this::detail);
        s.route("goodsAction/shopTransferLink", this::link);
        s.route("goodsAction/likeOrNotLike", this::mark);
        s.route("goodsAction/personalShop", this::personal);
    }

    private static Map<String, Object> refuse(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private synchronized Map<String, Integer> marksOf(Store.User u) {
        return marks.computeIfAbsent(u.id, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private JsonObject shopItem(JsonObject shop, Store.User u) {
        String id = str(shop, "shopId");
        JsonObject o = catalog.shopItem(shop, catalog.products(p -> str(p, "shopId").equals(id)));
        Integer mark = u == null ? null : marksOf(u).get(id);
        o.addProperty("likeOrSick", mark == null ? 0 : mark);
        return o;
    }

    /** shopId; token: the user whose mark is shown (none without one) */
    private Object detail(Req r) {
        JsonObject shop = catalog.shop(r.p("shopId", ""));
        if (shop == null) return refuse(404, "店铺不存在");
        return ok(shopItem(shop, store.userOfToken(r.p("token"))));
    }

    /** shopId, token: the shop's page as the user's rebate link (kept) */
    private Object link(Req r) {
        Store.User u = store.userOfToken(r.p("token"));
        if (u == null) return refuse(401, "登录已过期");
        JsonObject shop = catalog.shop(r.p("shopId", ""));
        if (shop == null) return refuse(404, "店铺不存在");
        String link = str(shop, "shopUrl") + "?pid=mm_" + u.id;
        synchronized (links) {
            links.computeIfAbsent(u.id, k -> new ArrayList<>()).add(link);
        }
        return ok(link);
    }

    /** shopId, token, flag: 1 like, 2 cancel the like, 3 ignore, 4 cancel the ignore; data: the new mark */
    private Object mark(Req r) {
        Store.User u = store.userOfToken(r.p("token"));
        if (u == null) return refuse(401, "登录已过期");
        String id = r.p("shopId", "");
        if (catalog.shop(id) == null) return refuse(404, "店铺不存在");
        int flag = r.i("flag", 0);
        if (flag < 1 || flag > 4) return refuse(400, "参数错误");
        Map<String, Integer> m = marksOf(u);
        synchronized (m) {
            if (flag == 1 || flag == 3) {
                m.remove(id);
                m.put(id, flag == 1 ? 1 : 2);
            } else if (m.getOrDefault(id, 0) == flag / 2) {
                m.remove(id);
            }
            return ok(m.getOrDefault(id, 0));
        }
    }

    /** likeOrSick 1 liked, 2 ignored; the user's shops so marked, latest first; p, s page */
    private Object personal(Req r) {
        Store.User u = store.userOfToken(r.p("token"));
        if (u == null) return refuse(401, "登录已过期");
        int kind = r.i("likeOrSick", 0);
        List<JsonObject> shops = new ArrayList<>();
        Map<String, Integer> m = marksOf(u);
        synchronized (m) {
            for (Map.Entry<String, Integer> e : m.entrySet()) {
                if (e.getValue() == kind) shops.add(0, shopItem(catalog.shop(e.getKey()), u));
            }
        }
        return ok(CatalogApi.page(shops, r.i("p", 1), r.i("s", 20)));
    }
}
