/*
 * Binds one row of the profile's lesson list according to its view type. Same-industry rows get a
 * title that starts at the first non-empty visual line, a colored supplier or purchase tag, detail
 * fields and expand or more buttons that call into ClickSeeUserVideoDetailActivity. The two video
 * types only set their icon and open the shared floating popup from the more button. The type ids
 * are passed in so they match those returned by the activity's view type mapper.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.SpanUtils
import com.tellador.customer.databinding.LayoutItemTeacherDetailCourseListOnlineVideoBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.widget.DensityUtils

class LessonItemBinder(
    private val typeSameIndustry: Int,
    private val activity: ClickSeeUserVideoDetailActivity,
    private val typeOnlineVideo: Int,
    private val typeLift: Int,
    private val helper: VideoCommonFloatingOprHelper,
) : (ViewHolder?, LessonContentModel?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, item: LessonContentModel?, position: Int) {
        // A null holder or item makes the bind do nothing.
        val itemView = holder?.itemView ?: return
        if (item == null) return
        if (holder.itemViewType == typeSameIndustry) {
            val industryBind = RecyclerItemIndustryDemandListBinding.bind(itemView)
            industryBind.moreOprBtn.setOnClickListener {
                openLessonDetail(activity, item, it)
            }
            industryBind.supplyDemandExpandTv.setOnClickListener {
                toggleSupplyExpand(industryBind, activity, itemView, it)
            }
            // Resyncs the expand label with the group's current visibility, since a recycled view
            // can keep the state left by an earlier item.
            activity.updateDemandExpandButton(itemView)
            val courseTitle = item.courseIntro ?: ""
            industryBind.labelTitleTv.text = courseTitle
            // Both title views start with the full intro; when it is non-empty, both are
            // overwritten below with the trimmed title.
            industryBind.labelTitleDescTv.text = courseTitle
            val flagIv = industryBind.flagIv
            // The flag image is hidden on every bind of a demand row.
            flagIv.visibility = View.GONE
            if (courseTitle.length > 0) {
                var targetStr = ""
                val textLayout = activity.createTextLayout(courseTitle)
                val lineCount = textLayout.lineCount
                val lastTextStart = if (lineCount > 1) {
                    //获取第一个非空行的起始位置，没有则从头开始
                    (0 until lineCount).firstOrNull { lineNumber ->
                        //截取该行的文本
                        targetStr =
                            courseTitle.substring(
                                textLayout.getLineStart(lineNumber),
                                textLayout.getLineEnd(lineNumber)
                            )
                        targetStr.isNotEmpty() && targetStr != "\n"
                    }?.let {
                        textLayout.getLineStart(it)
                    } ?: 0
                } else {
                    0
                }
                val title = courseTitle.substring(lastTextStart)
                //显示标签
                //替换文本
                when (item.type ?: "") {
                    "1" -> {
                        // Type "1" shows a supplier tag: the label padded with two spaces on each
                        // side, at 15sp, with its own background and text color, followed by the
                        // trimmed title. create() writes the spans into labelTitleTv.
                        SpanUtils.with(industryBind.labelTitleTv).apply {
                            val padding = "  ${DensityUtils.getString(R.string.label_suppiler)}  "
                            // The setters after this append style only the padded label, so the
                            // title appended next keeps the view's default style.
                            append(padding).apply {
                                setFontSize(15, true)
                                setBackgroundColor(Color.parseColor("#fff5ecec"))
                                setForegroundColor(Color.parseColor("#ff9c6345"))
                            }
                            append(title)
                            create()
                        }
                    }

                    "2" -> {
                        // Type "2" builds the same tag with the purchase label and a different
                        // text color.
                        SpanUtils.with(industryBind.labelTitleTv).apply {
                            val padding = "  ${DensityUtils.getString(R.string.label_purchase)}  "
                            append(padding).apply {
                                setFontSize(15, true)
                                setBackgroundColor(Color.parseColor("#fff5ecec"))
                                setForegroundColor(Color.parseColor("#ff6484dd"))
                            }
                            append(title)
                            create()
                        }
                    }

                    else -> {
                        // Any other type, or a missing one, shows the trimmed title with no tag.
                        industryBind.labelTitleTv.text = title
                    }
                }
                // In every type branch the description view gets the plain trimmed title.
                industryBind.labelTitleDescTv.text = title
            }
            //处理详情的ui
            val supplyDemandInfoCount = activity.industryInfoUiHelper.showDetailUiInHolder(itemView, item)
            // A price equal to the localized not-quoted text is blanked and the upload time moves
            // flush to the start. Any other price keeps a 9dp gap before the time.
            if (item.price == DensityUtils.getString(R.string.not_yet_quoted)) {
                industryBind.priceText.text = ""
                industryBind.uploadTimeTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 0
                }
            } else {
                industryBind.uploadTimeTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = DensityUtils.dpToPx(9f).toInt()
                }
            }
            industryBind.supplyDemandInfoLayout.visibility =
                if (supplyDemandInfoCount > 1) View.VISIBLE else View.GONE
        } else if (holder.itemViewType == typeOnlineVideo) {
            // The two video types share one layout and differ only in the type icon; each more
            // button shows the floating popup anchored at that button.
            val bind = LayoutItemTeacherDetailCourseListOnlineVideoBinding.bind(itemView)
            bind.iconIv.setImageResource(R.mipmap.ic_collect_type_edu)
            bind.moreOprBtn.setOnClickListener {
                onOnlineVideoClick(helper, it)
            }
        } else if (holder.itemViewType == typeLift) {
            val bind = LayoutItemTeacherDetailCourseListOnlineVideoBinding.bind(itemView)
            bind.iconIv.setImageResource(R.mipmap.ic_collect_type_lift)
            bind.moreOprBtn.setOnClickListener {
                onLiftClick(helper, it)
            }
        }
    }

    private fun onLiftClick(helper: VideoCommonFloatingOprHelper, it: View) {
        helper.showPopup(it)
    }

    private fun onOnlineVideoClick(helper: VideoCommonFloatingOprHelper, it: View) {
        helper.showPopup(it)
    }

    private fun openLessonDetail(
        activity: ClickSeeUserVideoDetailActivity,
        item: LessonContentModel,
        it: View
    ) {
        activity.showMoreOprDialog(item)
    }

    private fun toggleSupplyExpand(
        industryBind: RecyclerItemIndustryDemandListBinding,
        activity: ClickSeeUserVideoDetailActivity,
        itemView: View,
        it: View
    ) {
        // The expand state lives only in the view, not in the item, so only the group visibility
        // and the label change here.
        val currentVisible = industryBind.supplyExpandGroup.isVisible
        industryBind.supplyExpandGroup.isVisible = !currentVisible
        activity.updateDemandExpandButton(itemView)
    }

}
