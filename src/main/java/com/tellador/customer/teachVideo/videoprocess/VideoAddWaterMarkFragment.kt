/*
 * Lets the user type watermark text and pick its colour. It then renders that text to a PNG and
 * posts the file with the input's on-screen position as a fragment result. The colour strip is an
 * inline adapter over colors, and tapping a swatch recolours inputEt. saveTextImage reads that
 * colour and the text size back from inputEt, so the image matches what is shown.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentVideoAddWaterMarkBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil

/**
 * 给视频添加文字水印：输入文字、选择颜色
 *
 * The close icon hands the watermark to the clip screen as the fragment result "addWaterMark": the
 * text drawn into a PNG ("localImgPath", empty without text) and the window position of the input
 * ("position"), where the text is placed on the video.
 */
class VideoAddWaterMarkFragment : Fragment(R.layout.fragment_video_add_water_mark) {

    /**
     * Swatch order in the strip; the adapter position indexes straight into this array.
     */
    private val colors = intArrayOf(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVideoAddWaterMarkBinding.bind(view)
        binding.changeColorRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.changeColorRv.adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                // Each swatch is a plain 32 dp square with an 8 dp gap after it.
                val size = AppEt.dpToPx(32f)
                val colorView = View(parent.context)
                colorView.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                    marginEnd = AppEt.dpToPx(8f)
                }
                return ViewHolder(colorView)
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder.itemView.setBackgroundColor(colors[position])
                holder.itemView.setOnClickListener {
                    binding.inputEt.setTextColor(colors[position])
                }
            }

            override fun getItemCount(): Int = colors.size
        }
        binding.closeIconIv.setOnClickListener {
            val position = intArrayOf(0, 0)
            // Fills position with the input's x and y in window coordinates.
            binding.inputEt.getLocationInWindow(position)
            val text = binding.inputEt.text.toString()
            // Empty text writes no file and sends an empty path.
            val localImgPath = if (text.isEmpty()) "" else
                saveTextImage(text, binding.inputEt.currentTextColor, binding.inputEt.textSize)
            setFragmentResult(
                "addWaterMark",
                bundleOf("position" to position, "localImgPath" to localImgPath)
            )
        }
    }

    private fun saveTextImage(text: String, color: Int, textSize: Float): String {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.textSize = textSize
        val metrics = paint.fontMetrics
        // createBitmap rejects zero sizes, so both dimensions are kept at 1 pixel or more.
        val width = ceil(paint.measureText(text)).toInt().coerceAtLeast(1)
        // ascent is negative, so descent minus ascent is the full line height: with ascent -30 and
        // descent 8, the bitmap is 38 px tall.
        val height = ceil(metrics.descent - metrics.ascent).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Drawing at y = -ascent puts the baseline 30 px down in that example, so the tallest
        // glyphs start at the top edge.
        Canvas(bitmap).drawText(text, 0f, -metrics.ascent, paint)
        // Falls back to the app cache when the video process directory is not available.
        val dir = AppDirs.getVideoProcessDir() ?: requireContext().cacheDir
        dir.mkdirs()
        // The millisecond timestamp gives each save its own file.
        val file = File(dir, "watermark_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The bitmap is recycled once written, since only the file path leaves this method.
        bitmap.recycle()
        return file.absolutePath
    }
}
