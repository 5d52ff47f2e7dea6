package app.ints;

import com.google.common.base.Preconditions;

import app.feed2.AbstractEncoder;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

import com.google.common.base.Strings;

/**
 * Static utility methods pertaining to <tt>int</tt> primitives, that are not already found in either
 * {@link Integer} or
 * {@link Arrays}.
 */
public final class Ints extends AbstractEncoder {

	/**
	 * Returns the {@code int} nearest in value to {@code value}.
	 *
	 * @param value any {@code long} value
	 * @return the same value cast to {@code int} if it is in the range of the {@code int} type,
	 * {@link Integer#MAX_VALUE} if it is too large, or {@link Integer#MIN_VALUE} if it too small
	 */
	public static int saturatedCast(long value) {
		if (value > Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		}
		if (value < Integer.MIN_VALUE) {
			return Integer.MIN_VALUE;
		}
		return (int) value;
	}

	/**
	 * Returns the {@code int} value that is equal to {@code value}, if possible.
	 *
	 * @param value any value in the range of the {@code int} type
	 * @return the {@code int} value that equals {@code value}
	 * @throws IllegalArgumentException if {@code value} is greater than {@link Integer#MAX_VALUE}
	 * or less than {@link Integer#MIN_VALUE}
	 */
	public static int checkedCast(long value) {
		// The cast keeps the low 32 bits, so an out-of-range value differs once widened back;
		// 4294967301 becomes 5 and is rejected.
		int result = (int) value;
		if (result != value) {
			throw new IllegalArgumentException(Strings.lenientFormat("Out of range: %s", value));
		}
		return result;
	}

	/**
	 * Returns a fixed-size list backed by the specified array, similar to
	 * {@link Arrays#asList(Object[])}. The list supports {@link List#set(int, Object)}, but any
	 * attempt to set a value to {@code null} will result in a {@link NullPointerException}.
	 *
	 * <p>The returned list maintains the values, but not the identities, of {@code Integer} objects
	 * written to or read from it. For example, whether {@code list.get(0) == list.get(0)} is true
	 * for the returned list is unspecified.
	 *
	 * @param backingArray the array to back the list
	 * @return a list view of the array
	 */
	public static List<Integer> asList(int... backingArray) {
		// An empty array yields the shared immutable empty list, so set on it always throws.
		return (backingArray.length == 0) ? Collections.<Integer>emptyList() :
				new IntArrayAsList(0, backingArray.length, backingArray);
	}

	/**
	 * A view of array[start, end); indexes given to and returned by the list are relative to
	 * start, and writes go through to the shared array.
	 */
	public static final class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {
		public final int[] array;
		public final int start;
		public final int end;

		public IntArrayAsList(int start, int end, int[] array) {
			this.array = array;
			this.start = start;
			this.end = end;
		}

		@Override
		public int size() {
			return end - start;
		}

		@Override
		public boolean isEmpty() {
			// asList and subList never build an empty view, so size is at least one; toString also
			// relies on this when it reads array[start].
			return false;
		}

		@Override
		public Integer get(int index) {
			Preconditions.checkElementIndex(index, size());
			return array[start + index];
		}

		@Override public boolean contains(Object target) {
			return (target instanceof Integer)
					&& Ints.indexOf(array, (Integer) target, start, end) != -1;
		}

		@Override public int indexOf(Object target) {
			if (target instanceof Integer) {
				int i = Ints.indexOf(array, (Integer) target, start, end);
				if (i >= 0) {
					return i - start;
				}
			}
			return -1;
		}

		@Override public int lastIndexOf(Object target) {
			if (target instanceof Integer) {
				int value = (Integer) target;
				for (int i = end - 1; i >= start; i--) {
					if (array[i] == value) {
						return i - start;
					}
				}
			}
			return -1;
		}

		@Override
		public Integer set(int index, Integer element) {
			Preconditions.checkElementIndex(index, size());
			int oldValue = array[start + index];
			// requireNonNull throws before the write, so a null leaves the array unchanged.
			array[start + index] = Objects.requireNonNull(element);
			return oldValue;
		}

		@Override
		public List<Integer> subList(int fromIndex, int toIndex) {
			int size = size();
			Preconditions.checkPositionIndexes(fromIndex, toIndex, size);
			if (fromIndex == toIndex) {
				return Collections.emptyList();
			}
			// The sublist shares the same array, offset by this view's start.
			return new IntArrayAsList(start + fromIndex, start + toIndex, array);
		}

		@Override public Spliterator<Integer> spliterator() {
			return Spliterators.spliterator(array, start, end, 0);
		}

		@Override public boolean equals(Object object) {
			if (object == this) {
				return true;
			}
			if (object instanceof IntArrayAsList) {
				IntArrayAsList that = (IntArrayAsList) object;
				int size = size();
				if (that.size() != size) {
					return false;
				}
				for (int i = 0; i < size; i++) {
					if (array[start + i] != that.array[that.start + i]) {
						return false;
					}
				}
				return true;
			}
			// Other lists are compared element by element through AbstractList.
			return super.equals(object);
		}

