// Part of the backend stand-in: the product catalogue on the "zhongcao" host (categories, products, shops,
// brands, platform activities, banners and flash-sale times from catalog.json), filtered, sorted and paged
// from each request's parameters. Other areas use its package-visible helpers to find and filter products.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CatalogApi {
    private final JsonObject seed = Store.load("catalog.json");

    CatalogApi(BackendServer s) {
        s.route("goodsAction/classifyList", this::classifyList);
        s.route("goodsAction/indexImageCarousel", r -> ok(seed.get("banners")));
        s.route("goodsAction/activiteList", this::activiteList);
        s.route("goodsAction/commodityList", this::commodityList);
        s.route("goodsAction/qianggou/commodity/list", this::flashList);
        s.route("goodsAction/qianggouTime/get", this::flashTimes);
        s.route("goodsAction/shopSort", this::shopSort);
        s.route("goodsAction/preferentialBran", this::brands);
        s.route("goodsAction/preferentialShopByBran", this::shopsByBrand);
        s.route("goodsAction/paramsListV3", this::filterGroups);
    }

    static Map<String, Object> ok(Object data) {
        return UserApi.reply(200, "success", data);
    }

    // ---- helpers on the catalogue ----

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String name) {
        try {
            return Double.parseDouble(str(o, name).replaceAll("[^0-9.-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** the products that pass the test, in catalogue order */
    List<JsonObject> products(Predicate<JsonObject> test) {
        return all("products").stream().filter(test).collect(Collectors.toList());
    }

    JsonObject product(String commId) {
        return find("products", "commId", commId);
    }

    JsonObject shop(String shopId) {
        return find("shops", "shopId", shopId);
    }

    JsonObject brand(String brandId) {
        return find("brands", "brandId", brandId);
    }

    JsonObject activity(String paId) {
        return find("activities", "paId", paId);
    }

    String platformName(String pf) {
        JsonObject p = find("platforms", "pf", pf);
        return p == null ? "" : str(p, "pfName");
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonObject o : all(list)) if (str(o, key).equals(value)) return o;
        return null;
    }

    /** top: a top category name (empty: any); second: a second- or third-level name (empty: any) */
    static boolean inCategory(JsonObject p, String top, String second) {
        return (top == null || top.isEmpty() || top.equals(str(p, "fClaName")))
                && (second == null || second.isEmpty() || second.equals(str(p, "sClaName")) || second.equals(str(p, "tClaName")));
    }

    /** every word of the keyword appears in the title, a category name, the shop or the brand name */
    boolean matches(JsonObject p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        JsonObject shop = shop(str(p, "shopId"));
        JsonObject brand = brand(str(p, "brandId"));
        String text = str(p, "title") + " " + str(p, "sClaName") + " " + str(p, "tClaName") + " "
                + (shop == null ? "" : str(shop, "shopName")) + " " + (brand == null ? "" : str(brand, "brandName"));
        for (String w : keyword.trim().split("\\s+")) if (!text.toLowerCase().contains(w.toLowerCase())) return false;
        return true;
    }

    /** the drawer's filter (FilterParamsModel as JSON; empty: no filter) */
    boolean passes(JsonObject p, String filterJson) {
        if (filterJson == null || filterJson.trim().isEmpty()) return true;
        JsonObject f = new JsonParser().parse(filterJson).getAsJsonObject();
        JsonObject shop = shop(str(p, "shopId"));
        double price = num(p, "price");
        return within(price, f, "minPrice", "maxPrice")
                && within(price == 0 ? 0 : num(p, "commission") * 100 / price, f, "minCommissionRate", "maxCommissionRate")
                && within(num(p, "couponPrice"), f, "minFaceAmount", "maxFaceAmount")
                && (num(f, "pf") < 0 || str(f, "pf").isEmpty() || str(f, "pf").equals(str(p, "pfId")))
                && (num(f, "shopId") < 0 || str(f, "shopId").isEmpty() || str(f, "shopId").equals(str(p, "shopId")))
                && (str(f, "shopLabel").isEmpty() || shop != null && str(f, "shopLabel").equals(str(shop, "shopLabel")))
                && (str(f, "address").isEmpty() || shop != null && str(f, "address").equals(str(shop, "address")));
    }

    private static boolean within(double v, JsonObject f, String min, String max) {
        return (str(f, min).isEmpty() || v >= num(f, min)) && (str(f, max).isEmpty() || v <= num(f, max));
    }

    /**
     * sort: 1 sales high to low, 2 price low to high, 3 price high to low, 4 sales low to high; the search
     * results' two-digit codes: 11/12 sales, 21/22 price, 31/32 rebate, rising/falling; else catalogue order
     */
    static List<JsonObject> sorted(List<JsonObject> list, int sort) {
        Comparator<JsonObject> c = sort == 1 ? Comparator.comparingDouble(p -> -num(p, "sales"))
                : sort == 2 ? Comparator.comparingDouble(p -> num(p, "price"))
                : sort == 3 ? Comparator.comparingDouble(p -> -num(p, "price"))
                : sort == 4 ? Comparator.comparingDouble(p -> num(p, "sales")) : null;
        if (sort > 10 && sort < 33) {
            String field = sort / 10 == 1 ? "sales" : sort / 10 == 2 ? "price" : "commission";
            c = Comparator.comparingDouble(p -> num(p, field));
            if (sort % 10 == 2) c = c.reversed();
        }
        if (c != null) list.sort(c);
        return list;
    }

    /** a request value, "" when it is missing, blank or the text "null" (callers put unset values so) */
    static String opt(Req r, String name) {
        String v = r.p(name, "").trim();
        return v.equals("null") ? "" : v;
    }

    /** the search lists number the brands (BrandBean.bId is a number): the brand's place in the catalogue, from 1 */
    int brandNo(String brandId) {
        List<JsonObject> brands = all("brands");
        for (int i = 0; i < brands.size(); i++) if (str(brands.get(i), "brandId").equals(brandId)) return i + 1;
        return 0;
    }

    /** a brand id, also given as its number (brandNo) */
    String brandId(String idOrNo) {
        List<JsonObject> brands = all("brands");
        int n = idOrNo.matches("\\d+") ? Integer.parseInt(idOrNo) : 0;
        return n >= 1 && n <= brands.size() ? str(brands.get(n - 1), "brandId") : idOrNo;
    }

    /** page p (from 1) of size s */
    static <T> List<T> page(List<T> all, int p, int s) {
        int from = Math.max(0, (p - 1) * s);
        return from >= all.size() || s <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }

    /** a product as the lists show it: its fields plus the platform, activity and shop names */
    JsonObject item(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject act = activity(str(p, "paId"));
        JsonObject shop = shop(str(p, "shopId"));
        o.addProperty("source", platformName(str(p, "pfId")));
        o.addProperty("paName", act == null ? "" : str(act, "paName"));
        o.addProperty("activityName", act == null ? "" : str(act, "paName"));
        o.addProperty("shopName", shop == null ? "" : str(shop, "shopName"));
        return o;
    }

    /** a shop as the lists show it: its fields, platform, scores compared with the 4.7 average, and products */
    JsonObject shopItem(JsonObject shop, List<JsonObject> products) {
        JsonObject o = shop.deepCopy();
        String pf = platformName(str(shop, "pfId"));
        o.addProperty("platForm", str(shop, "pfId"));
        o.addProperty("platFormName", pf);
        o.addProperty("shopSrouce", pf);
        o.addProperty("viewDate", str(shop, "shopLabel") + " " + str(shop, "address"));
        String[][] scores = {{"coincident", "宝贝描述"}, {"service", "卖家服务"}, {"transport", "物流服务"}};
        for (String[] s : scores) {
            boolean high = num(shop, s[0] + "Score") >= 4.7;
            o.addProperty(s[0] + "Desc", s[1]);
            o.addProperty(s[0] + "ScoreLevel", high ? "高" : "低");
            o.addProperty(s[0] + "ScorePeerComparison", high ? "高于同行" : "低于同行");
        }
        JsonArray goods = new JsonArray();
        for (JsonObject p : products) goods.add(item(p));
        o.add("commodityDatas", goods);
        return o;
    }

    /** the products grouped by shop, in catalogue shop order */
    private Map<JsonObject, List<JsonObject>> byShop(List<JsonObject> products) {
        Map<JsonObject, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject shop : all("shops")) {
            List<JsonObject> own = products.stream().filter(p -> str(p, "shopId").equals(str(shop, "shopId"))).collect(Collectors.toList());
            if (!own.isEmpty()) m.put(shop, own);
        }
        return m;
    }

    // ---- endpoints ----

    /** fc: a top category name, or empty for the whole tree */
    private Object classifyList(Req r) {
        String fc = r.p("fc", "");
        JsonArray tree = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (fc.isEmpty() || fc.equals(e.getAsJsonObject().get("fClaName").getAsString())) tree.add(e);
        }
        return ok(tree);
    }

    /** activiteType: "2" the activity navigation, "3" the home tiles; pf: one platform or all; grouped by platform */
    private Object activiteList(Req r) {
        String type = r.p("activiteType", "2");
        String pf = r.p("pf", "");
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonObject platform : all("platforms")) {
            if (!pf.isEmpty() && !pf.equals(str(platform, "pf"))) continue;
            List<JsonObject> acts = all("activities").stream().filter(a -> str(a, "pf").equals(str(platform, "pf"))
                    && a.getAsJsonArray("types").toString().contains("\"" + type + "\"")).map(a -> {
                        JsonObject act = a.deepCopy();
                        act.add("pfId", a.get("pf"));
                        return act;
                    }).collect(Collectors.toList());
            if (acts.isEmpty()) continue;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("pf", platform.get("pf"));
            g.put("pfName", str(platform, "pfName"));
            g.put("acts", acts);
            groups.add(g);
        }
        return ok(groups);
    }

    /** seaKey, fClaName, pfId (0: every platform), paId, bId (brand), filterParams narrow; sort orders; p, s page */
    private Object commodityList(Req r) {
        String top = opt(r, "fClaName"), pf = opt(r, "pfId"), paId = opt(r, "paId"), brand = brandId(opt(r, "bId"));
        String key = r.p("seaKey", ""), filter = opt(r, "filterParams");
        List<JsonObject> found = products(p -> inCategory(p, top, "") && matches(p, key)
                && (pf.isEmpty() || pf.equals("0") || pf.equals(str(p, "pfId"))) && (paId.isEmpty() || paId.equals(str(p, "paId")))
                && (brand.isEmpty() || brand.equals(str(p, "brandId"))) && passes(p, filter));
        return ok(page(sorted(found, r.i("sort", 0)), r.i("p", 1), r.i("s", 20)).stream().map(this::item).collect(Collectors.toList()));
    }

    /** time: one flash-sale slot, or empty for every slot */
    private Object flashList(Req r) {
        String time = r.p("time", "");
        List<JsonObject> found = products(p -> !str(p, "qgTime").isEmpty() && (time.isEmpty() || time.equals(str(p, "qgTime"))));
        found.sort(Comparator.comparing(p -> str(p, "qgTime")));
        return ok(page(found, r.i("pageNo", 1), r.i("pageSize", 20)).stream().map(this::item).collect(Collectors.toList()));
    }

    /** the slots of today, each told as started, running or coming from the current time */
    private Object flashTimes(Req r) {
        List<String> times = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("flashTimes")) times.add(e.getAsString());
        String now = LocalTime.now().toString();
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            boolean started = now.compareTo(times.get(i)) >= 0;
            boolean running = started && (i + 1 == times.size() || now.compareTo(times.get(i + 1)) < 0);
            Map<String, String> slot = new LinkedHashMap<>();
            slot.put("time", times.get(i));
            slot.put("desc", running ? "抢购中" : started ? "已开抢" : "即将开抢");
            out.add(slot);
        }
        return ok(out);
    }

    /**
     * The shops of a category (topClassifyId: top name, secondClassifyId: lower name) with their products,
     * narrowed by brandId, shopIds (comma list) and filterParams; sortType 0 by rating, 1 by best rebate,
     * 2 by products in activities, 3 by brand; p, s page the shops.
     */
    private Object shopSort(Req r) {
        String brand = r.p("brandId", ""), filter = r.p("filterParams", "");
        List<String> shopIds = r.p("shopIds", "").isEmpty() ? null : java.util.Arrays.asList(r.p("shopIds").split(","));
        JsonObject f = filter.isEmpty() ? new JsonObject() : new JsonParser().parse(filter).getAsJsonObject();
        double sales = num(f, "salesSortType"), price = num(f, "priceSortType");
        int goodsSort = sales == 1 ? 1 : sales == 2 ? 4 : price == 1 ? 2 : price == 2 ? 3 : 0;
        List<JsonObject> found = products(p -> inCategory(p, r.p("topClassifyId"), r.p("secondClassifyId"))
                && (brand.isEmpty() || brand.equals(str(p, "brandId")))
                && (shopIds == null || shopIds.contains(str(p, "shopId"))) && passes(p, filter));
        List<JsonObject> shops = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> e : byShop(found).entrySet()) {
            List<JsonObject> goods = sorted(e.getValue(), goodsSort);
            JsonObject shop = shopItem(e.getKey(), goods);
            shop.addProperty("rating", num(shop, "coincidentScore") + num(shop, "serviceScore") + num(shop, "transportScore"));
            shop.addProperty("bestRate", goods.stream().mapToDouble(p -> num(p, "commission") / Math.max(0.01, num(p, "price"))).max().orElse(0));
            shop.addProperty("inActivities", goods.stream().filter(p -> num(p, "paId") > 0).count());
            shops.add(shop);
        }
        int sort = r.i("sortType", 0);
        shops.sort(sort == 1 ? Comparator.comparingDouble(s -> -num(s, "bestRate"))
                : sort == 2 ? Comparator.comparingDouble(s -> -num(s, "inActivities"))
                : sort == 3 ? Comparator.comparing(s -> str(s, "brandId"))
                : Comparator.comparingDouble(s -> -num(s, "rating")));
        return ok(page(shops, r.i("p", 1), r.i("s", 20)));
    }

    /** the brands with products in the category, with their shop count and price ranges */
    private Object brands(Req r) {
        List<JsonObject> found = products(p -> inCategory(p, r.p("topClassifyId"), r.p("secondClassifyId")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject brand : all("brands")) {
            List<JsonObject> own = found.stream().filter(p -> str(p, "brandId").equals(str(brand, "brandId"))).collect(Collectors.toList());
            if (own.isEmpty()) continue;
            JsonObject o = brand.deepCopy();
            o.addProperty("shopNums", own.stream().map(p -> str(p, "shopId")).distinct().count() + "家店铺");
            JsonArray ranges = new JsonArray();
            double[][] bounds = {{0, 50}, {50, 100}, {100, Double.MAX_VALUE}};
            for (double[] b : bounds) {
                long n = own.stream().filter(p -> num(p, "price") >= b[0] && num(p, "price") < b[1]).count();
                if (n == 0) continue;
                JsonObject range = new JsonObject();
                range.addProperty("priceRange", b[1] == Double.MAX_VALUE ? (int) b[0] + "元以上" : (int) b[0] + "-" + (int) b[1] + "元");
                range.addProperty("rangePercent", n * 100 / own.size() + "%");
                ranges.add(range);
            }
            o.add("priceRanges", ranges);
            out.add(o);
        }
        return ok(page(out, r.i("pageNo", 1), r.i("pageSize", 20)));
    }

    /** the shops (of brandId, if given) with products in the category */
    private Object shopsByBrand(Req r) {
        String brand = opt(r, "brandId");
        List<JsonObject> found = products(p -> inCategory(p, opt(r, "topClassifyId"), opt(r, "secondClassifyId"))
                && (brand.isEmpty() || brand.equals(str(p, "brandId"))));
        List<JsonObject> shops = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> e : byShop(found).entrySet()) shops.add(shopItem(e.getKey(), e.getValue()));
        return ok(page(shops, r.i("pageNo", 1), r.i("pageSize", 20)));
    }

    /** the drawer's filter groups for a category: ranges, and the platforms, shops, kinds and places its products have */
    private Object filterGroups(Req r) {
        List<JsonObject> found = products(p -> inCategory(p, r.p("topClassifyId"), r.p("secondClassifyId")));
        Map<JsonObject, List<JsonObject>> shops = byShop(found);
        Set<String> pfs = new LinkedHashSet<>(), labels = new LinkedHashSet<>(), places = new LinkedHashSet<>();
        for (JsonObject p : found) pfs.add(str(p, "pfId"));
        for (JsonObject s : shops.keySet()) {
            labels.add(str(s, "shopLabel"));
            places.add(str(s, "address"));
        }
        List<Object> groups = new ArrayList<>();
        groups.add(group("priceType", "价格区间", new ArrayList<>()));
        groups.add(group("pfType", "货源平台", pfs.stream().map(pf -> show("pfId", Integer.parseInt(pf), "pfName", platformName(pf))).collect(Collectors.toList())));
        groups.add(group("shopIdType", "店铺", shops.keySet().stream().map(s -> shopItem(s, new ArrayList<>())).collect(Collectors.toList())));
        groups.add(group("shopLabelType", "店铺类型", labels.stream().map(l -> show("shopLabelName", l)).collect(Collectors.toList())));
        groups.add(group("addressType", "发货地", places.stream().map(a -> show("addressName", a)).collect(Collectors.toList())));
        groups.add(group("commissionRateType", "佣金比例(%)", new ArrayList<>()));
        groups.add(group("salesSortType", "销量", java.util.Arrays.asList(show("type", 1, "desc", "销量从高到低"), show("type", 2, "desc", "销量从低到高"))));
        groups.add(group("priceSortType", "价格", java.util.Arrays.asList(show("type", 1, "desc", "价格从低到高"), show("type", 2, "desc", "价格从高到低"))));
        return ok(groups);
    }

    private static Map<String, Object> group(String paramType, String title, List<?> showData) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", paramType);
        g.put("param", paramType);
        g.put("paramType", paramType);
        g.put("title", title);
        g.put("showData", showData);
        return g;
    }

    private static Map<String, Object> show(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
