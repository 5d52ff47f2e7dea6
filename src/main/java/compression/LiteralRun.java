/*
 * Segment holding a fixed bit pattern that encode appends as its low this.bits bits, without
 * reading the data array.
 */
package compression;

import com.google.zxing.common.BitArray;

public final class LiteralRun extends Segment {
    public final short  value;
    public final short  bits;

    public LiteralRun(Segment next, int value, int bits) {
        super(next);
        this.value = (short)value;
        this.bits = (short)bits;
    }

    @Override public void encode(BitArray bits, byte[] data) {
        bits.appendBits(this.value, this.bits);
    }

    @Override public String toString() {
        // The extra top bit keeps leading zeros through toBinaryString, and substring drops it
        // again: value 3 at width 5 prints 00011.
        return "<" + Integer.toBinaryString(this.value & ((1 << this.bits) - 1) | 1 << this.bits).substring(1) + ">";
    }
}
