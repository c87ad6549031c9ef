// Stand-in for the app's backend, for local runs and tests: starts HTTPS and plain HTTP listeners
// on the loopback address, routes every request, logs one line per request and exits when idle.
package server;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Main {
    private static final Http.Router ROUTER = new Http.Router();
    private static volatile long lastRequest = System.currentTimeMillis();
    private static HttpServer plain;
    private static HttpsServer secure;

    /** The loopback address to listen on (--bind), so that several copies can run side by side. */
    private static String bind = "127.0.0.1";

    public static void main(String[] args) throws Exception {
        String keystore = null;
        int httpsPort = 443, httpPort = 80;
        long idleMinutes = 15;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--keystore" -> keystore = args[i + 1];
                case "--https-port" -> httpsPort = Integer.parseInt(args[i + 1]);
                case "--http-port" -> httpPort = Integer.parseInt(args[i + 1]);
                case "--idle-minutes" -> idleMinutes = Long.parseLong(args[i + 1]);
                case "--bind" -> bind = args[i + 1];
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (keystore == null) throw new IllegalArgumentException("--keystore PATH is required");

        Store store = Store.load();
        Auth.register(ROUTER, store);
        Catalogue.register(ROUTER, store);
        Customers.register(ROUTER, store);
        Account.register(ROUTER, store);
        Billing.register(ROUTER, store);

        SSLContext ssl = sslContext(keystore);
        bind(httpPort, httpsPort, ssl);
        for (HttpServer s : new HttpServer[]{plain, secure}) {
            s.createContext("/", ex -> serve(ex, store));
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        log("server up: https " + bind + ":" + httpsPort + ", http " + bind + ":" + httpPort
                + ", exits after " + idleMinutes + " idle minutes");

        long idle = idleMinutes, idleMs = TimeUnit.MINUTES.toMillis(idleMinutes);
        var timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "idle-timer");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            if (System.currentTimeMillis() - lastRequest > idleMs) {
                log("no request for " + idle + " minutes: exiting");
                shutdown();
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    private static SSLContext sslContext(String path) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) { ks.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Binds both ports; if one is taken, asks the old instance to stop and retries for up to 10 s. */
    private static void bind(int httpPort, int httpsPort, SSLContext ssl) throws Exception {
        InetAddress lo = InetAddress.getByName(bind);
        long deadline = System.currentTimeMillis() + 10_000;
        boolean asked = false;
        while (true) {
            try {
                plain = HttpServer.create(new InetSocketAddress(lo, httpPort), 64);
                secure = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 64);
                secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
                return;
            } catch (BindException e) {
                if (plain != null) plain.stop(0);
                plain = null;
                if (System.currentTimeMillis() > deadline) throw e;
                if (!asked) {
                    asked = true;
                    log("port taken: asking the running instance to stop");
                    try {
                        HttpURLConnection c = (HttpURLConnection) new URL("http://" + bind + ":" + httpPort + "/__stop").openConnection();
                        c.setConnectTimeout(2000);
                        c.setReadTimeout(2000);
                        c.getResponseCode();
                        c.disconnect();
                    } catch (Exception ignored) { }
                }
                Thread.sleep(300);
            }
        }
    }

    private static void serve(HttpExchange ex, Store store) {
        lastRequest = System.currentTimeMillis();
        Http.Res res;
        String where = ex.getRequestURI().getPath();
        try (ex) {
            Http.Req req = new Http.Req(ex, ex.getRequestBody().readAllBytes());
            where = req.host + req.path;
            res = dispatch(req, store);
            ex.getResponseHeaders().set("Content-Type", res.type);
            boolean noBody = req.method.equals("HEAD") || res.status == 204 || res.status == 304;
            ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
            if (!noBody) try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
            log(req.method + " " + where + " " + res.status);
            if (req.path.equals("/__stop") && res.status == 200) new Thread(Main::shutdown).start();
        } catch (Exception e) {
            log(ex.getRequestMethod() + " " + where + " failed: " + e);
        }
    }

    private static Http.Res dispatch(Http.Req req, Store store) {
        if (req.path.equals("/__stop")) {
            return req.ex.getRemoteAddress().getAddress().isLoopbackAddress()
                    ? Http.Res.text(200, "text/plain", "stopping\n") : Http.Res.notFound();
        }
        Http.Handler h = ROUTER.find(req);
        if (h != null) {
            try {
                synchronized (store) { return h.handle(req); }
            } catch (Http.Fail f) {
                return f.res;
            } catch (Exception e) {
                e.printStackTrace(System.out);
                return Http.Res.json(500, Http.obj("detail", "Server error: " + e));
            }
        }
        if (req.method.equals("GET") || req.method.equals("HEAD")) {
            Http.Res media;
            synchronized (store) { media = store.media(req.path); }
            if (media != null) return media;
        }
        return Http.Res.notFound();
    }

    private static synchronized void shutdown() {
        log("stopping");
        if (plain != null) plain.stop(0);
        if (secure != null) secure.stop(0);
        System.exit(0);
    }

    static synchronized void log(String line) {
        System.out.println(java.time.LocalTime.now().withNano(0) + " " + line);
        System.out.flush();
    }
}