		@Override public int hashCode() {
			int result = 1;
			for (int i = start; i < end; i++) {
				result = 31 * result + array[i];
			}
			return result;
		}

		@Override public String toString() {
			StringBuilder builder = new StringBuilder(size() * 5);
			builder.append('[').append(array[start]);
			for (int i = start + 1; i < end; i++) {
				builder.append(", ").append(array[i]);
			}
			return builder.append(']').toString();
		}

	}

	/**
	 * Returns the index of the first appearance of the value {@code target} in {@code array},
	 * searching from {@code start} (inclusive) to {@code end} (exclusive).
	 *
	 * @param array  an array of {@code int} values, possibly empty
	 * @param target a primitive {@code int} value
	 * @return the least index {@code i} in that range for which {@code array[i] == target}, or
	 * {@code -1} if no such index exists.
	 */
	public static int indexOf(int[] array, int target, int start, int end) {
		// No bounds check, so start and end must lie within the array; start >= end finds nothing
		// and returns -1.
		for (int i = start; i < end; i++) {
			if (array[i] == target) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Parses the specified string as a signed decimal integer value. The ASCII character {@code '-'}
	 * (<tt>'&#92;u002d'</tt>) is recognized as the minus sign.
	 *
	 * <p>Unlike {@link Integer#parseInt(String)}, this method returns {@code null} instead of
	 * throwing an exception if parsing fails.
	 * Additionally, this method only accepts ASCII digits, and returns {@code null} if non-ASCII
	 * digits are present in the string.
	 *
	 * <p>Note that strings prefixed with ASCII {@code '+'} are rejected, even though
	 * {@code Integer.parseInt} accepts them.
	 *
	 * @param string the string representation of an integer value
	 * @return the integer value represented by {@code string}, or {@code null} if {@code string}
	 * has a length of zero or cannot be parsed as an integer value
	 * @throws NullPointerException if {@code string} is {@code null}
	 */
	public static Integer tryParse(String string) {
		if (string.isEmpty()) {
			return null;
		}
		final boolean negative = string.charAt(0) == '-';
		int index = negative ? 1 : 0;
		// A lone "-" has no digits and is rejected.
		if (index == string.length()) {
			return null;
		}
		char c = string.charAt(index++);
		// Characters outside ASCII are never digits
		int digit = (c < 128) ? Longs.AsciiDigits.DIGITS[c] : -1;
		// The table maps letters to 10..35, so the upper bound rejects them.
		if (digit < 0 || digit >= 10) {
			return null;
		}
		// Accumulated as a negative number so that Long.MIN_VALUE fits
		long accum = -digit;
		// Once accum is below this, multiplying by 10 would pass Long.MIN_VALUE.
		long cap = Long.MIN_VALUE / 10;
		while (index < string.length()) {
			c = string.charAt(index++);
			digit = (c < 128) ? Longs.AsciiDigits.DIGITS[c] : -1;
			if (digit < 0 || digit >= 10 || accum < cap) {
				return null;
			}
			accum *= 10;
			// Subtracting the digit must stay at or above Long.MIN_VALUE.
			if (accum < Long.MIN_VALUE + digit) {
				return null;
			}
			accum -= digit;
		}
		long result;
		if (negative) {
			result = accum;
		} else if (accum == Long.MIN_VALUE) {
			return null;
		} else {
			result = -accum;
		}
		// Narrows to int range: "2147483648" parses as a long but fails here, while "-2147483648"
		// passes.
		if (result != (int) result) {
			return null;
		}
		return (int) result;
	}

	/**
	 * If {@code value} is between {@code min} and 1073741823 (2^30 - 1, inclusive), returns value.
	 * Otherwise, returns 1073741823 if {@code value} is greater, or {@code min} if {@code value < min}.
	 *
	 * @throws IllegalArgumentException if {@code min} is greater than 1073741823
	 */
	public static int constrainToRange(int value, int min) {
		if (min > 1073741823) {
			throw new IllegalArgumentException(
					Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", min, 1073741823));
		}
		// For value 2000000000 and min 0 the result is 1073741823.
		return Math.min(Math.max(value, min), 1073741823);
	}

	/**
	 * Returns an array containing each value of {@code collection}, converted to an {@code int}.
	 *
	 * @throws NullPointerException if {@code collection} or any of its elements is {@code null}
	 */
	public static int[] toArray(Collection<? extends Number> collection) {
		if (collection instanceof IntArrayAsList) {
			IntArrayAsList list = (IntArrayAsList) collection;
			// A view copies only its start..end range, with no per-element unboxing.
			return Arrays.copyOfRange(list.array, list.start, list.end);
		}
		Object[] boxed = collection.toArray();
		int length = boxed.length;
		int[] values = new int[length];
		for (int i = 0; i < length; i++) {
			// intValue narrows wider numbers, so a Long 4294967301 becomes 5, and a Double is
			// truncated toward zero.
			values[i] = ((Number) Objects.requireNonNull(boxed[i])).intValue();
		}
		return values;
	}
}
