package com.taldevan.joybuy.utii;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The login protocol's field encoding: DES/ECB/PKCS5Padding under the shared key below, carried as
 * Base64 text (no line breaks). The app encrypts tokens and login fields it sends and decrypts the
 * token values the server returns; the server side uses the same key. Null stays null.
 */
public class DESUtil {

    /** The protocol key shared with the server (8 bytes). */
    private static final String KEY = "JbLogin8";

    public static String encrypt(String plain) {
        if (plain == null) return null;
        byte[] out = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText) {
        if (cipherText == null) return null;
        byte[] out = run(Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("DES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
