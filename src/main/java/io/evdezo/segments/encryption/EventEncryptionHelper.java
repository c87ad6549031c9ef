/*
 * Encrypts event strings with an AES/GCM cipher and records in preferences when event encryption
 * was switched on or off. init must run first: it sets the enabled flag, then builds the single
 * instance, whose constructor creates the cipher that encrypt and decrypt share and stores the
 * timestamp for the current mode.
 */
package io.evdezo.segments.encryption;

import android.content.Context;
import android.content.SharedPreferences;

import io.evdezo.core.logger.HSLLogger;
import io.evdezo.core.security.CipherFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventEncryptionHelper {

    private static EventEncryptionHelper instance;
    static io.evdezo.core.security.EventCipher cipher;
    private List<String> events;
    // whether event db encryption is enabled
    static boolean encryptionEnabled = true;
    private static Context context;

    private EventEncryptionHelper(Context context) {
        this.context = context;
        events = new ArrayList<>();
        cipher = CipherFactory.forTransformation("AES/GCM/NoPadding").create();
        cipher.init();
        // Runs after init has set the flag, so the timestamp matches the requested mode.
        saveEncryptionTimestamp();
    }

    public static void init(Context appContext, boolean isEncryptionEnabled) {
        encryptionEnabled = isEncryptionEnabled;
        instance = new EventEncryptionHelper(appContext);
    }

    public static EventEncryptionHelper getInstance() {
        if (instance == null)
            HSLLogger.e("Did you forgot to call EventEncryptionHelper.init() ?");
        return instance;
    }

    // falls back to the plain text if encryption fails
    public static String encrypt(String text) {
        // The caller gets plain text back both when encryption is disabled and when the cipher
        // throws.
        if (encryptionEnabled)
            try {
                return cipher.encrypt(text);
            } catch (Throwable e) {
                HSLLogger.printStackTrace(e);
                return text;
            }
        else
            return text;
    }

    public void clear() {
        events.clear();
    }

    public void addEvent(String text) {
        events.add(text);
    }

    public String decrypt(String text) throws Exception {
        try {
            // Ignores encryptionEnabled; any cipher failure is rethrown as a checked Exception.
            return cipher.decrypt(text);
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    public List<String> getEvents() {
        // The view is read-only but still reflects later addEvent and clear calls.
        return Collections.unmodifiableList(events);
    }

    public void saveEncryptionTimestamp() {
        SharedPreferences sharedPref = context.getSharedPreferences("eventDbEncryptionMap", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        String currentDate = sdf.format(System.currentTimeMillis());

        if (encryptionEnabled) {
            // An existing key for the current mode means the mode is unchanged, so the first
            // stored time is kept; a switch stores a new time and removes the other mode's key.
            if (sharedPref.contains("eventEncryptionEnabledTimeStamp")) return;
            else {
                editor.putString("eventEncryptionEnabledTimeStamp", "" + currentDate);
                editor.remove("eventEncryptionDisabledTimeStamp");
            }
        } else {
            if (sharedPref.contains("eventEncryptionDisabledTimeStamp")) return;
            else {
                editor.putString("eventEncryptionDisabledTimeStamp", "" + currentDate);
                editor.remove("eventEncryptionEnabledTimeStamp");

            }
        }
        editor.apply();
    }
}
