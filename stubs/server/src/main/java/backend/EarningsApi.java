// Part of the backend stand-in: the user's earnings (the income, pending-income and quota ledgers and the
// coin ledger, whose sums are the balances the profile shows), coin exchanges and the order lookup; seeded
// from earnings.json. The ledgers are asked for by absolute URL and arrive through the global domain.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ChatApi.map;

public class EarningsApi {
    /** coins per yuan of quota or coupon */
    static final int COINS_PER_YUAN = 1000;

    static class Entry {
        String userId, tradeTypeDesc, orderNum, commDesc, time;
        int tradeType;
        double amount;
    }

    private final BackendServer server;
    /** ledger name (income, pre, quota, coins) -> entries, oldest first */
    private final Map<String, List<Entry>> ledgers = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();

    EarningsApi(BackendServer s) {
        server = s;
        JsonObject seed = Store.load("earnings.json");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("ledgers").entrySet()) {
            List<Entry> list = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) list.add(BackendServer.GSON.fromJson(x, Entry.class));
            ledgers.put(e.getKey(), list);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
        s.route("user/cumulativeIncomeList", r -> withUser(r, u -> UserApi.reply(200, "success", page(r, u, "income"))));
        s.route("user/preIncomeList", r -> withUser(r, u -> UserApi.reply(200, "success", page(r, u, "pre"))));
        s.route("user/quotaList", r -> withUser(r, u -> UserApi.reply(200, "success", page(r, u, "quota"))));
        s.route("bonus/list", r -> withUser(r, u -> UserApi.reply(200, "success", map("data", page(r, u, "coins")))));
        s.route("bonus/trans", r -> withUser(r, u -> exchange(r, u)));
        s.route("cashback/alliance.gsp?method=getOrderHistoryInfo", r -> withUser(r, u -> order(r, u)));
    }

    private Object withUser(Req r, java.util.function.Function<Store.User, Object> f) {
        Store.User u = server.store.userOfToken(r.p("token"));
        return u == null ? UserApi.reply(401, "登录已过期", null) : f.apply(u);
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** the user's entries of a ledger, newest first, pageNo from 1, in ProItemBean's fields */
    private synchronized List<Object> page(Req r, Store.User u, String ledger) {
        List<Entry> mine = new ArrayList<>();
        for (Entry e : ledgers.get(ledger)) if (e.userId.equals(u.id)) mine.add(0, e);
        int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("pageNo", 1)) - 1) * size;
        List<Object> data = new ArrayList<>();
        for (Entry e : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tradeType", e.tradeType);
            m.put("tradeTypeDesc", e.tradeTypeDesc);
            m.put("isShowOrderDetail", e.orderNum == null ? 0 : 1);
            m.put("orderNum", e.orderNum);
            m.put("commDesc", e.commDesc);
            m.put("orderTime", millis(e.time));
            m.put("priceDesc", ledger.equals("coins") ? String.format("%+d", (long) e.amount) : String.format("%+.2f", e.amount));
            data.add(m);
        }
        return data;
    }

    /** the sums of the user's ledgers: the amounts and coins the profile shows */
    synchronized Map<String, Object> totals(String userId) {
        double[] sums = new double[4];
        long today = 0;
        String[] names = {"income", "pre", "quota", "coins"};
        for (int i = 0; i < names.length; i++) {
            for (Entry e : ledgers.get(names[i])) {
                if (!e.userId.equals(userId)) continue;
                sums[i] += e.amount;
                if (i == 3 && e.amount > 0 && e.time.startsWith(LocalDate.now().toString())) today += (long) e.amount;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cumulativeIncome", round2(sums[0]));
        m.put("preIncome", round2(sums[1]));
        m.put("activityAmount", round2(sums[2]));
        m.put("xileCoin", (long) sums[3]);
        m.put("todayXileCoin", today);
        return m;
    }

    private void add(String ledger, String userId, String desc, double amount) {
        Entry e = new Entry();
        e.userId = userId;
        e.tradeTypeDesc = desc;
        e.commDesc = desc;
        e.amount = amount;
        e.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        ledgers.get(ledger).add(e);
    }

    /** coins earned (a bonus) or spent */
    synchronized void credit(String userId, long coins, String desc) {
        add("coins", userId, desc, coins);
    }

    /** transCount coins (whole yuan) into a coupon (type 1, for scan and pay) or a quota red packet (type 0) */
    private synchronized Object exchange(Req r, Store.User u) {
        int count = r.i("transCount", 0), type = r.i("type", -1);
        if (count <= 0 || count % COINS_PER_YUAN != 0 || type != 0 && type != 1) return UserApi.reply(400, "参数错误", null);
        if ((long) totals(u.id).get("xileCoin") < count) return UserApi.reply(400, "喜乐币不足", null);
        int yuan = count / COINS_PER_YUAN;
        credit(u.id, -count, type == 1 ? "兑换" + yuan + "元优惠券" : "兑换" + yuan + "元额度红包");
        if (type == 0) {
            add("quota", u.id, "喜乐币兑换额度红包", yuan);
        } else {
            PayApi.Coupon c = new PayApi.Coupon();
            c.id = "X" + System.nanoTime();
            c.userId = u.id;
            c.desc = yuan + "元无门槛券";
            c.price = yuan * 100;
            c.startTime = LocalDate.now().toString().replace('-', '.');
            c.endTime = LocalDate.now().plusDays(30).toString().replace('-', '.');
            synchronized (server.pay) {
                server.pay.coupons.add(c);
            }
        }
        return UserApi.reply(200, "success", null);
    }

    /** from "xlyghapp", orderNum: one of the user's orders in ProSearchBean's fields */
    private Object order(Req r, Store.User u) {
        String num = r.p("orderNum", "").trim();
        for (JsonObject o : orders) {
            if (o.get("userId").getAsString().equals(u.id) && o.get("orderNum").getAsString().equalsIgnoreCase(num)) {
                JsonObject data = o.deepCopy();
                data.remove("userId");
                return UserApi.reply(200, "success", data);
            }
        }
        return UserApi.reply(404, "未查询到该订单", null);
    }
}
