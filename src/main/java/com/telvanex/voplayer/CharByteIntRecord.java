/*
 * Adds a mutable char marker, left unset by the constructor, to the tag-value pair.
 */
package com.telvanex.voplayer;

public final class CharByteIntRecord extends ByteIntRecord {
    public char marker;

    public CharByteIntRecord(byte tag, int value) {
        super(tag, value);
    }
}
