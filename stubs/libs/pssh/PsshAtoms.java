/*
 * Stand-in for the vendor playback engine's PSSH helper (the VOPlayer SDK's shortened package "pssh"),
 * which no registry serves. Only the member the engine calls: a version-0 "pssh" box (ISO/IEC 23001-7)
 * of a DRM system id around its data.
 */
package pssh;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class PsshAtoms {
    private PsshAtoms() { }

    public static byte[] build(UUID systemId, byte[] data) {
        int size = 32 + data.length;
        ByteBuffer box = ByteBuffer.allocate(size);
        box.putInt(size);
        box.putInt(0x70737368); // "pssh"
        box.putInt(0); // version 0, no flags
        box.putLong(systemId.getMostSignificantBits());
        box.putLong(systemId.getLeastSignificantBits());
        box.putInt(data.length);
        box.put(data);
        return box.array();
    }
}
