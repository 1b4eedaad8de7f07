// Part of the backend stand-in: scan and pay on the "zhongcao" host (barcode goods, coupons, VIP and
// welfare-card balances, pay orders, commission repayments), seeded from pay.json. A billing stand-in: it
// never settles a payment itself; an order stays unpaid until `paid` is set, which only tests do.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.CatalogApi.ok;
import static backend.ChatApi.map;
import static backend.UserApi.reply;

public class PayApi {
    static final String PREPAY = "miniprogram/tea/purchase/prepay";

    public static class Coupon {
        public String id, userId, desc, startTime, endTime;
        public int price, status;
    }

    public static class Balance {
        public String userId;
        public double vipBalance, freeWithdraw;
        /** welfare-card balance in cents */
        public long welfare;
    }

    public static class Order {
        public int orderNum, payType;
        public String userId, kind, comms, shopId, content;
        public double price;
        public List<Coupon> coupons = new ArrayList<>();
        public boolean settled;
        public long times;
    }

    /** Stands for the payment provider confirming every order. Never set by the stand-in; tests may set it. */
    public boolean paid;
    public final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final Map<String, Balance> balances = new ConcurrentHashMap<>();
    private final JsonObject seed = Store.load("pay.json");
    private final AtomicInteger orderNums = new AtomicInteger(1000);
    private final BackendServer server;

    PayApi(BackendServer s) {
        server = s;
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.add(BackendServer.GSON.fromJson(e, Coupon.class));
        for (JsonElement e : seed.getAsJsonArray("balances")) {
            Balance b = BackendServer.GSON.fromJson(e, Balance.class);
            balances.put(b.userId, b);
        }
        s.route("miniprogram/tea/purchase/getCommsForBarcode", this::commsForBarcode);
        s.route("miniprogram/tea/vip/couponList", this::couponList);
        s.route("miniprogram/tea/vip/info", r -> withUser(r, u -> ok(map("vipBalance", balance(u).vipBalance))));
        s.route("miniprogram/tea/vip/couponBalance", r -> withUser(r, u -> ok(map("balance", balance(u).welfare))));
        s.route("miniprogram/tea/purchase/directPay4Vip", r -> withUser(r, u -> directPay(r, u)));
        s.route(PREPAY, r -> withUser(r, u -> prepay(r, u)));
        s.route("miniprogram/tea/purchase/payrecall", r -> withUser(r, u -> recall(r, u, "pay")));
        s.route("user/submitReturnCommission", r -> withUser(r, u -> returnCommission(r, u)));
        s.route("user/submitReturnCommissionPayRecall", r -> withUser(r, u -> recall(r, u, "repay")));
    }

    static Map<String, Object> fail(int code, String msg) {
        return reply(code, msg, null);
    }

    private Object withUser(Req r, java.util.function.Function<Store.User, Object> f) {
        Store.User u = server.store.userOfToken(r.p("token"));
        return u == null ? fail(401, "登录已过期，请重新登录") : f.apply(u);
    }

    synchronized Balance balance(Store.User u) {
        return balances.computeIfAbsent(u.id, id -> {
            Balance b = new Balance();
            b.userId = id;
            return b;
        });
    }

