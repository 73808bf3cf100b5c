/*
 * Shows a vertical list of strings in a RecyclerView through ListSimpleAdapter, whose list is fed
 * by an AsyncListDiffer, and reports the chosen string to itemDispatcher as
 * IndexedValue(childIndex, string). selectedPosition is shared by the bind callbacks and the click
 * handlers: a click reports the item, moves selectedPosition and refreshes the old and new rows
 * with payload 1. loadData needs the binding and adapter made in onViewCreated, so it runs at once
 * only when the fragment is resumed and otherwise waits for the next resume. itemDispatcher must
 * be assigned before that run and before any click.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutItemSelectCourseTwoSessionBinding
import com.tellador.customer.databinding.SelectCourseBaseSessionBinding
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory

class SelectCourseTwoSessionFragment : Fragment(R.layout.select_course_base_session) {
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: SelectCourseBaseSessionBinding

    //负责分发动作
    lateinit var itemDispatcher: CourseTypesSelectorDialog.ItemDispatcher
    /**
     * Row that shows as selected; starting at 0 makes the first row of the first loaded list the
     * default choice.
     */
    private var selectedPosition = 0

    /**
     * Read from the "childIndex" argument in onCreate, -1 when absent, and sent as the index of
     * every dispatched IndexedValue.
     */
    private var childIndex = -1

    private var _lastIndex = -1

    private var _lastPosition = -1

    /**
     * Null until onViewCreated; while it is null, loadData's callback skips submitList without
     * error.
     */
    private var adapter: ListSimpleAdapter<String>? = null

    /**
     * Example: with selectedPosition 0 and ["A","B"], the list is submitted, the progress bar
     * hidden and IndexedValue(childIndex, "A") dispatched. An empty list is still submitted but
     * leaves the progress bar visible and dispatches nothing, and a selectedPosition outside the
     * list also dispatches nothing.
     */
    fun loadData(reqList: List<String>) {
        fun doCallback() {
            adapter?.getListDiffer()?.submitList(reqList)
            if (reqList.isNotEmpty()) {
                rootBinding.progressBar.visibility = View.GONE
                if (selectedPosition in reqList.indices) {
                    val s = reqList[selectedPosition]
                    itemDispatcher.onDataSelected(
                        IndexedValue(childIndex, s)
                    )
                }
            }
        }
        // Before the fragment is resumed, the view and adapter may not exist yet. rootBinding
        // is set only in onViewCreated, so the work is deferred to the next resume.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            doCallback()
        } else {
            lifecycle.addObserver(OnResumeLifeObserver(::doCallback))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives -1 when the key is missing, and the elvis gives -1 when there are no
        // arguments at all.
        childIndex = arguments?.getInt("childIndex", -1) ?: -1
    }

    private fun checkContext() {
        // only reads the context, nothing else is done here
        context
    }

    /**
     * Strings are compared by value for both identity and content, so an equal string in the old
     * and new lists counts as one unchanged item and produces no change event.
     */
    private val stringDiffCallback = object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    private var courseContents: List<TechCourseContentDataResult> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = SelectCourseBaseSessionBinding.bind(view)
        val act = requireContext()
        adapter = ListSimpleAdapter<String>(act, mutableListOf(), R.layout.layout_item_select_course_two_session).apply {
            payloadBindCallback = setPayloadBindCallback@{ h, i, p, _ ->
                h ?: return@setPayloadBindCallback
                val itemBinding = LayoutItemSelectCourseTwoSessionBinding.bind(h.itemView)
                // Payload rebind: only the selection flag is updated, from the holder's current
                // adapter position.
                itemBinding.checkImgParentV.isSelected = selectedPosition == h.adapterPosition
            }
            bindCallback = setBindCallback@{ h, item, _ ->
                h ?: return@setBindCallback
                val binding = LayoutItemSelectCourseTwoSessionBinding.bind(h.itemView)
                binding.titleText.text = item ?: ""
                // The first load dispatches the period at selectedPosition, so its tag shows chosen from the start.
                binding.checkImgParentV.isSelected = selectedPosition == h.adapterPosition
                // Order: the item is dispatched first, then selectedPosition moves, then the old
                // row (only if it differs) and the new row are refreshed with payload 1. Example:
                // with row 0 selected, tapping row 2 notifies rows 0 and 2.
                binding.root.setOnClickListener {
                    itemDispatcher.onDataSelected(IndexedValue(childIndex, item ?: ""))
                    val oldPosition = selectedPosition
                    selectedPosition = h.bindingAdapterPosition
                    if(oldPosition >= 0 && oldPosition != selectedPosition){
                        notifyItemChanged(oldPosition, 1)
                    }
                    notifyItemChanged(h.bindingAdapterPosition, 1)
                }
                binding.checkImgParentV.setOnClickListener {
                    it.isSelected = true
                    if(it.isSelected) {
                        itemDispatcher.onDataSelected(IndexedValue(childIndex, item ?: ""))
                        val oldPosition = selectedPosition
                        selectedPosition = h.bindingAdapterPosition
                        if(oldPosition >= 0){
                            notifyItemChanged(oldPosition, 1)
                        }
                        notifyItemChanged(h.bindingAdapterPosition, 1)
                    }
                }
            }
            // A new selector drawable is built for each created view holder and set on its check
            // image; the !! throws if either mipmap cannot be loaded.
            createCallback = setCreateCallback@{ h, viewType ->
                val dr = DrawableFactory.createSelectorDrawable(
                    defaultDrawable = AppEt.getDrawable(R.mipmap.item_course_text_normal)!!,
                    focusedDrawable = AppEt.getDrawable(R.mipmap.item_course_text_selected)!!
                )
                h?.run {
                    LayoutItemSelectCourseTwoSessionBinding.bind(itemView).checkImgParentV.setImageDrawable(dr)
                }
            }
            // submitList diffs the new list with stringDiffCallback and applies the resulting
            // inserts, removals, moves and changes to this adapter through
            // AdapterListUpdateCallback.
            setListDiffer(AsyncListDiffer(
                AdapterListUpdateCallback(this),
                AsyncDifferConfig.Builder(stringDiffCallback).build()
            ))
        }
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false)
        rootBinding.recyclerView.adapter = adapter
        checkContext()
    }

}
