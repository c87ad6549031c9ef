// Stand-in for the app's backend, for local runs and tests: packages, unsubscribe, and billing.
// Billing is never paid here: mobile balance, subscription OTP, PortWallet, bKash and vouchers all
// end as an unpaid or refused payment, and no customer becomes premium through them.
package server;

import com.google.gson.JsonElement;
import java.util.*;

import static server.Http.answer;
import static server.Http.obj;
import static server.Http.success;

final class Billing {
    private static final String PAY_HOST = "https://payments.streaming.example";
    private static final String BK_CALLBACK = PAY_HOST + "/api/v3/invoice/callback/bk/";

    static void register(Http.Router r, Store s) {
        r.add("GET", "api/v3/package/relevant", q -> {
            Store.Customer c = s.customer(q);
            List<Map<String, Object>> packs = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("packages")) {
                Map<String, Object> p = obj();
                p.putAll((Map<String, Object>) Store.plain(e));
                p.put("expiry_date", null);
                p.put("packageInfo", obj("id", p.get("id"), "title", p.get("title")));
                packs.add(p);
            }
            String[] op = c == null || c.phone == null ? null : Customers.operator(c.phone);
            boolean onNet = op != null && (op[0].equals("robi") || op[0].equals("airtel"));
            return Http.Res.json(answer(true, "Packages", "packages", packs, "onNet", onNet));
        });

        // Mobile balance: refused.
        Http.Handler balance = q -> {
            s.requireCustomer(q);
            return Http.Res.json(success(false, "Payment was not completed: charging the mobile balance failed"));
        };
        r.add("POST", "api/v3/subscription/dob", balance);
        r.add("POST", "api/v3/subscription/dob/tvod", balance);

        r.add("POST", "api/v3/subscription/dob/otp", q -> {
            s.requireCustomer(q);
            String phone = Store.normalisePhone(q.f("phone", ""));
            if (phone.length() < 8) return Http.Res.json(success(false, "Enter a valid mobile number"));
            String code = Store.randomDigits(4);
            s.subscriptionOtps.put(phone, code);
            s.sms(phone, "<#> Your subscription code is " + code);
            return Http.Res.json(success(true, "OTP sent"));
        });
        Http.Handler verifyOtp = q -> {
            s.requireCustomer(q);
            String phone = Store.normalisePhone(q.f("phone", ""));
            String code = s.subscriptionOtps.get(phone);
            if (code == null || !code.equals(q.f("otp", "").trim())) return Http.Res.json(success(false, "Wrong code, please try again"));
            s.subscriptionOtps.remove(phone);
            return Http.Res.json(success(false, "Payment was not completed: charging the mobile balance failed"));
        };
        r.add("POST", "api/v3/subscription/dob/verify-otp", verifyOtp);
        r.add("POST", "api/v3/subscription/dob/tvod/verify-otp", verifyOtp);

        // PortWallet: an invoice whose payment page sends the app to its callback with an unpaid status.
        String bdStatus = "https://ss.payments.example/api/v3/invoice/set/status";
        String bdTvodStatus = "https://ss.payments.example/api/v3/invoice/tvod/set/status";
        String bdRecurring = "https://ss.payments.example/api/v3/invoice/set/recurring";
        String processing = "https://geo.payments.example/api/v3/subscription/payment-under-processing";
        String tvodProcessing = "https://geo.payments.example/api/v3/subscription/tvod/payment-under-processing";
        r.add("POST", "api/v3/subscription/pw/invoice", q -> invoice(s, q, bdStatus + "?invoice=%s&status=REJECTED"));
        r.add("POST", "api/v3/subscription/pw/tvod/invoice", q -> invoice(s, q, bdTvodStatus + "?invoice=%s&status=REJECTED"));
        r.add("POST", "api/v3/subscription/pw/recurring", q -> invoice(s, q, bdRecurring + "?invoice=%s&status=REJECTED"));
        r.add("POST", "api/v3/subscription/pw/tvod/recurring", q -> invoice(s, q, bdRecurring + "?invoice=%s&status=REJECTED"));
        r.add("POST", "api/v3/subscription/get-payment-url", q -> invoice(s, q, processing + "?aocTransID=%s"));
        r.add("POST", "api/v3/subscription/tvod/get-payment-url", q -> invoice(s, q, tvodProcessing + "?aocTransID=%s"));

