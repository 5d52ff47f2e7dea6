package compression;

import bits.BitWriter;

public abstract class Segment {
    public static final LiteralRun TERMINAL = new LiteralRun((Segment)null, 0, 0);

    public final Segment next;

    public Segment(Segment next) {
        this.next = next;
    }
    public abstract void encode(BitWriter bits, byte[] data);
}
