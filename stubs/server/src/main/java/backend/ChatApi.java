// Part of the backend stand-in: each user's chats (seeded from chat.json) - the self-service and group-management
// robots' conversations and the WeChat groups and friends the user's robots are in. What the app sends is stored,
// the robots answer, uploaded voice/image/video files are served back, and the chat list counts what is unread.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ChatApi {
    static final String MSG = "wechatbackend/robotAppMsgAction.do?method=", XLY = "wechatbusiness/xlyghapp/";
    private final BackendServer server;
    private final JsonObject seed = Store.load("chat.json");
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    /** One user's chats (Store.User.chats): robot id -> conversation, and the WeChat groups and friends. */
    public static class Account {
        public final Map<String, List<Map<String, Object>>> robots = new HashMap<>();
        final List<Chat> chats = new ArrayList<>();
        final Map<String, JsonObject> questions = new HashMap<>();

        public Chat chat(String wxid) {
            for (Chat c : chats) if (c.id().equals(wxid)) return c;
            return null;
        }
    }

    public static class Chat {
        public JsonObject info;
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public boolean unfollowed;
        /** the helper account hosting the group (robot mode), or null */
        JsonObject aide;

        String id() {
            return info.get("wxid").getAsString();
        }

        boolean group() {
            return id().contains("@chatroom");
        }

        String str(String name) {
            JsonElement e = info.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    ChatApi(BackendServer s) {
        server = s;
        on("wechatbackend/robotMsgAction.do?method=getAppChatList", r -> chatList(r, true));
        on("wechatbackend/robotMsgAction.do?method=getAppFriendChatList", r -> chatList(r, false));
        on(MSG + "getChatDetail", this::chatDetail);
        on(MSG + "sendMsg", this::sendMsg);
        on(MSG + "openChatDetail", this::friendDetail);
        on(XLY + "chats/msg/send", this::send);
        on(XLY + "chats/chatdetail/list", this::newMessages);
        on(XLY + "chats/resource/upload", this::upload);
        on("wechatbackend/userQuestions.do?method=dealAppUserQuestion", this::dealQuestion);
        on(XLY + "group/unfollow", this::unfollow);
        on(XLY + "group/robotmode/get", r -> robotMode(r, null));
        on(XLY + "group/robotmode/set", r -> robotMode(r, true));
        on(XLY + "group/robotmode/cancel", r -> robotMode(r, false));
        on(XLY + "group/member/list", this::members);
        on(XLY + "group/robotinfo/get", this::robotInfo);
    }

    /** one request at a time: polls and sends of the same chats arrive together */
    private void on(String key, BackendServer.Handler h) {
        server.route(key, r -> {
            synchronized (this) {
                return h.handle(r);
            }
        });
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** the BaseHttpBean envelope */
    static Map<String, Object> bean(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "message", msg, "data", data);
    }

    static Map<String, Object> expired() {
        return bean(401, "登录已过期", null);
    }

    private static long minutesAgo(JsonObject o) {
        return System.currentTimeMillis() - (o.has("ago") ? o.get("ago").getAsLong() * 60_000L : 0);
    }

    /** the account of the request's token, seeded on first use; null for an unknown or expired token */
    Account account(Req r) {
        Store.User u = server.store.userOfToken(r.p("token"));
        if (u == null) return null;
        if (u.chats != null) return u.chats;
        Account a = u.chats = new Account();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("robots").entrySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            a.robots.put(e.getKey(), list);
            for (JsonElement m : e.getValue().getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject o = m.getAsJsonObject();
                Map<String, Object> content = new LinkedHashMap<>();
                for (String k : new String[]{"text", "title", "desc", "groupId", "questionId"}) {
                    if (o.has(k)) content.put(k, o.get(k).getAsString());
                }
                if (o.has("questionId")) {
                    a.questions.put(o.get("questionId").getAsString(), o.deepCopy());
                    content.put("recordObjId", o.get("groupId").getAsString());
                }
                list.add(robotMessage(o.get("msgType").getAsInt(), 1, minutesAgo(o), content));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            Chat c = new Chat();
            c.info = e.getAsJsonObject().deepCopy();
            a.chats.add(c);
            for (JsonElement m : c.info.getAsJsonArray("messages")) {
                JsonObject o = m.getAsJsonObject();
                String from = o.get("from").getAsString();
                c.messages.add(chatMessage(c, "robot".equals(from) ? null : from, o.get("msgType").getAsInt(),
                        o.get("text").getAsString(), minutesAgo(o)));
            }
        }
        for (Chat c : a.chats) {
            for (Map<String, Object> content : contents(a.robots.get("COMPANYHELPER"))) {
                if (c.id().equals(content.get("groupId"))) {
                    content.put("groupName", c.str("wxName"));
                    content.put("recordGroupName", c.str("wxName"));
                    content.put("robotId", c.str("robotId"));
                    content.put("robotName", c.str("robotName"));
                }
            }
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> contents(List<Map<String, Object>> messages) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : messages) out.add((Map<String, Object>) m.get("content"));
        return out;
    }

    /** a message of a robot conversation (GetNewMsgModel.DataBean); robotSend 1: from the robot */
    private Map<String, Object> robotMessage(int msgType, int robotSend, long time, Map<String, Object> content) {
        return map("msgId", String.valueOf(ids.incrementAndGet()), "msgType", msgType, "robotSend", robotSend,
                "createTime", time, "content", content);
    }

    /** a message of a group or friend chat (ChatDetailsBean.DataBean), later than the chat's last; from null: sent by the user's robot */
    private Map<String, Object> chatMessage(Chat c, String from, int msgType, String content, long time) {
        String name = c.str("robotName"), avatar = "";
        if (from != null) {
            name = from.equals(c.id()) ? c.str("wxName") : from;
            JsonArray members = c.info.getAsJsonArray("members");
            for (int i = 0; members != null && i < members.size(); i++) {
                JsonObject m = members.get(i).getAsJsonObject();
                if (m.get("memberId").getAsString().equals(from)) {
                    name = m.get("memberName").getAsString();
                    avatar = m.get("memberAvatar").getAsString();
                }
            }
        }
        boolean image = msgType == 3;
        time = Math.max(time, last(c) + 1);
        return map("msgId", String.valueOf(ids.incrementAndGet()), "msgType", msgType,
                "wxid", from == null ? c.str("robotId") : from, "wxName", name, "wxAvatar", avatar, "createTime", time,
                "msgContent", image ? "" : content, "bigImgUrl", image ? content : "", "isCurRobotSend", from == null ? 1 : 0,
                "shareContent", null);
    }

    static long number(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long time(Map<String, Object> m) {
        return (Long) m.get("createTime");
    }

    /** the chat list (groups, with the group-management helper first) or the friend list; searchKey filters */
    private Object chatList(Req r, boolean groups) {
        Account a = account(r);
        if (a == null) return expired();
        Map<String, Long> read = new HashMap<>();
        String chatTimes = r.p("chatTimes", "");
        if (chatTimes.startsWith("[")) {
            for (JsonElement e : new com.google.gson.JsonParser().parse(chatTimes).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("groupId") && o.has("lastTime")) read.put(o.get("groupId").getAsString(), o.get("lastTime").getAsLong());
            }
        }
        String key = r.p("searchKey", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Chat> chats = new ArrayList<>();
        for (Chat c : a.chats) if (c.group() == groups && !c.unfollowed) chats.add(c);
        chats.sort((x, y) -> Long.compare(last(y), last(x)));
        if (groups) {
            List<Map<String, Object>> helper = a.robots.get("COMPANYHELPER");
            Map<String, Object> lastMsg = helper.get(helper.size() - 1);
            @SuppressWarnings("unchecked") Object text = ((Map<String, Object>) lastMsg.get("content")).get(
                    ((Integer) lastMsg.get("msgType")) == 490004 ? "title" : "text");
            long since = read.getOrDefault("COMPANYHELPER", 0L);
            int unread = 0;
            for (Map<String, Object> m : helper) if ((Integer) m.get("robotSend") == 1 && time(m) > since) unread++;
            rows.add(row("COMPANYHELPER", seed.getAsJsonObject("robots").getAsJsonObject("COMPANYHELPER").get("name").getAsString(),
                    "", "COMPANYHELPER", "", text == null ? "" : text.toString(), time(lastMsg), unread));
        }
        for (Chat c : chats) {
            long since = read.getOrDefault(c.id(), 0L);
            int unread = 0;
            for (Map<String, Object> m : c.messages) if ((Integer) m.get("isCurRobotSend") == 0 && time(m) > since) unread++;
            Map<String, Object> lastMsg = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
            String content = lastMsg == null ? "" : (Integer) lastMsg.get("msgType") == 3 ? "[图片]" : (String) lastMsg.get("msgContent");
            rows.add(row(c.id(), c.str("wxName"), c.str("wxAvatar"), c.str("robotId"), c.str("robotName"), content,
                    lastMsg == null ? 0 : time(lastMsg), unread));
        }
        rows.removeIf(m -> !key.isEmpty() && !(m.get("wxName") + " " + m.get("content")).contains(key));
        return bean(200, "success", rows);
    }

    private static long last(Chat c) {
        return c.messages.isEmpty() ? 0 : time(c.messages.get(c.messages.size() - 1));
    }

    private static Map<String, Object> row(String wxid, String name, String avatar, String robotId, String robotName,
                                           String content, long time, int unread) {
        return map("wxid", wxid, "wxName", name, "wxAvatar", avatar, "robotId", robotId, "robotName", robotName,
                "content", content, "showTime", time == 0 ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time)),
                "unreadMsgNum", String.valueOf(unread), "open", false, "customer", false);
    }

    private Object unfollow(Req r) {
        Account a = account(r);
        if (a == null) return expired();
        Chat c = a.chat(r.p("groupId", ""));
        if (c == null || c.unfollowed) return bean(400, "未关注该群", null);
        c.unfollowed = true;
        return bean(200, "取消关注成功", null);
    }

    /**
     * pageDir 0: the newest messages after lastReqTime (all recent ones for "0"); 1: the page before lastReqTime.
     * Newest first, at most 20.
     */
    private Object chatDetail(Req r) {
        Account a = account(r);
        if (a == null) return map("code", "401", "data", null);
        Chat c = a.chat(r.p("wxid", ""));
        if (c == null) return map("code", "400", "data", null);
        return map("code", "200", "data", page(c, number(r.p("lastReqTime"), 0), "1".equals(r.p("pageDir"))));
    }

    private static List<Map<String, Object>> page(Chat c, long lastReqTime, boolean older) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = c.messages.size() - 1; i >= 0 && out.size() < 20; i--) {
            long t = time(c.messages.get(i));
            if (older ? t < lastReqTime : t > lastReqTime) out.add(c.messages.get(i));
        }
        return out;
    }

    /** a message to a group or friend through its robot, or through the hosting helper (robotId = its wxid) */
    private Object sendMsg(Req r) {
        Account a = account(r);
        if (a == null) return map("code", 401, "msgId", null);
        Chat c = a.chat(r.p("wxid", ""));
        String content = r.p("content", "");
        if (c == null || content.isEmpty()) return map("code", 400, "msgId", null);
        Map<String, Object> m = chatMessage(c, null, r.i("msgType", 1), fileUrl(content), System.currentTimeMillis());
        if (c.aide != null && c.aide.get("wxid").getAsString().equals(r.p("robotId"))) {
            m.put("wxid", r.p("robotId"));
            m.put("wxName", c.aide.get("wxName").getAsString());
        }
        c.messages.add(m);
        return map("code", 200, "msgId", m.get("msgId"));
    }

    private Object friendDetail(Req r) {
        Account a = account(r);
        if (a == null) return expired();
        Chat c = a.chat(r.p("wxid", ""));
        if (c == null || !c.info.has("friend")) return bean(400, "好友不存在", null);
        JsonObject friend = c.info.getAsJsonObject("friend").deepCopy();
        for (String k : new String[]{"wxid", "wxName", "wxAvatar", "robotId", "robotName"}) friend.addProperty(k, c.str(k));
        return bean(200, "success", friend);
    }

    /** form: token, robotId, uuid, content, msgType, groupId (empty: the robot conversation), lastReqTime */
    private Object send(Req r) {
        Account a = account(r);
        if (a == null) return map("code", 401, "data", null);
        String robotId = r.p("robotId", ""), content = r.p("content", ""), groupId = r.p("groupId", "");
        int msgType = r.i("msgType", 1);
        if (content.isEmpty()) return map("code", 400, "data", null);
        long now = System.currentTimeMillis();
        if (!groupId.isEmpty()) {
            Chat c = a.chat(groupId);
            if (c == null) return map("code", 400, "data", null);
            Map<String, Object> m = chatMessage(c, null, msgType, fileUrl(content), now);
            c.messages.add(m);
            return map("code", 200, "data", map("msgId", m.get("msgId"), "chatDetails",
                    page(c, number(r.p("lastReqTime"), 0), false)));
        }
        List<Map<String, Object>> conversation = a.robots.get(robotId);
        if (conversation == null) return map("code", 400, "data", null);
        String url = fileUrl(content);
        Map<String, Object> mine = robotMessage(msgType, 0, now, msgType == 1 ? map("text", content)
                : msgType == 3 ? map("bImageUrl", url) : msgType == 34 ? map("voiceUrl", url) : map("videoUrl", url));
        conversation.add(mine);
        if (msgType == 1) conversation.add(answer(robotId, content, server.store.userOfToken(r.p("token")), now + 1));
        return map("code", 200, "data", map("msgId", mine.get("msgId"), "chatDetails", null));
    }

    /**
     * the robot's answer to a text: a rebate card for a product link it knows (with the user's rebate link and,
     * for Taobao, the user's word, made as the search area makes them), a plain reply otherwise
     */
    private Map<String, Object> answer(String robotId, String text, Store.User u, long time) {
        JsonObject robot = seed.getAsJsonObject("robots").getAsJsonObject(robotId);
        if ("XLYGHAPP".equals(robotId)) {
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (text.contains(p.get("link").getAsString())) {
                    String reply = "【" + p.get("title").getAsString() + "】\n原价 " + p.get("originalPrice").getAsString()
                            + " 元，券 " + p.get("coupon").getAsString() + " 元，券后 " + p.get("payPrice").getAsString()
                            + " 元，返利 " + p.get("cashBack").getAsString() + " 元\n点击这条消息去领券购买";
                    JsonObject card = p.deepCopy();
                    card.addProperty("purchaseUrl", server.search.rebateLink(p, u));
                    card.addProperty("taoWord", p.get("type").getAsInt() == 1 ? SearchApi.taoWord(p, u) : "");
                    return robotMessage(490001, 1, time, map("text", reply, "data", card));
                }
            }
            if (text.contains("http") || text.contains(".com")) {
                return robotMessage(1, 1, time, map("text", robot.get("unknownLink").getAsString()));
            }
        }
        return robotMessage(1, 1, time, map("text", robot.get("reply").getAsString()));
    }

    /** form: token, robotId, lastMsgId; the robot's messages after lastMsgId (all of them for -1 or none) */
    private Object newMessages(Req r) {
        Account a = account(r);
        if (a == null) return map("code", 401, "data", null);
        List<Map<String, Object>> conversation = a.robots.get(r.p("robotId", ""));
        if (conversation == null) return map("code", 400, "data", null);
        long after = number(r.p("lastMsgId"), -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : conversation) {
            if ((Integer) m.get("robotSend") == 1 && Long.parseLong((String) m.get("msgId")) > after) out.add(m);
        }
        return map("code", 200, "data", out);
    }

    /** multipart "file", query token and msgType (3 image, 34 voice, 43 video); the file is served at fileUrl */
    private Object upload(Req r) {
        if (server.store.userOfToken(r.p("token")) == null) return map("code", 401, "data", null);
        Req.Part file = r.parts.get("file");
        if (file == null || file.fileName == null || file.data.length == 0) return map("code", 400, "data", null);
        String name = ids.incrementAndGet() + "_" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        byte[] data = file.data;
        server.route("files/chat/" + name, q -> data);
        return map("code", 200, "data", map("fileName", name, "fileUrl", fileUrl(name)));
    }

    /** the URL of an uploaded file given by its name; other content unchanged */
    private String fileUrl(String content) {
        return content.matches("\\d+_[A-Za-z0-9._-]+") ? server.url() + "files/chat/" + content : content;
    }

    /** userQuestionsId, kickUser "1": remove the member the question is about from its group */
    private Object dealQuestion(Req r) {
        Account a = account(r);
        if (a == null) return expired();
        JsonObject q = a.questions.get(r.p("userQuestionsId", ""));
        if (q == null || q.has("done")) return bean(400, q == null ? "问题不存在" : "问题已处理", null);
        q.addProperty("done", true);
        Chat c = a.chat(q.get("groupId").getAsString());
        if ("1".equals(r.p("kickUser")) && c != null) {
            JsonArray members = c.info.getAsJsonArray("members");
            for (int i = members.size() - 1; i >= 0; i--) {
                JsonObject m = members.get(i).getAsJsonObject();
                if (m.get("memberId").getAsString().equals(q.get("memberId").getAsString())) {
                    members.remove(i);
                    c.messages.add(chatMessage(c, null, 49005, "\"" + m.get("memberName").getAsString() + "\"已被移出群聊",
                            System.currentTimeMillis()));
                }
            }
        }
        return bean(200, "处理成功", null);
    }

    /** get (enter null), set (true: a helper account of the group takes over; 202 when it has none), cancel */
    private Object robotMode(Req r, Boolean enter) {
        Account a = account(r);
        if (a == null) return expired();
        Chat c = a.chat(r.p("groupId", ""));
        if (c == null) return bean(400, "群不存在", null);
        if (enter == null) return bean(200, "success", c.aide);
        if (!enter) {
            c.aide = null;
            return bean(200, "已退出", null);
        }
        if (!c.info.has("aide")) return bean(202, "暂时无可用的小助手", null);
        c.aide = c.info.getAsJsonObject("aide");
        return bean(200, "success", c.aide);
    }

    /** form: token, groupId */
    private Object members(Req r) {
        Account a = account(r);
        if (a == null) return map("code", 401, "msg", "登录已过期", "data", null);
        Chat c = a.chat(r.p("groupId", ""));
        if (c == null || !c.info.has("members")) return map("code", 400, "msg", "群不存在", "data", null);
        return map("code", 200, "msg", "success", "data", c.info.getAsJsonArray("members"));
    }

    /** query groupId, token: the robot serving the group (data null when none of the user's robots is in it) */
    private Object robotInfo(Req r) {
        Account a = account(r);
        if (a == null) return expired();
        Chat c = a.chat(r.p("groupId", ""));
        return bean(200, "success", c == null ? null : map("robotId", c.str("robotId"), "robotName", c.str("robotName")));
    }
}
