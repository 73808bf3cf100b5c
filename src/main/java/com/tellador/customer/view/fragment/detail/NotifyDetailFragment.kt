/*
 * Shows the detail of an industry notice once the base class hands a LessonContentModel to
 * initVideoUi: it fills price, publish time and title, puts a supplier or purchase tag in front of
 * the course intro, and sets up a comment bar at the bottom. onViewCreated binds the layout before
 * calling super, then sets up the comment list. initVideoUi registers a keyboard-height observer
 * with NewIndexActivity that moves the comment bar, and onDestroy removes that observer again.
 */
package com.tellador.customer.view.fragment.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.FragmentNotifyIndustryDetailBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.teachVideo.function.IndustryInfoUiHelper
import com.ixsatix.bclient.stores.enhance.AppEt.getString as getResString
import com.ixsatix.bclient.stores.widget.DensityUtils

class NotifyDetailFragment : BaseNotifyDetailFragment(R.layout.fragment_notify_industry_detail) {

    /**
     * Set in each onViewCreated before the base class loads the detail, so it always holds the
     * binding of the latest view.
     */
    private lateinit var notifyBinding: FragmentNotifyIndustryDetailBinding

    /**
     * Built lazily on first use because it needs the fragment's resources; its text size is set to
     * 12 only once, at creation.
     */
    private val industryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources).apply {
            setTextSize(12f)
        }
    }

    /**
     * 如果键盘弹出，底部region底部偏移对应的距离，刚好盖住键盘
     */
    private var scrollObserver: Observer<Int>? = null

    @SuppressLint("SetTextI18n")
    override fun initVideoUi(t: LessonContentModel) {
        super.initVideoUi(t)
        // requireView throws if no view exists, so this method only works between onViewCreated
        // and view destruction.
        val contentView = requireView()
        industryInfoUiHelper.showDetailUiInHolder(contentView, t)
        notifyBinding.priceText.text =
            industryInfoUiHelper.buildSupplyPriceText(t.price ?: "", 24f)
        val publishTxt = DensityUtils.getString(R.string.publish)
        notifyBinding.uploadTimeTv.text =
            CountTimeFormatter.formatTimeAgo(t.createTime) + publishTxt
        notifyBinding.priceText.visibility = View.VISIBLE
        // This padded title stays only when the intro is empty, because a non-empty intro replaces
        // labelTitleTv's text below.
        notifyBinding.labelTitleTv.text = "\u3000\u3000\u3000\t\t${t.title}"
        var intro = t.courseIntro ?: ""
        notifyBinding.labelTitleDescTv.text = intro
        notifyBinding.flagIv.visibility = View.GONE
        // Blank lines at the top of a multi-line intro are dropped: the loop finds the first
        // laid-out line that is neither empty nor just "\n" and cuts the intro from there.
        // Example: "\n\nHello" laid out as "\n", "\n", "Hello" gives start 2 and intro "Hello". If
        // every line is blank, the start stays 0 and the intro is kept as it was.
        if (intro.isNotEmpty()) {
            val courseDescLayout = buildTextLayout(intro)
            val lines = courseDescLayout.lineCount
            if (lines > 1) {
                var firstValidLineStart = 0
                if (lines > 0) {
                    for (i in 0 until lines) {
                        val realLine = intro.substring(
                            courseDescLayout.getLineStart(i),
                            courseDescLayout.getLineEnd(i)
                        )
                        if (realLine.isEmpty() || realLine == "\n") {
                            continue
                        }
                        firstValidLineStart = courseDescLayout.getLineStart(i)
                        break
                    }
                }
                intro = intro.substring(firstValidLineStart)
            }
            // Type "1" gets the supplier tag and type "2" the purchase tag. Both tags have two
            // spaces on each side, size 15 in sp, and the same background; only the text colour
            // differs. Any other type shows the intro with no tag.
            if ((t.type ?: "") == "1") {
                SpanUtils.with(notifyBinding.labelTitleTv)
                    .append("  " + getResString(R.string.label_suppiler) + "  ")
                    .setFontSize(15, true)
                    .setBackgroundColor(Color.parseColor("#fff5ecec"))
                    .setForegroundColor(Color.parseColor("#ff9c6345"))
                    .append(intro)
                    .create()
            } else if (t.type == "2") {
                SpanUtils.with(notifyBinding.labelTitleTv)
                    .append("  " + getResString(R.string.label_purchase) + "  ")
                    .setFontSize(15, true)
                    .setBackgroundColor(Color.parseColor("#fff5ecec"))
                    .setForegroundColor(Color.parseColor("#ff6484dd"))
                    .append(intro)
                    .create()
            } else {
                notifyBinding.labelTitleTv.text = intro
            }
            // The description view also gets the trimmed intro, not the raw one set earlier.
            notifyBinding.labelTitleDescTv.text = intro
        }
        notifyBinding.bottomInputCommentLayout.inputMsgEt.hint = getString(R.string.write_comment)
        val bottomBarHeight =
            DensityUtils.getDimensionPixelSize(R.dimen.default_base_tabbar_height)
        // A positive value raises the bar by the keyboard height minus the tab bar height.
        // Example: bar 150 px and value 800 give translationY 150 - 800 = -650. Zero or less puts
        // the bar back at 0.
        scrollObserver = Observer<Int> { valueInScreen ->
            if (valueInScreen > 0) {
                notifyBinding.bottomInputCommentLayout.root.translationY =
                    bottomBarHeight.toFloat() + -valueInScreen
            } else {
                notifyBinding.bottomInputCommentLayout.root.translationY = 0f
            }
        }
        (activity as? NewIndexActivity)?.addKeyboardHeightObserver(scrollObserver!!)
        // ADJUST_NOTHING keeps the window from resizing, so the bar moves only through the
        // observer above.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Tapping the input acts like tapping send, so a tap on non-empty text posts it.
        notifyBinding.bottomInputCommentLayout.inputMsgEt.setOnClickListener {
            notifyBinding.bottomInputCommentLayout.sendCommentTv.performClick()
        }
        notifyBinding.bottomInputCommentLayout.sendCommentTv.setOnClickListener {
            val inputMsg = notifyBinding.bottomInputCommentLayout.inputMsgEt.text.toString()
            if (inputMsg.isEmpty()) {
                ToastUtils.showShort(R.string.input_comment)
            } else {
                // The input is cleared before the comment is handed to addVideoComment; inputMsg
                // still holds the text.
                notifyBinding.bottomInputCommentLayout.inputMsgEt.setText("")
                addVideoComment(notifyBinding.commentRecyclerView, inputMsg)
            }
        }
        // Comments load only after the bar's listeners are in place.
        loadComments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notifyBinding = FragmentNotifyIndustryDetailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, using the binding made before it.
        initBottomCommentList(notifyBinding.commentRecyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyItemBindHelper.setup()
    }


    override fun onDestroy() {
        (activity as? NewIndexActivity)?.removeKeyboardHeightObserver(scrollObserver)
        scrollObserver = null
        super.onDestroy()
    }
}
