/*
 * Adapts the calling thread's ThreadLocalRandom to kotlin.random.Random, taking each nextBits
 * result from one fresh nextInt call.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * 基于当前线程 ThreadLocalRandom 的随机数来源
 */
class ThreadLocalRandomSource : kotlin.random.Random() {
    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    private fun impl(): Random {
        return ThreadLocalRandom.current()
    }
}
