/*
 * Turns a LessonContentModel's price, weekly supply, daily supply and total fields into styled
 * text, then shows, hides and constrains TextViews in three kinds of list item. Each show method
 * first hides all its views and asks one of two index builders which fields to display. It then
 * fills each view with label-prefixed text whose first number a regex span builder enlarges and
 * colours, re-anchors the chosen views and returns how many it chose. Labels come from two
 * four-entry arrays built once in init and picked by whether type is "1"; entry 3 is the price
 * label, and it is also searched for to place a small ￥ prefix. The index builders write a
 * placeholder into an empty price, so they must run before the price is read.
 */
package com.tellador.customer.teachVideo.function

import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ItemCollectVideoWithIndustryBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.widget.SizedColorSpan
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.ConstraintEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * 供求信息UI辅助类
 * 统一处理供求信息的UI显示逻辑
 */
class IndustryInfoUiHelper(private val resources: Resources) {

    /**
     * Default for the initSize parameter of the two span builders; changed through setTextSize.
     */
    private var textSize = 14f
    /**
     * Shared "0.00" pattern: always renders two fraction digits, which formatTrimmedDecimal then
     * trims.
     */
    private val decimalFormat = DecimalFormat("0.00")

    // 创建指定颜色和字号的文本
    private fun createColoredText(text: String, sizeSp: Float, color: Int): CharSequence {
        // Converts the sp size to pixels with the display metrics and truncates to Int, because
        // AbsoluteSizeSpan with dip=false expects pixels; e.g. 12sp at 3px per sp becomes 36px.
        val sizePixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics
        ).toInt()
        return SpannableStringBuilder(text, 0, text.length).apply {
            setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(sizePixel, false), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Lists the view slots to show: 0 price, 1 weekly supply, 2 daily supply, 3 total, matching
     * the order of showDetailUiInHolder's view array. Slot 0 is always included, so the array
     * holds one to four entries; e.g. weekSupply "5", daySupply empty and total "10" give [0, 1,
     * 3].
     */
    private fun getDetailVisibleIndices(t: LessonContentModel): Array<Int> {
        // 0 price 1 weekSupply 2 daySupply 3 total-> 除了价格能没有其他都不显示
        val result = ArrayList<Int>()
        t.price.let { price ->
            if (price.isNullOrEmpty()) {
                // Mutates the model: a null or empty price is replaced by the
                // R.string.not_yet_quoted text, so later reads of t.price see that text instead of
                // nothing.
                t.price = DensityUtils.getString(R.string.not_yet_quoted)
            }
            result.add(0)
            t.weekSupply.let { weekSupply ->
                if (!weekSupply.isNullOrEmpty()) result.add(1)
            }
            t.daySupply.let { daySupply ->
                if (!daySupply.isNullOrEmpty()) result.add(2)
            }
            t.total.let { total ->
                if (!total.isNullOrEmpty()) result.add(3)
            }
        }
        return if (result.isEmpty()) arrayOf() else result.toTypedArray()
    }

    /**
     * Always returns exactly two slots: 0 for price and one more field, picked by priority total,
     * then weekSupply, then daySupply. The numbers follow showTwoBtnInHolder's view order (price,
     * currentCount, weekSupply, daySupply); e.g. an empty total and weekSupply "3" give [0, 2].
     * With none of the three present, the second slot stays 1.
     */
    private fun getTwoBtnVisibleIndices(t: LessonContentModel): Array<Int> {
        // 除了价格能没有其他都不显示,显示时根据优先级进行
        val result = ArrayList<Int>()
        t.price.let { price ->
            if (price.isNullOrEmpty()) {
                t.price = DensityUtils.getString(R.string.not_yet_quoted)
            }
            result.add(0)
            result.add(1)
            val totalItem = t.total
            val weekItem = t.weekSupply
            val dayItem = t.daySupply
            if (!totalItem.isNullOrEmpty()) {
                result[1] = 1
            } else if (!weekItem.isNullOrEmpty()) {
                result[1] = 2
            } else if (!dayItem.isNullOrEmpty()) {
                result[1] = 3
            }
        }
        return if (result.isEmpty()) arrayOf() else result.toTypedArray()
    }

    // 高亮第一个数字，达到一万时换算成以万为单位
    private fun buildWanPriceSpan(
        text: String,
        @ColorInt colorSpan: Int,
        sizePixel: Float,
        initSize: Float = textSize
    ): CharSequence {
        // An empty string has nothing to match and is returned unchanged, as a plain String rather
        // than a SpannableStringBuilder.
        if (text.isEmpty()) return text

        // Matches the first number-like run: an optional ￥, digits, an optional separator and more
        // digits, optionally followed by spaces or dashes and a second number, so a range such as
        // "100-200" is taken as one match.
        val pattern = "￥?\\d+[ _\\-.]?\\d*+[ -]*\\d*+[.\\-_]?+\\d*"

        Pattern.compile(pattern).matcher(text).let { matcher ->
            if (!matcher.find()) return text

            // Every early return hands back the plain String, which callers detect with an is
            // SpannableStringBuilder check before inserting the ￥ prefix.
            val matchText = matcher.group() ?: return text
            if (matchText.isEmpty()) return text

            val start = matcher.start()
            var end = matcher.end()
            var result = SpannableStringBuilder(text, 0, text.length)

            // 价格换算为万，数字之后的内容不再保留
            val value = matchText.toDoubleOrNull() ?: 0.0
            if (value >= 10000) {
                val formattedText = formatTrimmedDecimal(value / 10000) + "万"
                // The span end moves to cover the replacement; in the example it becomes 2 + 4 = 6
                // instead of 7.
                end = start + formattedText.length
                // The new builder keeps only the text before the number plus the converted value,
                // so "/kg" in the example is dropped and the result is "X：2.5万".
                result = SpannableStringBuilder(text.substring(0, start) + formattedText)
            }

            // 应用样式
            result.setSpan(
                ForegroundColorSpan(colorSpan),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Both spans use INCLUSIVE_INCLUSIVE, so text later inserted at either edge of the
            // number falls inside them.
            result.setSpan(
                AbsoluteSizeSpan(sizePixel.toInt(), false),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            return result
        }
    }

    // 高亮文本中的第一个数字
    private fun buildNumberSpan(
        text: String,
        @ColorInt colorSpan: Int,
        sizePixel: Float,
        initSize: Float = textSize
    ): CharSequence {
        if (text.isEmpty()) return text

        val pattern = "￥?\\d+[ _\\-.]?\\d*+[ -]*\\d*+[.\\-_]?+\\d*"

        Pattern.compile(pattern).matcher(text).let { matcher ->
            if (!matcher.find()) return text

            val matchText = matcher.group() ?: return text
            if (matchText.isEmpty()) return text

            val start = matcher.start()
            val end = matcher.end()

            // Same match rules as buildWanPriceSpan, but the text is kept as it is; only the first
            // match is coloured and sized, in pixels because dip is false.
            return SpannableStringBuilder(text, 0, text.length).apply {
                setSpan(
                    ForegroundColorSpan(colorSpan),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(sizePixel.toInt(), false),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    // 保留两位小数，并去掉小数部分末尾的0
    private fun formatTrimmedDecimal(num: Double): String {
        // With the "0.00" pattern, 2.5 gives "2.50" and 3.0 gives "3.00".
        val formatted = decimalFormat.format(num)
        val digits = formatted.substringAfter(".", "")
        val count = digits.length

        // Without a "." there is no fraction part to trim, so the formatted string is returned
        // whole.
        if (count <= 0) return formatted

        val integerPart = formatted.substringBefore(".")
        var decimalPart = ""

        // "00" leaves decimalPart empty, so only the integer part is returned ("3.00" to "3").
        // Otherwise one trailing zero is cut ("2.50" to "2.5"), and "2.55" stays as it is. With
        // two digits and "00" excluded, at most one zero can remain.
        if (digits != "00") {
            val lastDigit = digits.substring(digits.length - 1)
            decimalPart = if (lastDigit == "0") {
                digits.substring(0, digits.length - 1)
            } else {
                digits
            }
        }

        return if (decimalPart.isEmpty()) {
            integerPart
        } else {
            "$integerPart.$decimalPart"
        }
    }

    /**
     * Filled in init. Each array has four labels ending in a full-width colon, and index 3 is the
     * price label in both, which is why price lookups use supplyArray[3] whatever the type.
     */
    private lateinit var supplyArray: Array<String>
    private lateinit var purchaserArray: Array<String>

    /**
     * Runs in the constructor, so the lateinit label arrays are filled before any build or show
     * method can index them.
     */
    init {
        initLabelArrays()
    }

    /**
     * Index meaning per list: 0 is week_supply or total, 1 is day_supply or label_demand_every, 2
     * is now_has or now_need, 3 is price in both; getText picks the list by type and the index by
     * field.
     */
    private fun initLabelArrays() {
        supplyArray = arrayOf(
            AppEt.getString(R.string.week_supply),
            AppEt.getString(R.string.day_supply),
            AppEt.getString(R.string.now_has),
            AppEt.getString(R.string.price)
        )
        purchaserArray = arrayOf(
            AppEt.getString(R.string.total),
            AppEt.getString(R.string.label_demand_every),
            AppEt.getString(R.string.now_need),
            AppEt.getString(R.string.price)
        )
        // 添加冒号
        repeat(supplyArray.size) { i -> supplyArray[i] += "：" }
        // The colon is part of each stored label, so indexOf(supplyArray[3]) later looks for the
        // price label together with its "：".
        repeat(purchaserArray.size) { i -> purchaserArray[i] += "：" }
    }

    /**
     * Strips ￥ and ¥, enlarges and colours the first number, then inserts a 12sp ￥ right after the
     * price label if the text contains it, or else at position 0; e.g. "¥12.5" becomes "￥12.5"
     * with 12.5 styled. Text with no number comes back as a plain String with no ￥.
     */
    fun buildPriceText(text: String, sizeSp: Float): CharSequence {
        val oldText = text.replace("[￥¥]".toRegex(), "")
        val sizePixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics
        )
        val styleText = buildNumberSpan(
            oldText,
            Color.parseColor("#FFFF2B6D"),
            sizePixel,
            15f
        )
        val timeText = createColoredText("￥", 12f, Color.parseColor("#FFFF2B6D"))

        // Only a SpannableStringBuilder can take the insert; buildNumberSpan returns the unchanged
        // String when nothing matched.
        if (styleText is SpannableStringBuilder) {
            val titleIndex = styleText.indexOf(supplyArray[3])
            var insertIndex = if (titleIndex == -1) 0 else titleIndex + supplyArray[3].length
            // -1 means no insert: a label found with an empty value after it gets no ￥.
            if (insertIndex > 0 && oldText.isEmpty()) insertIndex = -1
            if (insertIndex >= 0) {
                styleText.insert(insertIndex, timeText)
            }
        }

        return styleText
    }

    /**
     * Only replaces the default initSize of the span builders; text already built is not restyled.
     */
    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    /**
     * A hand-built ViewBinding over any item view that holds the four ids; bindViews must run
     * before the fields or getRoot are used, since they are lateinit.
     */
    class ExViewBinding : ViewBinding {
        private lateinit var rootView: View
        lateinit var priceText: TextView
        lateinit var weekSupplyText: TextView
        lateinit var daySupplyText: TextView
        lateinit var currentCountText: TextView

        fun bindViews(rootView: View) {
            this.rootView = rootView
            // findViewById returns null for a missing id and !! then throws NullPointerException,
            // so the view passed in must contain all four TextViews.
            priceText = rootView.findViewById<TextView>(R.id.priceText)!!
            weekSupplyText = rootView.findViewById<TextView>(R.id.weekSupplyText)!!
            daySupplyText = rootView.findViewById<TextView>(R.id.daySupplyText)!!
            currentCountText = rootView.findViewById<TextView>(R.id.currentCountText)!!
        }

        override fun getRoot(): View = rootView
    }

    /**
     * Fills and lays out the detail row, with price at 24sp and the other fields at 16sp. Returns
     * how many views were chosen, one to four, price included.
     */
    fun showDetailUiInHolder(itemView: View, t: LessonContentModel): Int {
        val stItemUi = ExViewBinding().also { it.bindViews(itemView) }
        val itemUiArray = arrayOf(
            stItemUi.priceText, // 0
            stItemUi.weekSupplyText, // 1
            stItemUi.daySupplyText, // 2
            stItemUi.currentCountText // 3
        )

        // 先全部隐藏
        itemUiArray.forEach { it.visibility = View.GONE }

        val bigTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            24f,
            resources.displayMetrics
        )

        val normalTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            resources.displayMetrics
        )

        // Must run before t.price is read below, since it may replace an empty price with the
        // not-yet-quoted text.
        val lastRealIndexArray = getDetailVisibleIndices(t)
        // "1" selects supplyArray labels; any other value, null included, selects purchaserArray.
        val isSupply = t.type == "1"

        // 有内容时加上对应的标签前缀
        fun getText(index: Int, text: String?): String? {
            // Null or empty values pass through without a label, so an absent field gives an empty
            // view text and no number span.
            return if (text.isNullOrEmpty()) text
            else "${if (isSupply) supplyArray[index] else purchaserArray[index]}$text"
        }

        val mainTextColor = AppEt.getColor(R.color.main_text_color)
        val highlightColor = AppEt.getColor(R.color.color_highlight_red)

        // 价格显示
        val prefixText = createColoredText("￥", 12f, highlightColor)
        // Both currency signs are removed so the number match starts at a digit and a single
        // styled ￥ can be inserted instead.
        val priceNoUnit = (t.price ?: "").replace("[￥¥]".toRegex(), "")
        val priceTitle: String? = getText(3, priceNoUnit)
        val priceText = (priceTitle ?: "").let { title ->
            val tmpText = buildNumberSpan(
                title,
                highlightColor,
                bigTextSize
            )
            if (tmpText is SpannableStringBuilder) {
                val titleIndex = tmpText.indexOf(supplyArray[3])
                // When priceNoUnit is non-empty, the price label is in the text, so the ￥ lands
                // between the label and the number.
                var insertIndex = if (titleIndex == -1) 0 else titleIndex + supplyArray[3].length
                if (insertIndex > 0 && priceNoUnit.isEmpty()) insertIndex = -1
                if (insertIndex >= 0) {
                    tmpText.insert(insertIndex, prefixText)
                }
                // The 12f SizedColorSpan in the highlight colour covers the one character at
                // insertIndex, the inserted ￥.
                tmpText.setSpan(
                    SizedColorSpan(12f, highlightColor),
                    insertIndex,
                    insertIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            tmpText
        }

        itemUiArray[0].text = priceText

        // 其他文本：标签下标、内容和对应的视图下标
        val textConfigs = listOf(
            Pair(0, t.weekSupply) to 1,
            Pair(1, t.daySupply) to 2,
            Pair(2, t.total) to 3
        )

        // Each entry pairs a label index and value with a view slot: weekly supply to slot 1,
        // daily supply to slot 2, and total, with label 2, to slot 3, matching
        // getDetailVisibleIndices.
        textConfigs.forEach { (config, viewIndex) ->
            val text = getText(config.first, config.second)
            itemUiArray[viewIndex].text = buildNumberSpan(
                text ?: "",
                mainTextColor,
                normalTextSize
            )
        }

        // 重新布局逻辑
        val countVisible = lastRealIndexArray.size
        // Maps each chosen slot to its TextView; slot 0 always comes first, so element 0 is the
        // price view.
        val itemVisibleViewArray = Array(countVisible) { lastRealIndexArray[it].let(itemUiArray::get) }

        when (countVisible) {
            // Only price was chosen. It is pinned to the parent start, since startToStart = 0 is
            // ConstraintLayout's PARENT_ID.
            1 -> {
                // 放置在左侧
                stItemUi.priceText.visibility = View.VISIBLE
                val curView = itemVisibleViewArray[0]
                val lParam = ConstraintEt.resetConstraints(curView)?.apply { startToStart = 0 }
                curView.layoutParams = lParam
                curView.visibility = View.VISIBLE
            }
            in 2..Int.MAX_VALUE -> {
                // 先让价格显示出来
                stItemUi.priceText.visibility = View.VISIBLE
                // 除价格外的其他视图
                val subViewArray = itemVisibleViewArray.copyOfRange(1, countVisible)
                subViewArray.forEach { it.visibility = View.VISIBLE }
                // The first non-price view becomes the top anchor: it is pinned to the parent top
                // and the rest align their tops to its id.
                var firstIdOfSubViewArray = -1
                subViewArray.forEachIndexed { index, view ->
                    if (index == 0) {
                        firstIdOfSubViewArray = view.id
                    }
                    view.visibility = View.VISIBLE
                    val curVParam = ConstraintEt.resetConstraints(view)?.apply {
                        topToTop = if (index == 0) 0 else firstIdOfSubViewArray
                    }
                    if (curVParam != null) {
                        view.layoutParams = curVParam
                    }
                }

                // Horizontal placement by the number of non-price views: one is pinned to the
                // parent start, two sit side by side 19dp apart, three go to
                // createHorizontalChain. Example: price, weekly supply and total give
                // [weekSupplyText, currentCountText], the two-view case.
                if (subViewArray.size > 1) {
                    if (subViewArray.size == 2) {
                        subViewArray.forEachIndexed { index, view ->
                            val lp = ConstraintEt.getConstraintParams(view)
                            if (lp != null) {
                                if (index == 0) {
                                    lp.startToStart = 0
                                    lp.marginStart = 0
                                } else {
                                    lp.startToEnd = subViewArray[index - 1].id
                                    lp.marginStart = AppEt.dpToPx(19f)
                                }
                                view.layoutParams = lp
                            }
                        }
                    } else {
                        ConstraintEt.createHorizontalChain(subViewArray, 1)
                    }
                } else {
                    val first = subViewArray.first()
                    val lp = ConstraintEt.getConstraintParams(first)
                    if (lp != null) {
                        lp.startToStart = 0
                        first.layoutParams = lp
                    }
                }
            }
        }

        return countVisible
    }

    /**
     * Lays out the price and one other field for the collected-video item, at 20sp and 18sp.
     * getTwoBtnVisibleIndices always gives two slots, so the count returned is 2 and the two-view
     * branch below applies.
     */
    fun showTwoBtnInHolder(itemView: ItemCollectVideoWithIndustryBinding, t: LessonContentModel): Int {
        val itemUiArray = arrayOf(
            itemView.priceText,
            itemView.currentCountText,
            itemView.weekSupplyText,
            itemView.daySupplyText
        )

        // 先全部隐藏
        itemUiArray.forEach { it.visibility = View.GONE }

        val bigTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            20f,
            resources.displayMetrics
        )

        val normalTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            resources.displayMetrics
        )

        val isSupply = t.type == "1"

        // 有内容时加上对应的标签前缀
        fun getText(index: Int, text: String?): String? {
            return if (text.isNullOrEmpty()) text
            else "${if (isSupply) supplyArray[index] else purchaserArray[index]}$text"
        }

        // Called before priceNoUnit is read, so an empty price already holds the not-yet-quoted
        // text.
        val lastRealIndexArray = getTwoBtnVisibleIndices(t)
        val mainTextColor = AppEt.getColor(R.color.main_text_color)

        // 价格显示
        val prefixText = createColoredText("￥", 13f, Color.parseColor("#FFFF2B6D"))
        val priceNoUnit = (t.price ?: "").replace("[￥¥]".toRegex(), "")
        val priceTitle: String? = getText(3, priceNoUnit)
        val priceText = (priceTitle ?: "").let { title ->
            val tmpText = buildNumberSpan(
                title,
                Color.parseColor("#FFFF2B6D"),
                bigTextSize
            )
            if (tmpText is SpannableStringBuilder) {
                val titleIndex = tmpText.indexOf(supplyArray[3])
                var insertIndex = if (titleIndex == -1) 0 else titleIndex + supplyArray[3].length
                if (insertIndex > 0 && priceNoUnit.isEmpty()) insertIndex = -1
                if (insertIndex >= 0) {
                    tmpText.insert(insertIndex, prefixText)
                }
            }
            tmpText
        }

        itemUiArray[0].text = priceText

        // 其他文本：标签下标、内容和对应的视图下标
        val textConfigs = listOf(
            Pair(2, t.total) to 1,
            Pair(0, t.weekSupply) to 2,
            Pair(1, t.daySupply) to 3
        )

        // View order differs from the detail row: total, with label 2, goes to slot 1
        // (currentCountText), weekly supply to slot 2 and daily supply to slot 3, matching the
        // slots getTwoBtnVisibleIndices returns.
        textConfigs.forEach { (config, viewIndex) ->
            val text = getText(config.first, config.second)
            itemUiArray[viewIndex].text = buildNumberSpan(
                text ?: "",
                mainTextColor,
                normalTextSize
            )
        }

        // All four views get resetConstraints before the chosen ones are re-anchored, whatever was
        // shown on an earlier call.
        itemUiArray.forEach { view ->
            view.layoutParams = ConstraintEt.resetConstraints(view)
        }

        val countVisible = lastRealIndexArray.size
        val itemVisibleViewArray = Array(countVisible) { index -> lastRealIndexArray[index].let(itemUiArray::get) }

        // The container is hidden only when no slot was chosen.
        itemView.supplyDemandInfoLayout.visibility =
            if (countVisible > 0) View.VISIBLE else View.GONE

        when (countVisible) {
            1 -> {
                val curView = itemVisibleViewArray[0]
                val lParam = ConstraintEt.getConstraintParams(curView)?.apply {
                    startToStart = 0
                }
                itemVisibleViewArray[0].layoutParams = lParam
                itemVisibleViewArray[0].visibility = View.VISIBLE
            }

            2 -> {
                itemVisibleViewArray.forEach { it.visibility = View.VISIBLE }
                val expandText = itemView.supplyDemandExpandTv
                // The caller must set supplyDemandExpandTv's visibility before this call. When it
                // is visible, it goes into createHorizontalChain together with the two views.
                // Otherwise price is pinned to the parent start and the second view follows 19dp
                // after it.
                if (expandText.visibility == View.VISIBLE) {
                    // 链接在一起
                    ConstraintEt.createHorizontalChain(arrayOf(*itemVisibleViewArray, expandText), 1)
                } else {
                    itemVisibleViewArray.forEachIndexed { index, view ->
                        val lp = ConstraintEt.getConstraintParams(view)
                        if (lp != null) {
                            if (index == 0) {
                                lp.startToStart = 0
                                lp.marginStart = 0
                            } else {
                                lp.startToEnd = itemVisibleViewArray[index - 1].id
                                lp.marginStart = AppEt.dpToPx(19f)
                            }
                            view.layoutParams = lp
                        }
                    }
                }
            }
        }

        // 返回可见数量
        return countVisible
    }

    /**
     * Same flow as showTwoBtnInHolder, for the same-industry item, but every text goes through
     * buildWanPriceSpan. A plain number of 10000 or more is therefore shown in 万 and any text
     * after it is dropped; e.g. total "30000" becomes its label followed by "3万".
     */
    fun showSameIndustryInHolder(
        itemView: RecyclerviewItemSameIndustryBinding,
        t: LessonContentModel
    ): Int {
        val itemUiArray = arrayOf(
            itemView.priceText,
            itemView.currentCountText,
            itemView.weekSupplyText,
            itemView.daySupplyText
        )

        // 先全部隐藏
        itemUiArray.forEach { it.visibility = View.GONE }

        val bigTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            20f,
            resources.displayMetrics
        )

        val normalTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            resources.displayMetrics
        )

        val isSupply = t.type == "1"

        // 有内容时加上对应的标签前缀
        fun getText(index: Int, text: String?): String? {
            return if (text.isNullOrEmpty()) text
            else "${if (isSupply) supplyArray[index] else purchaserArray[index]}$text"
        }

        // Runs before priceNoUnit is built, so the placeholder price is already in place.
        val lastRealIndexArray = getTwoBtnVisibleIndices(t)
        val mainTextColor = AppEt.getColor(R.color.main_text_color)
        val highlightColor = AppEt.getColor(R.color.color_highlight_red)

        // 价格显示
        val prefixText = createColoredText("￥", 13f, highlightColor)
        val priceNoUnit = (t.price ?: "").replace("[￥¥]".toRegex(), "")
        val priceTitle: String? = getText(3, priceNoUnit)
        val priceText = (priceTitle ?: "").let { title ->
            val tmpText = buildWanPriceSpan(
                title,
                highlightColor,
                bigTextSize
            )
            if (tmpText is SpannableStringBuilder) {
                val titleIndex = tmpText.indexOf(supplyArray[3])
                var insertIndex = if (titleIndex == -1) 0 else titleIndex + supplyArray[3].length
                if (insertIndex > 0 && priceNoUnit.isEmpty()) insertIndex = -1
                if (insertIndex >= 0) {
                    tmpText.insert(insertIndex, prefixText)
                }
            }
            tmpText
        }

        itemUiArray[0].text = priceText

        // 其他文本：标签下标、内容和对应的视图下标
        val textConfigs = listOf(
            Pair(2, t.total) to 1,
            Pair(0, t.weekSupply) to 2,
            Pair(1, t.daySupply) to 3
        )

        textConfigs.forEach { (config, viewIndex) ->
            val text = getText(config.first, config.second)
            // These values use the main text colour at 18sp; a range such as "100-200" stays
            // unconverted because it does not parse as a number.
            itemUiArray[viewIndex].text = buildWanPriceSpan(
                text ?: "",
                mainTextColor,
                normalTextSize
            )
        }

        itemUiArray.forEach { view ->
            view.layoutParams = ConstraintEt.resetConstraints(view)
        }

        // Always 2 here as well, since the slots come from getTwoBtnVisibleIndices.
        val countVisible = lastRealIndexArray.size
        val itemVisibleViewArray = Array(countVisible) { index -> lastRealIndexArray[index].let(itemUiArray::get) }

        itemView.supplyDemandInfoLayout.visibility =
            if (countVisible > 0) View.VISIBLE else View.GONE

        when (countVisible) {
            1 -> {
                val curView = itemVisibleViewArray[0]
                val lParam = ConstraintEt.getConstraintParams(curView)?.apply {
                    startToStart = 0
                }
                itemVisibleViewArray[0].layoutParams = lParam
                itemVisibleViewArray[0].visibility = View.VISIBLE
            }

            2 -> {
                itemVisibleViewArray.forEach { it.visibility = View.VISIBLE }
                val expandText = itemView.supplyDemandExpandTv
                if (expandText.visibility == View.VISIBLE) {
                    // 链接在一起
                    ConstraintEt.createHorizontalChain(arrayOf(*itemVisibleViewArray, expandText), 1)
                } else {
                    itemVisibleViewArray.forEachIndexed { index, view ->
                        val lp = ConstraintEt.getConstraintParams(view)
                        if (lp != null) {
                            if (index == 0) {
                                lp.startToStart = 0
                                lp.marginStart = 0
                            } else {
                                lp.startToEnd = itemVisibleViewArray[index - 1].id
                                lp.marginStart = AppEt.dpToPx(19f)
                            }
                            view.layoutParams = lp
                        }
                    }
                }
            }
        }

        // 返回可见数量
        return countVisible
    }

    /**
     * Like buildPriceText, but the price label is always prefixed, so the ￥ goes right after it;
     * e.g. "¥88" becomes the label, "￥", then "88" with 88 styled. If nothing in the result
     * matches, the plain String is returned and no ￥ is added.
     */
    fun buildSupplyPriceText(text: String, sizeSp: Float): CharSequence {
        val oldText = text.replace("[￥¥]".toRegex(), "")
        val styleText = buildNumberSpan(
            "${supplyArray[3]}$oldText",
            Color.parseColor("#FFFF2B6D"),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics
            ),
            15f
        )
        val timeText = createColoredText("￥", 12f, Color.parseColor("#FFFF2B6D"))

        if (styleText is SpannableStringBuilder) {
            val titleIndex = styleText.indexOf(supplyArray[3])
            var insertIndex = if (titleIndex == -1) 0 else titleIndex + supplyArray[3].length
            if (insertIndex > 0 && oldText.isEmpty()) insertIndex = -1
            if (insertIndex >= 0) {
                styleText.insert(insertIndex, timeText)
            }
        }

        return styleText
    }
}
