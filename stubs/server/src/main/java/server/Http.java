// Stand-in for the app's backend, for local runs and tests: request/response plumbing and the
// path router shared by the HTTPS and plain HTTP listeners.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Handler of one route. */
    interface Handler { Res handle(Req r) throws Exception; }

    /** Thrown by handlers to answer with a status and a JSON body at once. */
    static final class Fail extends RuntimeException {
        final Res res;
        Fail(Res res) { super(null, null, false, false); this.res = res; }
    }

    /** One uploaded multipart part (filename is null for plain fields). */
    record Part(String name, String filename, byte[] data) {}

    /** A parsed request: path params, query, form fields, multipart parts or JSON body. */
    static final class Req {
        final String method, path, host;
        final HttpExchange ex;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        JsonElement json;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else if (type.startsWith("multipart/")) {
                String b = ex.getRequestHeaders().getFirst("Content-Type").replaceFirst("(?i).*boundary=", "");
                parseMultipart(body, b.replace("\"", "").split(";")[0].trim());
                for (Part p : parts) if (p.filename == null) form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else if (body.length > 0 && type.contains("json")) {
                try { json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); } catch (Exception ignored) { }
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        String p(String name) { return params.get(name); }

        /** Form field, else query parameter, else null. */
        String f(String name) { return form.containsKey(name) ? form.get(name) : query.get(name); }

        String f(String name, String def) { String v = f(name); return v == null || v.isEmpty() ? def : v; }

        int i(String name, int def) { return (int) l(name, def); }
        long l(String name, long def) {
            try { return Long.parseLong(f(name).trim()); } catch (Exception e) { return def; }
        }

        /** Bearer token from the Authorization header, or null. */
        String token() {
            String a = header("Authorization");
            if (a == null) return null;
            a = a.trim();
            if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
            return a.isEmpty() || a.equals("null") ? null : a;
        }

        private static void parseUrlEncoded(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] b, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(b, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = Math.max(headEnd + 4, next - 2); // strip CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, dataEnd);
                String name = attr(head, "name");
                if (name != null) parts.add(new Part(name, attr(head, "filename"), data));
                pos = next;
            }
        }

        private static String attr(String line, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** A response: status, content type and bytes. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        static Res json(Object o) { return json(200, o); }
        static Res json(int status, Object o) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        static Res html(String s) { return new Res(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        static Res text(int status, String type, String s) { return new Res(status, type, s.getBytes(StandardCharsets.UTF_8)); }
        static Res unauthorized() { return json(401, Map.of("detail", "Unauthorized")); }
        static Res notFound() { return json(404, Map.of("detail", "Not found")); }
    }

    /** Builds a JSON object from alternating keys and values (values may be null). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The usual {is_success, message} pair, plus more keys. */
    static Map<String, Object> answer(boolean ok, String message, Object... more) {
        Map<String, Object> m = obj("is_success", ok, "message", message);
        m.putAll(obj(more));
        return m;
    }

    /** The app's Success model: {success, is_success, message}. */
    static Map<String, Object> success(boolean ok, String message) {
        return obj("success", ok, "is_success", ok, "message", message);
    }

    /** Matches "METHOD a/b/{x}" patterns on path segments; the route with fewest params wins. */
    static final class Router {
        private record Route(String method, String[] segs, int vars, Handler h) {}
        private final List<Route> routes = new ArrayList<>();

        void add(String method, String pattern, Handler h) {
            String[] segs = trimSlash(pattern).split("/", -1);
            int vars = 0;
            for (String s : segs) if (s.startsWith("{")) vars++;
            routes.add(new Route(method, segs, vars, h));
        }

        /** Finds the handler and fills req.params; null if no route matches the path and method. */
        Handler find(Req req) {
            Handler h = find(req, trimLead(req.path));
            // "a/b/" is first tried as "a/b/{empty}", then as "a/b".
            return h != null || !req.path.endsWith("/") ? h : find(req, trimSlash(req.path));
        }

        private Handler find(Req req, String path) {
            String[] segs = path.split("/", -1);
            Route best = null;
            Map<String, String> bestParams = null;
            for (Route r : routes) {
                if (!r.method.equals(req.method) || r.segs.length != segs.length) continue;
                Map<String, String> ps = new LinkedHashMap<>();
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++) {
                    if (r.segs[i].startsWith("{")) ps.put(r.segs[i].substring(1, r.segs[i].length() - 1), segs[i]);
                    else ok = r.segs[i].equals(segs[i]);
                }
                if (ok && (best == null || r.vars < best.vars)) { best = r; bestParams = ps; }
            }
            if (best == null) return null;
            req.params.putAll(bestParams);
            return best.h;
        }

        private static String trimSlash(String s) { return trimLead(s).replaceAll("/+$", ""); }
        private static String trimLead(String s) { return s.replaceAll("^/+", ""); }
    }
}
