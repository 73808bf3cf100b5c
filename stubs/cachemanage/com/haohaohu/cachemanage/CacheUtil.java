package com.haohaohu.cachemanage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for CacheManage's CacheUtil (com.haohaohu:CacheManage is not served here), written from
 * the app's calls: a persistent key-value cache in the application's SharedPreferences. Strings are
 * kept as they are, other values as Gson JSON; get(key, Class) reads them back. A value put with
 * encrypt=true is kept AES-encrypted with a key made on first use, and read back with get(key, true).
 */
public final class CacheUtil {
    private static final String FILE = "CacheManage";
    private static final String KEY_ENTRY = "\u0000CacheUtil.aesKey";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private CacheUtil() {
    }

    public static void put(String key, String value) {
        put(key, value, false);
    }

    public static void put(String key, String value, boolean encrypt) {
        prefs().edit().putString(key, encrypt ? encrypt(value) : value).apply();
    }

    /** A String is kept as it is, anything else as its JSON. */
    public static void put(String key, Object value) {
        put(key, value instanceof String ? (String) value : GSON.toJson(value), false);
    }

    public static String get(String key) {
        return get(key, false);
    }

    /** The value, or null when there is none (or, with encrypt, when it doesn't decrypt). */
    public static String get(String key, boolean encrypt) {
        String stored = prefs().getString(key, null);
        if (stored == null || !encrypt) return stored;
        return decrypt(stored);
    }

    /** The value read as JSON of type cls; null when there is none or it isn't such JSON. */
    public static <T> T get(String key, Class<T> cls) {
        String stored = get(key);
        if (stored == null) return null;
        if (cls == String.class) return cls.cast(stored);
        try {
            return GSON.fromJson(stored, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void clear(String key) {
        prefs().edit().remove(key).apply();
    }

    private static SharedPreferences prefs() {
        return application().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The running application (the callers hand in no Context). */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    private static SecretKeySpec secretKey() throws GeneralSecurityException {
        SharedPreferences prefs = prefs();
        String encoded = prefs.getString(KEY_ENTRY, null);
        if (encoded == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            encoded = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            prefs.edit().putString(KEY_ENTRY, encoded).apply();
        }
        return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }

    private static String encrypt(String value) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES unavailable", e);
        }
    }

    private static String decrypt(String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            if (in.length <= 16) return null;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
