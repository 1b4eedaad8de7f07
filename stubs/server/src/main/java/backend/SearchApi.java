// Part of the backend stand-in: search and product pages on CatalogApi's catalogue: the search labels, the
// Taobao/JD search lists, the brand list, the rebate mall list, the themed zones (rules in search.json), a
// product's detail, its share text and share poster, and item links converted to the user's rebate links.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static backend.CatalogApi.num;
import static backend.CatalogApi.ok;
import static backend.CatalogApi.str;

public class SearchApi {
    private static final Pattern ITEM_ID = Pattern.compile("(?:[?&]id=|/)(\\d+)(?:\\.html)?(?:[&#]|$)");
    private final JsonObject seed = Store.load("search.json");
    private final BackendServer server;
    private final CatalogApi catalog;
    /** userId -> the rebate links given out for products */
    public final Map<String, List<String>> links = new LinkedHashMap<>();
    /** the share posters made: the fields the app sent for each */
    public final List<Map<String, String>> posters = new ArrayList<>();

    SearchApi(BackendServer s) {
        server = s;
        catalog = s.catalog;
        s.route("category", this::labels);
        s.route("taobao/search_item_v2", r -> search(r, "淘宝"));
        s.route("jd/search_item_v2", r -> search(r, "京东"));
        s.route("goodsAction/brandList", this::brandList);
        s.route("miniprogram/mall/commodity/querylist", this::mallList);
        s.route("mall/commodity/queryTypelist2", this::zone);
        s.route("goodsAction/commodityDetail", this::detail);
        s.route("goodsAction/commodityShared", this::shareText);
        s.route("wechatbusiness/commodityRecommend/queryTransLinkShareLink", this::poster);
        s.route("share/poster", this::posterImage);
        s.route("wechatbusiness/xlyghapp/transferlink/findLink", this::findLink);
    }

