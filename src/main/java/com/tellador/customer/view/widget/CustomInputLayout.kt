/*
 * Builds a floating-label input field from a label TextView and a borderless edit box, both
 * created in code and configured from styled attributes. When the text changes or focus moves,
 * updateLabelState picks a layout: with empty text and no focus the label sits large over the edit
 * area, otherwise it shrinks to the top and the edit box moves below it. The current mode is
 * stored in the view tag under R.id.layoutMode, so layout work happens only when the mode changes.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

class CustomInputLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    RelativeLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * 扩展布局模式
     */
    private val expandedMode = 1

    /**
     * 正常布局模式
     */
    private val collapsedMode = 2

    /**
     * 标签
     */
    private lateinit var labelTextView: TextView

    /**
     * 编辑框
     */
    private lateinit var editView: EditText
    /**
     * Read only once in initViews as the label text; assigning it later does not change the label.
     */
    var hint: String = ""
    /**
     * A negative value leaves the edit box without a length filter; 0 installs a filter that
     * rejects every typed character.
     */
    var maxLength: Int = 0
    /**
     * Both margins are pixel values read by updateLabelState only when it switches mode, so a new
     * value takes effect at the next switch.
     */
    var expandMarginTop: Int = 0
    var collapseMarginTop: Int = 0

    val editTextView: EditText
        get() = editView

    val textView: TextView
        get() = labelTextView

    /**
     * Setting text goes through the edit box, so the TextWatcher fires and the label layout is
     * refreshed.
     */
    var text: String
        get() = editTextView.text.toString()
        set(value) = editTextView.setText(value)

    /**
     * 输入框的高度(dp)
     */
    fun setEditHeight(dp: Float) {
        editView.layoutParams = editView.layoutParams.apply { height = DensityUtils.dpToPx(dp) }
    }

    companion object {

        /**
         * 辅助方法，当文字改变时更新内部控件位置
         */
        @JvmStatic
        fun refreshLabelOnTextChange(layout: CustomInputLayout) {
            layout.updateLabelState()
        }
    }

    /**
     * Attributes must be read before initViews, which uses hint and maxLength and calls
     * updateLabelState, which uses the margins.
     */
    init {
        // Indexes follow the order of R.styleable.CustomInputLayout. If maxLength is missing it
        // becomes -1, and expandMarginTop falls back to 6dp.
        ctx.obtainStyledAttributes(attrs, R.styleable.CustomInputLayout).apply {
            hint = getString(1) ?: ""
            maxLength = getInt(2, -1)
            expandMarginTop = getDimensionPixelSize(
                4,
                DensityUtils.dpToPx(ctx, 6F)
            )
            collapseMarginTop =
                getDimensionPixelSize(3, 0)
            recycle()
        }
        initViews(ctx)
    }

    private fun initViews(context: Context) {
        labelTextView = TextView(context)
        labelTextView.id = R.id.textView
        labelTextView.text = hint
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        val textColor = DrawableFactory.createColorStateList(
            Color.parseColor("#5F8EFF"),
            getColorValue(R.color.gray_99)
        )
        labelTextView.setTextColor(textColor)
        labelTextView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Added at index 0, so the edit box, added later, draws on top; its null background keeps
        // the collapsed label visible beneath it.
        addView(labelTextView, 0, labelTextView.layoutParams)
        editView = AppCompatEditText(context)

        editView.setPadding(
            0, DensityUtils.dpToPx(context, 6F),
            0, DensityUtils.dpToPx(
                context,
                6F
            )
        )
        editView.id = R.id.customEditTextView
        editView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        editView.background = null
        editView.setTextColor(getColorValue(R.color.main_text_color))
        editView.gravity = Gravity.TOP or Gravity.START
        if (maxLength >= 0) {
            editView.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        editView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(editView, editView.layoutParams)
        editView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every text edit; updateLabelState does no layout work unless the mode
                // actually changes.
                refreshLabelOnTextChange(this@CustomInputLayout)
            }
        })
        // Sets the initial mode; the tag starts unset, so one of the two branches always runs
        // here.
        updateLabelState()
        isActivated = editView.hasFocus()
        labelTextView.isSelected = editView.hasFocus()
        // The layout's activated state and the label's selected state follow focus, so
        // state-dependent colors and drawables can use them.
        editView.setOnFocusChangeListener { _, hasFocus ->
            updateLabelState()
            isActivated = hasFocus
            labelTextView.isSelected = hasFocus
        }
        // Clicking anywhere on the layout moves focus into the edit box; after disableEditing the
        // box is not focusable, so this does nothing.
        setOnClickListener {
            if (editView.isFocusable) {
                if (!editView.hasFocus()) {
                    editView.requestFocus()
                }
            }
        }
    }

    /**
     * 更新标签的布局信息，标签应该在自身或者内容有变化时候调用
     */
    private fun updateLabelState() {
        if (editView.text.isEmpty() && !editView.hasFocus()) { //文字为空，不是选中状态，中间显示label
            // An unset tag reads as -1, matching neither mode, so this branch runs unless the
            // layout is already collapsed.
            if (isExpandedMode() || !isCollapsedMode()) {
                val tmpParams = labelTextView.layoutParams as LayoutParams
                setTag(R.id.layoutMode, collapsedMode)
                // -1 is RelativeLayout.TRUE; a positive collapseMarginTop pins the label to the
                // top at that margin, while 0 centers it vertically at 16sp.
                if (collapseMarginTop > 0) {
                    tmpParams.addRule(ALIGN_PARENT_TOP, -1)
                } else {
                    tmpParams.removeRule(ALIGN_PARENT_TOP)
                    tmpParams.addRule(CENTER_VERTICAL, -1)
                }
                tmpParams.topMargin = collapseMarginTop
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                labelTextView.requestLayout()
            }
        } else {//否则按照正常模式设置
            // Runs unless already expanded, including on the first call when the tag is unset.
            if (!isExpandedMode() || isCollapsedMode()) {
                setTag(R.id.layoutMode, expandedMode)
                val tmpParams = labelTextView.layoutParams as LayoutParams
                tmpParams.removeRule(CENTER_VERTICAL)
                tmpParams.addRule(ALIGN_PARENT_TOP)
                tmpParams.topMargin = expandMarginTop
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                labelTextView.requestLayout()
                val editParams = editView.layoutParams as LayoutParams
                // Placing the edit box below the label keeps the smaller top label from
                // overlapping the typed text.
                editParams.addRule(BELOW, R.id.textView)
                editView.layoutParams = editParams
            }
        }
    }

    /**
     * 刷新标签，应该在label或者内容改变时调用
     */
    fun refreshLabel() {
        updateLabelState()
    }

    fun getColorValue(@ColorRes resColor: Int): Int {
        return ContextCompat.getColor(context, resColor)
    }

    /**
     * Makes the edit box inert, with no focus and no input type, and forwards taps on it to this
     * layout's performClick, so whatever click listener the layout holds runs instead.
     */
    fun disableEditing() {
        editTextView.isFocusable = false
        editTextView.isFocusableInTouchMode = false
        editTextView.inputType = InputType.TYPE_NULL
        editTextView.setOnClickListener {
            performClick()
        }
    }

    /**
     * 是否是正常布局模式
     */
    fun isCollapsedMode(): Boolean {
        return (this.getTag(R.id.layoutMode) as? Int ?: -1) == collapsedMode
    }

    /**
     * 是否是扩展模式
     */
    fun isExpandedMode(): Boolean {
        return (this.getTag(R.id.layoutMode) as? Int ?: -1) == expandedMode
    }

    fun setText(text: CharSequence?) {
        editTextView.setText(text)
    }

}
