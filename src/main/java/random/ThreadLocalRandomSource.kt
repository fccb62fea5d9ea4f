/*
 * Supplies a kotlin.random generator backed by ThreadLocalRandom, and the suppression allows
 * extending the stdlib's internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

// Platform random that delegates to the current thread's ThreadLocalRandom.
class ThreadLocalRandomSource : AbstractPlatformRandom() {

    /**
     * Fetched on each access instead of stored, because ThreadLocalRandom.current() belongs to the
     * calling thread.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
