// Stand-in for the app's backend, for local runs and tests: the data file, the in-memory state of
// one run (sessions, customers and what they did) and the JSON shapes built from both.
package server;

import com.google.gson.*;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static server.Http.obj;

final class Store {
    static final long TOKEN_TTL_S = 86_400, REFRESH_TTL_S = 30L * 86_400;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject data;
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tvods = new LinkedHashMap<>();
    final Map<Integer, JsonObject> genres = new LinkedHashMap<>();
    private final byte[] placeholder;

    // State of this run.
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final Map<String, String> loginOtps = new HashMap<>(), subscriptionOtps = new HashMap<>();
    /** SMS gateway stand-in: a text "sent" to a phone goes to the log, where a person reads it. */
    void sms(String phone, String text) {
        Main.log("SMS to " + phone + ": " + text);
    }
    final Map<String, Map<String, Object>> invoices = new HashMap<>(); // PortWallet invoices and bKash payment ids
    final Map<Integer, Map<Integer, Integer>> ratings = new HashMap<>(); // item -> customer -> stars
    final Map<String, byte[]> uploads = new HashMap<>();
    private int nextCustomerId = 1001, nextNotificationId = 1, nextTicketId = 1;

    /** A signed-in session: anonymous (customer == null) or a customer's. */
    static final class Session {
        String token, refreshToken, uid;
        Customer customer;
        long expiresAt;
    }

    /** A customer record, created on first OTP or social sign-in. */
    static final class Customer {
        int id;
        String phone, name, email, gender, dob, image, alternateNumber, firebaseToken;
        String socialMedia, smUid, smEmail, smName, pin, pendingPin, plOtp;
        int statusId = 1, isActive = 1, newCustomer = 1, parentalLock = 0, districtId = 0;
        final List<Integer> genreIds = new ArrayList<>();
        final Set<Integer> wishlist = new LinkedHashSet<>(), tvWishlist = new LinkedHashSet<>();
        final LinkedHashMap<Integer, Long> progress = new LinkedHashMap<>(); // item -> position, newest last
        final LinkedHashMap<Integer, Map<String, Object>> usage = new LinkedHashMap<>(); // item -> usage row
        final List<Map<String, Object>> notifications = new ArrayList<>(), tickets = new ArrayList<>();
        final List<Map<String, Object>> activeSubscriptions = new ArrayList<>();
        final Map<Integer, Integer> notificationTypes = new LinkedHashMap<>(); // type id -> 0/1
        final List<String> bkashWallets = new ArrayList<>();
    }

