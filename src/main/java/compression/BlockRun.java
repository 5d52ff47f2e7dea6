/*
 * Segment for a run of raw bytes read from the data array at start, each byte written in 8 bits
 * behind a 5-bit escape and a length header.
 */
package compression;

import com.google.zxing.common.BitArray;

public final class BlockRun extends Segment {
    public final int  start;
    public final int  length;

    public BlockRun(Segment next, int start, int length) {
        super(next);
        this.start = start;
        this.length = length;
    }

    @Override public void encode(BitArray bits, byte[] data) {
        for (int i = 0; i < this.length; i++) {
            // A second header before byte 31 is written only for runs of 32 to 62 bytes: 40 bytes
            // give 31 and 31 first, then 31 and 9 after 31 bytes; above 62, one header carries
            // length minus 31 in 16 bits.
            if (i == 0 || (i == 31 && this.length <= 62)) {
                bits.appendBits(31, 5);
                if (this.length > 62) {
                    bits.appendBits(this.length - 31, 16);
                } else if (i == 0) {
                    bits.appendBits(Math.min(this.length, 31), 5);
                } else {
                    bits.appendBits(this.length - 31, 5);
                }
            }
            bits.appendBits(data[this.start + i], 8);
        }
    }

    @Override public String toString() {
        return "<" + this.start + "::" + (this.start + this.length - 1) + ">";
    }
}
