/*
 * Keeps a ring buffer of recent samples and, after every hop of new samples, runs an in-place
 * radix-2 FFT over the newest fftSize of them through a Hann window. feed writes samples and calls
 * transform once a hop has passed and a full frame is stored. transform replaces magnitudes, which
 * spectrum hands out as a copy. prepare must run first, since window and the twiddle tables are
 * lateinit and a transform before it throws.
 */
package fourier

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 频谱分析：保存最近 [capacity] 个样本，每新到 fftSize / [overlap] 个样本，
 * 对最近 [fftSize] 个样本（Hann 窗）做一次 FFT。[spectrum] 返回最近一次的幅度谱
 * （0 到 fftSize / 2 共 fftSize / 2 + 1 个频点，第 k 个频点为 k * [sampleRate] / fftSize Hz）。
 * fftSize 须为 2 的幂，使用前先调用 [prepare]。
 */
class FourierHelper(
    val fftSize: Int,
    val overlap: Int,
    val capacity: Int,
    val sampleRate: Int
) {
    /**
     * Sized to at least fftSize so one full frame always fits, even when capacity is smaller.
     */
    private val history = DoubleArray(maxOf(capacity, fftSize))
    private var writePos = 0
    private var filled = 0
    private var sinceLast = 0
    private lateinit var window: DoubleArray
    private lateinit var cosTable: DoubleArray
    private lateinit var sinTable: DoubleArray
    private var magnitudes = DoubleArray(fftSize / 2 + 1)

    /** 预先计算窗函数和旋转因子 */
    fun prepare() {
        window = DoubleArray(fftSize) { 0.5 - 0.5 * cos(2 * PI * it / (fftSize - 1)) }
        cosTable = DoubleArray(fftSize / 2) { cos(2 * PI * it / fftSize) }
        sinTable = DoubleArray(fftSize / 2) { sin(2 * PI * it / fftSize) }
    }

    /** 送入新样本（取值 -1.0..1.0） */
    fun feed(samples: DoubleArray) {
        // Samples between transforms: fftSize 1024 with overlap 4 gives 256, so successive frames
        // share 768 samples. An overlap of 0 or less counts as 1, and the hop never drops below 1.
        val hop = maxOf(1, fftSize / maxOf(1, overlap))
        for (sample in samples) {
            history[writePos] = sample
            writePos = (writePos + 1) % history.size
            if (filled < history.size) filled++
            sinceLast++
            if (sinceLast >= hop && filled >= fftSize) {
                sinceLast = 0
                transform()
            }
        }
    }

    /** 最近一次计算的幅度谱；尚未计算时全为 0 */
    fun spectrum(): DoubleArray = magnitudes.copyOf()

    private fun transform() {
        val re = DoubleArray(fftSize)
        val im = DoubleArray(fftSize)
        // Adding history.size keeps start non-negative before the modulo: size 8, fftSize 4 and
        // writePos 2 give start 6, so slots 6, 7, 0 and 1 are read from oldest to newest.
        val start = writePos - fftSize + history.size
        for (i in 0 until fftSize) {
            re[i] = history[(start + i) % history.size] * window[i]
        }
        // 位反转重排
        var j = 0
        for (i in 1 until fftSize) {
            var bit = fftSize shr 1
            while (j and bit != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            if (i < j) {
                val t = re[i]; re[i] = re[j]; re[j] = t
            }
        }
        var len = 2
        while (len <= fftSize) {
            val half = len / 2
            // step maps this stage's twiddle k to table entry k * step, the angle 2πk / len;
            // fftSize 8 with len 4 reads entries 0 and 2. The negated sine makes this the forward
            // transform.
            val step = fftSize / len
            var i = 0
            while (i < fftSize) {
                for (k in 0 until half) {
                    val wr = cosTable[k * step]
                    val wi = -sinTable[k * step]
                    val a = i + k
                    val b = a + half
                    val tr = re[b] * wr - im[b] * wi
                    val ti = re[b] * wi + im[b] * wr
                    re[b] = re[a] - tr
                    im[b] = im[a] - ti
                    re[a] += tr
                    im[a] += ti
                }
                i += len
            }
            len = len shl 1
        }
        // For real input, bins above fftSize / 2 mirror these. Values are not scaled by fftSize or
        // by the window's gain.
        magnitudes = DoubleArray(fftSize / 2 + 1) { sqrt(re[it] * re[it] + im[it] * im[it]) }
    }
}
