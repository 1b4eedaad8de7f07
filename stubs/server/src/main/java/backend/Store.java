// Part of the backend stand-in: the in-memory state every endpoint works on, seeded from seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public static final long SHORT_TOKEN_MS = 2 * 3600_000L;
    public static final long LONG_TOKEN_MS = 30 * 24 * 3600_000L;

    public static class User {
        public String id, phone, password, nickName, avatar, inviteCode;
        /** the chats of the user (ChatApi), made on first use */
        public transient ChatApi.Account chats;
    }

    public static class Token {
        public String value, userId;
        public long expires;
        public boolean isLong;
    }

    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    /** phone -> last SMS code sent */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        seed = load("seed.json");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(BackendServer.GSON.fromJson(e, User.class));
        }
    }

    /** a seed file beside this class */
    public static JsonObject load(String name) {
        return new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public synchronized User addUser(String phone) {
        User u = new User();
        u.id = String.valueOf(10000 + users.size() + 1);
        u.phone = phone;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.inviteCode = "JB" + u.id;
        u.avatar = "";
        users.add(u);
        return u;
    }

    public String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    public Token issue(String userId, boolean isLong) {
        Token t = new Token();
        t.value = UUID.randomUUID().toString().replace("-", "");
        t.userId = userId;
        t.isLong = isLong;
        t.expires = System.currentTimeMillis() + (isLong ? LONG_TOKEN_MS : SHORT_TOKEN_MS);
        tokens.put(t.value, t);
        return t;
    }

    /** the user of a valid (unexpired) short token, or null */
    public User userOfToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.isLong || t.expires < System.currentTimeMillis()) return null;
        return userById(t.userId);
    }
}
