// Stand-in for the app's backend, for local runs and tests: trouble tickets, parental lock (PIN
// with OTP), in-app notifications, push click status and notification type subscriptions.
package server;

import com.google.gson.JsonElement;
import java.util.*;

import static server.Http.answer;
import static server.Http.obj;
import static server.Http.success;

final class Account {
    static void register(Http.Router r, Store s) {
        r.add("GET", "tt/category/all", q -> {
            s.auth(q);
            return Http.Res.json(answer(true, "Problem categories", "categories", Store.plain(s.data.get("problem_categories"))));
        });

        r.add("POST", "api/v3/tt", q -> {
            Store.Customer c = s.requireCustomer(q);
            int cat = q.i("problem_category_id", 0);
            boolean known = false;
            for (JsonElement e : s.data.getAsJsonArray("problem_categories")) known |= Store.id(e) == cat;
            String title = q.f("title", "").trim(), description = q.f("description", "").trim();
            if (!known) return Http.Res.json(success(false, "Choose a problem category"));
            if (title.isEmpty() || description.isEmpty()) return Http.Res.json(success(false, "Title and description are required"));
            int id = s.nextTicketId();
            String ts = Store.now();
            c.tickets.add(0, obj("id", id, "ticketNo", String.format("TT%06d", id), "customer_id", c.id, "created_by", c.id,
                    "problem_category_id", cat, "title", title, "description", description, "response", null,
                    "status_id", 1, "created_at", ts, "updated_at", ts));
            return Http.Res.json(success(true, "Ticket TT" + String.format("%06d", id) + " submitted"));
        });

        r.add("GET", "tt/customer/{customerId}", q -> {
            Store.Customer c = s.customer(q);
            return Http.Res.json(answer(true, "Tickets", "tickets", c == null ? List.of() : c.tickets));
        });

        // Parental lock: pinSet and pinReset both keep the new PIN pending and send an OTP (by SMS,
        // see Store.sms); either OTP check makes the pending PIN the PIN.
        Http.Handler sendPinOtp = q -> {
            Store.Customer c = s.requireCustomer(q);
            String pin = q.f("pin", "");
            if (!pin.matches("\\d{4,6}")) return Http.Res.json(success(false, "The PIN must be 4 to 6 digits"));
            c.pendingPin = pin;
            c.plOtp = Store.randomDigits(4);
            s.sms(q.f("phone", c.phone), "<#> Your parental lock code is " + c.plOtp);
            return Http.Res.json(success(true, "OTP sent"));
        };
        r.add("POST", "api/v3/customer/pl/pinSet", sendPinOtp);
        r.add("POST", "api/v3/customer/pl/pinReset", sendPinOtp);

        Http.Handler verifyPinOtp = q -> {
            Store.Customer c = s.requireCustomer(q);
            String otp = q.f("otp", "").trim();
            if (c.plOtp == null) return Http.Res.json(success(false, "No code was sent; request a new one"));
            if (!c.plOtp.equals(otp)) return Http.Res.json(success(false, "Wrong code, please try again"));
            String pin = q.f("pin", c.pendingPin);
            if (pin == null || !pin.matches("\\d{4,6}")) return Http.Res.json(success(false, "The PIN must be 4 to 6 digits"));
            c.pin = pin;
            c.plOtp = null;
            c.pendingPin = null;
            return Http.Res.json(success(true, "PIN saved"));
        };
        r.add("POST", "api/v3/customer/pl/pinSet/otpVerify", verifyPinOtp);
        r.add("POST", "api/v3/customer/pl/pinReset/otpVerify", verifyPinOtp);

        r.add("PUT", "api/v3/customer/pl/status/set", q -> {
            Store.Customer c = s.requireCustomer(q);
            if (c.pin == null) return Http.Res.json(success(false, "Set a PIN first"));
            if (!c.pin.equals(q.f("pin", ""))) return Http.Res.json(success(false, "Wrong PIN"));
            int status = q.i("status", -1);
            if (status != 0 && status != 1) return Http.Res.json(success(false, "status must be 0 or 1"));
            c.parentalLock = status;
            return Http.Res.json(success(true, status == 1 ? "Parental lock is on" : "Parental lock is off"));
        });

        r.add("GET", "api/v3/notification/{id}", q -> {
            Store.Customer c = s.customer(q);
            return Http.Res.json(answer(true, "Notifications", "notifications", c == null ? List.of() : c.notifications));
        });

        r.add("PUT", "api/v3/notification/read/{customer_id}", q -> {
            Store.Customer c = s.requireCustomer(q);
            for (Map<String, Object> n : c.notifications) n.put("read_status", 1);
            return Http.Res.json(success(true, "All notifications read"));
        });

        r.add("PUT", "api/v3/pushNotification/status/{fcmId}", q -> {
            Store.Customer c = s.customer(q);
            boolean found = false;
            if (c != null) {
                for (Map<String, Object> n : c.notifications) {
                    if (q.p("fcmId").equals(((Map<?, ?>) n.get("data")).get("fcmId"))) {
                        n.put("read_status", 1);
                        found = true;
                    }
                }
            }
            return Http.Res.json(success(true, found ? "Click status saved" : "Click status noted"));
        });

        r.add("GET", "customer/notification/{customerId}", q -> Http.Res.json(types(s, s.customer(q), "Notification types")));

        r.add("POST", "api/v3/customer/notification/set", q -> {
            Store.Customer c = s.requireCustomer(q);
            int type = q.i("notification_type_id", -1), status = q.i("status", -1);
            if (!c.notificationTypes.containsKey(type) || (status != 0 && status != 1)) {
                return Http.Res.json(types(s, c, "Unknown notification type or status"));
            }
            c.notificationTypes.put(type, status);
            return Http.Res.json(types(s, c, "Notification setting saved"));
        });
    }

    /** NotificationType: every type with this customer's status (1 = subscribed). */
    private static Map<String, Object> types(Store s, Store.Customer c, String message) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("notification_types")) {
            int id = Store.id(e);
            out.add(obj("id", id, "title", Store.str(e.getAsJsonObject(), "title", ""),
                    "status", c == null ? 1 : c.notificationTypes.getOrDefault(id, 1)));
        }
        return answer(!message.startsWith("Unknown"), message, "notification_types", out);
    }
}