        Http.Handler verifyPayment = q -> {
            s.requireCustomer(q);
            String inv = q.f("aocTransID", "");
            return Http.Res.json(success(false, s.invoices.containsKey(inv)
                    ? "Payment for invoice " + inv + " was not received" : "Unknown invoice " + inv));
        };
        r.add("POST", "api/v3/subscription/verify-payment-and-subscription", verifyPayment);
        r.add("POST", "api/v3/subscription/tvod/verify-payment-and-subscription", verifyPayment);

        // bKash: agreement and payment pages end at the app's callback with a failure status.
        String bk = "api/v3/subscription/mfs/bk/tokenized/checkout/";
        r.add("POST", bk + "agreement/create", q -> {
            s.requireCustomer(q);
            String pid = payment(s, q, "account");
            return Http.Res.json(answer(true, "Agreement created", "agreementInfo", obj(
                    "bkashURL", PAY_HOST + "/bkash/pay?paymentID=" + pid, "paymentID", pid, "agreementStatus", "Initiated")));
        });
        r.add("POST", bk + "payment/create", q -> {
            s.requireCustomer(q);
            String pid = payment(s, q, "payment");
            return Http.Res.json(answer(true, "Payment created", "paymentInfo", obj(
                    "bkashURL", PAY_HOST + "/bkash/pay?paymentID=" + pid, "subscriptionRequestId", null, "redirectURL", null)));
        });
        r.add("POST", "api/v3/subscription/mfs/bk/recurring/subscription/create", q -> {
            s.requireCustomer(q);
            String pid = payment(s, q, "payment/recurring");
            String page = PAY_HOST + "/bkash/pay?paymentID=" + pid;
            return Http.Res.json(answer(true, "Subscription request created", "paymentInfo", obj(
                    "bkashURL", page, "subscriptionRequestId", pid, "redirectURL", page)));
        });
        Http.Handler refused = q -> {
            s.requireCustomer(q);
            return Http.Res.json(answer(false, "The bKash payment was not completed", "paymentInfo", null));
        };
        r.add("POST", bk + "agreement/execute", refused);
        r.add("POST", bk + "payment/execute", refused);
        r.add("GET", "api/v3/subscription/mfs/bk/recurring/subscription/status/{id}", q -> {
            s.requireCustomer(q);
            return Http.Res.json(answer(false, "Subscription request " + q.p("id") + ": FAILED", "paymentInfo", null));
        });
        r.add("GET", "api/v3/customer/mfs/bk/wallet/list/{customer_id}", q -> {
            Store.Customer c = s.customer(q);
            return Http.Res.json(answer(true, "bKash wallets", "bkashWalletList", c == null ? List.of() : c.bkashWallets));
        });
        r.add("POST", bk + "agreement/cancel", q -> {
            Store.Customer c = s.requireCustomer(q);
            boolean removed = c.bkashWallets.remove(q.f("wallet_id", ""));
            return Http.Res.json(success(removed, removed ? "Wallet removed" : "Wallet not found"));
        });

