/*
 * Stand-in for the vendor playback engine's byte helper (the VOPlayer SDK's shortened package "util"),
 * which no registry serves. Only the members its protection info calls: a 16-byte key id read as a UUID, and bytes as hex text.
 */
package util;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class ByteFormat {
    private ByteFormat() { }

    /** The UUID of a 16-byte id, most significant byte first; null for null. */
    public static UUID uuidFromBytes(byte[] bytes) {
        if (bytes == null) return null;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    /** The lower-case hex text of bytes; "null" for null. */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b & 0xff));
        return text.toString();
    }
}
