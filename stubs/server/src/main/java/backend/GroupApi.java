// Part of the backend stand-in: the community groups (seeded from groups.json) - categories, the group list filtered,
// searched and paged with each user's join status and unread count, a group's detail, members and message preview,
// joining and leaving. A group the user joins is among the user's chats (ChatApi); leaving it unfollows that chat.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.ChatApi.bean;
import static backend.ChatApi.map;

public class GroupApi {
    private final BackendServer server;
    private final ChatApi chat;
    private final JsonObject seed = Store.load("groups.json");
    /** the chats' own answers for the groups that are not community groups */
    private final BackendServer.Handler chatMembers, chatUnfollow;

    GroupApi(BackendServer s) {
        server = s;
        chat = s.chat;
        long now = System.currentTimeMillis();
        for (JsonObject g : groups()) {
            for (JsonElement m : g.getAsJsonArray("messages")) {
                JsonObject o = m.getAsJsonObject();
                o.addProperty("time", now - o.get("ago").getAsLong() * 60_000L);
            }
        }
        on(ChatApi.XLY + "group/classify/list", r -> bean(200, "success", seed.getAsJsonArray("classify")));
        on(ChatApi.XLY + "group/list", this::list);
        on(ChatApi.XLY + "group/detail/get", this::detail);
        on(ChatApi.XLY + "group/applyjoin", this::join);
        on("wechatbackend/robotMsgAction.do?method=getXlyghGroupMsgInfos", this::preview);
        chatMembers = on(ChatApi.XLY + "group/member/list", this::members);
        chatUnfollow = on(ChatApi.XLY + "group/unfollow", this::leave);
    }

    /** under the chats' lock, since joining and leaving change them; returns the handler the key had */
    private BackendServer.Handler on(String key, BackendServer.Handler h) {
        return server.route(key, r -> {
            synchronized (chat) {
                return h.handle(r);
            }
        });
    }

    private List<JsonObject> groups() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("groups")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject group(Req r) {
        for (JsonObject g : groups()) if (g.get("groupId").getAsString().equals(r.p("groupId", ""))) return g;
        return null;
    }

    /** 1 not joined, 2 or 3 joined */
    private static int status(JsonObject g, Store.User u) {
        JsonElement s = g.getAsJsonObject("joined").get(u.id);
        return s == null ? 1 : s.getAsInt();
    }

    /** the group's members and the users who joined it */
    private List<Object> members(JsonObject g) {
        List<Object> out = new ArrayList<>();
        for (JsonElement m : g.getAsJsonArray("members")) out.add(m);
        for (String id : g.getAsJsonObject("joined").keySet()) {
            Store.User u = server.store.userById(id);
            if (u != null) out.add(map("memberId", u.id, "memberName", u.nickName, "memberAvatar", u.avatar));
        }
        return out;
    }

    private static String text(JsonObject message) {
        return message.get("text").getAsString();
    }

