/*
 * Keeps the sender id of an app instance and derives a short id from a stored public key. The
 * constructor resolves the sender id once, from the options or else from the application id.
 * computeInstallId reads a base64 key from shared preferences, hashes its encoded form with SHA-1
 * and turns the first 8 bytes into an 11-character string. Both read methods lock on the same
 * preferences object.
 */
package app.installid;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.support.AppInstance;

public final class InstallIdStore {
    public static final String[] SCOPE_PARTS = {"*", "", "GCM", ""};

    public final SharedPreferences prefs;
    public final String installId;

    public InstallIdStore(AppInstance app) {
        // checkNotDeleted runs before each read of the app's context or options.
        app.checkNotDeleted();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = app.context.getSharedPreferences("com.google.android.gms.appid", 0);
        app.checkNotDeleted();
        String senderId = app.options.senderId;
        // Without a configured sender id, the code falls back to the application id. If it starts
        // with "1:" or "2:" and splits into exactly four parts, the second part is used, so
        // "1:123:android:abc" gives "123". A different part count gives null, and any other
        // application id is used whole.
        if (senderId == null) {
            app.checkNotDeleted();
            // A null application id throws NullPointerException at startsWith.
            String appId = app.options.applicationId;
            senderId = appId;
            if (appId.startsWith("1:") || appId.startsWith("2:")) {
                String[] parts = appId.split(":");
                if (parts.length != 4) {
                    senderId = null;
                } else {
                    senderId = parts[1].isEmpty() ? null : parts[1];
                }
            }
        }
        this.installId = senderId;
    }

    public final String readStoredId() {
        synchronized (this.prefs) {
            return this.prefs.getString("", null);
        }
    }

    public final String computeInstallId() {

        synchronized (this.prefs) {
            String storedValue = this.prefs.getString("", null);
            if (storedValue == null) {
                return null;
            }

            // Decode base64 → byte[]
            java.security.Key publicKey = null;
            try {
                // Flag 8 is Base64.URL_SAFE, so the stored key must use - and _ in place of + and
                // /. Malformed input throws IllegalArgumentException, which is caught below.
                byte[] decodedBytes = Base64.decode(storedValue, 8);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                X509EncodedKeySpec spec = new X509EncodedKeySpec(decodedBytes);
                publicKey = keyFactory.generatePublic(spec);
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                // The exception is discarded; publicKey stays null and the method returns null.
                e.toString();
            }

            if (publicKey == null) {
                return null;
            }

            // Hash the encoded public key
            byte[] encodedKey = publicKey.getEncoded();

            String result = null;
            try {
                // For example, a first byte 0xAB becomes 0x0B + 0x70 = 0x7B. The first 8 bytes are
                // 64 bits, which base64 without padding writes as 11 characters. If SHA1 is
                // unavailable, result stays null.
                byte[] sha1 = MessageDigest.getInstance("SHA1").digest(encodedKey);
                // Replace the leading nibble with 0b0111
                sha1[0] = (byte) ((((sha1[0] & 0x0F) + 0x70) & 0xFF));
                // Encode first 8 bytes as URL-safe base64 without padding
                result = android.util.Base64.encodeToString(sha1, 0, 8, 11);
            } catch (NoSuchAlgorithmException e) {
                // falls through and returns null
            }

            // Null when nothing is stored, when the key cannot be decoded or parsed, or when SHA1
            // is missing.
            return result;
        }
    }
}
