/*
 * Immutable pair of a byte tag and an int value.
 */
package com.telvanex.voplayer;

public class ByteIntRecord {
    public final byte tag;
    public final int value;

    public ByteIntRecord(byte tag, int value) {
        this.tag = tag;
        this.value = value;
    }
}
