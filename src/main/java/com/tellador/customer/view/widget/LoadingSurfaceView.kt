/*
 * Draws a spinning loading drawable on a TextureView. When the surface becomes available, rotate()
 * starts a coroutine on Dispatchers.Default. Each loop locks the canvas, clears it, rotates around
 * the center, draws the drawable over the full canvas, posts the frame and advances 15 degrees.
 * The running flag makes the loop park its thread through LockSupport; stop() and detaching clear
 * the flag and unpark it. The loop ends when lockCanvas returns null or any throwable is caught.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.TextureView
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.enhance.AppEt
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {
    /**
     * Passed to park as the blocker object.
     */
    private val sessionId: Int = 1

    init {
        // Non-opaque so the cleared areas show the views behind.
        isOpaque = false
        background
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Starts a new drawing coroutine each time the surface becomes available.
                rotate()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {

            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
    }

    /**
     * Grows without bound; drawing uses angle modulo 360, e.g. 375 draws at 15 degrees.
     */
    private var angle = 0f

    private var rotateJob: Job? = null
    private var running = false
    private var rotateThread: Thread? = null
    fun start() {
        running = true
    }

    fun stop() {
        // An unpark before the park leaves a permit, so the next park returns at once.
        running = false
        if (rotateThread != null) {
            LockSupport.unpark(rotateThread)
        }
    }

    fun rotate() {
        val drawable: Drawable = AppEt.getDrawable(R.mipmap.custom_loading)!!
        rotateJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                // Park the drawing thread while the flag is set; stop() wakes it again.
                if (running) {
                    // Recorded again every loop because the coroutine may resume on another
                    // Default thread after delay.
                    rotateThread = Thread.currentThread()
                    if (LockSupport.getBlocker(rotateThread) == null) {
                        LockSupport.park(sessionId)
                    }
                }
                try {
                    // A null canvas, such as when no surface is available, ends the coroutine.
                    val canvas = lockCanvas() ?: return@launch
                    // CLEAR mode wipes the previous frame so rotated frames do not pile up.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val px = canvas.width / 2f
                    val py = canvas.height / 2f
                    canvas.rotate(angle % 360, px, py)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    angle += 15
                    unlockCanvasAndPost(canvas)
                    // Suspends rather than blocks, giving roughly 10ms between frames plus drawing
                    // time.
                    delay(10)
                } catch (e: Throwable) {
                    println("xxxx rotate thread exist....")
                    break
                }
            }

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears the flag on attach, so a new loop draws without parking.
        stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the flag and wakes a parked drawing thread, so it does not stay parked after
        // detach.
        running = false
        rotateThread?.let {
            LockSupport.unpark(it)
        }
    }
}
