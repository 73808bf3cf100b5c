/*
 * Truncates the view's text to its current maxLines and ends the last visible line with an
 * ellipsis, while keeping the spans of the full text. onTextChanged stores any text set from
 * outside and marks a relayout. The next onDraw, once the view has a measured width, runs
 * ellipsizeText. That method measures the full styled text with a cached DynamicLayout, cuts it at
 * the start of the last allowed line and sets the shortened text back. The settingText guard keeps
 * that write from replacing the stored original. collapse and expand change maxLines and force
 * another pass.
 */
package com.tellador.customer.view.widget

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aoaojao.app.global.R

class EllipsizeEndTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * True when the text last applied by ellipsizeText differs from the stored original; this
     * value is passed to the callback.
     */
    private var ellipsized = false
    /**
     * Set only while ellipsizeText writes its own truncated text, so onTextChanged does not treat
     * that write as a new original.
     */
    private var settingText = false
    /**
     * Set by text changes, configuration changes, collapse and expand; onDraw acts on it.
     */
    private var relayoutNeeded = false

    /**
     * Plain and styled copies of the last text set from outside; truncation always starts from
     * these, never from the shortened text on screen.
     */
    private var originalText: String? = null
    private var originalStyledText: CharSequence? = null
    private var lineSpacingExtra = 0f
    private var lineSpacingMultiplier = 1f
    var onEllipsizedChangedCallback: ((ellipsized: Boolean) -> Unit)? = null

    /**
     * Reused by ellipsizeText only while lastLayoutText and the content width still match.
     */
    private var cachedLayout: Layout? = null
    private var forceEllipsize = false
    /**
     * Scales the width allowed for the ellipsized last line, e.g. 0.8 on a 500px layout gives
     * 400px; it comes from the widthRatio attribute.
     */
    private var widthRatio = 1f
    /**
     * maxLines as it was after construction; collapse restores it and hasHiddenLines compares
     * against it.
     */
    private var originalMaxLines = 0
    private var lastLayoutText = ""

    init {
        if (null != attrs) {
            readAttributes(context, attrs)
        }
        originalMaxLines = maxLineCount
        lastLayoutText = ""
    }


    /**
     * Measures the text at the content width (view width minus horizontal padding) with the line
     * spacing captured in setLineSpacing. It records originalText, not the argument, as
     * lastLayoutText.
     */
    private fun createLayout(workingText: CharSequence): Layout {
        lastLayoutText = originalText ?: ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(
                workingText,
                paint,
                width - paddingLeft - paddingRight
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
        } else {
            DynamicLayout(
                workingText,
                paint,
                width - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                false
            )
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EllipsizeEndTextView,
            0,
            R.style.EllipsizeTextView_Default
        )
        // Defaults to 1 when the attribute is absent, so the last line may use the full layout
        // width.
        widthRatio = typedArray.getFloat(R.styleable.EllipsizeEndTextView_widthRatio, 1f)
        typedArray.recycle()
    }

    private fun ellipsizeText() {
        val maxLineCount = maxLineCount
        // TextView reports -1 when no line-count limit is in effect, so there is nothing to
        // truncate.
        if (maxLineCount == -1) {
            return
        }
        val workingText: CharSequence? = originalStyledText
        if (workingText.isNullOrEmpty()) {
            return
        }
        // Reuse the cached layout only while it was built for the current text.
        val layout =
            cachedLayout?.takeIf {
                // The layout is rebuilt and cached again whenever the text or the content width
                // has changed since it was built.
                lastLayoutText == workingText.toString() &&
                    it.width == width - paddingLeft - paddingRight
            } ?: createLayout(workingText).also { cachedLayout = it }
        val lineCount = layout.lineCount
        // Runs when the text needs more lines than allowed, or when collapse or expand forced a
        // pass even though it fits.
        if (maxLineCount < lineCount || forceEllipsize) {
            // Calculate the number of characters needs to be replaced by ellipsis.
            val lastLineStart =
                layout.getLineStart(minOf(maxLineCount, lineCount) - 1)
            if (lastLineStart >= workingText.length) {
                return
            }

            // Everything from the last allowed line to the end, which TextUtils.ellipsize then
            // fits into a single width.
            val allText = workingText.subSequence(lastLineStart, workingText.length)

            // Get proper ellipsize text for last line.
            val ellipsizedText = TextUtils.ellipsize(
                allText, paint,
                layout.width * widthRatio, TextUtils.TruncateAt.END
            )

            // Build new content string for TextView.
            val truncated = SpannableStringBuilder()
            // The kept prefix is copied as a plain string, so its spans are restored in the loop
            // below.
            truncated.append(workingText.toString(), 0, lastLineStart)
            if (!TextUtils.isEmpty(ellipsizedText)) {
                truncated.append(ellipsizedText.toString())
            }

            // Update spans if the original has Spannable.
            if (workingText is Spanned) {
                for (span in workingText.getSpans(0, workingText.length, Any::class.java)) {
                    val spanStart = workingText.getSpanStart(span)
                    val spanEnd = workingText.getSpanEnd(span)
                    val spanFlags = workingText.getSpanFlags(span)
                    // Spans starting within the new text are kept and their end is clipped, e.g. a
                    // span at 40..60 in a 50-character result becomes 40..50.
                    if (spanStart <= truncated.length) {
                        truncated.setSpan(
                            span,
                            spanStart,
                            Math.min(spanEnd, truncated.length),
                            spanFlags
                        )
                    }
                }
            }

            // Writes only on a real change, avoiding a redundant text change and layout pass.
            if (truncated != text) {

                settingText = true

                try {
                    text = truncated
                } finally {
                    settingText = false
                }
            }

            relayoutNeeded = false

            // Compares plain strings, so span differences alone do not count as ellipsized.
            val newEllipsized = truncated.toString() != workingText.toString()
            if (newEllipsized != ellipsized) {
                ellipsized = newEllipsized
            }
            // The forced pass is consumed here. The callback fires on every pass that reaches this
            // branch, whether or not the state changed.
            forceEllipsize = false
            onEllipsizedChangedCallback?.invoke(ellipsized)
        }
    }

    @get:TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private val maxLineCount: Int
        //获取最大行数
        get() = maxLines

    /**
     * Restores the constructor-time maxLines and forces truncation on the next draw.
     */
    fun collapse() {
        relayoutNeeded = true
        forceEllipsize = true
        if (cachedLayout == null)
            cachedLayout = createLayout(originalText ?: "")
        setMaxLines(originalMaxLines)
        requestLayout()
    }

    /**
     * Raises maxLines to the full line count of originalText, rebuilding the layout when it is
     * missing or was built for other text, then forces a pass on the next draw.
     */
    fun expand() {
        relayoutNeeded = true
        forceEllipsize = true
        if (cachedLayout == null || lastLayoutText != (originalText ?: ""))
            cachedLayout = createLayout(originalText ?: "")
        val layout = cachedLayout!!
        val lineCount = layout.lineCount
        if (maxLineCount < lineCount) {
            setMaxLines(lineCount)
        }
        requestLayout()
    }

    /**
     * True only while maxLines exceeds the constructor-time value, which expand causes when the
     * text has more lines.
     */
    fun hasHiddenLines(): Boolean {
        return maxLineCount > originalMaxLines
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A new configuration can change the width, so truncation is redone on the next draw.
        relayoutNeeded = true
    }

    override fun onDraw(canvas: Canvas) {
        // Waits for a measured width so the layout is not built with zero width.
        // super.setEllipsize bypasses the no-op override to clear framework ellipsizing.
        if (relayoutNeeded && measuredWidth > 0) {
            super.setEllipsize(null)
            ellipsizeText()
        }

        super.onDraw(canvas)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Only text from outside replaces the original; the view's own truncated writes are
        // skipped.
        if (!settingText) {
            originalText = text.toString()
            originalStyledText = text
            relayoutNeeded = true
        }
    }

    /**
     * Copies are kept because createLayout needs the same spacing the TextView uses.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        lineSpacingExtra = add
        lineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    /**
     * Any ellipsize mode from XML or code is dropped, so only ellipsizeText shortens the text.
     */
    override fun setEllipsize(where: TextUtils.TruncateAt?) {
        // Ignore this call
    }
}
