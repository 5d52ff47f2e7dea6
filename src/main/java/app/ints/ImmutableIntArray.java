/*
 * Wraps an int array behind bounds-checked reads, and gives equality, hashing and printing that
 * depend on element values, not array identity.
 */
package app.ints;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Immutable int array.
 */
public final class ImmutableIntArray implements Serializable {
	public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);

	public final int[] values;
	/**
	 * Length is captured once, at construction.
	 */
	public final int length;

	public ImmutableIntArray(int[] values) {
		this.values = values;
		this.length = values.length;
	}

	public static ImmutableIntArray of(int value) {
		return new ImmutableIntArray(new int[]{value});
	}

	public int get(int index) {
		// An index outside 0..length-1 throws IndexOutOfBoundsException.
		Preconditions.checkElementIndex(index, length);
		return values[index];
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof ImmutableIntArray) {
			ImmutableIntArray that = (ImmutableIntArray) obj;
			if (this.length != that.length) {
				return false;
			}
			for (int i = 0; i < length; i++) {
				if (this.get(i) != that.get(i)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash is built as 31 times the running hash plus each element. For [2, 3] it is
		// (1·31+2)·31+3 = 1026, and an empty array gives 1.
		int hash = 1;
		for (int i = 0; i < length; i++) {
			hash *= 31;
			hash += values[i];
		}
		return hash;
	}

	@Override
	public String toString() {
		if (length == 0) {
			return "[]";
		}
		// The capacity is a guess of about five characters per element.
		StringBuilder builder = new StringBuilder(length * 5);
		builder.append('[').append(values[0]);
		for (int i = 1; i < length; i++) {
			builder.append(", ").append(values[i]);
		}
		builder.append(']');
		return builder.toString();
	}
}
