// Part of the backend stand-in: the signed-in user's account on the "zhongcao" host (profile with counts and
// balances, avatar, invite codes, the WeChat service-account binding) and avatar uploads on the "image" host;
// 401 for a short token that is unknown or expired.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.ChatApi.map;

public class UserApi {
    private final BackendServer server;
    private final Store store;
    /** invitee id -> the id of the user whose invite code the invitee entered (in the order entered) */
    public final Map<String, String> invitedBy = new LinkedHashMap<>();
    /** user id -> the WeChat account bound to the service account */
    public final Map<String, String> wechat = new ConcurrentHashMap<>();
    /** user id -> {verify code, WeChat account}: the code the service account last sent that user */
    public final Map<String, String[]> wechatCodes = new ConcurrentHashMap<>();

    UserApi(BackendServer s) {
        server = s;
        store = s.store;
        s.route("user/info/v1", r -> withUser(r, u -> reply(200, "success", profile(u))));
        s.route("user/setInfo", r -> withUser(r, u -> reply(200, "success", profile(u))));
        s.route("user/avatar/update", r -> withUser(r, u -> avatar(r, u)));
        s.route("upload/imgupload?act=appavatar", this::upload);
        s.route("user/inviteCode/get", r -> withUser(r, u -> reply(200, "success", u.inviteCode)));
        s.route("user/beinvitedCode/get", r -> withUser(r, this::inviter));
        s.route("user/inviteCode/set", r -> withUser(r, u -> invite(r, u)));
        s.route("user/getBindWechat", r -> withUser(r, this::wechatState));
        s.route("user/bindWechat", r -> withUser(r, u -> bindWechat(r, u)));
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private Object withUser(Req r, java.util.function.Function<Store.User, Object> f) {
        Store.User u = store.userOfToken(r.p("token"));
        return u == null ? reply(401, "登录已过期", null) : f.apply(u);
    }

    /** token: the short token (query or form); data in UserBean's fields (also read as UserInfo) */
    private Map<String, Object> profile(Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", Long.parseLong(u.id));
        d.put("nickname", u.nickName);
        d.put("avatar", u.avatar);
        d.put("phone", u.phone);
        d.put("inviteCode", u.inviteCode);
        d.putAll(server.forum.counts(Integer.parseInt(u.id)));
        d.putAll(server.earnings.totals(u.id));
        d.put("freeWithdraw", server.pay.balance(u).freeWithdraw);
        return d;
    }

    /** avatar: the URL of a picture uploaded before */
    private Object avatar(Req r, Store.User u) {
        String url = r.p("avatar", "");
        if (!url.startsWith(server.url()) || !server.forum.files.containsKey(url.substring(server.url().length()))) {
            return reply(400, "头像地址无效", null);
        }
        u.avatar = url;
        return reply(200, "success", null);
    }

    /** the picture (one file part) of user userid, stored and served; answered in UpFileSingleBean's shape */
    private Object upload(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.User u = store.userById(r.p("userid", ""));
        if (u == null) {
            m.put("result", 401);
            m.put("msg", "用户不存在");
        } else if (r.files.size() != 1 || !ForumApi.isImage(r.files.get(0).data)) {
            m.put("result", 400);
            m.put("msg", "请上传一张图片");
        } else {
            String path = "upload/avatar/" + u.id + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
            server.forum.serve(path, r.files.get(0).data);
            m.put("result", 200);
            m.put("info", map("originImage", server.url() + path));
        }
        return m;
    }

    private synchronized Object inviter(Store.User u) {
        String by = invitedBy.get(u.id);
        return by == null ? reply(201, "未填写邀请码", null) : reply(200, "success", map("beinvitedName", store.userById(by).nickName));
    }

    /** inviteCode: another user's invite code; a user enters one once */
    private synchronized Object invite(Req r, Store.User u) {
        String code = r.p("inviteCode", "").trim();
        Store.User by = null;
        for (Store.User x : store.users) if (code.equalsIgnoreCase(x.inviteCode)) by = x;
        if (invitedBy.containsKey(u.id)) return reply(400, "已填写过邀请码", null);
        if (by == null) return reply(404, "邀请码不存在", null);
        if (by == u) return reply(400, "不能填写自己的邀请码", null);
        invitedBy.put(u.id, by.id);
        return reply(200, "success", by.nickName);
    }

    /**
     * The binding state. Opening the binding screen stands for the user asking the service account for a verify
     * code: it answers one for the WeChat account that asked, printed like the SMS codes.
     */
    private Object wechatState(Store.User u) {
        String code = store.newCode(), account = "wxid_" + UUID.randomUUID().toString().substring(0, 8);
        wechatCodes.put(u.id, new String[]{code, account});
        System.out.println("[backend] WeChat verify code for " + u.phone + ": " + code);
        return reply(200, "success", map("wxNumber", wechat.getOrDefault(u.id, "")));
    }

    /** verifyCode: the code the service account sent; binds (or switches to) its WeChat account */
    private Object bindWechat(Req r, Store.User u) {
        String[] sent = wechatCodes.get(u.id);
        if (sent == null || !sent[0].equals(r.p("verifyCode", "").trim())) return reply(400, "验证码错误", null);
        wechatCodes.remove(u.id);
        wechat.put(u.id, sent[1]);
        return reply(200, "success", map("wxNumber", sent[1]));
    }
}
