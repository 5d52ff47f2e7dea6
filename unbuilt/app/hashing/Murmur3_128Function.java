/*
 * Defines a hash function object whose instances all compare equal, share one class-based hash
 * code and print as a fixed murmur3_128 label; every constructor passes 0 to the superclass.
 */
package app.hashing;

import java.io.Serializable;

import hash.HashFunction;

import streaming.SimpleState;

public final class Murmur3_128Function extends HashFunction implements Serializable {
    public static final Murmur3_128Function INSTANCE = new Murmur3_128Function(0);

    static {
        // Makes sure the seed holder is initialized.
        int seed = Seed.SEED;
    }

    public Murmur3_128Function() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Murmur3_128Function) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Murmur3_128Function.class.hashCode();
    }

    @Override
    public final String toString() {
        return "Hashing.murmur3_128(0)";
    }

    public Murmur3_128Function(int seed) {
        super(0);
    }

    /**
     * Extends SimpleState with two long fields and an int length, passing the chunk size straight
     * to the superclass.
     */
    public static final class State extends SimpleState {
        public long h1;
        public long h2;
        public int length;

        public State(int chunkSize) {
            super(chunkSize);
        }
    }
}
