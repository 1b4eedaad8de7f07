// Part of the backend stand-in: WeChat moments posts and mass-sends through the user's robots - the robots, groups
// and friends of the user's chats (ChatApi), the pictures and videos uploaded for them (served back), and each task
// the app saves, stored as sent.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static backend.ChatApi.bean;
import static backend.ChatApi.expired;
import static backend.ChatApi.map;

public class MassSendApi {
    private final BackendServer server;
    private final ChatApi chat;
    private final AtomicLong ids = new AtomicLong();
    /** the saved tasks in order: "kind" (friendCircle, group, private), "userId" and the task's fields */
    public final List<Map<String, Object>> tasks = Collections.synchronizedList(new ArrayList<>());

    MassSendApi(BackendServer s, ChatApi chat) {
        server = s;
        this.chat = chat;
        on("wechatbackend/appFriendCircle.do?method=getRobotInfos", this::robots);
        on("wechatbackend/appGroupGoods.do?method=getGroupInfos", this::groups);
        on("wechatbackend/appPrivateGoods.do?method=getFriendInfos", this::friends);
        on(ChatApi.XLY + "chats/resources/upload", this::upload);
        on("wechatbackend/appFriendCircle.do?method=saveFriendCircleGoodsTaskInfo", this::saveFriendCircle);
        on("wechatbackend/appGroupGoods.do?method=saveGroupGoodsTaskInfo", this::saveGroups);
        on("wechatbackend/appPrivateGoods.do?method=savePrivateGoodsTaskInfo", this::savePrivate);
    }

    /** one request at a time, with the chats' own requests: the chats are ChatApi's state */
    private void on(String key, BackendServer.Handler h) {
        server.route(key, r -> {
            synchronized (chat) {
                return h.handle(r);
            }
        });
    }

    private static List<String> list(String commaJoined) {
        List<String> out = new ArrayList<>(Arrays.asList(commaJoined.split(",")));
        out.removeIf(String::isEmpty);
        return out;
    }

    /** robot id -> name of the robots serving the account's chats */
    private static Map<String, String> robotsOf(ChatApi.Account a) {
        Map<String, String> robots = new LinkedHashMap<>();
        for (ChatApi.Chat c : a.chats) robots.put(c.str("robotId"), c.str("robotName"));
        return robots;
    }

    /** token: the user's robots (AideInfoBean) */
    private Object robots(Req r) {
        ChatApi.Account a = chat.account(r);
        if (a == null) return expired();
        List<Object> data = new ArrayList<>();
        robotsOf(a).forEach((id, name) -> data.add(map("robotId", id, "robotName", name, "robotAvatar", "")));
        return map("code", 200, "data", data);
    }

    /** token: the WeChat groups the user follows (GroupInfoBean) */
    private Object groups(Req r) {
        ChatApi.Account a = chat.account(r);
        if (a == null) return expired();
        List<Object> data = new ArrayList<>();
        for (ChatApi.Chat c : a.chats) {
            if (c.group() && !c.unfollowed) data.add(map("groupId", c.id(), "groupName", c.str("wxName"), "groupAvatar", c.str("wxAvatar")));
        }
        return map("code", 200, "data", data);
    }

    /** query robotIds (comma-joined), time: the friends of those robots (WxFriendInfoBean) */
    private Object friends(Req r) {
        List<String> robotIds = list(r.p("robotIds", ""));
        if (robotIds.isEmpty()) return map("code", 400, "data", null);
        Map<String, Object> found = new LinkedHashMap<>();
        for (Store.User u : server.store.users) {
            for (int i = 0; u.chats != null && i < u.chats.chats.size(); i++) {
                ChatApi.Chat c = u.chats.chats.get(i);
                if (!c.group() && robotIds.contains(c.str("robotId"))) {
                    found.put(c.str("robotId") + "/" + c.id(), map("wxid", c.id(), "wxName", c.str("wxName"),
                            "wxAvatar", c.str("wxAvatar"), "robotId", c.str("robotId")));
                }
            }
        }
        return map("code", 200, "data", new ArrayList<>(found.values()));
    }

