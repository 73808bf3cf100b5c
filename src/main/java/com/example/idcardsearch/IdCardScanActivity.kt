/*
 * Shows a camera scan screen for one side of an identity card and returns what the scan view
 * recognises to the caller. onCreate picks the front or back guide text from the "isFront" extra,
 * configures the scan view and installs ViewFinder as its overlay; onPause and onResume are
 * forwarded to the scan view. When a result arrives the device vibrates, and through
 * DelayHelper.runDelayed(300) the result's path, type and data go back in a RESULT_OK intent
 * before the activity finishes. ViewFinder rebuilds a centred frame rectangle on each size change
 * and, on each draw, shades around it, strokes corner brackets and moves a scan line that
 * schedules its own redraws.
 */
package com.example.idcardsearch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.idcardsearch.databinding.ActivityIdcardScanBinding
import com.tellador.customer.util.DelayHelper
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.bradero.scanner.IViewFinder
import com.bradero.scanner.Result

class IdCardScanActivity : AppCompatActivity() {
    /**
     * Bound lazily from the view returned by ActivityEt.getContentRootView; its first access in
     * onCreate comes after setContentView, so moving any binding use above that call would bind
     * before the layout is set.
     */
    private val binding by lazy {
        ActivityIdcardScanBinding.bind(ActivityEt.getContentRootView(this))
    }
    /**
     * Fetched on the first vibration and released in onDestroy.
     */
    private var vibrator: Vibrator? = null

