// Part of the backend stand-in: the product catalogue on the "zhongcao" host (categories; the lists,
// search and detail endpoints of the catalogue jobs are added here as they come).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class CatalogApi {
    private final JsonObject seed = Store.load("catalog.json");

    CatalogApi(BackendServer s) {
        s.route("goodsAction/classifyList", this::classifyList);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    /** fc: a top category name, or empty for the whole tree */
    private Object classifyList(Req r) {
        String fc = r.p("fc", "");
        JsonArray tree = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (fc.isEmpty() || fc.equals(e.getAsJsonObject().get("fClaName").getAsString())) tree.add(e);
        }
        return ok(tree);
    }
}
