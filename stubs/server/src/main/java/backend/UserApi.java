// Part of the backend stand-in: the signed-in user's profile on the "zhongcao" host (user/info/v1); 401 for
// a short token that is unknown or expired.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserApi {
    private final Store store;

    UserApi(BackendServer s) {
        store = s.store;
        s.route("user/info/v1", this::info);
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** token: the short token (query or form); data in UserBean's fields (also read as UserInfo) */
    private Object info(Req r) {
        Store.User u = store.userOfToken(r.p("token"));
        if (u == null) return reply(401, "登录已过期", null);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", Long.parseLong(u.id));
        d.put("nickname", u.nickName);
        d.put("avatar", u.avatar);
        d.put("phone", u.phone);
        d.put("inviteCode", u.inviteCode);
        return reply(200, "success", d);
    }
}
