/*
 * Stand-in for the Hansel SDK (io.hansel, here under io.evdezo), not the real library: the SDK
 * is not served here and Hansel is an outside analytics / engagement service.
 */
package io.evdezo.core.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts event text for local storage with a key made by init() and held in memory for the
 * process. The output is Base64 (no wrap) of a 12-byte IV followed by the cipher text. Only the
 * AES/GCM transformation is supported.
 */
public class EventCipher {
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;

    private final String transformation;
    private final SecureRandom random = new SecureRandom();
    private SecretKey key;

    EventCipher(String transformation) {
        if (!transformation.startsWith("AES/GCM/")) {
            throw new IllegalArgumentException("Unsupported transformation: " + transformation);
        }
        this.transformation = transformation;
    }

    /** Makes a new random 256-bit AES key. */
    public synchronized void init() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256, random);
            key = generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String encrypt(String text) throws GeneralSecurityException {
        if (key == null) throw new IllegalStateException("EventCipher.init() was not called");
        byte[] iv = new byte[IV_BYTES];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public synchronized String decrypt(String encoded) throws GeneralSecurityException {
        if (key == null) throw new IllegalStateException("EventCipher.init() was not called");
        byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
        if (in.length <= IV_BYTES) throw new GeneralSecurityException("Cipher text too short");
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_BYTES));
        byte[] plain = cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
