/*
 * Node of a linked chain of encodable pieces; TERMINAL is a zero-width literal that ends a chain.
 */
package compression;

import com.google.zxing.common.BitArray;

public abstract class Segment {
    public static final LiteralRun TERMINAL = new LiteralRun((Segment)null, 0, 0);

    public final Segment next;

    public Segment(Segment next) {
        this.next = next;
    }
    public abstract void encode(BitArray bits, byte[] data);
}
