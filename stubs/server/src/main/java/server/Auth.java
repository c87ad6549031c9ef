// Stand-in for the app's backend, for local runs and tests: sign-in (anonymous, OTP, social),
// token refresh, app version, country check, the active-user heartbeat and the few web pages.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;

import static server.Http.answer;
import static server.Http.obj;

final class Auth {
    static void register(Http.Router r, Store s) {
        r.add("POST", "api/v3/oauth/verify/login/anon", q -> {
            String uid = q.f("uid", ""), firebaseToken = q.f("access_token", "");
            if (uid.isEmpty() || firebaseToken.isEmpty()) {
                return Http.Res.json(anonymous(null, false, "access_token and uid are required"));
            }
            return Http.Res.json(anonymous(s.newSession(null, uid), true, "Anonymous sign-in successful"));
        });

        r.add("POST", "api/v3/oauth/verify/login/anon/ref", q -> {
            Store.Session old = s.refreshTokens.remove(q.f("refreshToken", ""));
            if (old == null) return Http.Res.json(anonymous(null, false, "Unknown or expired refresh token"));
            s.sessions.remove(old.token);
            return Http.Res.json(anonymous(s.newSession(old.customer, old.uid), true, "Token refreshed"));
        });

        r.add("GET", "api/v3/otp/send/{phone}", q -> {
            String phone = Store.normalisePhone(q.p("phone"));
            if (phone.length() < 8) return Http.Res.json(answer(false, "Enter a valid mobile number"));
            String code = Store.randomDigits(4);
            s.loginOtps.put(phone, code);
            s.sms(phone, "<#> Your login code is " + code);
            return Http.Res.json(answer(true, "OTP sent to " + phone));
        });

        r.add("POST", "api/v3/otp/verify/login", q -> {
            String phone = Store.normalisePhone(q.f("phone", "")), otp = q.f("otp", "").trim();
            String expected = s.loginOtps.get(phone);
            if (expected == null) return Http.Res.json(answer(false, "No code was sent to this number; request a new one"));
            if (!expected.equals(otp)) return Http.Res.json(answer(false, "Wrong code, please try again"));
            s.loginOtps.remove(phone);
            Store.Customer c = s.byPhone(phone);
            if (c == null) {
                c = s.newCustomer();
                c.phone = phone;
            } else {
                c.newCustomer = 0;
            }
            Store.Session session = s.newSession(c, null);
            return Http.Res.json(s.customerInfo(c, session.token, "Signed in"));
        });

        r.add("POST", "api/v3/oauth/verify/login", q -> {
            String uid = q.f("uid", ""), accessToken = q.f("access_token", "");
            if (uid.isEmpty() || accessToken.isEmpty()) return Http.Res.json(answer(false, "access_token and uid are required"));
            JsonObject provider = new JsonObject();
            try { provider = JsonParser.parseString(q.f("provider_data", "{}")).getAsJsonObject(); } catch (Exception ignored) { }
            Store.Customer c = s.bySocialUid(uid);
            if (c == null) {
                c = s.newCustomer();
                c.smUid = uid;
                c.socialMedia = Store.str(provider, "providerId", "social");
                c.smName = Store.str(provider, "displayName", null);
                c.smEmail = Store.str(provider, "email", null);
                c.name = c.smName;
                c.email = c.smEmail;
                String photo = Store.str(provider, "photoURL", null);
                c.image = photo == null || photo.equals("null") ? null : photo;
            } else {
                c.newCustomer = 0;
            }
            return Http.Res.json(s.customerInfo(c, s.newSession(c, uid).token, "Signed in"));
        });

        r.add("POST", "api/v3/new-customer-store", q -> {
            String uid = q.f("uid", "");
            if (uid.isEmpty()) return Http.Res.json(answer(false, "uid is required"));
            Store.Customer c = s.bySocialUid(uid);
            if (c == null) {
                c = s.newCustomer();
                c.smUid = uid;
            }
            c.name = q.f("name", c.name);
            c.smName = c.name;
            c.socialMedia = q.f("social_media", c.socialMedia);
            return Http.Res.json(s.customerInfo(c, s.newSession(c, uid).token, "Customer stored"));
        });

        r.add("GET", "api/v3/setting/latest-app-version",
                q -> Http.Res.json(answer(true, "Latest app version", "latest_app_version", s.appVersion())));

        r.add("GET", "country_check", q -> {
            String c = q.f("country");
            if (c == null) c = q.header("X-Country");
            if (c == null) c = System.getProperty("SERVER_COUNTRY", System.getenv().getOrDefault("SERVER_COUNTRY", "BD"));
            return Http.Res.json(obj("country", c.trim().toUpperCase()));
        });

        // Web pages the app opens in a web view or browser, and the analytics collector.
        for (String doc : new String[]{"tc/page", "faq/page", "privacy/page", "streaming.page"}) {
            r.add("GET", doc, q -> Http.Res.html("<!doctype html><html><head><meta charset=\"utf-8\"><title>Binge</title></head>"
                    + "<body><h1>Binge</h1><p>Local stand-in page: " + doc + "</p></body></html>"));
        }
        for (String m : new String[]{"GET", "POST"}) r.add(m, "matomo.php", q -> new Http.Res(204, "text/plain", new byte[0]));

        r.add("POST", "api/v3/activeUsers/heartbit", q -> {
            s.auth(q);
            return Http.Res.json(Http.success(true, "Active status saved"));
        });
        r.add("POST", "api/v3/activeUsers/signoff", q -> {
            s.auth(q);
            return Http.Res.json(Http.success(true, "Signed off"));
        });
    }

    /** AnonymousCustomer: token and refresh token with their lifetimes in seconds. */
    private static Map<String, Object> anonymous(Store.Session session, boolean ok, String message) {
        return answer(ok, message, "token", session == null ? null : session.token,
                "tokenExpiry", session == null ? 0 : Store.TOKEN_TTL_S,
                "refreshToken", session == null ? null : session.refreshToken,
                "refreshTokenExpiry", session == null ? 0 : Store.REFRESH_TTL_S);
    }
}