    private Store(JsonObject data, byte[] placeholder) {
        this.data = data;
        this.placeholder = placeholder;
        for (JsonElement e : data.getAsJsonArray("items")) items.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("tvod")) tvods.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("genres")) genres.put(id(e), e.getAsJsonObject());
    }

    static Store load() throws Exception {
        try (InputStream d = Store.class.getResourceAsStream("/data.json");
             InputStream p = Store.class.getResourceAsStream("/placeholder.png")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(d, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Store(data, p.readAllBytes());
        }
    }

    // ---- small helpers -------------------------------------------------------------------

    static int id(JsonElement e) { return e.getAsJsonObject().get("id").getAsInt(); }
    static String now() { return LocalDateTime.now().format(TS); }
    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
    static String randomDigits(int n) { return String.format("%0" + n + "d", RANDOM.nextInt((int) Math.pow(10, n))); }
    static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }
    static int num(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }
    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(k);
        if (a != null) for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }
    private static final Gson PLAIN = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** A data-file element as plain maps and lists (whole numbers stay whole). */
    static Object plain(JsonElement e) { return PLAIN.fromJson(e, Object.class); }
    static Integer toInt(String s) { try { return Integer.valueOf(s.trim()); } catch (Exception e) { return null; } }

    /** One page of a list: 1-based page, pageSize <= 0 means everything. */
    static <T> List<T> page(List<T> all, int page, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * pageSize);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    // ---- sessions --------------------------------------------------------------------------

    Session newSession(Customer c, String uid) {
        Session s = new Session();
        s.token = randomHex(24);
        s.refreshToken = randomHex(32);
        s.customer = c;
        s.uid = uid;
        s.expiresAt = System.currentTimeMillis() + TOKEN_TTL_S * 1000;
        sessions.put(s.token, s);
        refreshTokens.put(s.refreshToken, s);
        return s;
    }

    /** The session of the request's bearer token, or null when missing, unknown or expired. */
    Session session(Http.Req r) {
        String t = r.token();
        Session s = t == null ? null : sessions.get(t);
        return s != null && s.expiresAt < System.currentTimeMillis() ? null : s;
    }

    /** The session, or a 401 {"detail":"Unauthorized"} answer. */
    Session auth(Http.Req r) {
        Session s = session(r);
        if (s == null) throw new Http.Fail(Http.Res.unauthorized());
        return s;
    }

    /** The signed-in customer, or null for an anonymous session; 401 without a valid token. */
    Customer customer(Http.Req r) { return auth(r).customer; }

    /** The signed-in customer, or an is_success=false answer for anonymous sessions. */
    Customer requireCustomer(Http.Req r) {
        Customer c = customer(r);
        if (c == null) throw new Http.Fail(Http.Res.json(Http.answer(false, "Please sign in to use this.")));
        return c;
    }

    Customer newCustomer() {
        Customer c = new Customer();
        c.id = nextCustomerId++;
        for (JsonElement t : data.getAsJsonArray("notification_types")) c.notificationTypes.put(id(t), 1);
        for (JsonElement e : data.getAsJsonArray("welcome_notifications")) addNotification(c, e.getAsJsonObject());
        customers.put(c.id, c);
        return c;
    }

    void addNotification(Customer c, JsonObject n) {
        int nid = nextNotificationId++;
        Map<String, Object> d = obj("title", str(n, "title", ""), "body", str(n, "body", ""),
                "clickAction", str(n, "clickAction", ""), "contentId", str(n, "contentId", ""),
                "contentType", str(n, "contentType", ""), "appName", "Binge", "imageUrl", str(n, "imageUrl", ""),
                "badge", "1", "maturityLevel", "1", "fcmId", "fcm-" + nid);
        c.notifications.add(0, obj("id", nid, "customer_id", c.id, "to", c.phone == null ? "" : c.phone,
                "message", obj("data", d), "type", "fcm", "created_at", now(), "read_status", 0, "data", d));
    }

    int nextTicketId() { return nextTicketId++; }

    Customer byPhone(String phone) {
        for (Customer c : customers.values()) if (phone.equals(c.phone)) return c;
        return null;
    }

    Customer bySocialUid(String uid) {
        for (Customer c : customers.values()) if (uid.equals(c.smUid)) return c;
        return null;
    }

    /** The phone number as stored: digits only, BD numbers in local 01XXXXXXXXX form. */
    static String normalisePhone(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (d.startsWith("880") && d.length() == 13) d = d.substring(2);
        if (d.length() == 10 && d.startsWith("1")) d = "0" + d;
        return d;
    }

    // ---- JSON shapes -----------------------------------------------------------------------

    Map<String, Object> appVersion() { return (Map<String, Object>) plain(data.get("app_version")); }

    double avgRating(int itemId) {
        JsonObject it = items.get(itemId);
        double base = it.has("rating") ? it.get("rating").getAsDouble() : 0;
        int baseVotes = base > 0 ? 10 : 0;
        Map<Integer, Integer> r = ratings.getOrDefault(itemId, Map.of());
        double sum = base * baseVotes;
        for (int v : r.values()) sum += v;
        int n = baseVotes + r.size();
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    List<Map<String, Object>> genreRefs(List<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int g : ids) if (genres.containsKey(g)) out.add(genre(g));
        return out;
    }

    Map<String, Object> genre(int g) {
        JsonObject o = genres.get(g);
        return obj("id", g, "title", str(o, "title", ""), "is_active", 1, "order_no", num(o, "order_no", g), "image", "");
    }

    /**
     * An item with the union of the keys that the app's product models read (movie list, banner,
     * wish list, search, TV channel): extra keys are ignored by each model.
     */
    Map<String, Object> item(int id, Customer c) {
        JsonObject it = items.get(id);
        boolean tv = isTv(id);
        String img = str(it, "image", "uploads/placeholder.png"), name = str(it, "name", "");
        String hls = str(it, "hls", "https://ott.example/vod/" + id + "/playlist.m3u8");
        Map<String, Object> m = obj("id", id, "name", name, "title", name,
                "slug", name.toLowerCase().replaceAll("[^a-z0-9]+", "-"),
                "content_type", tv ? "tv_channel" : "vod", "content_type_id", tv ? 5 : 1,
                "free_or_premium", num(it, "free_or_premium", 1),
                "thumb_path", img, "image", img, "image_path", img, "image_square", img,
                "image_landscape", img, "image_portrait", img, "share_img_path", img,
                "hls_url", hls, "hls_link", hls, "rtmp_link", hls, "dash_link", hls, "dash_url", "",
                "content_playback_link", hls, "trailer_link", "", "encryption_type", 0, "is_encrypted", 0,
                "is_visible", 1, "director", str(it, "director", ""), "artists", str(it, "artists", ""),
                "description", str(it, "description", ""), "synopsis", str(it, "description", ""),
                "duration", num(it, "duration", 0), "intro_duration", 0, "avg_rating", avgRating(id),
                "maturity_level_id", num(it, "maturity", 1), "genries", genreRefs(ints(it, "genres")),
                "position", 0, "watched", null, "external_link", null, "analytics_event", null,
                "analytics_event_category", null, "provider_details", "", "is_rabbithole_pack", 0,
                "tvod_ids", ints(it, "tvod"));
        if (c != null) m.put("is_wishlist", (tv ? c.tvWishlist : c.wishlist).contains(id));
        return m;
    }

    boolean isTv(int id) { return "tv_channel".equals(str(items.get(id), "type", "vod")); }

    List<Map<String, Object>> items(List<Integer> ids, Customer c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) if (items.containsKey(id)) out.add(item(id, c));
        return out;
    }

    /** Ids of all TV channels, or of all VOD items. */
    List<Integer> ids(boolean tv) { return items.keySet().stream().filter(id -> isTv(id) == tv).toList(); }

    Map<String, Object> tvodDetail(int id) { return (Map<String, Object>) plain(tvods.get(id)); }

    /** Full product details (ProductDetailsModel.data); related products are one level deep. */
    Map<String, Object> details(int id, Customer c, boolean withRelated) {
        JsonObject it = items.get(id);
        Map<String, Object> m = item(id, c);
        List<Map<String, Object>> cats = new ArrayList<>();
        for (JsonObject cat : categories.values()) {
            if (!ints(cat, "items").contains(id)) continue;
            String nm = str(cat, "name", "");
            cats.add(obj("id", id(cat), "name", nm, "slug", nm.toLowerCase().replaceAll("[^a-z0-9]+", "-"),
                    "content_type_id", m.get("content_type_id"), "image", "", "thumb_path", "", "order_no", id(cat), "type_id", 1));
        }
        int maturity = num(it, "maturity", 1);
        Map<String, Object> level = obj("id", maturity, "title", "All ages");
        for (JsonElement e : data.getAsJsonArray("maturity_levels"))
            if (id(e) == maturity) level = (Map<String, Object>) plain(e);
        Integer mine = c == null ? null : ratings.getOrDefault(id, Map.of()).get(c.id);
        List<Map<String, Object>> tvodDetails = new ArrayList<>();
        for (int t : ints(it, "tvod")) if (tvods.containsKey(t)) tvodDetails.add(tvodDetail(t));
        m.putAll(obj("album", null, "cast", null, "composer", null, "lyricist", null, "producer", null,
                "song_title", null, "caption_language_id", 1, "closed_caption", 0, "categories", cats,
                "content_category", obj("id", 1, "title", isTv(id) ? "Live TV" : "Movies"), "content_category_id", 1,
                "content_file_size", 0, "content_path", "", "customer_product_feedback", mine,
                "distributor", "", "episode_number", 0, "season_number", 0, "file_extension", "m3u8",
                "language_id", 1, "maturity_level", level, "script_writer", "", "status", 1,
                "wishList", Boolean.TRUE.equals(m.get("is_wishlist")),
                "is_wishlist", Boolean.TRUE.equals(m.get("is_wishlist")), "is_already_rated", mine != null,
                "tvod_details", tvodDetails, "related_product", List.of()));
        if (withRelated) {
            List<Map<String, Object>> related = new ArrayList<>();
            for (int other : related(id)) related.add(details(other, c, false));
            m.put("related_product", related);
        }
        return m;
    }

    /** VOD items sharing a genre with a VOD item (or the other channels of a channel), best rated first, at most 8. */
    List<Integer> related(int id) {
        List<Integer> g = ints(items.get(id), "genres"), out = new ArrayList<>();
        for (int other : items.keySet()) {
            if (other == id || isTv(other) != isTv(id)) continue;
            if (isTv(id)) { out.add(other); continue; }
            for (int x : ints(items.get(other), "genres")) if (g.contains(x)) { out.add(other); break; }
        }
        out.sort((a, b) -> Double.compare(avgRating(b), avgRating(a)));
        return out.size() > 8 ? out.subList(0, 8) : out;
    }

    /** A page-category entry as CategoryAllModel / AllTvCategoryModel read it. */
    Map<String, Object> pageCategory(JsonObject pc, int pageId) {
        JsonObject cat = categories.get(num(pc, "category_id", 0));
        String name = cat == null ? "" : str(cat, "name", "");
        return obj("id", id(pc), "category_id", num(pc, "category_id", 0), "category_type", str(pc, "category_type", "vod"),
                "position", (double) id(pc), "tile_type", num(pc, "tile_type", 3), "page_size", 10, "page_id", pageId,
                "order_by", "position", "created_at", "2024-01-01 00:00:00", "updated_at", "2024-01-01 00:00:00",
                "name", name, "title", name, "ad_type", num(pc, "ad_type", 0), "target_user", num(pc, "target_user", 0),
                "image_landscape", str(pc, "image_landscape", null), "image_portrait", str(pc, "image_portrait", null));
    }

    Map<String, Object> customerJson(Customer c) {
        Map<String, Object> district = null;
        for (JsonElement e : data.getAsJsonArray("districts"))
            if (id(e) == c.districtId) district = (Map<String, Object>) plain(e);
        Map<String, Object> m = obj("id", c.id, "name", c.name, "phone", c.phone, "email", c.email, "image", c.image,
                "gender", c.gender, "dob", c.dob, "alternate_number", c.alternateNumber,
                "status_id", c.statusId, "is_active", c.isActive, "new_customer", c.newCustomer,
                "parental_lock_status", c.pin == null ? null : c.parentalLock, "firebase_token", c.firebaseToken,
                "social_media", c.socialMedia, "sm_uid", c.smUid, "sm_email", c.smEmail, "sm_name", c.smName,
                "active_subscriptions", c.activeSubscriptions, "genries", genreRefs(c.genreIds),
                "district", district, "district_id", c.districtId, "isp_id", 0, "enable_notification", 1,
                "preferred_language", "en", "tvod_ids", List.of(), "tvod_products", List.of(), "tvod_tv_channels", List.of());
        for (String k : ("isp device_serial_no facebookJSON fbEmail fbName fbToken fbUUID gEmail gName gToken gUUID "
                + "googleJSON imei warranty_expiry_date warranty_left_days rabbithole_link").split(" ")) m.put(k, null);
        return m;
    }

    int unread(Customer c) { return (int) c.notifications.stream().filter(x -> Integer.valueOf(0).equals(x.get("read_status"))).count(); }

    /** CustomerInformationModel. */
    Map<String, Object> customerInfo(Customer c, String token, String message) {
        return Http.answer(true, message, "customer", customerJson(c), "latest_app_version", appVersion(),
                "token", token, "unread_notification", unread(c), "ttl", num(data, "ttl", 300));
    }

    /** What GET customer answers for an anonymous session: a guest that is never stored. */
    Customer guest() {
        Customer g = new Customer();
        g.name = "Guest";
        g.newCustomer = 0;
        return g;
    }

    // ---- media -----------------------------------------------------------------------------

    /** Uploaded profile images, the placeholder image for image paths, a tiny HLS playlist. */
    Http.Res media(String path) {
        byte[] up = uploads.get(path);
        if (up != null) return new Http.Res(200, "image/jpeg", up);
        String p = path.toLowerCase();
        if (p.endsWith(".m3u8")) {
            return Http.Res.text(200, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-ENDLIST\n");
        }
        if (p.matches(".*\\.(png|jpe?g|webp|gif)$") || p.matches("^/(uploads|assets|images|media|static|storage)/.*")) {
            return new Http.Res(200, "image/png", placeholder);
        }
        return null;
    }
}
