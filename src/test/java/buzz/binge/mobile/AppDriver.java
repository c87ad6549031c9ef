package buzz.binge.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as the system would under Robolectric: starts an activity, then every activity it
 * starts in turn, idling the main looper while the app's network calls (to the server replacement)
 * come back.
 */
public class AppDriver {
    public Activity current;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /**
     * The manifest's content providers that a device would start before the app: under
     * Robolectric the Facebook SDK's init provider is set up here.
     */
    public static void host() {
        if (!com.facebook.FacebookSdk.isInitialized()) {
            Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                    "buzz.binge.mobile.FacebookInitProvider");
        }
    }

    public AppDriver start(Intent intent) {
        host();
        launch(intent);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            current = c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Back: the current activity finishes and the open one under it comes to the front again (stop, restart, resume). */
    public Activity back() {
        ActivityController<? extends Activity> top = controllers.remove(controllers.size() - 1);
        top.get().finish();
        top.pause().stop().destroy();
        for (int i = controllers.size() - 1; i >= 0 && current == top.get(); i--) {
            if (!controllers.get(i).get().isFinishing()) current = controllers.get(i).pause().stop().restart().resume().get();
        }
        return current;
    }

    /** Idles until the current activity is of the given class (following started activities). */
    public <T extends Activity> T waitFor(Class<T> cls, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (cls.isInstance(current)) {
                step();
                return cls.cast(current);
            }
        }
        throw new AssertionError("Expected " + cls.getSimpleName() + " but is on "
                + (current == null ? "nothing" : current.getClass().getSimpleName()) + ": " + texts(current));
    }

    /** Idles the main looper for a while, following any activity started meanwhile. */
    public void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) step();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            launch(next);
        } else {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * The code in the last SMS that the server replacement "sent" to this phone, read from its log
     * as a person reads the SMS; kind "Parental lock OTP" or "Subscription OTP" picks those texts.
     */
    public static String lastCode(String kind, String phone) throws java.io.IOException {
        String word = kind.replace(" OTP", "").replace("OTP", "").toLowerCase();
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("SMS to [^:]*" + java.util.regex.Pattern.quote(phone.replaceFirst("^0", "")) + ": (.*?)(\\d{4,6})\\s*$");
        String code = null;
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("server.log")))) {
            java.util.regex.Matcher m = p.matcher(line);
            if (m.find() && m.group(1).toLowerCase().contains(word)) code = m.group(2);
        }
        return code;
    }

    public static String texts(Activity a) {
        if (a == null) return "";
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
