// Backend stand-in: one HTTP request (query, form, multipart parts, JSON body, token header) and the reply types.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    /** A multipart part: its file name (null for a plain field) and bytes. */
    static class Part {
        String filename;
        byte[] data;
    }

    /** A reply that is not JSON (a stored file). */
    static class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    final HttpExchange ex;
    final String method, host, path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> parts = new HashMap<>();
    byte[] body = new byte[0];

    Req(HttpExchange ex) throws Exception {
        this.ex = ex;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
        path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        body = out.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) parseMultipart(type);
        else if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(text());
    }

    private void parseForm(String q) throws Exception {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void parseMultipart(String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + Pattern.quote(b.group(1)))) {
            int sep = chunk.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = chunk.substring(0, sep);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Part p = new Part();
            p.filename = file.find() ? file.group(1) : null;
            String data = chunk.substring(sep + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            p.data = data.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), p);
            if (p.filename == null) params.put(name.group(1), new String(p.data, StandardCharsets.UTF_8));
        }
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body, or null when there is none or it is not JSON. */
    JsonElement json() {
        try {
            JsonElement e = new JsonParser().parse(text());
            return e.isJsonNull() ? null : e;
        } catch (Exception e) {
            return null;
        }
    }

    JsonObject jsonObject() {
        JsonElement e = json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A parameter, or "" when it is absent. */
    String p(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    int i(String k, int def) {
        try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
    }

    double d(String k, double def) {
        try { return Double.parseDouble(p(k)); } catch (NumberFormatException e) { return def; }
    }

    /** The user whose session token the request carries, or null. */
    JsonObject tokenUser(State st) {
        String t = ex.getRequestHeaders().getFirst("X-Nideshop-Token");
        return t == null || t.isEmpty() ? null : st.find("users", "token", t);
    }
}
