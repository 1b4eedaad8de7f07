// Part of the backend stand-in: the login servlet (XlyghAppLoginServlet on the "author" host). Phones,
// passwords, codes and tokens travel DES-encoded with the app's own utii.DESUtil; success is code 0.
package backend;

import com.taldevan.joybuy.utii.DESUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginApi {
    static final String SERVLET = "XlyghAppLoginServlet?method=";
    private final Store store;

    LoginApi(BackendServer s) {
        store = s.store;
        s.route(SERVLET + "getCode", this::getCode);
        s.route(SERVLET + "regist", this::regist);
        s.route(SERVLET + "setPasswd", this::setPasswd);
        s.route(SERVLET + "appLogin", this::appLogin);
        s.route(SERVLET + "phoneLogin", this::phoneLogin);
        s.route(SERVLET + "refreshToken", this::refreshToken);
        s.route(SERVLET + "wxLogin", this::wxLogin);
    }

    static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    static String plain(Req r, String name) {
        String v = r.p(name);
        return v == null || v.isEmpty() ? null : DESUtil.decrypt(v);
    }

    /** type "1": registering a new phone; "2": logging in or resetting the password of a known one */
    private Object getCode(Req r) {
        String phone = plain(r, "phone");
        String type = plain(r, "type");
        if (phone == null) return result(1, "请输入手机号", null);
        boolean known = store.userByPhone(phone) != null;
        if ("1".equals(type) && known) return result(1, "该手机号已注册", null);
        if (!"1".equals(type) && !known) return result(1, "该手机号未注册", null);
        String code = store.newCode();
        store.smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return result(0, "验证码已发送", null);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(store.smsCodes.get(phone)) && store.smsCodes.remove(phone) != null;
    }

    private Object regist(Req r) {
        String phone = plain(r, "phone");
        if (phone == null || store.userByPhone(phone) != null) return result(1, "该手机号已注册", null);
        if (!codeMatches(phone, plain(r, "checkCode"))) return result(1, "验证码错误", null);
        return tokens(store.addUser(phone));
    }

    /** type "1": the first password of a just-registered account; "2": a reset, which needs the SMS code */
    private Object setPasswd(Req r) {
        String phone = plain(r, "phone");
        String password = plain(r, "password");
        String type = plain(r, "type");
        Store.User u = phone == null ? null : store.userByPhone(phone);
        if (u == null) return result(1, "该手机号未注册", null);
        if (password == null) return result(1, "请输入密码", null);
        if ("1".equals(type)) {
            if (u.password != null) return result(1, "密码已设置", null);
        } else if (!codeMatches(phone, plain(r, "checkCode"))) {
            return result(1, "验证码错误", null);
        }
        u.password = password;
        return tokens(u);
    }

    private Object appLogin(Req r) {
        Store.User u = store.userByPhone(String.valueOf(plain(r, "phone")));
        String password = plain(r, "password");
        if (u == null || u.password == null || !u.password.equals(password)) return result(1, "账号或密码错误", null);
        return tokens(u);
    }

    private Object phoneLogin(Req r) {
        String phone = plain(r, "phone");
        Store.User u = phone == null ? null : store.userByPhone(phone);
        if (u == null) return result(1, "该手机号未注册", null);
        if (!codeMatches(phone, plain(r, "checkCode"))) return result(1, "验证码错误", null);
        return tokens(u);
    }

    /**
     * code: a WeChat auth code. Only WeChat's sign-in service can tell whose it is, and nothing here asks it,
     * so no account is ever bound to a code: the login is refused, never granted.
     */
    private Object wxLogin(Req r) {
        if (plain(r, "code") == null) return result(1, "微信授权失败", null);
        return result(1, "该微信未绑定账号，请先用手机号登录", null);
    }

    /** token: the long token, shortToken: the current short one; both DES-encoded */
    private Object refreshToken(Req r) {
        Store.Token longToken = store.tokens.get(String.valueOf(plain(r, "token")));
        if (longToken == null || !longToken.isLong || longToken.expires < System.currentTimeMillis()) {
            return result(1, "登录已过期，请重新登录", null);
        }
        String shortToken = plain(r, "shortToken");
        if (shortToken != null) store.tokens.remove(shortToken);
        return tokens(store.userById(longToken.userId), longToken);
    }

    Object tokens(Store.User u) {
        return tokens(u, store.issue(u.id, true));
    }

    private Object tokens(Store.User u, Store.Token longToken) {
        Store.Token shortToken = store.issue(u.id, false);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("token", DESUtil.encrypt(shortToken.value));
        data.put("longTimeToken", DESUtil.encrypt(longToken.value));
        data.put("expireTime", DESUtil.encrypt(String.valueOf(shortToken.expires)));
        data.put("longTokenExpireTime", DESUtil.encrypt(String.valueOf(longToken.expires)));
        data.put("userid", DESUtil.encrypt(u.id));
        return result(0, "成功", data);
    }
}