        // The payment pages and the callback pages the app's web views load.
        r.add("GET", "bkash/pay", q -> {
            Map<String, Object> p = s.invoices.get(q.f("paymentID", ""));
            if (p == null) return Http.Res.html(page("Unknown payment", null));
            String flow = (String) p.get("flow");
            String status = flow.endsWith("recurring") ? "FAILED" : "failure";
            return Http.Res.html(page("bKash payment was not completed.",
                    BK_CALLBACK + flow + "?paymentID=" + q.f("paymentID") + "&status=" + status));
        });
        r.add("GET", "portwallet/pay", q -> {
            Map<String, Object> inv = s.invoices.get(q.f("invoice", ""));
            if (inv == null) return Http.Res.html(page("Unknown invoice", null));
            return Http.Res.html(page("Card payment was not completed.", (String) inv.get("callback")));
        });
        for (String cb : new String[]{"api/v3/invoice/set/status", "api/v3/invoice/tvod/set/status",
                "api/v3/invoice/set/recurring", "api/v3/subscription/payment-under-processing",
                "api/v3/subscription/tvod/payment-under-processing", "api/v3/invoice/callback/bk/account",
                "api/v3/invoice/callback/bk/payment", "api/v3/invoice/callback/bk/payment/recurring"}) {
            r.add("GET", cb, q -> Http.Res.html(page("Payment not completed. You can go back to the app.", null)));
        }

        r.add("POST", "api/v3/subscription/voucher", q -> {
            Store.Customer c = s.requireCustomer(q);
            return Http.Res.json(answer(false, "Voucher code " + q.f("voucher_code", "") + " is not valid",
                    "customer", s.customerJson(c)));
        });

        Http.Handler unsubscribe = q -> {
            Store.Customer c = s.requireCustomer(q);
            int id = q.i("subscription_id", -1);
            c.activeSubscriptions.removeIf(x -> x.get("id") instanceof Number n && n.intValue() == id);
            if (c.activeSubscriptions.stream().noneMatch(x -> !Boolean.TRUE.equals(x.get("is_tvod")))) c.statusId = 1;
            return Http.Res.json(answer(true, "Unsubscribed"));
        };
        r.add("POST", "api/v3/subscription/package/void", unsubscribe);
        r.add("POST", "api/v3/subscription/package/tvod/void", unsubscribe);

        r.add("GET", "api/v3/customer/tvod/subscriptions/{customerId}", q -> {
            Store.Customer c = s.customer(q);
            List<Map<String, Object>> tvod = new ArrayList<>();
            if (c != null) for (Map<String, Object> x : c.activeSubscriptions) if (Boolean.TRUE.equals(x.get("is_tvod"))) tvod.add(x);
            return Http.Res.json(answer(true, "TVOD subscriptions", "customer_active_tvod_subscription", obj("active_subscriptions", tvod)));
        });
    }

    /** Makes a PortWallet invoice; its payment page redirects to the given callback (%s = invoice). */
    private static Http.Res invoice(Store s, Http.Req q, String callback) {
        Store.Customer c = s.requireCustomer(q);
        int pack = q.i("package_id", -1);
        if (!knownPackage(s, pack, q.path.contains("tvod"))) {
            return Http.Res.json(answer(false, "Unknown package " + pack, "invoice", null));
        }
        String no = "INV" + Store.randomDigits(8);
        s.invoices.put(no, obj("customer", c.id, "package", pack, "callback", String.format(callback, no)));
        return Http.Res.json(answer(true, "Invoice created", "invoice",
                obj("invoiceNo", no, "paymentUrl", PAY_HOST + "/portwallet/pay?invoice=" + no)));
    }

    private static String payment(Store s, Http.Req q, String flow) {
        String pid = "BKP" + Store.randomHex(6).toUpperCase();
        s.invoices.put(pid, obj("customer", q.f("customer_id", ""), "flow", flow, "package", q.f("package_id", "")));
        return pid;
    }

    private static boolean knownPackage(Store s, int id, boolean tvod) {
        if (tvod) return s.tvods.containsKey(id);
        for (JsonElement e : s.data.getAsJsonArray("packages")) if (Store.id(e) == id) return true;
        return false;
    }

    /** A tiny HTML page that shows a line and, with a target, redirects there at once. */
    private static String page(String text, String target) {
        String head = target == null ? "" : "<meta http-equiv=\"refresh\" content=\"0;url=" + target.replace("&", "&amp;") + "\">"
                + "<script>location.replace(\"" + target.replace("\"", "%22") + "\");</script>";
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>Payment</title>" + head
                + "</head><body><p>" + text + "</p></body></html>";
    }
}