    @SuppressLint("MissingPermission")
    private fun vibrate() {
        // The service is looked up once and cached; both branches vibrate for 300 ms, with a
        // one-shot VibrationEffect from API 26 and the older millisecond overload below it.
        if (vibrator == null) {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator?.vibrate(
                VibrationEffect.createOneShot(
                    300, VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator?.vibrate(300)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idcard_scan)

        // Defaults to false, so a caller that omits the extra gets the back-side guide.
        var isFront: Boolean = intent.getBooleanExtra("isFront",false)

        if (isFront){
            binding.tvTitle.setText(R.string.text_idCard_user_guid_front)
        }else{
            binding.tvTitle.setText(R.string.text_idCard_user_guid_back)
        }

        binding.scanView.setShouldAdjustFocusArea(true)
        val finder: ViewFinder = ViewFinder(this)
        binding.scanView.setViewFinder(finder)
        binding.scanView.setRotateDegree90Recognition(true)
        binding.scanView.setEnableIdCard(true)
        binding.scanView.setSaveBmp(true);
        // Runs for each recognised result: vibration starts at once, while returning the intent
        // and finishing wait for the delayed task, so the feedback begins before the screen
        // closes.
        binding.scanView.setCallback { result ->
            this@IdCardScanActivity.vibrate()
            val hit = Intent()
            hit.putExtra("path", result.path)
            hit.putExtra("type", result.type)
            hit.putExtra("data", result.data)
            DelayHelper.runDelayed(300) {
                setResult(Activity.RESULT_OK, hit)
                finish()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        // Stops any vibration still running and drops the cached service, so a later vibrate()
        // would fetch it again.
        vibrator?.cancel()
        vibrator = null
    }

    override fun onPause() {
        super.onPause()
        binding.scanView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanView.onResume()
    }


    /**
     * Overlay drawn over the scan view; across frames it keeps only the framing rectangle and the
     * scan line offset.
     */
    class ViewFinder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr), IViewFinder {

        private var framingRect: Rect? = null

        private val widthRatio = 0.9F
        private val heightRatio = 0.8F
        private val aspectRatio = 0.5626F
        /**
         * A negative offset means the frame is centred along that axis, so -1 on both axes centres
         * it in the view.
         */
        private val offsetX = -1
        private val offsetY = -1
        private val frameColor = 0xFF008577.toInt()
        private val maskColor = 0x60000000
        private val cornerColor = 0xFF008577.toInt()
        private val strokeWidth = 12.0F
        private val cornerLength = 72
        private val linePaint = Paint()
        private val maskPaint = Paint()
        private val cornerPaint = Paint()
        private var scanOffset = 0

        init {
            // Keeps onDraw enabled for this view; the paints are configured once here and reused
            // on every frame.
            setWillNotDraw(false)
            linePaint.setColor(frameColor)
            linePaint.setStyle(Paint.Style.FILL)
            maskPaint.setColor(maskColor)
            cornerPaint.setColor(cornerColor)
            cornerPaint.setStyle(Paint.Style.STROKE)
            cornerPaint.setStrokeWidth(strokeWidth)
            cornerPaint.setAntiAlias(true)
        }

        private fun drawScanLine(canvas: Canvas) {
            val rect = this.getFramingRect()
            if (rect != null) {
                val top = rect.top + 10 + scanOffset // 初始的偏移，去掉上下多余空间
                canvas.drawRect((rect.left + 10).toFloat(), top.toFloat(), (rect.right - 10).toFloat(), (top + 5).toFloat(), linePaint)
                // The offset grows by 2 per frame and returns to 0 once it exceeds the frame
                // height minus 25; for a 546-px-high frame the last offset drawn is 522, after
                // which the line restarts at the top.
                val bottom = rect.bottom - rect.top - 25 < scanOffset
                if (bottom) {
                    scanOffset = 0
                } else {
                    scanOffset += 2
                }
                // This self-scheduled redraw about every 20 ms is what keeps the line moving;
                // without it the line would advance only when something else redraws the view.
                postInvalidateDelayed(20L, (rect.left + 10), rect.top + 10, (rect.right - 10), rect.bottom - 10) // 局部刷新，避免通过invalidate刷新全部，提高效率
            }
        }

        private fun drawRect(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int, paint: Paint) {
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }

        private fun drawCorners(canvas: Canvas) {
            val framingBox = this.getFramingRect() ?: return
            val frame = FramingRect(framingBox.left.toFloat(), framingBox.top.toFloat(),
                framingBox.right.toFloat(), framingBox.bottom.toFloat())
            // Each bracket runs cornerLength (72 px) along both edges away from a frame corner.
            val cornerLength = cornerLength.toFloat()
            val path = Path()
            // left - top
            path.moveTo(frame.getLeft(), frame.getTop() + cornerLength)
            path.lineTo(frame.getLeft(), frame.getTop())
            path.lineTo(frame.getLeft() + cornerLength, frame.getTop())
            canvas.drawPath(path, cornerPaint)
            // right - top
            path.moveTo(frame.getRight(), frame.getTop() + cornerLength)
            path.lineTo(frame.getRight(), frame.getTop())
            path.lineTo(frame.getRight() - cornerLength, frame.getTop())
            canvas.drawPath(path, cornerPaint)
            // right - bottom
            path.moveTo(frame.getRight(), frame.getBottom() - cornerLength)
            path.lineTo(frame.getRight(), frame.getBottom())
            path.lineTo(frame.getRight() - cornerLength, frame.getBottom())
            canvas.drawPath(path, cornerPaint)
            // left - bottom
            path.moveTo(frame.getLeft(), frame.getBottom() - cornerLength)
            path.lineTo(frame.getLeft(), frame.getBottom())
            path.lineTo(frame.getLeft() + cornerLength, frame.getBottom())
            canvas.drawPath(path, cornerPaint)
        }

        private fun drawMask(canvas: Canvas) {
            // The four bands are a full-width strip above, left and right strips beside, and a
            // full-width strip below the frame, so they cover everything outside it without
            // overlapping and the translucent mask is never doubled.
            val width = canvas.getWidth()
            val height = canvas.getHeight()
            val framingRect = this.getFramingRect()
            if (framingRect != null) {
                drawRect(canvas, 0, 0, width, framingRect.top, maskPaint)
                drawRect(canvas, 0, framingRect.top, framingRect.left, framingRect.bottom, maskPaint)
                drawRect(canvas, framingRect.right, framingRect.top, width, framingRect.bottom, maskPaint)
                drawRect(canvas, 0, framingRect.bottom, width, height, maskPaint)
            }
        }

        @Synchronized
        private fun updateFramingRect() {
            val point = Point(getWidth(), getHeight())
            val preferredWidth = (getWidth() * 801) / 1080
            val preferredHeight = (getWidth() * 811) / 1080

            // Example for a 1080 x 1920 view: w = 972, h = (972 * 0.5626).toInt() = 546, x = (1080
            // - 972) / 2 = 54, y = (1920 - 546) / 2 = 687, giving Rect(54, 687, 1026, 1233).
            var w = (getWidth() * widthRatio).toInt()
            var h = (w * aspectRatio).toInt()

            var x = offsetX
            if (x < 0) {
                x = (point.x - w) / 2
            }
            var y = offsetY
            if (y < 0) {
                y = (point.y - h) / 2
            }

            this.framingRect = Rect(x, y, x + w, y + h) // 构造想要展示的扫描框
        }

        /**
         * Exposed through IViewFinder; stays null until onSizeChanged has run once.
         */
        override fun getFramingRect(): Rect? {
            return this.framingRect
        }

        override fun onDraw(canvas: Canvas) {
            // No frame exists before the first size change, so nothing is drawn; drawing the mask
            // first puts the corners and the scan line on top of the shading.
            if (this.getFramingRect() == null) return
            drawMask(canvas)
            drawCorners(canvas)
            drawScanLine(canvas)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            // The frame is rebuilt from getWidth and getHeight, which already hold the new size
            // during this callback, so the passed sizes are not needed.
            updateFramingRect()
        }

        /**
         * Float copy of the frame bounds, built by drawCorners so Path coordinates need no
         * per-call conversion.
         */
        class FramingRect(private val left: Float, private val top: Float, private val right: Float,
                          private val bottom: Float) {

            fun getBottom(): Float {
                return bottom
            }

            fun getLeft(): Float {
                return left
            }

            fun getRight(): Float {
                return right
            }

            fun getTop(): Float {
                return top
            }
        }
    }

}
