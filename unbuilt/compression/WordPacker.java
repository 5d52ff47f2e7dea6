/*
 * Two bit-level helpers on zxing types: applyRotations sets rings and corner marks in a BitMatrix,
 * and packWords splits bits into words over a Galois field chosen by word size, passes them to an
 * encoder built on that field, and writes them out padded to a requested length.
 */
package compression;

import activity.ActivityUpdateCollector;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.reedsolomon.GenericGF;

public final class WordPacker {
    public static final int[] EMPTY = {};
    /**
     * Outlines squares centred on (n, n) at half-widths 0, 2, 4 and so on below i, then sets three
     * cells at the top-left corner of the half-width-i square, two at the top-right and one at the
     * bottom-right.
     */
    public static void applyRotations(BitMatrix bitMatrix, int n, int i) {
        int ii = 0;
        while (ii < i) {
            int xx = n - ii;
            while (xx <= n + ii) {
                bitMatrix.set(xx, n - ii);
                bitMatrix.set(xx, n + ii);
                bitMatrix.set(n - ii, xx);
                bitMatrix.set(n + ii, xx);
                xx++;
            }
            ii += 2;
        }
        bitMatrix.set(n - i, n - i);
        bitMatrix.set((n - i) + 1, n - i);
        bitMatrix.set(n - i, (n - i) + 1);
        bitMatrix.set(n + i, n - i);
        bitMatrix.set(n + i, (n - i) + 1);
        bitMatrix.set(n + i, (n + i) - 1);
    }

    public static BitArray packWords(BitArray bits, int length, int wordSize) {
        GenericGF field;
        int i = wordSize;
        int packedLen = bits.getSize() / i;
        if (i != 4) {
            if (i != 6) {
                if (i != 8) {
                    if (i != 10) {
                        if (i == 12) {
                            field = GenericGF.AZTEC_DATA_12;
                        } else {
                            throw new IllegalArgumentException(android.support.v4.media.d_2.d(i, "Unsupported word size "));
                        }
                    } else {
                        field = GenericGF.AZTEC_DATA_10;
                    }
                } else {
                    field = GenericGF.AZTEC_DATA_8;
                }
            } else {
                field = GenericGF.AZTEC_DATA_6;
            }
        } else {
            field = GenericGF.AZTEC_PARAM;
        }
        ActivityUpdateCollector encoder = new ActivityUpdateCollector(field);
        // Output is exactly length bits: length % wordSize zero bits, then dmSize words, so 100
        // bits of 8-bit words give 4 zeros and 12 words.
        int dcwbits = length % i;
        int dmSize = length / i;
        int[] dataWords = new int[dmSize];
        int packwl = bits.getSize() / i;
        // Words are read most significant bit first, and trailing bits short of a whole word are
        // dropped; the input must fit in dmSize words.
        for (int i2 = 0; i2 < packwl; i2++) {
            int value = 0;
            for (int bit = 0; bit < i; bit++) {
                if (bits.get((i * i2) + bit)) {
                    value += 1 << ((i - bit) - 1);
                }
            }
            dataWords[i2] = value;
        }
        // encode gets the count of slots after the input words, such as 12 minus 5 for 40 input
        // bits, and all dmSize slots are written out afterwards.
        encoder.encode(dmSize - packedLen, dataWords);
        BitArray out = new BitArray();
        out.appendBits(0, dcwbits);
        for (int word = 0; word < dmSize; word++) {
            out.appendBits(dataWords[word], i);
        }
        return out;
    }
}
