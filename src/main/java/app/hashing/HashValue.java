/*
 * Models a hash result as a byte array with value equality, hex text and an int hash, all built on
 * four abstract byte operations. The final equals, hashCode and toString reach the bytes through
 * getBytes, which copies by default; Bytes returns its own array instead.
 */
package app.hashing;

import java.io.Serializable;
import java.util.Objects;

import com.google.common.base.Strings;

public abstract class HashValue {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public byte[] getBytes() {
        return copyBytes();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof HashValue) {
            HashValue hashValue = (HashValue) obj;
            // Equal only when bit lengths match and equalsBytes agrees; objects that are not
            // HashValue give false.
            return bitLength() == hashValue.bitLength() && equalsBytes(hashValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // At 32 bits or more the hash is asInt; shorter values pack their bytes little-endian, so
        // {0x01, 0x02} gives 0x0201 = 513.
        if (bitLength() >= 32) {
            return asInt();
        }
        byte[] bytes = getBytes();
        int i = bytes[0] & 255;
        for (int j = 1; j < bytes.length; j++) {
            i |= (bytes[j] & 255) << (j * 8);
        }
        return i;
    }

    @Override
    public final String toString() {
        byte[] bytes = getBytes();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte b = bytes[i];
            // The mask removes sign extension: byte 0xF3 shifts to -1, masks to 15, and with its
            // low nibble 3 prints as "f3".
            sb.append(HEX_DIGITS[(b >> 4) & 15]);
            sb.append(HEX_DIGITS[b & 15]);
        }
        return sb.toString();
    }

    public abstract byte[] copyBytes();

    public abstract int asInt();

    public abstract int bitLength();

    public abstract boolean equalsBytes(HashValue hashValue);

    public static final class Bytes extends HashValue implements Serializable {
        public final byte[] bytes;

        public Bytes(byte[] bytes) {
            // Keeps the caller's array as is; null throws NullPointerException.
            Objects.requireNonNull(bytes);
            this.bytes = bytes;
        }

        @Override
        public final byte[] copyBytes() {
            return bytes.clone();
        }

        @Override
        public final int asInt() {
            byte[] data = bytes;
            if (data.length < 4) {
                throw new IllegalStateException(Strings.lenientFormat("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", data.length));
            }
            // Little-endian over the first four bytes: {1, 0, 0, 0} gives 1.
            return data[0] & 255 | ((data[1] & 255) << 8) | ((data[2] & 255) << 16) | ((data[3] & 255) << 24);
        }

        @Override
        public final int bitLength() {
            return bytes.length * 8;
        }

        @Override
        public final boolean equalsBytes(HashValue hashValue) {
            byte[] data = bytes;
            if (data.length != hashValue.getBytes().length) {
                return false;
            }
            // Checks every index without stopping early; a length mismatch has already returned
            // false.
            boolean equal = true;
            for (int i = 0; i < data.length; i++) {
                equal &= data[i] == hashValue.getBytes()[i];
            }
            return equal;
        }

        // Returns the backing array without copying it.
        @Override
        public final byte[] getBytes() {
            return bytes;
        }
    }
}
