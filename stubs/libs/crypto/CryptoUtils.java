/*
 * Stand-in for the vendor playback engine's licence unwrapping (the VOPlayer SDK's shortened package
 * "crypto"), which no registry serves. The vendor's keys and cipher are not part of this program, so
 * the licence is handed on as the server sent it, for the platform's MediaDrm to read.
 */
package crypto;

import java.util.UUID;

public final class CryptoUtils {
    private CryptoUtils() { }

    public static byte[] decrypt(UUID scheme, byte[] data) {
        return data;
    }
}