    private static JsonObject find(JsonObject seed, String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private Object commsForBarcode(Req r) {
        JsonObject goods = find(seed, "barcodes", "barcode", r.p("barcode", ""));
        if (goods == null) return fail(404, "未找到该商品");
        JsonObject data = goods.deepCopy();
        data.remove("barcode");
        data.addProperty("number", 1);
        return ok(data);
    }

    /** status 0: usable, 1: used or expired; pageNum from 1 */
    private synchronized Object couponList(Req r) {
        return withUser(r, u -> {
            int status = r.i("status", 0), size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
            List<Coupon> mine = new ArrayList<>();
            for (Coupon c : coupons) if (c.userId.equals(u.id) && c.status == status) mine.add(c);
            return ok(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        });
    }

    /** comms: "comms@number" joined with "_"; the total of the goods at the server's prices, or null */
    private Double basketTotal(String comms) {
        double total = 0;
        for (String item : comms.split("_")) {
            String[] kv = item.split("@");
            JsonObject goods = kv.length == 2 ? find(seed, "barcodes", "comms", kv[0]) : null;
            if (goods == null || !kv[1].matches("[1-9]\\d*")) return null;
            total += Double.parseDouble(goods.get("price").getAsString()) * Integer.parseInt(kv[1]);
        }
        return total;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private Order newOrder(Store.User u, String kind, int payType, double price) {
        Order o = new Order();
        o.orderNum = orderNums.incrementAndGet();
        o.userId = u.id;
        o.kind = kind;
        o.payType = payType;
        o.price = price;
        orders.put(o.orderNum, o);
        return o;
    }

    /** payType 1 WeChat, 2 VIP balance, 3 welfare card, 4 Alipay; a basket (comms) or a merchant (shopId) */
    private synchronized Object directPay(Req r, Store.User u) {
        int payType = r.i("payType", 0);
        if (payType < 1 || payType > 4) return fail(400, "请选择付款方式");
        String money = r.p("money", ""), comms = r.p("comms", "");
        double amount;
        if (!comms.isEmpty()) {
            Double total = basketTotal(comms);
            if (total == null) return fail(400, "商品不存在");
            if (!money.matches("\\d+(\\.\\d+)?") || Math.abs(Double.parseDouble(money) - total) >= 0.005) {
                return fail(400, "金额与商品不符");
            }
            amount = total;
        } else {
            if (!money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) < 0.01) return fail(400, "请输入正确的金额");
            if (find(seed, "merchants", "shopId", r.p("shopId", "")) == null) return fail(400, "收款码无效");
            amount = Double.parseDouble(money);
        }
        List<Coupon> used = new ArrayList<>();
        int discount = 0;
        for (String id : r.p("couponIds", "").split(",")) {
            if (id.isEmpty()) continue;
            Coupon c = null;
            for (Coupon x : coupons) if (x.id.equals(id) && x.userId.equals(u.id) && x.status == 0) c = x;
            if (c == null || used.contains(c)) return fail(400, "优惠券不可用");
            used.add(c);
            discount += c.price;
        }
        double price = Math.max(0.01, round2(amount - discount / 100.0));
        Balance b = balance(u);
        if (payType == 2 && price > b.vipBalance) return fail(400, "会员余额不足");
        if (payType == 3 && price * 100 > b.welfare) return fail(400, "福利卡余额不足");
        Order o = newOrder(u, "pay", payType, price);
        o.comms = comms;
        o.shopId = r.p("shopId");
        o.coupons = used;
        Map<String, Object> data = map("orderNum", o.orderNum);
        if ((payType == 2 || payType == 3) && paid) {
            settle(o);
            data.put("succPay", 1);
        } else {
            data.put("succPay", 0);
            data.put("zhifuUrl", server.url() + PREPAY + "?orderNum=" + o.orderNum);
        }
        return ok(data);
    }

    /** the zhifuUrl step: the parameters the app hands to Alipay (payType 4) or to WeChat pay */
    private Object prepay(Req r, Store.User u) {
        Order o = orders.get(r.i("orderNum", -1));
        if (o == null || !o.userId.equals(u.id)) return fail(404, "订单不存在");
        if (o.settled) return fail(400, "订单已支付");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        if (o.payType == 4) {
            String order = "out_trade_no=" + o.orderNum + "&total_amount=" + String.format("%.2f", o.price) + "&nonce=" + nonce;
            data.put("orderString", order + "&sign=" + md5(order));
        } else {
            // These are fixed values, unlike the app id and merchant id that WeChat Pay issues to
            // a registered merchant.
            data.put("appid", "wx_standin");
            data.put("partnerid", "1900000000");
            data.put("prepayid", "wx" + o.orderNum + nonce.substring(0, 8));
            data.put("noncestr", nonce);
            data.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            // WeChat Pay signs the parameters sorted by name and joined as key=value pairs with
            // "&", with the merchant's API key appended. Here the MD5 is taken over the map's
            // toString in insertion order, with no key.
            data.put("sign", md5(data.toString()));
        }
        return ok(data);
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** the status query after paying: the order's receipt once paid, else code 1 */
    private synchronized Object recall(Req r, Store.User u, String kind) {
        Order o = orders.get(r.i("orderNum", -1));
        if (o == null || !o.userId.equals(u.id) || !o.kind.equals(kind)) return fail(404, "订单不存在");
        if (!o.settled && !paid) return fail(1, "订单未支付");
        settle(o);
        if (r.p("content") != null) o.content = r.p("content");
        Map<String, Object> data = map("orderNum", o.orderNum);
        data.put("times", o.times);
        data.put("priceNum", o.price);
        return ok(data);
    }

    private void settle(Order o) {
        if (o.settled) return;
        Balance b = balances.get(o.userId);
        if (o.kind.equals("repay")) b.freeWithdraw = round2(b.freeWithdraw + o.price);
        else if (o.payType == 2) b.vipBalance = round2(b.vipBalance - o.price);
        else if (o.payType == 3) b.welfare -= Math.round(o.price * 100);
        for (Coupon c : o.coupons) c.status = 1;
        o.settled = true;
        o.times = System.currentTimeMillis();
    }

    /** repayment of a negative withdrawable balance; repairPrice is that balance as the app holds it */
    private synchronized Object returnCommission(Req r, Store.User u) {
        Balance b = balance(u);
        if (b.freeWithdraw >= 0) return fail(400, "无需还款");
        double repair;
        try {
            repair = Math.abs(Double.parseDouble(r.p("repairPrice", "")));
        } catch (NumberFormatException e) {
            return fail(400, "还款金额错误");
        }
        if (Math.abs(repair + b.freeWithdraw) >= 0.005) return fail(400, "还款金额错误");
        Order o = newOrder(u, "repay", 1, -b.freeWithdraw);
        Map<String, Object> data = map("orderNum", o.orderNum);
        data.put("zhifuUrl", server.url() + PREPAY + "?orderNum=" + o.orderNum);
        return ok(data);
    }
}
