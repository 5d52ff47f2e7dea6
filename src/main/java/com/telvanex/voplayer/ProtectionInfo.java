/*
 * Holds key ids and headers for an audio track and a video track, plus toBytes to copy a buffer's
 * remaining bytes. For each pair, equals takes the video value when present and the audio one
 * otherwise. Two instances match when both key ids are present, differ from EMPTY_UUID and are
 * byte-equal; failing that, they match when both headers are present and byte-equal. toString
 * prints both pairs, with key ids converted through ByteFormat.
 */
package com.telvanex.voplayer;

import util.ByteFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public final class ProtectionInfo {
    public static final UUID EMPTY_UUID;
    public byte[] audioHeader = null;
    public byte[] audioKid = null;
    public byte[] videoHeader = null;
    public byte[] videoKid = null;

    public ProtectionInfo() {
    }

    public static byte[] toBytes(ByteBuffer array) {
        byte[] bytes;
        // Reads from position to limit, so the buffer ends with no bytes remaining; a buffer with
        // 16 remaining gives a 16-byte array.
        array.get(bytes = new byte[array.remaining()]);
        return bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(null == other) {
            return false;
        } else if(!(other instanceof ProtectionInfo)) {
            return false;
        } else {
            ProtectionInfo info = (ProtectionInfo)other;
            byte[] header = this.videoHeader;
            if(null == header) {
                header = this.audioHeader;
            }

            byte[] kid = this.videoKid;
            if(null == kid) {
                kid = this.audioKid;
            }

            byte[] otherHeader = info.videoHeader;
            if(null == otherHeader) {
                otherHeader = info.audioHeader;
            }

            byte[] otherKid = info.videoKid;
            if(null == otherKid) {
                otherKid = info.audioKid;
            }

            boolean result;
            // Example: this has only audioKid K and other has videoKid K, so both sides compare K
            // and the result is true without looking at the headers.
            if(null != kid && !ByteFormat.uuidFromBytes(kid).equals(EMPTY_UUID) && null != otherKid && !ByteFormat.uuidFromBytes(otherKid).equals(EMPTY_UUID)) {
                if(Arrays.equals(kid, otherKid)) {
                    result = true;
                    return result;
                }
            }

            // Differing key ids still fall through to this check, so equal headers alone make a
            // match; with neither usable key ids nor both headers, two distinct instances are
            // unequal.
            if(null != header && null != otherHeader && Arrays.equals(header, otherHeader)) {
                result = true;
            } else {
                result = false;
            }

            return result;

        }
    }

    // Equality may rest on the key id alone or on the header alone, so no single field
    // can feed the hash without splitting instances that equals treats as the same.
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder pb = new StringBuilder();
        pb.append("CP{\n");
        pb.append(" audio{kid:");
        pb.append(ByteFormat.uuidFromBytes(this.audioKid));
        pb.append(", header:");
        pb.append(ByteFormat.bytesToString(this.audioHeader));
        pb.append("},\n");
        pb.append(" video{kid:");
        pb.append(ByteFormat.uuidFromBytes(this.videoKid));
        pb.append(", header:");
        pb.append(ByteFormat.bytesToString(this.videoHeader));
        pb.append("}\n}");
        return pb.toString();
    }

    static {
        EMPTY_UUID = new UUID(0L, 0L);
    }
}
