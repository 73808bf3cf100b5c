/*
 * Presents a bottom sheet that loads the course content periods for one course and stage, lists
 * each period with a nested list of its content texts, and reports the content text a user taps.
 * newInstance stores the title in arguments and runs the caller's block, where setCourseAndStageId
 * and setSelectListener can run before onActivityCreated sends the request in obtainData. Each
 * period row gets a lazily created RecyclerViewAdapterHelper, kept as a view tag on its inner
 * list. The selection lives in selectedPeriodIndex and selectedContentIndex; a tap sets both and
 * pushes payload refreshes from the outer adapter down to every inner list, so only the matching
 * item shows as checked.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.databinding.LayoutItemSelectCourseContentTextBinding
import com.tellador.customer.databinding.LayoutItemSelectCoursePeriodBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.util.StatusBarUtil
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory

class UploadVideoSelectCoursePeriodDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Only the title goes into arguments; courseId, stageId and the listener are plain fields
         * set by block or the setters, so they are not part of the saved arguments.
         */
        fun newInstance(title: String, block: (UploadVideoSelectCoursePeriodDialog.() -> Unit)? = null):
                UploadVideoSelectCoursePeriodDialog =
            UploadVideoSelectCoursePeriodDialog().apply {
                arguments = bundleOf("title" to title)
                block?.invoke(this)
            }
    }

    private var title: String = ""
    private var adapter: ListSimpleAdapter<TechCourseContentDataResult>? = null

    private var selectListener: ((TechCourseContentDataResult, String) -> Unit)? = null

    /**
     * Passed as is to VideoModel.actTechCourseData; it stays -1 unless setCourseAndStageId runs
     * before onActivityCreated.
     */
    private var courseId: Int = -1

    private var stageId: Int = -1

    /**
     * Set in each onActivityCreated, which follows each new view, so it always holds the binding
     * of the latest view.
     */
    private lateinit var rootBinding: FragmentDialogUpvideoSelectStageBinding

    private val contentList: MutableList<TechCourseContentDataResult> = mutableListOf()

    /**
     * Row index of the period holding the selected content, taken from the inner helper's
     * getAdapterPosition(); -1 means nothing is selected, so no row matches.
     */
    private var selectedPeriodIndex = -1

    /**
     * Index inside that period's content list; it counts only together with selectedPeriodIndex,
     * so with selection (1, 2) item 2 is checked in row 1 alone.
     */
    private var selectedContentIndex = -1

    fun setSelectListener(block: ((TechCourseContentDataResult, String) -> Unit)?) {
        selectListener = block
    }

    /**
     * Must run before onActivityCreated, because obtainData reads both ids there.
     */
    fun setCourseAndStageId(courseId: Int, stageId: Int) {
        this.courseId = courseId
        this.stageId = stageId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // Falls back to an empty title when arguments are missing or hold no string.
        title = arguments?.getString("title", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_upvideo_select_stage, container, false)
    }

    /**
     * Builds the helper for one period row's inner list and stores it under R.id.adapterHelper,
     * where getContentHelper looks for it; getContentHelper calls this only when that tag is
     * empty, so each inner list gets one helper.
     */
    private fun initChildListContentRv(view: RecyclerView) {
        // Keeps the inner list out of nested scrolling with the outer sheet list.
        view.isNestedScrollingEnabled = false
        val adapterHelper = RecyclerViewAdapterHelper<String>().apply {
            setShowDivider(false)

            itemBindListener = { holder, contentText ->
                val position = holder.bindingAdapterPosition
                val itemView = holder.itemView
                LayoutItemSelectCourseContentTextBinding.bind(itemView).apply {
                    subTitleTv.text = contentText
                    // A content item is checked only when both its row and its own index match;
                    // with selection (1, 2), item 2 of row 0 stays unchecked.
                    val checked = getAdapterPosition() == selectedPeriodIndex && position == selectedContentIndex
                    checkImgV.isSelected = checked
                    subTitleTv.isSelected = checked
                }
            }
            // refreshes only the checked state of an already bound content item
            itemPayloadListener = { holder, _, position, _ ->
                val itemView = holder.itemView
                LayoutItemSelectCourseContentTextBinding.bind(itemView).apply {
                    val checked = getAdapterPosition() == selectedPeriodIndex && position == selectedContentIndex
                    checkImgV.isSelected = checked
                    subTitleTv.isSelected = checked
                }
            }
            // The selector drawable and color state list are set per view holder so that the
            // isSelected flags set in the bind listeners switch the check image and text color.
            viewHolderPositionListener = { holder, _ ->
                val checkedDrawable = DrawableFactory.createSelectorDrawable(
                    AppEt.createColorDrawable(AppEt.getColor(R.color.transparent)),
                    AppEt.getDrawable(R.mipmap.ic_single_checked)!!
                )
                val textColor = DrawableFactory.createColorStateList(
                    Color.parseColor("#FF6363"),
                    AppEt.getColor(R.color.main_text_color)
                )
                LayoutItemSelectCourseContentTextBinding.bind(holder.itemView).apply {
                    checkImgV.setImageDrawable(checkedDrawable)

                    subTitleTv.setTextColor(textColor)
                }
            }
            // Records the tap as (period row from getAdapterPosition(), contentIndex), so tapping
            // item 2 in row 1 gives (1, 2).
            onItemClickListener = { contentIndex, contentText ->
                selectedPeriodIndex = getAdapterPosition()
                selectedContentIndex = contentIndex
                this@UploadVideoSelectCoursePeriodDialog.adapter?.let {
                    // Sends payload 1 across every outer row so each row's payloadBindCallback
                    // redraws its check state and refreshes its inner items, clearing a checkmark
                    // left in any other row.
                    it.notifyItemRangeChanged(0, it.itemCount, 1)
                }

                tag?.let {
                    // tag holds the period bean set in bindCallback; if it is missing or of
                    // another type, selectListener is not called.
                    it as? TechCourseContentDataResult
                }?.let {
                    selectListener?.invoke(it, contentText.orEmpty())
                }
            }
        }
        adapterHelper.attachRecyclerView(
            requireContext(),
            R.layout.layout_item_select_course_content_text,
            view
        )
        view.setTag(R.id.adapterHelper, adapterHelper)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a view nothing is bound and obtainData is not called.
        val rootView = view ?: return
        rootBinding = FragmentDialogUpvideoSelectStageBinding.bind(rootView)
        val context = rootView.context

        // White background with 16 rounded top corners; onStart makes the window background
        // transparent so these corners show.
        XSelector.shapeSelector().defaultBgColor(R.color.white)
            .tlRadius(16f).trRadius(16f).into(rootView)
        rootBinding.titleText.text = title

        adapter = ListSimpleAdapter<TechCourseContentDataResult>(
            context,
            ArrayList(),
            R.layout.layout_item_select_course_period
        ).apply {
            // On a payload refresh, the row's own check image shows only for the selected row when
            // its period has no content; the refresh is then passed on to the row's inner items.
            payloadBindCallback = { holder, bean, position, _ ->
                val itemView = holder.itemView
                LayoutItemSelectCoursePeriodBinding.bind(itemView).apply {
                    if (bean?.content.isNullOrEmpty() && position == selectedPeriodIndex) {
                        checkImgParentV.isSelected = true
                        checkImgParentV.visibility = View.VISIBLE
                    } else {
                        checkImgParentV.isSelected = false
                        checkImgParentV.visibility = View.GONE
                    }
                }
                val adapterHelper = itemView.getContentHelper()
                val itemCnt = adapterHelper?.getItemCount() ?: -1
                if (itemCnt > 0) {
                    adapterHelper?.getAdapter()?.notifyItemRangeChanged(0, itemCnt, 1)
                }
            }
            bindCallback = bind@{ holder, bean, _ ->
                if (holder == null) return@bind
                LayoutItemSelectCoursePeriodBinding.bind(holder.itemView).apply {
                    titleNameTv.text = bean?.name.orEmpty()
                    val checkDrawable = DrawableFactory.createSelectorDrawable(
                        AppEt.createColorDrawable(AppEt.getColor(R.color.transparent)),
                        AppEt.getDrawable(R.mipmap.ic_single_checked)!!
                    )
                    checkImgParentV.setImageDrawable(checkDrawable)

                    // Stores the row position on the inner list on each bind, since a recycled
                    // view may now show another row.
                    contentRv.setTag(R.id.adapterPosition, holder.bindingAdapterPosition)
                    // The period bean is kept on the helper, and a content click passes it to
                    // selectListener. The helper lists the period's content entries.
                    holder.itemView.getContentHelper()?.tag = bean
                    // getContentHelper creates the helper on a view's first bind and reuses it
                    // later; a null content list shows as empty.
                    holder.itemView.getContentHelper()?.getAdapter()?.setData(bean?.content.orEmpty())
                }
            }
        }

        rootBinding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        rootBinding.recyclerView.adapter = adapter
        rootBinding.exitImageView.setOnClickListener(::dismissOnClick)

        // Runs after the adapter is attached, so the loaded periods have a target.
        obtainData()
    }

    /**
     * The cast to String items holds because initChildListContentRv, the only code here storing a
     * helper under this tag, creates a RecyclerViewAdapterHelper<String>.
     */
    private fun View.getContentHelper(): RecyclerViewAdapterHelper<String>? =
        LayoutItemSelectCoursePeriodBinding.bind(this).run {
            (contentRv.getTag(R.id.adapterHelper) as? RecyclerViewAdapterHelper<*>
                ?: run {
                    initChildListContentRv(contentRv)
                    contentRv.getTag(R.id.adapterHelper) as RecyclerViewAdapterHelper<*>
                }) as? RecyclerViewAdapterHelper<String>
        }

    /**
     * Does nothing without a context. On success it hides the progress bar and replaces
     * contentList instead of appending; an empty result leaves the list empty.
     */
    private fun obtainData() {
        context?.let {
            VideoModel.actTechCourseData(
                it,
                courseId,
                stageId,
                { data ->
                    rootBinding.progressBar.visibility = View.GONE
                    contentList.clear()
                    if (data.isNotEmpty()) {
                        contentList.addAll(data)
                    }
                    adapter?.setData(contentList)
                },
                { }
            )
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambda so it is not held after the fragment is destroyed.
        selectListener = null
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the rounded top corners of the root view show; the
        // status bar is also set to non-light mode.
        dialog?.window?.apply {
            setBackgroundDrawable(AppEt.createColorDrawable(Color.TRANSPARENT))
            StatusBarUtil.setStatusBarLightMode(this, false)
        }
    }
}
