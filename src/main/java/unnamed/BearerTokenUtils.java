/*
 * Encrypts strings with AES in GCM mode and stores them as Base64 text made of a fresh 12-byte IV
 * followed by the ciphertext and its 128-bit tag. On Android M and later, the key is an AES key
 * generated once and kept in the Android keystore under KEY_ALIAS. On earlier versions, or when
 * there is no keystore, the key is the first 16 bytes of a SHA-256 digest of the package name and
 * ANDROID_ID. decrypt tries the keystore key and then falls back to the derived key, so values
 * written under either key can be read back. hash turns any string into an MD5 hex digest.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the secrets kept in the preferences (access token, client credentials, database key)
 * with AES-GCM under a key tied to this app on this device, and makes the hashes used as cache keys.
 */
public final class BearerTokenUtils {
    /**
     * Stored as the first bytes of every encrypted value; 12 bytes is the IV size GCM takes
     * directly, without deriving a counter from it.
     */
    private static final int IV_LENGTH = 12;
    private static final String KEY_ALIAS = "BearerTokenUtils";

    private BearerTokenUtils() {
    }

    public static String encrypt(Context context, String plain) {
        // A null input maps to null, so an absent secret stays absent.
        if (plain == null) return null;
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV on every call, so the same text encrypts differently each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(context), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // IV at bytes 0 to 11, ciphertext and tag after it. Example: a 5-byte text gives 5 +
            // 16 tag bytes, 33 bytes in all, which is 44 Base64 characters.
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure returns null instead of throwing.
            return null;
        }
    }

    /**
     * The stored value decrypted, or null when nothing is stored or it can't be read.
     */
    public static String decrypt(Context context, String stored) {
        if (stored == null || stored.isEmpty()) return null;
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            // The keystore key is tried first; a value written under the derived key fails that
            // tag check and is then opened with the derived key.
            try {
                return open(secretKey(context), in);
            } catch (Exception ignored) {
                return open(key(context), in);
            }
        } catch (Exception e) {
            // Bad Base64, or a value that neither key opens, returns null.
            return null;
        }
    }

    private static String open(Key k, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV comes from the first 12 bytes and the rest is ciphertext plus tag, so input
        // shorter than 12 + 16 bytes throws here and decrypt returns null.
        cipher.init(Cipher.DECRYPT_MODE, k, new GCMParameterSpec(128, in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static Key secretKey(Context context) throws Exception {
        // Below M the keystore can't hold AES keys, so the derived key is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return key(context);
        KeyStore ks;
        try {
            ks = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            // No Android keystore on this platform: the key derived from the app and device
            return key(context);
        }
        // The keystore must be loaded before use; no password applies.
        ks.load(null);
        Key existing = ks.getKey(KEY_ALIAS, null);
        // The generated key stays in the keystore, so later calls reuse it and earlier values stay
        // readable.
        if (existing != null) return existing;
        KeyGenerator gen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // GCM with no padding matches the cipher string used in encrypt and open.
        gen.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .build());
        return gen.generateKey();
    }

    /**
     * Delegates to decrypt with no other handling.
     */
    public static String decryptToken(Context context, String stored) {
        return decrypt(context, stored);
    }

    /**
     * MD5 in hex; null hashes as the empty string.
     */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Writes each byte as two lowercase hex digits, giving 32 characters for the 16-byte
            // digest.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key(Context context) throws Exception {
        // The same package and the same ANDROID_ID always give the same key, so values survive
        // restarts; a different ANDROID_ID gives a different key.
        String seed = context.getPackageName() + ":" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        // Takes 16 of the 32 digest bytes, which makes an AES-128 key.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
