// Backend stand-in: the server's state in memory, seeded from /data.json, with small JSON helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class State {
    public static final long DAY = 86400000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Every list of the data file by name (users, merchants, orders...), rows as JSON objects. */
    public final Map<String, List<JsonObject>> db = new HashMap<>();
    /** The data file's "config" object. */
    public JsonObject config;
    /** SMS codes issued, by mobile. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Stored files by name, served at /files/name. */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Reads the seed. A numeric "...Time"/"...Date" field of a row is given in days from now. */
    State() {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                State.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject o = r.getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : new ArrayList<>(o.entrySet()))
                    if ((f.getKey().endsWith("Time") || f.getKey().endsWith("Date")) && f.getValue().isJsonPrimitive()
                            && f.getValue().getAsJsonPrimitive().isNumber())
                        o.addProperty(f.getKey(), now + (long) (f.getValue().getAsDouble() * DAY));
                rows.add(o);
            }
            db.put(e.getKey(), rows);
        }
        config = seed.getAsJsonObject("config");
        for (JsonElement n : config.getAsJsonArray("images")) files.put(n.getAsString(), png(n.getAsString()));
    }

    /** A plain one-colour PNG whose colour follows the name. */
    static byte[] png(String name) {
        try {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 96, 96);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public List<JsonObject> get(String coll) {
        return db.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        return get(coll).stream().filter(p).collect(Collectors.toList());
    }

    public JsonObject find(String coll, String key, Object val) {
        for (JsonObject o : get(coll)) if (s(o, key).equals(String.valueOf(val))) return o;
        return null;
    }

    public int nextId(String coll, String key) {
        int max = 0;
        for (JsonObject o : get(coll)) max = Math.max(max, n(o, key));
        return max + 1;
    }

    public JsonObject user(Object userId) {
        return userId == null ? null : find("users", "userId", userId);
    }

    public String imageUrl(String host, String name) {
        return "http://" + host + "/files/" + name;
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        try { return v.isEmpty() ? 0 : Long.parseLong(v); } catch (NumberFormatException e) { return (long) d(o, k); }
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try { return v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    /** A copy of o with only the given keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    /** One page (1-based) of rows in the pager shape the app reads ("list"). */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 10 : size;
        int from = Math.min((page - 1) * size, rows.size());
        return obj("list", arr(rows.subList(from, Math.min(from + size, rows.size()))), "totalCount", rows.size(),
                "pageSize", size, "currPage", page, "totalPage", (rows.size() + size - 1) / size);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static long startOfDay(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, -daysAgo);
        return c.getTimeInMillis();
    }

    /** Distance in metres between two points given in degrees. */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b)));
    }
}