    /** multipart "files" (images, or one video), query msgType 3 image or 43 video: each file is served at its fileUrl */
    private Object upload(Req r) {
        int msgType = r.i("msgType", 0);
        if (r.files.isEmpty() || msgType != 3 && msgType != 43) return bean(400, "请选择要上传的文件", null);
        List<Object> data = new ArrayList<>();
        for (Req.Part f : r.files) {
            String name = "files/masssend/" + ids.incrementAndGet() + "_" + String.valueOf(f.fileName).replaceAll("[^A-Za-z0-9._-]", "");
            byte[] bytes = f.data;
            server.route(name, q -> bytes);
            data.add(map("fileUrl", server.url() + name, "msgType", msgType));
        }
        return bean(200, "success", data);
    }

    /** stores the task of the token's user with the given fields; 401 for an expired token */
    private Object save(Req r, String kind, String error, Map<String, Object> fields) {
        Store.User u = server.store.userOfToken(r.p("token"));
        if (u == null) return expired();
        if (error != null) return bean(400, error, null);
        Map<String, Object> task = map("kind", kind, "userId", u.id);
        task.putAll(fields);
        tasks.add(task);
        return bean(200, "发布成功", null);
    }

    /** token, content, images, video, comment, robotIds (the user's robots that post it) */
    private Object saveFriendCircle(Req r) {
        ChatApi.Account a = chat.account(r);
        List<String> robotIds = list(r.p("robotIds", ""));
        String error = r.p("content", "").isEmpty() ? "请填写内容" : robotIds.isEmpty() || a == null
                || !robotsOf(a).keySet().containsAll(robotIds) ? "请选择小助手" : null;
        return save(r, "friendCircle", error, map("content", r.p("content", ""), "images", list(r.p("images", "")),
                "video", r.p("video", ""), "comment", r.p("comment", ""), "robotIds", robotIds));
    }

    /** token, content, images, groupIds (the user's groups) */
    private Object saveGroups(Req r) {
        ChatApi.Account a = chat.account(r);
        List<String> groupIds = list(r.p("groupIds", ""));
        boolean known = a != null && !groupIds.isEmpty();
        for (int i = 0; known && i < groupIds.size(); i++) known = a.chat(groupIds.get(i)) != null && a.chat(groupIds.get(i)).group();
        String error = r.p("content", "").isEmpty() ? "请填写内容" : known ? null : "请选择群";
        return save(r, "group", error, map("content", r.p("content", ""), "images", list(r.p("images", "")), "groupIds", groupIds));
    }

    /** token, content, images, robotFriendInfos: {"robotId": ["friend wxid", ...], ...} of the user's robots and their friends */
    private Object savePrivate(Req r) {
        ChatApi.Account a = chat.account(r);
        Map<String, List<String>> friends = new LinkedHashMap<>();
        boolean known = a != null;
        try {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r.p("robotFriendInfos", "{}")).getAsJsonObject().entrySet()) {
                List<String> wxids = new ArrayList<>();
                for (JsonElement w : e.getValue().getAsJsonArray()) {
                    ChatApi.Chat c = a == null ? null : a.chat(w.getAsString());
                    known &= c != null && c.str("robotId").equals(e.getKey());
                    wxids.add(w.getAsString());
                }
                if (!wxids.isEmpty()) friends.put(e.getKey(), wxids);
            }
        } catch (RuntimeException e) {
            known = false;
        }
        String error = r.p("content", "").isEmpty() ? "请填写内容" : known && !friends.isEmpty() ? null : "请选择好友";
        return save(r, "private", error, map("content", r.p("content", ""), "images", list(r.p("images", "")), "robotFriendInfos", friends));
    }
}
