/*
 * Shows the detail of a life notice: initVideoUi fills the body from notifyEntity's content or
 * from the intro or name parsed as HTML. When the body view is an EllipsizeEndTextView, it also
 * adds an expand/collapse toggle. As in the industry detail, a keyboard-height observer registered
 * with NewIndexActivity moves the comment bar at the bottom, and onDestroy removes it.
 * setIndexActivityFullscreen(false) is called both when the UI is set up and when the fragment is
 * destroyed.
 */
package com.tellador.customer.view.fragment.detail

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.FragmentNotifyLiftDetailBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.view.widget.EllipsizeEndTextView
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt.getString as getResString
import com.ixsatix.bclient.stores.widget.DensityUtils

class NotifyLifeDetailFragment : BaseNotifyDetailFragment(R.layout.fragment_notify_lift_detail) {
    private lateinit var subBinding: FragmentNotifyLiftDetailBinding

    /**
     * 如果键盘弹出，底部region底部偏移对应的距离，刚好盖住键盘
     */
    private var scrollObserver: Observer<Int>? = null


    override fun initVideoUi(t: LessonContentModel) {
        super.initVideoUi(t)
        val contentView = requireView()
        //正文区域
        subBinding.labelTitleTv.text = t.courseIntro
        val contentTv = subBinding.labelTitleTv
        val descText = TextDirectionHelper.firstNonEmpty(t.courseIntro, t.courseName)
        // If HTML parsing throws, the stack trace is printed and the plain text is shown instead.
        val descHtmlText: CharSequence = try {
            HtmlCompat.fromHtml(descText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } catch (e: Throwable) {
            e.printStackTrace()
            descText
        }
        notifyEntity?.run {
            val source = this.source
            // With empty content, the parsed description is shown only when source is 1; any other
            // source, including null, hides the body view. Non-empty content is bound through
            // ViewDataBinder.
            if (content.isNullOrEmpty()) {
                if (source != null && source == 1) {
                    contentTv.text = descHtmlText
                    contentTv.visibility = View.VISIBLE
                } else {
                    contentTv.visibility = View.GONE
                }
            } else {
                contentTv.visibility = View.VISIBLE
                ViewDataBinder.bind(contentTv, notifyEntity?.content ?: "")
            }
        }
        val expandTxt = getResString(R.string.expand)
        val collpseTxt = getResString(R.string.collpse)
        // The toggle is looked up by id and may be missing. At first it shows only if the text
        // already has hidden lines, and then it is labelled with collpseTxt.
        if (contentTv is EllipsizeEndTextView) {
            val expandTv: View? = contentView.findViewById<View>(R.id.IdTextExpandTv)
            expandTv?.visibility = if (contentTv.hasHiddenLines()) View.VISIBLE else View.GONE
            if (expandTv is TextView) {
                expandTv.text = if (contentTv.hasHiddenLines()) collpseTxt else expandTxt
            }
            // On each ellipsize change, the toggle's visibility is worked out again and its click
            // listener is replaced. A click collapses the text when it has hidden lines and
            // otherwise expands it, changing the label to match.
            contentTv.onEllipsizedChangedCallback = { ellipsized ->
                expandTv?.visibility = if (ellipsized || contentTv.hasHiddenLines()) View.VISIBLE else View.GONE
                expandTv!!.setOnClickListener {
                    if (contentTv.hasHiddenLines()) {
                        contentTv.collapse()
                        (expandTv as? TextView)?.text = expandTxt
                    } else {
                        contentTv.expand()
                        (expandTv as? TextView)?.text = collpseTxt
                    }
                }
            }
        }
        subBinding.bottomInputCommentLayout.inputMsgEt.hint = getString(R.string.speak_have_fun)
        val bottomBarHeight =
            DensityUtils.getDimensionPixelSize(R.dimen.default_base_tabbar_height)

        // Same rule as the industry detail: a positive value raises the bar by value minus the tab
        // bar height; otherwise it is reset to 0.
        scrollObserver = Observer<Int> { valueInScreen ->
            if (valueInScreen > 0) {
                subBinding.bottomInputCommentLayout.root.translationY =
                    bottomBarHeight.toFloat() + -valueInScreen
            } else {
                subBinding.bottomInputCommentLayout.root.translationY = 0f
            }
        }
        (activity as? NewIndexActivity)?.addKeyboardHeightObserver(scrollObserver!!)

        // The soft input mode stops the window from resizing, so only the observer moves the bar.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val inputMsgEt = subBinding.bottomInputCommentLayout.inputMsgEt
        // A tap on the input triggers send, so non-empty text is posted right away.
        inputMsgEt.setOnClickListener {
            subBinding.bottomInputCommentLayout.sendCommentTv.performClick()
        }

        subBinding.bottomInputCommentLayout.sendCommentTv.setOnClickListener {
            val inputMsg = inputMsgEt.text.toString()
            if (inputMsg.isEmpty()) {
                ToastUtils.showShort(R.string.input_comment)
            } else {
                // The input is cleared before the saved inputMsg is passed to addVideoComment.
                inputMsgEt.setText("")
                addVideoComment(subBinding.commentRecyclerView, inputMsg)
            }
        }
        setIndexActivityFullscreen(false)
        loadComments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subBinding = FragmentNotifyLiftDetailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // The comment list is set up only after super.onViewCreated, with the binding made just
        // before it.
        initBottomCommentList(subBinding.commentRecyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyItemBindHelper.setup()
    }


    override fun onDestroy() {
        setIndexActivityFullscreen(false)
        (activity as? NewIndexActivity)?.removeKeyboardHeightObserver(scrollObserver)
        super.onDestroy()
    }


}
