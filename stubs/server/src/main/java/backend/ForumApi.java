// Part of the backend stand-in: the forum on the "zhongcao" host (topics, comments, likes, collects, follows,
// hot tags, profiles, posting, the user's own works, follows, fans and favourites, the task centre and its
// bonuses), post pictures on the "image" host (stored and served here)
// and help-find on the "test" host (similar goods for a post's picture, their Taobao links); seeded from forum.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import static backend.ChatApi.map;
import static backend.UserApi.reply;

public class ForumApi {
    static final int PAGE = 10, RECENT = 5, READ_PERIODS = 3, READ_COINS = 10, TASK_COINS = 2000, INTERACTIONS = 3;
    static final int NEWER = 217, INVITER = 218, INVITED = 219;

    static class Profile {
        String nickName, avatar, profitTotal;
    }

    static class Comment {
        int uid;
        String content, time;
    }

    static class Topic {
        int tid, uid;
        String title, content, time;
        List<String> imgUrls = new ArrayList<>(), tags = new ArrayList<>();
        Set<Integer> favs = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        /** oldest first */
        List<Comment> comments = new ArrayList<>();
    }

    static class Product {
        String itemId, title, imagePath, cityName;
        double price;
        int sameCount;
        List<String> tags;
    }

    private final BackendServer server;
    private final Store store;
    final Map<Integer, Profile> profiles = new HashMap<>();
    /** oldest first; the lists show them newest first */
    final List<Topic> topics = new ArrayList<>();
    /** tag name -> seed weight (the hot-tag weight adds the topics carrying it) */
    final Map<String, Integer> tags = new LinkedHashMap<>();
    /** follower uid -> the uids followed */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** "follower:uid" -> when the follow began */
    final Map<String, String> followTimes = new HashMap<>();
    /** uid -> the fans, and the topics of the followed users, the user's lists have shown (the rest count as new) */
    final Map<Integer, Set<Integer>> seenFans = new HashMap<>(), seenTopics = new HashMap<>();
    /** "uid:type" for the one-off bonuses claimed (217, 219), "uid:218:invitee" for each invitee rewarded */
    final Set<String> claims = new LinkedHashSet<>();
    /** served path ("upload/img/x.png") -> file */
    final Map<String, byte[]> files = new HashMap<>();
    final List<Product> products = new ArrayList<>();
    /** "uid:date" -> reading periods credited that day; READ_PERIODS completes the day's reading task */
    final Map<String, Integer> reading = new HashMap<>();
    /** "viewer:author" -> how many of the author's topics the profile page has been given so far */
    private final Map<String, Integer> cursors = new HashMap<>();

