/*
 * Fakes the paid outcome of purchases inside the test process. install() builds one OkHttp client
 * with this interceptor ahead of a logging interceptor and moves both of the app's API interfaces
 * onto it, so every later call the app makes passes through intercept. Tests seed state through
 * paid() and the wallets list. intercept keeps that state in step with the server's answers and
 * rewrites JSON bodies before the app parses them. One instance serves all requests, and its plain
 * lists hold the state.
 */
package buzz.binge.mobile.subs;

import androidx.test.core.app.ApplicationProvider;

import buzz.binge.mobile.ProjectX;
import buzz.binge.mobile.di.module.ApiClient;
import buzz.binge.mobile.di.module.NetworkProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The tests' billing, set to paid: inside the test JVM it plays the payment side in front of the
 * server replacement. A PortWallet invoice the app creates is paid, and the customer's paid packs
 * (and bKash wallets) show in the answers the app reads (customer, TVOD packs, wallet list); an
 * unsubscribe or wallet delete that goes through drops them. The app gets it through its own
 * ApiClient module: ProjectX's two API interfaces are rebuilt on a client with this interceptor.
 */
final class PaidBilling implements Interceptor {
    /**
     * Paid packs in the order they were paid; each one carries expiry_date, packageInfo and
     * is_tvod, as set by paid().
     */
    final List<JsonObject> packs = new ArrayList<>();
    /**
     * Wallet numbers returned by the wallet-list call; a cancel removes one by value.
     */
    final List<String> wallets = new ArrayList<>();
    /**
     * Packs seen in any answer's packages array, keyed by id as a string, so an invoice request's
     * package_id can be mapped back to the full pack; a later answer with the same id replaces the
     * earlier entry.
     */
    private final Map<String, JsonObject> offered = new HashMap<>();

    /**
     * Must be called before the screens that should see paid data make their requests, since only
     * calls made after the swap pass through this interceptor.
     */
    static PaidBilling install() {
        ProjectX app = ApplicationProvider.getApplicationContext();
        PaidBilling b = new PaidBilling();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(b)
                .addInterceptor(new NetworkProvider().provideLoggingInterceptor()).build();
        Gson gson = app.appComponent().getGson();
        ApiClient m = new ApiClient();
        app.setBdApiInterface(m.apiBdClientService(m.provideBdRetrofitObj(gson, client)));
        app.setMyApiInterface(m.apiMyClientService(m.provideMyRetrofitObj(gson, client)));
        return b;
    }

    /** A pack the customer has paid for (until 2030). */
    PaidBilling paid(JsonObject pack, boolean tvod) {
        // Works on a copy, so the caller's object, possibly an entry of offered, is left
        // unchanged.
        JsonObject p = pack.deepCopy();
        p.addProperty("expiry_date", "2030-01-01 10:00:00");
        // Uses the JSON elements of id and title, so a string title keeps its quotes; for example,
        // id 2 and title Binge Monthly give {"id":2,"title":"Binge Monthly"}.
        p.add("packageInfo", JsonParser.parseString("{\"id\":" + p.get("id") + ",\"title\":" + p.get("title") + "}"));
        p.addProperty("is_tvod", tvod);
        packs.add(p);
        return this;
    }

    /**
     * Builds a minimal offer with payment_mode both, price 49.0 and 7 validity days; the title is
     * concatenated unescaped, so it must not contain a double quote.
     */
    static JsonObject pack(int id, String title) {
        return JsonParser.parseString("{\"id\":" + id + ",\"title\":\"" + title + "\",\"payment_mode\":\"both\",\"display_amount\":49.0,"
                + "\"charge_amount\":49.0,\"no_of_validity_days\":7,\"auto_renewal\":0}").getAsJsonObject();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request q = chain.request();
        String path = q.url().encodedPath();
        // Holds the form fields of urlencoded requests; it stays empty for other bodies, so
        // form.get then yields null.
        Map<String, String> form = new HashMap<>();
        if (q.body() instanceof FormBody) {
            FormBody f = (FormBody) q.body();
            for (int i = 0; i < f.size(); i++) form.put(f.name(i), f.value(i));
        }
        // Wallet list and agreement cancel are answered locally and never reach the server;
        // cancel's is_success is whether the wallet_id was in the list, so deleting the same
        // number a second time answers false.
        if (path.contains("/bk/wallet/list/")) return answer(q, "{\"is_success\":true,\"message\":\"\",\"bkashWalletList\":" + new Gson().toJson(wallets) + "}");
        if (path.endsWith("/agreement/cancel")) return answer(q, "{\"is_success\":" + wallets.remove(form.get("wallet_id")) + ",\"message\":\"Wallet removed\"}");
        Response r = chain.proceed(q);
        // Empty bodies and non-JSON answers pass through untouched; a null content type becomes
        // the text null through String.valueOf and is skipped too.
        if (r.body() == null || !String.valueOf(r.body().contentType()).contains("json")) return r;
        // string() consumes the original body, which is why the response is rebuilt with a fresh
        // body at the end.
        JsonElement json = JsonParser.parseString(r.body().string());
        // An array or primitive gets a throwaway object, so none of the checks below match and the
        // body is sent on unchanged.
        JsonObject o = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        // A successful void drops each paid pack whose id, compared as a string, equals the form's
        // subscription_id.
        if (path.endsWith("/void") && r.isSuccessful()) packs.removeIf(p -> p.get("id").getAsString().equals(form.get("subscription_id")));
        if (o.has("packages")) for (JsonElement e : o.getAsJsonArray("packages")) offered.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        // Any invoice or recurring call whose answer holds an invoice object counts as paid at
        // once; the pack with the request's package_id must have appeared in an earlier packages
        // answer.
        if (path.matches(".*/pw/(invoice|recurring)") && o.has("invoice") && o.get("invoice").isJsonObject()) paid(offered.get(form.get("package_id")), false);
        JsonArray all = new JsonArray(), tvod = new JsonArray();
        boolean premium = false;
        // All paid packs go into all, TVOD packs also go into tvod, and any non-TVOD pack makes
        // the customer premium.
        for (JsonObject p : packs) {
            all.add(p);
            if (p.get("is_tvod").getAsBoolean()) tvod.add(p); else premium = true;
        }
        // Only a customer object that has status_id is rewritten; status_id becomes 2 only when a
        // non-TVOD pack exists, and otherwise the server's value stays.
        if (o.has("customer") && o.get("customer").isJsonObject() && o.getAsJsonObject("customer").has("status_id")) {
            JsonObject c = o.getAsJsonObject("customer");
            c.add("active_subscriptions", all);
            if (premium) c.addProperty("status_id", 2);
            JsonArray ids = new JsonArray();
            for (JsonElement p : tvod) ids.add(p.getAsJsonObject().get("id"));
            c.add("tvod_ids", ids);
        }
        if (o.has("customer_active_tvod_subscription")) o.getAsJsonObject("customer_active_tvod_subscription").add("active_subscriptions", tvod);
        // Re-serialises json, the tree the edits above went into, under the original content type.
        return r.newBuilder().body(ResponseBody.create(json.toString(), r.body().contentType())).build();
    }

    /**
     * Builds a 200 JSON response without a network round trip.
     */
    private static Response answer(Request q, String json) {
        return new Response.Builder().request(q).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }
}
