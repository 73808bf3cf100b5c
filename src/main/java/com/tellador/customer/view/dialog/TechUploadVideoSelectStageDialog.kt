/*
 * Grade picker that groups the grades of a server dictionary under their stage headers. rows and
 * rowItems are built in the same loop, so they stay aligned and the adapter's click position picks
 * the StageItem directly. Choosing a grade passes its label and value to the callback and closes
 * the sheet. The callback is dropped in onDestroy.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.StageItem
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 选择授课年级：按学段分组列出服务器字典里的年级，选中后回调(名称, 值)并关闭
 */
class TechUploadVideoSelectStageDialog : BottomSheetDialogFragment() {
    private var callback: ((String, String) -> Unit)? = null

    /** 与列表行一一对应，学段标题行为 null */
    private val rowItems = ArrayList<StageItem?>()
    /**
     * Header positions hold null in rowItems, so they never reach the callback, and the sheet
     * closes only after a real grade is chosen.
     */
    private val listAdapter = SelectTextListAdapter { position ->
        rowItems.getOrNull(position)?.let { item ->
            callback?.invoke(item.dictLabel.orEmpty(), item.dictValue.orEmpty())
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Only the title goes into the arguments; the callback is a plain field and does not
         * survive fragment recreation.
         */
        @JvmStatic
        fun newInstance(title: String, callback: (label: String, value: String) -> Unit): TechUploadVideoSelectStageDialog =
            TechUploadVideoSelectStageDialog().apply {
                arguments = bundleOf("title" to title)
                this.callback = callback
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_upvideo_select_stage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDialogUpvideoSelectStageBinding.bind(view)
        binding.titleText.text = arguments?.getString("title").orEmpty()
        binding.exitImageView.setOnClickListener { dismissAllowingStateLoss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = listAdapter
        // Example: stage A with grades a1 and a2, then stage B with b1, give rows A, a1, a2, B, b1
        // and rowItems null, a1, a2, null, b1. A tap at position 4 reports b1.
        VideoModel.getDictDataBySource(view.context, 1) { data ->
            binding.progressBar.visibility = View.GONE
            val rows = ArrayList<SelectTextListAdapter.Row>()
            // Cleared before refilling, so that a second answer leaves no stale entries out of
            // line with the new rows.
            rowItems.clear()
            data.stage.orEmpty().forEach { stage ->
                rows.add(SelectTextListAdapter.Row(stage.dictLabel.orEmpty(), true))
                rowItems.add(null)
                // Missing labels and values become empty strings, and a stage with no grades shows
                // only its header.
                stage.content.orEmpty().forEach { item ->
                    rows.add(SelectTextListAdapter.Row(item.dictLabel.orEmpty()))
                    rowItems.add(item)
                }
            }
            listAdapter.setData(rows)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(AppEt.createColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }
}