    ForumApi(BackendServer s) {
        server = s;
        store = s.store;
        JsonObject seed = Store.load("forum.json");
        for (JsonElement e : seed.getAsJsonArray("profiles")) {
            profiles.put(e.getAsJsonObject().get("uid").getAsInt(), BackendServer.GSON.fromJson(e, Profile.class));
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            tags.put(e.getAsJsonObject().get("tagName").getAsString(), e.getAsJsonObject().get("weight").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray comments = (JsonArray) o.remove("comments");
            Topic t = BackendServer.GSON.fromJson(o, Topic.class);
            for (JsonElement c : comments) {
                JsonArray a = c.getAsJsonArray();
                t.comments.add(comment(a.get(0).getAsInt(), a.get(1).getAsString(), t.time));
            }
            topics.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            follows.computeIfAbsent(a.get(0).getAsInt(), k -> new LinkedHashSet<>()).add(a.get(1).getAsInt());
            if (a.size() > 2) followTimes.put(a.get(0).getAsInt() + ":" + a.get(1).getAsInt(), a.get(2).getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("files")) {
            serve("upload/img/" + e.getAsString(), read(ForumApi.class.getResourceAsStream("forum/" + e.getAsString())));
        }
        for (JsonElement e : seed.getAsJsonArray("products")) products.add(BackendServer.GSON.fromJson(e, Product.class));

        s.route("forum/recommend/topic/list", this::recommend);
        s.route("forum/topic/comment/detail", this::comments);
        s.route("forum/topic/comment/add", this::addComment);
        s.route("forum/topic/update", this::update);
        s.route("forum/user/follow/list", this::follow);
        s.route("forum/tag/list", this::hotTags);
        s.route("forum/discovery/topic/list", this::feed);
        s.route("forum/search/topic/list", this::feed);
        s.route("forum/my/topic/post", this::post);
        s.route("upload/imgupload?act=appmulti", this::upload);
        s.route("bonus/add", this::bonus);
        s.route("forum/my/topic/list", this::works);
        s.route("forum/my/storetopic/list", this::favourites);
        s.route("forum/topic/delete", this::delete);
        s.route("message/list", this::people);
        s.route("mission/list", this::tasks);
        s.route("wechatbusiness/commodityRecommend/getAllRecommendCommoditys", this::similarGoods);
        s.route("wechatbusiness/commodityRecommend/commodityTransLink", this::transLink);
    }

    // ---------------- replies ----------------

    /** for the calls the app judges by the HTTP status alone */
    static Object status(int code, String msg) {
        Object body = reply(code, msg, null);
        return code == 200 ? body : new BackendServer.Status(code, body);
    }

    // ---------------- lookups ----------------

    /** the uid of the token's user, or -1 */
    private int viewer(Req r) {
        Store.User u = store.userOfToken(r.p("token"));
        return u == null ? -1 : Integer.parseInt(u.id);
    }

    private boolean known(int uid) {
        return profiles.containsKey(uid) && profiles.get(uid).nickName != null || store.userById(String.valueOf(uid)) != null;
    }

    String nickName(int uid) {
        Store.User u = store.userById(String.valueOf(uid));
        if (u != null && u.nickName != null) return u.nickName;
        return profiles.containsKey(uid) ? profiles.get(uid).nickName : "用户" + uid;
    }

    String avatar(int uid) {
        Store.User u = store.userById(String.valueOf(uid));
        String a = u != null && u.avatar != null ? u.avatar : profiles.containsKey(uid) ? profiles.get(uid).avatar : "";
        return a == null || a.isEmpty() ? "" : url(a);
    }

    boolean following(int follower, int uid) {
        return follows.getOrDefault(follower, Collections.emptySet()).contains(uid);
    }

    int fans(int uid) {
        int n = 0;
        for (Set<Integer> s : follows.values()) if (s.contains(uid)) n++;
        return n;
    }

    Topic topic(int tid) {
        for (Topic t : topics) if (t.tid == tid) return t;
        return null;
    }

    private List<Topic> newest() {
        List<Topic> l = new ArrayList<>(topics);
        Collections.reverse(l);
        return l;
    }

    /** a served path as a full URL of this server */
    private String url(String path) {
        return path.startsWith("http") ? path : server.url() + path;
    }

    void serve(String path, byte[] data) {
        files.put(path, data);
        server.route(path, r -> data);
    }

    /** width and height of a picture this server holds, or 0, 0 */
    private int[] size(String url) {
        String path = url.startsWith(server.url()) ? url.substring(server.url().length()) : url;
        try {
            BufferedImage img = files.containsKey(path) ? ImageIO.read(new ByteArrayInputStream(files.get(path))) : null;
            return img == null ? new int[2] : new int[]{img.getWidth(), img.getHeight()};
        } catch (Exception e) {
            return new int[2];
        }
    }

    static boolean isImage(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static Comment comment(int uid, String content, String time) {
        Comment c = new Comment();
        c.uid = uid;
        c.content = content;
        c.time = time;
        return c;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static byte[] read(InputStream in) {
        try (InputStream i = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------- shapes ----------------

    private Map<String, Object> userVO(int uid) {
        return map("avatar", avatar(uid), "nickName", nickName(uid), "uid", uid);
    }

    private Map<String, Object> commentVO(Comment c) {
        return map("content", c.content, "createTime", c.time, "userInfoVO", userVO(c.uid));
    }

    /** the author's card; readFlag is the viewer's reading task of today */
    private Map<String, Object> userInfo(int uid, int viewer) {
        Map<String, Object> m = userVO(uid);
        m.put("followNum", String.valueOf(follows.getOrDefault(uid, Collections.emptySet()).size()));
        m.put("fansNum", String.valueOf(fans(uid)));
        m.put("profitTotal", profiles.containsKey(uid) && profiles.get(uid).profitTotal != null ? profiles.get(uid).profitTotal : "0.00");
        m.put("readFlag", reading.getOrDefault(viewer + ":" + LocalDate.now(), 0) >= READ_PERIODS ? 1 : 0);
        return m;
    }

    /** one topic of the detail and profile lists (topic null: the author's card alone) */
    private Map<String, Object> detail(Topic t, int author, int viewer) {
        List<Object> tagInfos = new ArrayList<>(), replies = new ArrayList<>();
        Map<String, Object> info = null;
        if (t != null) {
            for (String tag : t.tags) tagInfos.add(map("tagName", tag));
            for (int i = t.comments.size() - 1; i >= 0 && replies.size() < RECENT; i--) replies.add(commentVO(t.comments.get(i)));
            List<String> imgs = new ArrayList<>();
            for (String u : t.imgUrls) imgs.add(url(u));
            info = map("tid", t.tid, "title", t.title, "content", t.content, "imgUrls", imgs,
                    "favNum", t.favs.size(), "collectNum", t.collects.size(), "replyNum", t.comments.size(),
                    "isFav", t.favs.contains(viewer) ? 1 : 0, "isCollect", t.collects.contains(viewer) ? 1 : 0);
        }
        return map("isFollow", author == viewer ? -1 : following(viewer, author) ? 1 : 0, "topicInfo", info,
                "tagInfos", tagInfos, "userInfo", userInfo(author, viewer), "recentReplys", replies);
    }

    /** one card of the discovery and search feeds */
    private Map<String, Object> card(Topic t, int viewer) {
        String img = t.imgUrls.isEmpty() ? "" : url(t.imgUrls.get(0));
        int[] size = size(img);
        return map("tid", t.tid, "title", t.title, "imgUrl", img, "imgWidth", size[0], "imgHeight", size[1],
                "favNum", t.favs.size(), "haveFav", t.favs.contains(viewer) ? 1 : 0, "userInfo", userVO(t.uid));
    }

    // ---------------- endpoints ----------------

    /**
     * An author's topics, newest first: from the topic tid when given (the detail screen asks for that one with
     * pageSize 1), else the first page (pageType 1) or the next one (pageType 0); with no topics, the author's card.
     */
    private synchronized Object recommend(Req r) {
        int viewer = viewer(r), author = r.i("authorUid", 0), tid = r.i("tid", 0), size = Math.max(1, r.i("pageSize", PAGE));
        if (viewer < 0) return reply(401, "登录已过期", new ArrayList<>());
        if (!known(author)) return reply(404, "用户不存在", new ArrayList<>());
        List<Topic> list = new ArrayList<>();
        for (Topic t : newest()) if (t.uid == author) list.add(t);
        String key = viewer + ":" + author;
        int from = r.i("pageType", 1) == 1 ? 0 : cursors.getOrDefault(key, 0);
        if (tid > 0) {
            from = list.indexOf(topic(tid));
            if (from < 0) return reply(404, "帖子不存在", new ArrayList<>());
        }
        List<Object> data = new ArrayList<>();
        for (Topic t : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))) data.add(detail(t, t.uid, viewer));
        if (tid == 0) cursors.put(key, from + data.size());
        if (list.isEmpty() && from == 0) data.add(detail(null, author, viewer));
        Map<String, Object> m = reply(200, "success", data);
        m.put("loginUidlist", Collections.singletonList(viewer));
        return m;
    }

    /** a topic's comments, newest first, pageNo from 1 */
    private synchronized Object comments(Req r) {
        if (viewer(r) < 0) return reply(401, "登录已过期", new ArrayList<>());
        Topic t = topic(r.i("tid", 0));
        if (t == null) return reply(404, "帖子不存在", new ArrayList<>());
        int size = Math.max(1, r.i("pageSize", 20)), from = (Math.max(1, r.i("pageNo", 1)) - 1) * size;
        List<Object> data = new ArrayList<>();
        for (int i = t.comments.size() - 1 - from; i >= 0 && data.size() < size; i--) data.add(commentVO(t.comments.get(i)));
        return reply(200, "success", data);
    }

    private synchronized Object addComment(Req r) {
        int viewer = viewer(r);
        if (viewer < 0) return status(401, "登录已过期");
        Topic t = topic(r.i("tid", 0));
        if (t == null) return status(404, "帖子不存在");
        String content = r.p("content", "").trim();
        if (content.isEmpty()) return status(400, "评论内容为空");
        t.comments.add(comment(viewer, content, now()));
        return status(200, "success");
    }

    /** type 1 like, 3 collect; actionType 1 adds, 0 takes back */
    private synchronized Object update(Req r) {
        int viewer = viewer(r), type = r.i("type", 0), action = r.i("actionType", -1);
        if (viewer < 0) return status(401, "登录已过期");
        Topic t = topic(r.i("tid", 0));
        if (t == null) return status(404, "帖子不存在");
        Set<Integer> set = type == 1 ? t.favs : type == 3 ? t.collects : null;
        if (set == null || action != 0 && action != 1) return status(400, "参数错误");
        if (action == 1) set.add(viewer);
        else set.remove(viewer);
        return status(200, "success");
    }

    /** uids: the user to follow (type 1) or unfollow (type 0) */
    private synchronized Object follow(Req r) {
        int viewer = viewer(r), uid = r.i("uids", 0), type = r.i("type", -1);
        if (viewer < 0) return status(401, "登录已过期");
        if (!known(uid)) return status(404, "用户不存在");
        if (uid == viewer || type != 0 && type != 1) return status(400, "参数错误");
        if (type == 1 && follows.computeIfAbsent(viewer, k -> new LinkedHashSet<>()).add(uid)) followTimes.put(viewer + ":" + uid, now());
        else if (type == 0) follows.getOrDefault(viewer, new LinkedHashSet<>()).remove(uid);
        return status(200, "success");
    }

    /** the tags by weight: the seed weight plus the topics carrying the tag */
    private synchronized Object hotTags(Req r) {
        if (viewer(r) < 0) return reply(401, "登录已过期", new ArrayList<>());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, Integer> e : tags.entrySet()) {
            int weight = e.getValue();
            for (Topic t : topics) if (t.tags.contains(e.getKey())) weight++;
            data.add(map("tagName", e.getKey(), "weight", weight));
        }
        data.sort((a, b) -> (Integer) b.get("weight") - (Integer) a.get("weight"));
        return reply(200, "success", data);
    }

    /** every topic, newest first, matching searchKey in title, content or tags; after tid when given, else by pageNo */
    private synchronized Object feed(Req r) {
        int viewer = viewer(r);
        if (viewer < 0) return reply(401, "登录已过期", new ArrayList<>());
        String key = r.p("searchKey", "").trim().toLowerCase();
        List<Topic> list = new ArrayList<>();
        for (Topic t : newest()) {
            if (key.isEmpty() || (t.title + " " + t.content + " " + t.tags).toLowerCase().contains(key)) list.add(t);
        }
        Topic after = topic(r.i("tid", 0));
        int from = after != null && list.contains(after) ? list.indexOf(after) + 1 : (Math.max(1, r.i("pageNo", 1)) - 1) * PAGE;
        List<Object> data = new ArrayList<>();
        for (Topic t : list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()))) data.add(card(t, viewer));
        return reply(200, "success", data);
    }

    /** a new topic: title, content, imgUrls and tagIds (tag names) joined by ',' */
    private synchronized Object post(Req r) {
        int viewer = viewer(r);
        if (viewer < 0) return reply(401, "登录已过期", null);
        String title = r.p("title", "").trim(), content = r.p("content", "").trim();
        List<String> imgs = new ArrayList<>(), names = new ArrayList<>();
        for (String s : r.p("imgUrls", "").split(",")) if (!s.trim().isEmpty()) imgs.add(s.trim());
        for (String s : r.p("tagIds", "").split(",")) if (!s.trim().isEmpty()) names.add(s.trim());
        if (title.isEmpty() || content.isEmpty() || imgs.isEmpty()) return reply(400, "标题、内容和图片不能为空", null);
        if (names.isEmpty() || !tags.keySet().containsAll(names)) return reply(400, "标签不存在", null);
        Topic t = new Topic();
        t.tid = topics.isEmpty() ? 1 : topics.get(topics.size() - 1).tid + 1;
        t.uid = viewer;
        t.title = title;
        t.content = content;
        t.time = now();
        t.imgUrls = imgs;
        t.tags = names;
        topics.add(t);
        return reply(200, "success", t.tid);
    }

    /** stores the pictures (photos parts) of user userid and answers their URLs, in the ImageInfo shape */
    private synchronized Object upload(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        String uid = r.p("userid", "");
        List<Object> info = new ArrayList<>();
        if (store.userById(uid) == null) {
            m.put("result", 401);
            m.put("msg", "用户不存在");
        } else if (r.files.isEmpty() || r.files.stream().anyMatch(p -> !isImage(p.data))) {
            m.put("result", 400);
            m.put("msg", "请上传图片");
        } else {
            for (Req.Part p : r.files) {
                String name = p.fileName == null ? "" : p.fileName;
                String path = "upload/img/" + uid + "_" + (files.size() + 1) + name.replaceFirst("^[^.]*", "");
                serve(path, p.data);
                info.add(map("image", url(path)));
            }
            m.put("result", 200);
            m.put("msg", "success");
        }
        m.put("info", info);
        return m;
    }

    /**
     * type 211: one reading period (about 20 s) on a post; the READ_PERIODS-th completes the day's task (212), later
     * ones are refused (213). 217 the newcomer bonus, 219 the bonus for having entered an invite code: once each;
     * 218 the reward for one invitee not rewarded yet.
     */
    private synchronized Object bonus(Req r) {
        int viewer = viewer(r), type = r.i("type", 0);
        if (viewer < 0) return status(401, "登录已过期");
        String uid = String.valueOf(viewer);
        if (type == NEWER || type == INVITED || type == INVITER) {
            String claim = type == INVITER ? unrewardedInvitee(uid) : uid + ":" + type;
            if (claim == null || claims.contains(claim)) return reply(400, "奖励已领取或未达成", null);
            if (type == INVITED && !invited(uid)) return reply(400, "奖励已领取或未达成", null);
            claims.add(claim);
            server.earnings.credit(uid, TASK_COINS, type == NEWER ? "新手福利" : type == INVITER ? "邀请福利" : "被邀福利");
            return reply(200, "success", "+" + TASK_COINS + "金币");
        }
        if (type != 211) return reply(400, "未知的奖励类型", null);
        String key = viewer + ":" + LocalDate.now();
        int done = reading.getOrDefault(key, 0);
        if (done >= READ_PERIODS) return reply(213, "今日阅读奖励已领完", null);
        reading.put(key, done + 1);
        server.earnings.credit(uid, READ_COINS, "阅读奖励");
        return done + 1 == READ_PERIODS ? reply(212, "阅读任务完成", "+" + READ_COINS + "金币") : reply(200, "success", "+" + READ_COINS + "金币");
    }

    private boolean invited(String uid) {
        synchronized (server.user) {
            return server.user.invitedBy.containsKey(uid);
        }
    }

    /** the claim of the first user who entered uid's invite code and has not been rewarded for, or null */
    private String unrewardedInvitee(String uid) {
        synchronized (server.user) {
            for (Map.Entry<String, String> e : server.user.invitedBy.entrySet()) {
                String claim = uid + ":" + INVITER + ":" + e.getKey();
                if (e.getValue().equals(uid) && !claims.contains(claim)) return claim;
            }
        }
        return null;
    }

    // ---------------- the user's own lists and tasks ----------------

    private List<Topic> ofUser(int uid) {
        List<Topic> l = new ArrayList<>();
        for (Topic t : newest()) if (t.uid == uid) l.add(t);
        return l;
    }

    private List<Topic> collected(int uid) {
        List<Topic> l = new ArrayList<>();
        for (Topic t : newest()) if (t.collects.contains(uid)) l.add(t);
        return l;
    }

    private Set<Integer> fansOf(int uid) {
        Set<Integer> s = new LinkedHashSet<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) if (e.getValue().contains(uid)) s.add(e.getKey());
        return s;
    }

