// Stand-in for the app's backend, for local runs and tests: pages and their categories, category
// products with paging, TVOD categories, ads, banners, product details, genres, search lists,
// recommendations, the TV channel list and DRM tokens.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

import static server.Http.answer;
import static server.Http.obj;

final class Catalogue {
    static void register(Http.Router r, Store s) {
        r.add("POST", "api/v3/page/allCategories", q -> {
            s.auth(q);
            String page = q.f("page", "");
            JsonObject aliases = s.data.getAsJsonObject("page_aliases");
            if (aliases.has(page)) page = aliases.get(page).getAsString();
            List<Map<String, Object>> out = pageCategories(s, page);
            return Http.Res.json(answer(true, out.isEmpty() ? "No categories for page " + page : "Categories", "categories", out));
        });

        r.add("POST", "api/v3/page/category/products", q -> {
            Store.Customer c = s.customer(q);
            int catId = q.i("category_id", -1);
            String type = q.f("category_type", "vod");
            JsonObject cat = s.categories.get(catId);
            if (cat == null) {
                return Http.Res.json(answer(false, "Unknown category " + catId,
                        "data", obj("is_success", false, "products", List.of(), "total", 0, "category", null)));
            }
            List<Integer> ids = Store.ints(cat, "items");
            if (type.equalsIgnoreCase("tvod")) {
                List<Map<String, Object>> vod = new ArrayList<>(), tv = new ArrayList<>();
                for (int id : ids) {
                    if (s.isTv(id)) tv.add(s.item(id, c));
                    else vod.add(s.details(id, c, false));
                }
                return Http.Res.json(answer(true, "TVOD category products", "data", obj(
                        "products", obj("vod_products", vod, "tv_products", tv), "total", ids.size(),
                        "category", s.tvods.containsKey(catId) ? s.tvodDetail(catId) : null)));
            }
            List<Integer> pageIds = Store.page(ids, q.i("page", 1), q.i("page_size", -1));
            return Http.Res.json(answer(true, "Category products", "data", obj("is_success", true,
                    "products", s.items(pageIds, c), "total", ids.size(), "category", categoryOf(s, catId, type))));
        });

        r.add("POST", "api/v3/page/allAdsByCategory", q -> {
            Store.Customer c = s.customer(q);
            JsonObject ads = s.data.getAsJsonObject("ads");
            String section = q.f("section", "");
            List<Integer> ids = ads.has(section) ? Store.ints(ads, section) : List.of();
            return Http.Res.json(answer(true, "Ads for " + section, "data",
                    obj("is_success", true, "products", s.items(ids, c), "total", ids.size(), "category", null)));
        });

        r.add("GET", "api/v3/banner/{section}", q -> {
            Store.Customer c = s.customer(q);
            JsonObject banners = s.data.getAsJsonObject("banners");
            String section = q.p("section");
            if (!banners.has(section)) return Http.Res.notFound();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : banners.getAsJsonArray(section)) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> m = s.item(b.get("item").getAsInt(), c);
                m.put("banner_landscape_image_path", Store.str(b, "landscape", (String) m.get("thumb_path")));
                m.put("banner_portrait_image_path", Store.str(b, "portrait", (String) m.get("thumb_path")));
                // A banner may promote a TVOD pack (its id) or an ad (its web page) with an item's look.
                for (String k : new String[] {"id", "content_type", "external_link"}) if (b.has(k)) m.put(k, b.get(k));
                out.add(m);
            }
            return Http.Res.json(answer(true, "Banners", "banners", out));
        });

        r.add("POST", "api/v3/page/productDetails", q -> {
            Store.Customer c = s.customer(q);
            Integer id = Store.toInt(q.f("id", ""));
            if (id == null || !s.items.containsKey(id)) return Http.Res.json(answer(false, "Content not found", "data", null));
            return Http.Res.json(answer(true, "Product details", "data", s.details(id, c, true)));
        });

        r.add("GET", "api/v3/genre", q -> {
            s.auth(q);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int g : s.genres.keySet()) out.add(s.genre(g));
            return Http.Res.json(answer(true, "Genres", "genries", out));
        });

        r.add("GET", "api/v3/product/genre/{genreId}", q -> {
            Store.Customer c = s.customer(q);
            Integer g = Store.toInt(q.p("genreId"));
            if (g == null || !s.genres.containsKey(g)) return Http.Res.json(answer(false, "Genre not found"));
            List<Integer> ids = new ArrayList<>();
            Set<Integer> relatedIds = new LinkedHashSet<>();
            for (Map.Entry<Integer, JsonObject> e : s.items.entrySet()) {
                List<Integer> gs = Store.ints(e.getValue(), "genres");
                if (!gs.contains(g) || s.isTv(e.getKey())) continue;
                ids.add(e.getKey());
                relatedIds.addAll(gs);
            }
            relatedIds.remove(g);
            List<Map<String, Object>> related = new ArrayList<>();
            for (int x : relatedIds) related.add(s.genre(x));
            Map<String, Object> genre = s.genre(g);
            genre.put("related_genre", related);
            return Http.Res.json(answer(true, "Genre detail", "genre", genre, "products", s.items(ids, c)));
        });

        Http.Handler basicList = q -> {
            Store.Customer c = s.customer(q);
            return Http.Res.json(answer(true, "Products", "products", s.items(s.ids(false), c)));
        };
        r.add("GET", "api/v3/product/all/basic", basicList);
        r.add("GET", "api/v1/tv/product/all/basic", basicList);

        r.add("POST", "api/v3/page/all/basic", q -> {
            Store.Customer c = s.customer(q);
            List<Integer> all = s.ids(false);
            return Http.Res.json(answer(true, "Products", "products", obj(
                    "products", s.items(Store.page(all, q.i("page", 1), q.i("page_size", -1)), c), "total", all.size())));
        });

        r.add("GET", "product/reel-category/{id}", q -> {
            Store.Customer c = s.customer(q);
            JsonObject cat = s.categories.get(Store.toInt(q.p("id")));
            return Http.Res.json(answer(cat != null, cat == null ? "Unknown category" : "Products",
                    "products", cat == null ? List.of() : s.items(Store.ints(cat, "items"), c)));
        });

        r.add("POST", "api/v3/recommended-product/{customer_id}", q -> {
            Store.Customer c = s.customer(q);
            List<Integer> ids = recommended(s, c);
            return Http.Res.json(answer(true, "Recommended for you", "recommmendedProduct",
                    s.items(Store.page(ids, q.i("page", 1), q.i("page_size", -1)), c)));
        });

        Http.Handler drm = q -> {
            s.auth(q);
            return Http.Res.json(answer(true, "DRM token", "data", obj("clientName", "binge-android",
                    "drmPolicy", "default", "issueTime", Store.now(), "oriToken", Store.randomHex(16),
                    "signedHash", Store.randomHex(32))));
        };
        r.add("GET", "api/v3/vu/token", drm);
        r.add("GET", "vu/token", drm);

        // The token is optional here: the app also asks for channels without a signed-in user.
        r.add("GET", "api/v3/tvChannel", q -> {
            Store.Session session = s.session(q);
            return Http.Res.json(answer(true, "TV channels", "tvChannels",
                    s.items(s.ids(true), session == null ? null : session.customer)));
        });
    }

    /** Page-category entries of one page (null: of every page), as CategoryAllModel reads them. */
    private static List<Map<String, Object>> pageCategories(Store s, String page) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonObject pages = s.data.getAsJsonObject("pages");
        int pageId = 0;
        for (String name : pages.keySet()) {
            pageId++;
            if (page != null && !name.equals(page)) continue;
            for (JsonElement e : pages.getAsJsonArray(name)) out.add(s.pageCategory(e.getAsJsonObject(), pageId));
        }
        return out;
    }

    /** The page-category entry for a catalogue category, or one made up from the category. */
    private static Map<String, Object> categoryOf(Store s, int catId, String type) {
        for (Map<String, Object> m : pageCategories(s, null)) if (m.get("category_id").equals(catId)) return m;
        JsonObject made = new JsonObject();
        made.addProperty("id", catId);
        made.addProperty("category_id", catId);
        made.addProperty("category_type", type);
        return s.pageCategory(made, 0);
    }

    /**
     * VOD items in the customer's preferred genres (or the genres of what they watched) that they
     * have not watched yet, best rated first; then the rest by rating.
     */
    private static List<Integer> recommended(Store s, Store.Customer c) {
        Set<Integer> liked = new LinkedHashSet<>();
        Set<Integer> seen = new LinkedHashSet<>();
        if (c != null) {
            liked.addAll(c.genreIds);
            seen.addAll(c.usage.keySet());
            seen.addAll(c.progress.keySet());
            for (int id : seen) if (s.items.containsKey(id)) liked.addAll(Store.ints(s.items.get(id), "genres"));
        }
        List<Integer> first = new ArrayList<>(), rest = new ArrayList<>();
        for (int id : s.ids(false)) {
            if (seen.contains(id)) continue;
            boolean match = false;
            for (int g : Store.ints(s.items.get(id), "genres")) match |= liked.contains(g);
            (match ? first : rest).add(id);
        }
        first.sort((a, b) -> Double.compare(s.avgRating(b), s.avgRating(a)));
        rest.sort((a, b) -> Double.compare(s.avgRating(b), s.avgRating(a)));
        first.addAll(rest);
        return first;
    }
}
