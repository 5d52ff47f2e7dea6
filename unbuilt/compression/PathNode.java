/*
 * Immutable search state for choosing an encoding: edge is the newest segment of a chain reaching
 * back to TERMINAL, mode the current mode, count the bytes in an open raw-byte run, and bitCount
 * the bits spent so far. Each add method returns a new node with a longer chain, and closeRun
 * turns an open run into a BlockRun.
 */
package compression;

public final class PathNode {
    public static final PathNode START = new PathNode(Segment.TERMINAL, 0, 0, 0);
    public final Segment  edge;
    public final int  mode;
    public final int  count;
    public final int  bitCount;
    public final int  extraBits;

    public PathNode(Segment edge, int mode, int count, int bitCount) {
        this.edge = edge;
        this.mode = mode;
        this.count = count;
        this.bitCount = bitCount;
        // Header bits an open run of this length has already paid: 10 for up to 31 bytes, 20 for
        // 32 to 62, 21 beyond.
        this.extraBits =  count > 62 ? 21 :  count > 31 ? 20  :  count > 0 ? 10 : 0;
    }

    public PathNode addLiteralRun(int index) {
        int bits = this.bitCount;
        Segment edge = this.edge;
        int mode = this.mode;
        if (mode == 4 || mode == 2) {
            int tx = CodeTables.packedTransitions[mode][0];
            edge = new LiteralRun(edge, tx & 0xFFFF, tx >> 16);
            bits += tx >> 16;
            mode = 0;
        }
        // Per-byte cost follows BlockRun headers: 8 bits plus 10 at the first and at the 32nd
        // byte, plus 1 at the 63rd, when the header grows from 20 to 21 bits.
        bits += (this.count == 0 || this.count == 31)  ? 18 : (this.count == 62 ? 9 : 8);
        PathNode newNode = new PathNode(edge, mode, this.count + 1, bits);
        return newNode.count == 2078 ? newNode.closeRun(index + 1) : newNode;
    }

    public PathNode closeRun(int n) {
        if (this.count == 0) {
            return this;
        }
        // n is the exclusive end, so n 10 with count 3 gives a block over indices 7 to 9.
        Segment edge = new BlockRun(this.edge, n - this.count, this.count);
        return new PathNode(edge, this.mode, 0, this.bitCount);
    }

    public boolean isBetterThan(PathNode that) {
        // This node's bits, plus the switch into that node's mode and the header bits still owed,
        // must not exceed that node's bits.
        int nc = this.bitCount + (CodeTables.packedTransitions[this.mode][that.mode] >> 16);
        if (this.count < that.count) {
            nc += that.extraBits - this.extraBits;
        } else if (this.count > that.count && that.count > 0) {
            nc += 10;
        }
        return nc <= that.bitCount;
    }
    public PathNode addLiteral(int mode, int value) {
        int bits = this.bitCount;
        Segment edge = this.edge;
        int cm = this.mode;
        if (mode != cm) {
            // Each packed entry holds the code in its low 16 bits and its bit length above them.
            int i = CodeTables.packedTransitions[cm][mode];
            edge = new LiteralRun(edge, i& 0xFFFF, i >> 16);
            bits += i >> 16;
        }
        int size = (mode == 2) ? 4 :5;
        edge = new LiteralRun(edge, value, size);
        return new PathNode(edge, mode, 0, bits + size);
    }

    public PathNode addOffset(final int mode, int offset) {
        int modeLength = (this.mode == 2) ? 4 : 5;
        int modeCode = CodeTables.modeCodes[this.mode][mode];
        Segment edge = new LiteralRun(this.edge, modeCode, modeLength);
        edge = new LiteralRun(edge, offset, 5);
        return new PathNode(edge, this.mode, 0, this.bitCount + modeLength + 5);
    }
    @Override public String toString() {
        return String.format("%s bits=%d bytes=%d", CodeTables.modeNames[this.mode], this.bitCount, this.count);
    }
}