    private static Map<String, Object> reply(int code, String msg, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("message", msg);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String platformOf(JsonObject p) {
        return catalog.platformName(str(p, "pfId"));
    }

    /** field: sales, price, commission or rate (rebate per price) */
    private static List<JsonObject> order(List<JsonObject> list, String field, boolean rising) {
        ToDoubleFunction<JsonObject> f = field.equals("rate")
                ? p -> num(p, "commission") / Math.max(0.01, num(p, "price")) : p -> num(p, field);
        Comparator<JsonObject> c = Comparator.comparingDouble(f);
        list.sort(rising ? c : c.reversed());
        return list;
    }

    /** code: 1 sales, 2 price, 3 rebate; its sign the direction (the caller's); 4 is sales falling */
    private static List<JsonObject> order(List<JsonObject> list, int code, boolean positiveRises) {
        int field = Math.abs(code) == 4 ? 1 : Math.abs(code);
        if (field < 1 || field > 3) return list;
        boolean rising = Math.abs(code) != 4 && (code > 0) == positiveRises;
        return order(list, field == 1 ? "sales" : field == 2 ? "price" : "commission", rising);
    }

    private static <T> List<T> distinct(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    // ---- lists ----

    /** each top category with its lowest-level names as labels */
    private Object labels(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject top : catalog.all("categories")) {
            List<Map<String, Object>> child = new ArrayList<>();
            for (JsonElement second : top.getAsJsonArray("chr")) {
                for (JsonElement third : second.getAsJsonObject().getAsJsonArray("chr")) {
                    Map<String, Object> label = new LinkedHashMap<>();
                    label.put("name", str(third.getAsJsonObject(), "tClaName"));
                    label.put("icon", str(third.getAsJsonObject(), "tClaImg"));
                    child.add(label);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", str(top, "fClaName"));
            m.put("child", child);
            out.add(m);
        }
        return reply(200, "success", "data", out);
    }

    /**
     * The platform's products for keyword, of brand (a brand name) if given, with the brands and related
     * category names found; sort price_asc/des, total_sales_asc/des, tk_rate_asc/des; pageNo of 20.
     */
    private Object search(Req r, String platform) {
        String key = r.p("keyword", ""), brand = CatalogApi.opt(r, "brand"), sort = r.p("sort", "");
        List<JsonObject> found = catalog.products(p -> platform.equals(platformOf(p)) && catalog.matches(p, key));
        List<String> brands = distinct(found.stream().map(p -> str(catalog.brand(str(p, "brandId")), "brandName")).collect(Collectors.toList()));
        List<String> related = distinct(found.stream().flatMap(p -> Arrays.asList(str(p, "sClaName"), str(p, "tClaName")).stream())
                .filter(n -> !n.equalsIgnoreCase(key.trim())).collect(Collectors.toList()));
        if (!brand.isEmpty()) found.removeIf(p -> !brand.equals(str(catalog.brand(str(p, "brandId")), "brandName")));
        Matcher m = Pattern.compile("(price|total_sales|tk_rate)_(asc|des)").matcher(sort);
        if (m.matches()) order(found, m.group(1).equals("total_sales") ? "sales" : m.group(1).equals("tk_rate") ? "rate" : "price", m.group(2).equals("asc"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalSize", found.size());
        data.put("rs_keywords", related);
        data.put("brand", brands);
        data.put("items", CatalogApi.page(found, r.i("pageNo", 1), 20).stream().map(catalog::item).collect(Collectors.toList()));
        return reply(200, "success", "pageNo", r.p("pageNo", "1"), "data", data);
    }

    /** the brands of the products matching seaKey, numbered (bId) with their best rebate rate (cb, %) */
    private Object brandList(Req r) {
        String key = r.p("seaKey", "");
        List<JsonObject> found = catalog.products(p -> catalog.matches(p, key));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject brand : catalog.all("brands")) {
            String id = str(brand, "brandId");
            double best = found.stream().filter(p -> id.equals(str(p, "brandId")))
                    .mapToDouble(p -> num(p, "commission") * 100 / Math.max(0.01, num(p, "price"))).max().orElse(-1);
            if (best < 0) continue;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bId", catalog.brandNo(id));
            b.put("bName", str(brand, "brandName"));
            b.put("bLogo", str(brand, "brandLogo"));
            b.put("cb", String.format("%.1f", best));
            out.add(b);
        }
        return ok(out);
    }

    /**
     * The rebate mall: source 0 JD, else Taobao; pageNo counts from 0; sort -1/4 sales rising/falling,
     * -2/2 price, -3/3 rebate (negative rises), 0 catalogue order.
     */
    private Object mallList(Req r) {
        String platform = "0".equals(r.p("source", "")) ? "京东" : "淘宝";
        List<JsonObject> found = catalog.products(p -> platform.equals(platformOf(p)));
        order(found, r.i("sort", 0), false);
        int size = r.i("pageSize", 20);
        return reply(200, "success", "pageNo", r.i("pageNo", 0), "totalSize", found.size(),
                "data", CatalogApi.page(found, r.i("pageNo", 0) + 1, size).stream().map(catalog::item).collect(Collectors.toList()));
    }

    /** a themed zone (type, see search.json); sort 1/-1 sales rising/falling, 2/-2 price, 3/-3 rebate; pageNo from 1 */
    private Object zone(Req r) {
        JsonObject zone = null;
        for (JsonElement e : seed.getAsJsonArray("zones")) {
            if (str(e.getAsJsonObject(), "type").equals(r.p("type", ""))) zone = e.getAsJsonObject();
        }
        if (zone == null) return reply(400, "没有这个专区");
        JsonObject z = zone;
        List<JsonObject> found = catalog.products(p -> (!z.has("paId") || str(z, "paId").equals(str(p, "paId")))
                && (!z.has("maxPrice") || num(p, "price") - num(p, "couponPrice") <= num(z, "maxPrice"))
                && (!z.has("pf") || str(z, "pf").equals(str(p, "pfId")))
                && (!z.has("flash") || !str(p, "qgTime").isEmpty())
                && (!z.has("keyword") || catalog.matches(p, str(z, "keyword"))));
        if (!z.has("paId") && !z.has("maxPrice")) order(found, "sales", false);
        order(found, r.i("sort", 0), true);
        return reply(200, "success", "pageNo", r.i("pageNo", 1), "totalSize", found.size(),
                "data", CatalogApi.page(found, r.i("pageNo", 1), r.i("pageSize", 20)).stream().map(catalog::item).collect(Collectors.toList()));
    }

    // ---- one product ----

    private static List<String> pictures(JsonObject p) {
        return str(p, "picUrl").isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(str(p, "picUrl")));
    }

    private Map<String, Object> detailOf(JsonObject p) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : new String[]{"commId", "title", "price", "oriPrice", "couponPrice", "commission"}) d.put(f, str(p, f));
        d.put("picUrl", pictures(p));
        d.put("source", platformOf(p));
        return d;
    }

    /** commid: the product with its pictures and up to four others of its kind */
    private Object detail(Req r) {
        JsonObject p = catalog.product(r.p("commid", ""));
        if (p == null) return reply(404, "商品不存在");
        Map<String, Object> d = detailOf(p);
        d.put("commodityDetailImgs", pictures(p));
        d.put("commodityInfoVOs", catalog.products(o -> o != p && !str(o, "commId").equals(str(p, "commId"))
                && str(o, "sClaName").equals(str(p, "sClaName"))).stream().limit(4).map(this::detailOf).collect(Collectors.toList()));
        return reply(200, "success", "data", d);
    }

    /** the user's rebate link for the product (kept), and its Taobao word */
    String rebateLink(JsonObject p, Store.User u) {
        String link = str(p, "shareLink") + "?pid=mm_" + u.id;
        synchronized (links) {
            links.computeIfAbsent(u.id, k -> new ArrayList<>()).add(link);
        }
        return link;
    }

    static String taoWord(JsonObject p, Store.User u) {
        return "￥" + Integer.toString(Math.abs(Arrays.hashCode(new Object[]{str(p, "commId"), u.id})), 36).toUpperCase() + "￥";
    }

    /** token, commid: the share text in parts: head, app download, the user's invite code, the buying word or link */
    private Object shareText(Req r) {
        Store.User u = server.store.userOfToken(r.p("token"));
        if (u == null) return reply(401, "登录已过期");
        JsonObject p = catalog.product(r.p("commid", ""));
        if (p == null) return reply(404, "商品不存在");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("head", str(p, "title") + "\n现价￥" + str(p, "price") + " 券后￥" + String.format("%.2f", num(p, "price") - num(p, "couponPrice")) + "\n");
        t.put("download", "下载喜乐购APP: " + server.url() + "app/joybuy.apk\n");
        t.put("inviteCode", "邀请码: " + u.inviteCode + "\n");
        t.put("taobao", "淘宝".equals(platformOf(p)) ? "复制这条信息" + taoWord(p, u) + "打开手机淘宝" : "购买链接: " + rebateLink(p, u));
        return ok(t);
    }

    /** the share poster of a product: the fields sent are kept and drawn; data is the picture's address */
    private synchronized Object poster(Req r) {
        if (r.p("title", "").isEmpty() || catalog.product(r.p("transferId", "")) == null) return reply(400, "缺少商品信息");
        Map<String, String> fields = new LinkedHashMap<>();
        for (String f : new String[]{"content", "title", "transferId", "cashBack", "costPrice", "payPrice", "discount", "imgUrls"}) {
            fields.put(f, r.p(f, ""));
        }
        posters.add(fields);
        return reply(200, "success", "data", server.url() + "share/poster?id=" + (posters.size() - 1));
    }

    private synchronized Object posterImage(Req r) throws Exception {
        int id = r.i("id", -1);
        if (id < 0 || id >= posters.size()) return new BackendServer.Status(404, "no such poster");
        Map<String, String> f = posters.get(id);
        BufferedImage img = new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 360, 480);
        g.setColor(Color.DARK_GRAY);
        g.drawString(f.get("title"), 20, 400);
        g.setColor(Color.RED);
        g.drawString("￥" + f.get("payPrice") + "  原价￥" + f.get("costPrice") + "  返￥" + f.get("cashBack"), 20, 430);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * link: a Taobao (item.htm?id=) or JD (/id.html) item page, token: the user's; the product's rebate link for
     * the user, answered in both shapes the app reads (ChainPhoneInfo and LinkBean).
     */
    private Object findLink(Req r) {
        Store.User u = server.store.userOfToken(r.p("token"));
        if (u == null) return reply(401, "登录已过期");
        String link = r.p("link", "");
        Matcher m = ITEM_ID.matcher(link);
        JsonObject p = m.find() ? catalog.product(m.group(1)) : null;
        String platform = link.contains("taobao.com") ? "淘宝" : link.contains("jd.com") ? "京东" : "";
        if (p == null || !platform.equals(platformOf(p))) return reply(404, "商品不存在");
        String url = rebateLink(p, u), word = "淘宝".equals(platform) ? taoWord(p, u) : "";
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("payLink", url);
        d.put("tbWord", word);
        d.put("purchaseUrl", url);
        d.put("taoWord", word);
        d.put("title", str(p, "title"));
        d.put("image", str(p, "picUrl"));
        d.put("cashBack", str(p, "commission"));
        d.put("coupon", num(p, "couponPrice"));
        d.put("originalPrice", num(p, "price"));
        d.put("payPrice", num(p, "price") - num(p, "couponPrice"));
        d.put("type", "淘宝".equals(platform) ? 1 : 2);
        d.put("skuId", str(p, "commId"));
        return reply(200, "success", "data", d);
    }
}
