/*
 * Draws random numbers from the calling thread's ThreadLocalRandom, fetched anew on every call, so
 * this class keeps no state of its own.
 */
package random

import platform.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextInt(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }

    override fun nextLong(origin: Long, bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(origin, bound)
    }

    override fun asJavaRandom(): Random = ThreadLocalRandom.current()
}
