package app.ints;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Static utility methods pertaining to <tt>long</tt> primitives, that are not already found in
 * either {@link Long} or {@link Arrays}.
 */
public final class Longs {

	/**
	 * Returns a hash code for {@code value}, equal to {@link Long#hashCode(long)}.
	 */
	public static int hashCode(long value) {
		// XORs the high and low halves; 4294967297 (2^32 + 1) hashes to 0.
		return (int) (value ^ (value >>> 32));
	}

	/**
	 * Returns the least value present in {@code array}, using the same rules of comparison
	 * as {@code Math.min(long, long)}.
	 *
	 * @param array a <i>nonempty</i> array of {@code long} values
	 * @return the value present in {@code array} that is less than or equal to every other value in
	 * the array
	 * @throws IllegalArgumentException if {@code array} is empty
	 */
	public static long min(long... array) {
		Preconditions.checkArgument(array.length > 0);
		long min = array[0];
		for (int i = 1; i < array.length; i++) {
			if (array[i] < min) {
				min = array[i];
			}
		}
		return min;
	}

	/*
	 * Table to turn ASCII digits and both cases of ASCII alphabetical digits into values 0..35
	 * (case-insensitive), or -1 for invalid characters.
	 */
	public static final class AsciiDigits {
		/**
		 * Only 128 entries, so callers check c < 128 before indexing.
		 */
		public static final byte[] DIGITS = new byte[128];

		static {
			Arrays.fill(DIGITS, (byte) -1);
			for (byte i = 0; i <= 9; i++) {
				DIGITS['0' + i] = i;
			}
			// 'z' - 'a' is 25, so the 26 letters of each case map to 10..35.
			for (byte i = 0; i <= 'z' - 'a'; i++) {
				byte value = (byte) (10 + i);
				DIGITS['a' + i] = value;
				DIGITS['A' + i] = value;
			}
		}
	}
}
