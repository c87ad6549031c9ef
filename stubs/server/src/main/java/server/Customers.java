// Stand-in for the app's backend, for local runs and tests: the customer record and profile
// update, wish lists (VOD and TV), usage uploads, continue watching, watch history, ratings and
// the mobile operator look-up.
package server;

import java.util.*;

import static server.Http.answer;
import static server.Http.obj;

final class Customers {
    static void register(Http.Router r, Store s) {
        r.add("GET", "api/v3/customer/{id}", q -> {
            Store.Session session = s.auth(q);
            Store.Customer c = session.customer;
            return Http.Res.json(s.customerInfo(c == null ? s.guest() : c, session.token,
                    c == null ? "Anonymous user" : "Customer information"));
        });

        r.add("PUT", "api/v3/customer/{id}", q -> {
            Store.Session session = s.auth(q);
            Store.Customer c = s.requireCustomer(q);
            Map<String, String> f = q.form;
            if (f.containsKey("name")) c.name = f.get("name");
            if (f.containsKey("email")) c.email = f.get("email");
            if (f.containsKey("gender")) c.gender = f.get("gender");
            if (f.containsKey("dob")) c.dob = f.get("dob");
            if (f.containsKey("alternate_number")) c.alternateNumber = f.get("alternate_number");
            if (f.containsKey("firebase_token")) c.firebaseToken = f.get("firebase_token");
            Integer district = Store.toInt(f.getOrDefault("district_id", ""));
            if (district != null) c.districtId = district;
            List<Integer> genres = new ArrayList<>();
            for (Map.Entry<String, String> e : f.entrySet()) {
                Integer g = Store.toInt(e.getValue());
                if (e.getKey().startsWith("genre") && g != null && s.genres.containsKey(g)) genres.add(g);
            }
            if (!genres.isEmpty()) {
                c.genreIds.clear();
                c.genreIds.addAll(genres);
            }
            for (Http.Part p : q.parts) {
                if (p.filename() == null || p.data().length == 0) continue;
                String path = "/uploads/customers/" + c.id + "-" + Store.randomHex(4) + ".jpg";
                s.uploads.put(path, p.data());
                c.image = path;
            }
            return Http.Res.json(s.customerInfo(c, session.token, "Profile updated"));
        });

        // VOD wish list (TV channel ids sent here go to the TV wish list).
        r.add("POST", "api/v3/customer/wishlist", q -> {
            Store.Customer c = s.requireCustomer(q);
            Integer id = Store.toInt(q.f("product_id", ""));
            if (id == null || !s.items.containsKey(id)) return Http.Res.json(answer(false, "Content not found", "wish_list", null));
            (s.isTv(id) ? c.tvWishlist : c.wishlist).add(id);
            return Http.Res.json(answer(true, "Added to My List", "wish_list",
                    obj("customer_id", c.id, "id", c.id * 10_000 + id, "product_id", id)));
        });
        r.add("POST", "api/v3/customer/wishlist/{customer_id}", q -> wishList(s, q, false));
        r.add("DELETE", "api/v3/customer/wishlist/{customerID}/{productID}", q -> removeWish(s, q));

        r.add("POST", "api/v3/customer/tv-wishlist", q -> {
            Store.Customer c = s.requireCustomer(q);
            Integer id = Store.toInt(q.f("tv_channel_id", ""));
            if (id == null || !s.items.containsKey(id) || !s.isTv(id)) return Http.Res.json(Http.success(false, "Channel not found"));
            c.tvWishlist.add(id);
            return Http.Res.json(Http.success(true, "Added to My List"));
        });
        r.add("POST", "api/v3/customer/tv-wishlist/{customer_id}", q -> wishList(s, q, true));
        r.add("DELETE", "api/v3/customer/tv-wishlist/{customerID}/{productID}", q -> removeWish(s, q));

        // Usage uploads: one row per item in the history; a position also updates continue watching.
        r.add("POST", "api/v3/usage/vod", q -> usage(s, q, q.f("product_id", "")));
        r.add("POST", "api/v3/usage/tvChannel", q -> usage(s, q, q.f("tvChannel_id", "")));

        r.add("POST", "api/v3/usage/vod/{customer_id}", q -> {
            Store.Customer c = s.customer(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (c != null) {
                for (Map<String, Object> row : c.usage.values()) {
                    if (s.isTv((Integer) row.get("product_id"))) continue;
                    Map<String, Object> out = obj();
                    out.putAll(row);
                    out.put("product", s.item((Integer) row.get("product_id"), c));
                    rows.add(out);
                }
                Collections.reverse(rows);
            }
            return Http.Res.json(answer(true, "Watch history", "usages",
                    obj("products", Store.page(rows, q.i("page", 1), q.i("page_size", -1)), "total", rows.size())));
        });

        r.add("POST", "api/v3/progress/{customer_id}", q -> {
            Store.Customer c = s.customer(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (c != null) {
                for (Map.Entry<Integer, Long> e : c.progress.entrySet()) {
                    Map<String, Object> product = s.item(e.getKey(), c);
                    product.put("position", e.getValue());
                    rows.add(obj("customer_id", c.id, "position", e.getValue(), "product", product, "product_id", e.getKey()));
                }
                Collections.reverse(rows);
            }
            return Http.Res.json(answer(true, "Continue watching", "progress_status",
                    Store.page(rows, q.i("page", 1), q.i("page_size", -1))));
        });

        r.add("DELETE", "progress", q -> {
            Store.Customer c = s.requireCustomer(q);
            Integer id = null;
            if (q.json != null && q.json.isJsonObject() && q.json.getAsJsonObject().has("product_id")) {
                id = q.json.getAsJsonObject().get("product_id").getAsInt();
            } else if (q.f("product_id") != null) {
                id = Store.toInt(q.f("product_id"));
            }
            boolean removed = id != null && c.progress.remove(id) != null;
            return Http.Res.json(Http.success(removed, removed ? "Removed from Continue Watching" : "Not in Continue Watching"));
        });

        r.add("POST", "api/v3/customer/feedback", q -> {
            Store.Customer c = s.requireCustomer(q);
            Integer id = Store.toInt(q.f("product_id", ""));
            int stars = q.i("rating", 0);
            if (id == null || !s.items.containsKey(id)) {
                return Http.Res.json(answer(false, "Content not found", "avg_rating", 0, "customer_rating", null));
            }
            if (stars < 1 || stars > 5) {
                return Http.Res.json(answer(false, "Rating must be 1 to 5", "avg_rating", s.avgRating(id), "customer_rating", null));
            }
            s.ratings.computeIfAbsent(id, k -> new java.util.HashMap<>()).put(c.id, stars);
            return Http.Res.json(answer(true, "Thanks for rating", "avg_rating", s.avgRating(id),
                    "customer_rating", String.valueOf(stars)));
        });

        r.add("GET", "api/v3/customer/operator/{phone}", q -> {
            s.auth(q);
            String[] op = operator(q.p("phone"));
            if (op == null) return Http.Res.json(answer(false, "Not a Bangladeshi mobile number", "operatorDetails", null));
            boolean onNet = op[0].equals("robi") || op[0].equals("airtel");
            return Http.Res.json(answer(onNet, onNet ? "On-net number" : "Not a Robi or Airtel number",
                    "operatorDetails", obj("operator", op[0], "connectionType", op[1])));
        });
    }

    /** {operator, connection type} of a BD mobile number, or null. */
    static String[] operator(String phone) {
        String p = Store.normalisePhone(phone);
        if (!p.matches("01[3-9]\\d{8}")) return null;
        String op = switch (p.charAt(2)) {
            case '3', '7' -> "gp";
            case '8' -> "robi";
            case '6' -> "airtel";
            case '4', '9' -> "banglalink";
            default -> "teletalk";
        };
        return new String[]{op, "prepaid"};
    }

    private static Http.Res wishList(Store s, Http.Req q, boolean tv) {
        Store.Customer c = s.customer(q);
        List<Integer> ids = new ArrayList<>();
        if (c != null) ids.addAll(tv ? c.tvWishlist : c.wishlist);
        Collections.reverse(ids);
        return Http.Res.json(answer(true, "My List", "wish_list",
                obj("products", s.items(Store.page(ids, q.i("page", 1), q.i("page_size", -1)), c))));
    }

    private static Http.Res removeWish(Store s, Http.Req q) {
        Store.Customer c = s.requireCustomer(q);
        Integer id = Store.toInt(q.p("productID"));
        boolean removed = id != null && (c.wishlist.remove(id) | c.tvWishlist.remove(id));
        return Http.Res.json(Http.success(removed, removed ? "Removed from My List" : "Not in My List"));
    }

    private static Http.Res usage(Store s, Http.Req q, String itemId) {
        Store.Customer c = s.requireCustomer(q);
        Integer id = Store.toInt(itemId);
        if (id == null || !s.items.containsKey(id)) return Http.Res.json(Http.success(false, "Content not found"));
        int status = q.i("status_id", 1);
        Map<String, Object> row = c.usage.remove(id);
        long total = (row == null ? 0L : ((Number) row.get("duration")).longValue()) + Math.max(0, q.l("duration", 0));
        c.usage.put(id, obj("created_at", Store.now(), "customer_id", c.id, "device_type", "android",
                "duration", total, "product_id", id, "status_id", status, "status", obj("id", status, "title", "usage")));
        long position = q.l("position", -1);
        if (position > 0 && !s.isTv(id)) {
            c.progress.remove(id);
            c.progress.put(id, position);
        }
        return Http.Res.json(Http.success(true, "Usage saved"));
    }
}