    /** token, searchName, classifyType (-1: all), chatTimes ([{groupId, lastTime in seconds}]), pageSize, pageNum */
    private Object list(Req r) {
        Store.User u = server.store.userOfToken(r.p("token"));
        if (u == null) return ChatApi.expired();
        Map<String, Long> read = new HashMap<>();
        String chatTimes = r.p("chatTimes", "");
        if (chatTimes.startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(chatTimes).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("groupId") && o.has("lastTime")) read.put(o.get("groupId").getAsString(), o.get("lastTime").getAsLong());
            }
        }
        int type = r.i("classifyType", -1), size = Math.max(1, r.i("pageSize", 20)), page = Math.max(1, r.i("pageNum", 1));
        String key = r.p("searchName", "");
        List<Object> rows = new ArrayList<>();
        for (JsonObject g : groups()) {
            String id = g.get("groupId").getAsString();
            if (type != -1 && !g.getAsJsonArray("classify").contains(new JsonPrimitive(type))) continue;
            if (!(g.get("groupName").getAsString() + g.get("labelNames")).contains(key)) continue;
            int status = status(g, u), unread = 0;
            JsonArray messages = g.getAsJsonArray("messages");
            JsonObject last = messages.size() == 0 ? null : messages.get(messages.size() - 1).getAsJsonObject();
            for (JsonElement m : messages) {
                if (status != 1 && m.getAsJsonObject().get("time").getAsLong() / 1000 > read.getOrDefault(id, 0L)) unread++;
            }
            rows.add(map("groupId", id, "groupName", g.get("groupName"), "groupAvatar", g.get("groupAvatar"),
                    "groupType", g.get("groupType"), "joinGroupStatus", status,
                    "content", last == null ? "" : text(last).replaceAll("<[^>]*>", ""),
                    "memberNum", String.valueOf(members(g).size()),
                    "showTime", last == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(last.get("time").getAsLong())),
                    "unreadMsgNum", String.valueOf(unread)));
        }
        Map<String, Object> reply = bean(200, "success",
                new ArrayList<>(rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size()))));
        reply.put("pageNo", page);
        reply.put("totalPage", Math.max(1, (rows.size() + size - 1) / size));
        return reply;
    }

    /** token, groupId */
    private Object detail(Req r) {
        Store.User u = server.store.userOfToken(r.p("token"));
        if (u == null) return ChatApi.expired();
        JsonObject g = group(r);
        if (g == null) return bean(400, "群不存在", null);
        List<String> classify = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("classify")) {
            if (g.getAsJsonArray("classify").contains(c.getAsJsonObject().get("type"))) classify.add(c.getAsJsonObject().get("name").getAsString());
        }
        List<Object> members = members(g);
        return bean(200, "success", map("groupId", g.get("groupId"), "groupName", g.get("groupName"),
                "groupAvatar", g.get("groupAvatar"), "groupType", g.get("groupType"), "joinGroupStatus", status(g, u),
                "memberNum", String.valueOf(members.size()), "ownerName", g.get("ownerName"),
                "labelNames", g.get("labelNames"), "classifyNames", classify, "members", members));
    }

    /** token, groupId: the user joins, and the group is among the user's chats (through the group's robot) */
    private Object join(Req r) {
        Store.User u = server.store.userOfToken(r.p("token"));
        if (u == null) return ChatApi.expired();
        JsonObject g = group(r);
        if (g == null) return bean(400, "群不存在", null);
        if (status(g, u) != 1) return bean(200, "已在群中", map("result", 0));
        g.getAsJsonObject("joined").addProperty(u.id, 2);
        ChatApi.Account a = chat.account(r);
        ChatApi.Chat c = a.chat(g.get("groupId").getAsString());
        if (c == null) {
            c = new ChatApi.Chat();
            c.info = new JsonObject();
            for (String[] k : new String[][]{{"wxid", "groupId"}, {"wxName", "groupName"}, {"wxAvatar", "groupAvatar"},
                    {"robotId", "robotId"}, {"robotName", "robotName"}}) c.info.add(k[0], g.get(k[1]));
            c.info.add("members", g.get("members"));
            a.chats.add(c);
        }
        c.unfollowed = false;
        return bean(200, "加入成功", map("result", 1));
    }

    /** token, groupId: a community group the user is in is left and its chat unfollowed; other chats as ChatApi does */
    private Object leave(Req r) throws Exception {
        Store.User u = server.store.userOfToken(r.p("token"));
        JsonObject g = group(r);
        if (u == null || g == null || status(g, u) == 1) return chatUnfollow.handle(r);
        g.getAsJsonObject("joined").remove(u.id);
        ChatApi.Chat c = chat.account(r).chat(g.get("groupId").getAsString());
        if (c != null) c.unfollowed = true;
        return bean(200, "取消关注成功", null);
    }

    /** token, groupId */
    private Object members(Req r) throws Exception {
        JsonObject g = group(r);
        if (g == null) return chatMembers.handle(r);
        if (server.store.userOfToken(r.p("token")) == null) return ChatApi.expired();
        return bean(200, "success", members(g));
    }

    /** groupId: the group's latest messages, oldest first, as a visitor sees them */
    private Object preview(Req r) {
        JsonObject g = group(r);
        if (g == null) return bean(400, "群不存在", null);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String name = m.get("from").getAsString(), avatar = "";
            for (JsonElement x : g.getAsJsonArray("members")) {
                if (x.getAsJsonObject().get("memberId").getAsString().equals(name)) {
                    avatar = x.getAsJsonObject().get("memberAvatar").getAsString();
                    name = x.getAsJsonObject().get("memberName").getAsString();
                    break;
                }
            }
            out.add(map("wxName", name, "wxAvatar", avatar, "msgContent", text(m)));
        }
        return bean(200, "success", out.subList(Math.max(0, out.size() - 20), out.size()));
    }
}