    /** the topics of the users uid follows */
    private Set<Integer> followedTopics(int uid) {
        Set<Integer> s = new LinkedHashSet<>();
        for (Topic t : topics) if (following(uid, t.uid)) s.add(t.tid);
        return s;
    }

    private static int unseen(Set<Integer> all, Set<Integer> seen) {
        Set<Integer> s = new LinkedHashSet<>(all);
        if (seen != null) s.removeAll(seen);
        return s.size();
    }

    /** the counts of the profile summary */
    synchronized Map<String, Object> counts(int uid) {
        return map("topicNum", ofUser(uid).size(), "followNum", follows.getOrDefault(uid, Collections.emptySet()).size(),
                "fansNum", fans(uid), "collectionNum", collected(uid).size(),
                "followNew", unseen(followedTopics(uid), seenTopics.get(uid)), "fansNew", unseen(fansOf(uid), seenFans.get(uid)));
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("pageSize", PAGE)), from = (Math.max(1, r.i("pageNo", 1)) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** the user's topics, newest first, pageNo from 1 */
    private synchronized Object works(Req r) {
        int viewer = viewer(r);
        if (viewer < 0) return reply(401, "登录已过期", new ArrayList<>());
        List<Topic> mine = ofUser(viewer);
        List<Object> data = new ArrayList<>();
        for (Topic t : page(mine, r)) data.add(card(t, viewer));
        Map<String, Object> m = reply(200, "success", data);
        m.put("userTotalTopicNum", mine.size());
        return m;
    }

    /** the topics the user collected, newest first, pageNo from 1 */
    private synchronized Object favourites(Req r) {
        int viewer = viewer(r);
        if (viewer < 0) return reply(401, "登录已过期", new ArrayList<>());
        List<Object> data = new ArrayList<>();
        for (Topic t : page(collected(viewer), r)) data.add(card(t, viewer));
        return reply(200, "success", data);
    }

    /** tid: one of the user's own topics */
    private synchronized Object delete(Req r) {
        int viewer = viewer(r);
        if (viewer < 0) return reply(401, "登录已过期", null);
        Topic t = topic(r.i("tid", 0));
        if (t == null) return reply(404, "帖子不存在", null);
        if (t.uid != viewer) return reply(403, "只能删除自己的帖子", null);
        topics.remove(t);
        return reply(200, "success", null);
    }

    /** type 5: the users the user follows; 6: the user's fans; pageNo from 1. Showing them marks them seen. */
    private synchronized Object people(Req r) {
        int viewer = viewer(r), type = r.i("type", 0);
        if (viewer < 0) return reply(401, "登录已过期", new ArrayList<>());
        if (type != 5 && type != 6) return reply(400, "参数错误", new ArrayList<>());
        List<Integer> uids = new ArrayList<>(type == 5 ? follows.getOrDefault(viewer, Collections.emptySet()) : fansOf(viewer));
        Collections.reverse(uids);
        List<Object> data = new ArrayList<>();
        for (int uid : page(uids, r)) {
            Map<String, Object> m = map("uid", uid, "nickname", nickName(uid), "avatar", avatar(uid));
            if (type == 5) {
                m.put("topicNum", ofUser(uid).size());
                m.put("isFollow", following(uid, viewer) ? 1 : 0);
            } else {
                m.put("time", followTimes.get(uid + ":" + viewer));
            }
            data.add(m);
        }
        if (type == 5) seenTopics.computeIfAbsent(viewer, k -> new LinkedHashSet<>()).addAll(followedTopics(viewer));
        else seenFans.computeIfAbsent(viewer, k -> new LinkedHashSet<>()).addAll(fansOf(viewer));
        return reply(200, "success", data);
    }

    /** the task centre: today's reading, likes, posts and comments, the bonuses and the coins */
    private synchronized Object tasks(Req r) {
        int viewer = viewer(r);
        if (viewer < 0) return reply(401, "登录已过期", null);
        String uid = String.valueOf(viewer), today = LocalDate.now().toString();
        int read = reading.getOrDefault(viewer + ":" + today, 0), likes = 0, posts = 0, comments = 0;
        for (Topic t : topics) {
            if (t.favs.contains(viewer)) likes++;
            if (t.uid == viewer && t.time.startsWith(today)) posts++;
            for (Comment c : t.comments) if (c.uid == viewer && c.time.startsWith(today)) comments++;
        }
        Map<String, Object> d = map("userId", viewer, "userNickName", nickName(viewer), "userAvatar", avatar(viewer),
                "xileCoin", server.earnings.totals(uid).get("xileCoin"),
                "readTimes", read, "readFlag", read >= READ_PERIODS ? 1 : 0, "favTimes", likes, "favFlag", likes > 0 ? 1 : 0,
                "postTopicTimes", posts, "postTopicFlag", posts > 0 ? 1 : 0, "shareTopicTimes", 0, "shareTopicFlag", 0,
                "interactiveTimes", comments, "interactiveFlag", Math.min(comments, INTERACTIONS),
                "isNewer", claims.contains(uid + ":" + NEWER) ? 1 : 0, "isInvite", unrewardedInvitee(uid) != null ? 1 : 0,
                "isBeInvite", !invited(uid) ? 1 : claims.contains(uid + ":" + INVITED) ? 3 : 2);
        return reply(200, "success", d);
    }

    /** the goods sharing a tag with the post whose picture picUrl is (none for a picture of no post) */
    private synchronized Object similarGoods(Req r) {
        String pic = r.p("picUrl", "");
        if (pic.isEmpty()) return reply(400, "缺少图片", new ArrayList<>());
        Topic of = null;
        for (Topic t : topics) for (String u : t.imgUrls) if (url(u).equals(pic)) of = t;
        List<Object> data = new ArrayList<>();
        for (Product p : products) {
            if (of != null && !Collections.disjoint(p.tags, of.tags)) {
                data.add(map("itemId", p.itemId, "title", p.title, "imagePath", url(p.imagePath), "cityName", p.cityName,
                        "price", p.price, "sameCount", p.sameCount));
            }
        }
        return reply(200, "success", data);
    }

    /** commLink: a Taobao item link (…?id=itemId); answers the item with the user's own Taobao password (tbWord) */
    private synchronized Object transLink(Req r) {
        int viewer = viewer(r);
        String link = r.p("commLink", "");
        Map<String, Object> m = new LinkedHashMap<>();
        Product product = null;
        for (Product p : products) if (link.matches(".*[?&]id=" + p.itemId + "(&.*)?")) product = p;
        if (viewer < 0) {
            m.put("code", 401);
            m.put("message", "登录已过期");
        } else if (product == null) {
            m.put("code", 404);
            m.put("message", "商品不存在");
        } else {
            String word = Integer.toString(Math.abs(Arrays.hashCode(new Object[]{product.itemId, viewer})), 36).toUpperCase();
            m.put("code", 200);
            m.put("message", "success");
            m.put("data", map("skuId", product.itemId, "skuName", product.title, "skuPrice", product.price,
                    "imageUrl", url(product.imagePath), "payLink", link, "tbWord", "￥" + word + "￥", "linkType", 1));
        }
        return m;
    }
}
