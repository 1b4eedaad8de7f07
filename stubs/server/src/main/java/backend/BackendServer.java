// Stand-in for the app's backend servers (every Domain-Name host): one JDK HttpServer on 127.0.0.1 that
// answers the endpoints the app calls, doing the work from each request on in-memory state seeded
// from seed.json. Each area of endpoints is one *Api class that registers its routes here.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    public final Store store;
    private final LoginApi loginApi;
    public final AppApi app;
    final CatalogApi catalog;
    public final PayApi pay;
    public final RebateApi rebates;
    public final UserApi user;
    public final EarningsApi earnings;
    /** the forum's state (topics, comments, follows ...), read by the other areas that show it */
    final ForumApi forum;
    public final SearchApi search;
    public final ShopApi shops;
    final ChatApi chat;
    public final MassSendApi massSend;
    private HttpServer http;

    public BackendServer() {
        store = new Store();
        loginApi = new LoginApi(this);
        catalog = new CatalogApi(this);
        app = new AppApi(this);
        user = new UserApi(this);
        earnings = new EarningsApi(this);
        pay = new PayApi(this);
        rebates = new RebateApi(this);
        forum = new ForumApi(this);
        search = new SearchApi(this);
        shops = new ShopApi(this);
        chat = new ChatApi(this);
        massSend = new MassSendApi(this, chat);
        new GroupApi(this);
    }

    /** a fresh session for the user, in the login servlet's reply shape */
    public Object login(Store.User user) {
        return loginApi.tokens(user);
    }

    /** A reply with an HTTP status other than 200 (callers that check only the status see the refusal). */
    public static class Status {
        final int code;
        final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** key: the path without its leading '/', plus "?method=x" for the servlet/.do paths that take one
     *  (or "?act=x" for the paths that take an act, e.g. "upload/imgupload?act=appmulti"); returns the key's former handler */
    public Handler route(String key, Handler h) {
        return routes.put(key, h);
    }

    /** Starts on a free port of 127.0.0.1; returns the base URL ("http://127.0.0.1:port/"). */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String key = "?";
        try {
            Req r = new Req(ex);
            String method = r.query.get("method"), act = r.query.get("act");
            key = r.path + (method != null ? "?method=" + method : act != null ? "?act=" + act : "");
            Handler h = routes.get(key);
            if (h == null) h = routes.get(r.path);
            if (h == null) {
                status = 404;
                out = ("no such endpoint: " + key).getBytes(StandardCharsets.UTF_8);
            } else {
                Object o = h.handle(r);
                if (o instanceof Status) {
                    status = ((Status) o).code;
                    o = ((Status) o).body;
                }
                if (o instanceof byte[]) {
                    out = (byte[]) o;
                } else {
                    out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + key + " -> " + status);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
