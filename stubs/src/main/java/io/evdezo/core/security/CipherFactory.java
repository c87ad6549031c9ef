/*
 * Stand-in for the Hansel SDK (io.hansel, here under io.evdezo), not the real library: the SDK
 * is not served here and Hansel is an outside analytics / engagement service.
 */
package io.evdezo.core.security;

/** Makes EventCiphers for one transformation, e.g. "AES/GCM/NoPadding". */
public final class CipherFactory {
    private final String transformation;

    private CipherFactory(String transformation) {
        this.transformation = transformation;
    }

    public static CipherFactory forTransformation(String transformation) {
        return new CipherFactory(transformation);
    }

    public EventCipher create() {
        return new EventCipher(transformation);
    }
}
