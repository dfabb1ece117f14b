// Backend stand-in: the app's own server, replaced by a small in-memory one (JDK HttpServer + Gson) on 127.0.0.1:80 and :60.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    static final String API = "api.app-service.example", UPLOAD = "upload.app-service.example",
            IMG = "img.app-service.example:60", PAY = "pay.payment.example";

    interface Route {
        Object handle(Req r, State st) throws Exception;
    }

    private static final Map<String, Route> routes = new HashMap<>();
    private static State state;
    private static HttpServer[] servers;

    /** Registers a route; host as the app names it (a port is dropped), path exactly as the app sends it. */
    static void route(String method, String host, String path, Route r) {
        routes.put(method + " " + host.replaceFirst(":\\d+$", "") + path, r);
    }

    /** Starts the server once (later calls do nothing), seeded from /data.json. */
    public static synchronized void start() {
        if (servers != null) return;
        reset();
        AccountRoutes.register();
        HomeRoutes.register();
        VipRoutes.register();
        MerchantRoutes.register();
        MineRoutes.register();
        PayRoutes.register();
        try {
            // A copy of this class in another class loader (another Robolectric sandbox) may hold the ports.
            Object old = System.getProperties().get("backend.servers");
            if (old instanceof HttpServer[]) for (HttpServer s : (HttpServer[]) old) s.stop(0);
            servers = new HttpServer[]{listen(80), listen(60)};
            System.getProperties().put("backend.servers", servers);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Drops every change and reloads the seed. */
    public static synchronized void reset() {
        state = new State();
    }

    /** The live state, for tests to inspect or change (lock on BackendServer.class while changing it). */
    public static synchronized State state() {
        return state;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in listening on 127.0.0.1 ports 80 and 60");
        Thread.currentThread().join();
    }

    private static HttpServer listen(int port) throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", BackendServer::handle);
        // Its dispatcher thread takes the daemon flag of the thread that starts it: it must not keep a test JVM alive.
        Thread starter = new Thread(s::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return s;
    }

    private static void handle(HttpExchange ex) {
        Object out;
        try {
            Req r = new Req(ex);
            System.out.println("[backend] " + r.method + " " + r.host + ex.getRequestURI());
            String key = r.method + " " + r.host + r.path;
            Route route = routes.get(r.path.startsWith("/files/") ? key.substring(0, key.indexOf("/files/") + 7) : key);
            synchronized (BackendServer.class) {
                out = route == null ? new Req.Raw(404, "text/plain", "not found".getBytes()) : route.handle(r, state);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Req.Raw(500, "text/plain", String.valueOf(e).getBytes());
        }
        try {
            Req.Raw raw = out instanceof Req.Raw ? (Req.Raw) out
                    : new Req.Raw(200, "application/json;charset=UTF-8", State.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.data.length == 0 ? -1 : raw.data.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }
}
