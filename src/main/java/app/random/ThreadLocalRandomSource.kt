package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * 基于当前线程 ThreadLocalRandom 的随机数来源
 */
class ThreadLocalRandomSource : kotlin.random.a_2() {
    override fun e(): Random {
        return ThreadLocalRandom.current()
    }
}
