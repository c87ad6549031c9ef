/*
 * Stand-in for Netcore Smartech (com.netcore.android:smartech-sdk), not the real library: the
 * extra keys of the deep-link broadcasts the SDK sends (e.g. "com.smartech.EVENT_PN_INBOX_CLICK").
 */
package com.netcore.android;

public final class SMTBundleKeys {
    /** The deep link (URL) of the clicked message. */
    public static final String SMT_KEY_DEEPLINK = "smtDeeplink";
    /** The custom payload (JSON text) of the clicked message. */
    public static final String SMT_KEY_CUSTOM_PAYLOAD = "smtCustomPayload";

    private SMTBundleKeys() {
    }
}
