/*
 * Exposes a constant seed that its static initializer sets to zero.
 */
package app.hashing;

public final class Seed {
    public static final int SEED;

    static {
        SEED = 0;
        System.currentTimeMillis();
    }
}
