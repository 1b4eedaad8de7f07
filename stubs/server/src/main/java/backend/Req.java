// Part of the backend stand-in: one parsed request (query, form, JSON body and multipart parts).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    /** query, form fields, top-level JSON values and text parts, by name */
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Part> parts = new HashMap<>();
    /** the file parts in the order sent (several may share one name) */
    public final List<Part> files = new ArrayList<>();
    public JsonObject json;

    public static class Part {
        public String fileName;
        public byte[] data;
    }

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        decode(ex.getRequestURI().getRawQuery(), query);
        params.putAll(query);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/")) {
            multipart(body, "--" + type.replaceFirst(".*boundary=", ""));
        } else if (body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) params.put(en.getKey(), en.getValue().getAsString());
                }
            }
        }
    }

    public String p(String name) {
        return params.get(name);
    }

    public String p(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception ignored) {
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = section.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = section.substring(0, head);
            String content = section.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Part part = new Part();
            part.data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                part.fileName = file.group(1);
                files.add(part);
            } else params.put(name.group(1), new String(part.data, StandardCharsets.UTF_8));
            parts.put(name.group(1), part);
        }
    }
}
