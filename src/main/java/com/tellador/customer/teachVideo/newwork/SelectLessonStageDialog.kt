/*
 * Shows a dialog with three grid lists of stage items, built from the first three entries passed
 * to setStages, and reports the tapped item through selectListener before closing. setStages must
 * be called before the view is created, since onActivityCreated reads the stored stages to fill
 * the lists. Each list's helper is stored as a tag on its RecyclerView and read back through
 * getAdapterHelper, so a click in one list can clear the other two. The window spans the screen
 * width with a transparent inset on each side, and taps outside the content's bounds close the
 * dialog.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentDialogSelectLessonStageBinding
import com.tellador.customer.model.entity.res.Stage
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

class SelectLessonStageDialog : DialogFragment() {

    /**
     * Called with the tapped item right before the dialog dismisses itself.
     */
    var selectListener: ((StageItem) -> Unit)? = null


    /**
     * Vertical range of the dialog's content view, set in onStart and refreshed on every layout
     * change; a touch above topBound or below bottomBound counts as outside.
     */
    var topBound: Int = 0
    var bottomBound: Int = 0
    /**
     * Set to 30dp in onStart; the same value insets the window background and marks the left and
     * right edges for isOutsideTouch.
     */
    private var horizontalInset: Int = 0

    /**
     * Set in each onActivityCreated, which follows each new view, so it always holds the binding
     * of the latest view.
     */
    private lateinit var rootBinding: FragmentDialogSelectLessonStageBinding

    /**
     * Returns the helper that setupRecyclerView stored under the adapterHelper tag, or null if
     * that list was never set up or its tag holds another type.
     */
    private fun getAdapterHelper(recyclerView: RecyclerView): RecyclerViewGridAdapterHelper<StageItem>? {
        @Suppress("UNCHECKED_CAST")
        val adapterHelper =
            recyclerView.getTag(R.id.adapterHelper) as? RecyclerViewGridAdapterHelper<StageItem>
        return adapterHelper
    }

    /**
     * Example: with a 1080px screen and a 90px inset, any x below 90 or above 990 is outside, as
     * is any y above topBound or below bottomBound.
     */
    private fun isOutsideTouch(x: Float, y: Float): Boolean {
        return x < horizontalInset || x > ScreenUtils.getScreenWidth(context) - horizontalInset || y < topBound || y > bottomBound
    }

    /**
     * Builds a group from the stage at index and copies its content into a new list, so the group
     * does not share the stage's list; a null label becomes an empty name. Throws if index is past
     * the end of stages.
     */
    private fun loadStageItems(index: Int): StageGroup {
        return StageGroup().apply {
            name = stages[index].dictLabel ?: ""
            this@apply.items = ArrayList<StageItem>()
                .apply { this.addAll(stages[index].content) }
        }
    }


    private fun onOutsideClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onContentLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Keeps the outside-touch bounds in step with the content view's position after each
        // layout pass.
        topBound = top
        bottomBound = bottom
    }

    private fun applyToAdapterHelper(
        recyclerView: RecyclerView,
        block: RecyclerViewGridAdapterHelper<StageItem>.() -> Unit
    ) {
        getAdapterHelper(recyclerView)?.block()
    }

    /**
     * Resets and redraws every list whose helper differs from the one passed in, so at most one
     * item stays selected across the three lists.
     */
    private fun clearOtherSelections(adapterHelper: RecyclerViewGridAdapterHelper<StageItem>) {
        //清除其他列表的选中状态
        applyToAdapterHelper(rootBinding.stagePreSchoolV) {
            if (adapterHelper != this) {
                clearSelectionExcept(-1)
                getAdapter()?.notifyDataSetChanged()
            }
        }
        applyToAdapterHelper(rootBinding.stagePrimarySchoolV) {
            if (adapterHelper != this) {
                clearSelectionExcept(-1)
                getAdapter()?.notifyDataSetChanged()
            }
        }
        applyToAdapterHelper(rootBinding.stageJuniorHighSchoolV) {
            if (adapterHelper != this) {
                clearSelectionExcept(-1)
                getAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Last tapped item, kept so onActivityCreated can select it again when the view is rebuilt;
     * cleared once a list matches it.
     */
    private var selectedStageItem: StageItem? = null

    private var stages = ArrayList<Stage>()

    /**
     * Replaces the stored stages with a copy of the given list; null or empty leaves no stages.
     * Only the first three entries are shown.
     */
    fun setStages(stages: List<Stage>?) {
        this.stages.clear()
        if (!stages.isNullOrEmpty()) {
            this.stages.addAll(stages)
        }
    }

    private fun setupRecyclerView(context: Context, recyclerView: RecyclerView) {
        val adapterHelper = RecyclerViewGridAdapterHelper<StageItem>().apply {
            setBindDataCallback { holder, model ->
                val textView1 = holder.getView<TextView>(android.R.id.text1)
                textView1.text = model.dictLabel
                // Selection state comes from the helper, so rebinding after selectItem or
                // clearSelectionExcept updates the highlight.
                textView1.isSelected = isItemSelected(holder)
                textView1.isEnabled = model.isEnable
                println("#${this.hashCode()} # itemBinder....")
            }
            // Order matters here: the tapped list is marked first, then the other two are cleared,
            // and the item is stored before the listener runs and the dialog closes.
            setItemClickListener { position, model ->
                selectItem(position)
                clearOtherSelections(this)
                selectedStageItem = model
                selectListener?.invoke(model)
                dismiss()
            }

            setBindCallback { holder, _ ->
                val textView1 = holder.getView<TextView>(android.R.id.text1)
                // Pressed and selected share one background; every other state falls through to
                // the empty state set, which matches anything.
                textView1.background = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_pressed),
                        AppEt.parseColorDrawable("#ffffeeee")
                    )
                    addState(
                        intArrayOf(android.R.attr.state_selected),
                        AppEt.parseColorDrawable("#ffffeeee")
                    )
                    addState(
                        intArrayOf(),
                        AppEt.parseColorDrawable("#fff0f0f0")
                    )
                }
                val colorPressSelect = Color.parseColor("#ffff6363")
                val colorSelect = AppEt.getColor(R.color.main_text_color)
                val colorNormal = Color.parseColor("#ffbbbbbb")
                // A ColorStateList uses the first row whose states match, so a disabled item keeps
                // the disabled color even when selected, and selected wins over pressed.
                textView1.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(
                                -android.R.attr.state_enabled
                            ),
                            intArrayOf(
                                android.R.attr.state_selected,
                            ),
                            intArrayOf(
                                android.R.attr.state_pressed,
                            ),
                            intArrayOf(),
                        ),
                        intArrayOf(colorNormal, colorPressSelect, colorPressSelect, colorSelect)
                    )
                )
            }
            // Three columns per list, each cell showing its label in text1 of the item layout.
            setSpanCount(3)
            setupRecyclerView(context, R.layout.layout_item_select_stage_text, recyclerView)

            recyclerView.addItemDecoration(
                GridDividerItemDecoration(
                    AppEt.getContext(),
                    DensityUtils.dpToPx(10f),
                    0,
                    false,
                    false,
                    0
                ).apply {
                    setDrawLastLine(true)
                }
            )
            // Stored as a tag so clearOtherSelections and onActivityCreated can reach the helper
            // from the RecyclerView alone.
            recyclerView.setTag(R.id.adapterHelper, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog title; theme 0 lets the style choose its theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating against the activity's content view gives the root layout params from the
        // layout file, which the height check below reads.
        val decorView = activity?.window?.findViewById<View>(android.R.id.content)
        val view = ViewUtil.inflateLayout(
            context,
            R.layout.fragment_dialog_select_lesson_stage,
            if (decorView is ViewGroup) decorView else container
        )
        // A fixed height from the layout is reused for the window in onStart; otherwise the window
        // wraps its content.
        if (view.layoutParams.height > 0) {
            this.viewHeight = view.layoutParams.height
        }
        // A clickable root handles touches inside the content itself, so they do not reach the
        // decor view's outside-touch listeners.
        view.isClickable = true
        return view
    }

    private var viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            decorView.isClickable = true
            decorView.setOnClickListener {
                onOutsideClick(it)
            }
            // Bounds are taken from the content view now and then updated by
            // onContentLayoutChange, since its final layout may come later.
            decorView.findViewById<View>(android.R.id.content)!!.apply {
                topBound = this.top
                bottomBound = this.bottom
                addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    onContentLayoutChange(
                        v,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom
                    )
                }
            }
            var touchDownX = 0f
            var touchDownY = 0f
            // Returning true consumes every touch that reaches the decor view; dismissal is
            // decided on ACTION_UP from the release position, not the press position.
            decorView.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.getX(0)
                        touchDownY = event.getY(0)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        touchDownX = 0f
                        touchDownY = 0f
                    }
                    MotionEvent.ACTION_UP -> {
                        touchDownX = event.getX(0)
                        touchDownY = event.getY(0)
                        if (isOutsideTouch(touchDownX, touchDownY)) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
                true
            }

            // The transparent inset background leaves 30dp empty on each side of the full-width
            // window, matching the horizontal bounds that isOutsideTouch checks.
            horizontalInset = DensityUtils.dp2px(30f)
            setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.TRANSPARENT),
                    horizontalInset,
                    0,
                    horizontalInset,
                    0
                )
            )
            var params = attributes
            params.gravity = Gravity.CENTER
            params.height = viewHeight
            params.width = ScreenUtils.getScreenWidth(context)
            attributes = params
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binds to the current view each time it is rebuilt; if the fragment has no activity, the
        // lists are left unfilled.
        rootBinding = FragmentDialogSelectLessonStageBinding.bind(requireView())
        val ctx = activity ?: return
        setupRecyclerView(ctx, rootBinding.stagePreSchoolV)
        setupRecyclerView(ctx, rootBinding.stagePrimarySchoolV)
        setupRecyclerView(ctx, rootBinding.stageJuniorHighSchoolV)
        // Groups for stages 0, 1 and 2 fill the three lists in order; a missing stage leaves an
        // empty group, and stages past the third are not shown.
        var data0 = StageGroup()
        var data1 = StageGroup()
        var data2 = StageGroup()
        if (stages.isNotEmpty()) {
            ThreadUtils2.runOnUiThread {
                data0 = loadStageItems(0)
                if (stages.size > 1) data1 = loadStageItems(1)
                if (stages.size > 2) data2 = loadStageItems(2)
            }
        }
        var hasCheckIndex = false

        // Looks for the remembered item in this list by both dictValue and dictLabel. Example: if
        // it matches position 4 of the primary list, that position is selected, hasCheckIndex
        // becomes true and selectedStageItem is cleared, so the junior high list, checked next,
        // finds nothing to match.
        val refreshCheckAction: RecyclerViewGridAdapterHelper<StageItem>.() -> Unit = {
            if (selectedStageItem != null) {
                val targetStageItem = this@SelectLessonStageDialog.selectedStageItem!!
                val index = getData()?.indexOfFirst {
                    it.dictValue == targetStageItem.dictValue && it.dictLabel == targetStageItem.dictLabel
                } ?: -1
                if (index >= 0) {
                    hasCheckIndex = true
                    selectedStageItem = null
                    selectItem(index)
                } else {
                    getAdapter()?.notifyDataSetChanged()
                }
            } else {
                getAdapter()?.notifyDataSetChanged()
            }
        }
        applyToAdapterHelper(rootBinding.stagePreSchoolV) {
            getData()?.addAll(data0.items)
            refreshCheckAction()
        }

        applyToAdapterHelper(rootBinding.stagePrimarySchoolV) {
            getData()?.addAll(data1.items)
            refreshCheckAction()
        }
        applyToAdapterHelper(rootBinding.stageJuniorHighSchoolV) {
            getData()?.addAll(data2.items)
            refreshCheckAction()
        }

        // When no list matched a remembered item, each list marks its first enabled item; a group
        // with no enabled items is left unselected.
        if (!hasCheckIndex) {
            val recyclerViewArray = arrayOf<RecyclerView>(
                rootBinding.stagePreSchoolV,
                rootBinding.stagePrimarySchoolV,
                rootBinding.stageJuniorHighSchoolV
            )
            fun RecyclerView.setChecked(group: StageGroup) {
                group.items.firstOrNull { it.isEnable }?.let {
                    val index = group.items.indexOf(it)
                    if (index != -1) {
                        applyToAdapterHelper(this) {
                            selectItem(index)
                        }
                    } else {
                        applyToAdapterHelper(this) {
                            clearSelectionExcept(-1)
                            getAdapter()?.notifyDataSetChanged()
                        }
                    }
                }
            }
            recyclerViewArray[0].setChecked(data0)
            recyclerViewArray[1].setChecked(data1)
            recyclerViewArray[2].setChecked(data2)
        }
    }


}
