/*
 * Bottom sheet that lists plain strings and reports the tapped one through a listener. items holds
 * the strings in the same order as the adapter rows, so the position the adapter reports maps
 * straight back to a string. The adapter is created with the fragment, so setData works before or
 * after the view exists; onViewCreated attaches it to the list. Subclasses use the protected
 * binding to set the title and spinner, and it is cleared in onDestroyView.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.FragmentDialogUpvideoSelectStageBinding
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 编辑资料时从一组文字里选一项(如课程阶段、课程类型)；数据可在显示前后随时更新
 */
open class MineCommonEditSelectDataDialog : BottomSheetDialogFragment() {
    private var itemSelected: ((String) -> Unit)? = null
    private val items = ArrayList<String>()
    protected var binding: FragmentDialogUpvideoSelectStageBinding? = null
    /**
     * A tap does not close the sheet here, and a position outside items is ignored.
     */
    private val listAdapter = SelectTextListAdapter { position ->
        items.getOrNull(position)?.let { itemSelected?.invoke(it) }
    }

    fun setData(data: List<String>) {
        // The caller may pass the list it keeps changing, so a copy is shown.
        val copy = ArrayList(data)
        items.clear()
        items.addAll(copy)
        // Resets the highlight so that the old selected index does not mark an unrelated entry in
        // the new list.
        listAdapter.selectedPosition = -1
        listAdapter.setData(copy.map { SelectTextListAdapter.Row(it) }.toMutableList())
    }

    fun setOnItemSelected(listener: (String) -> Unit) {
        itemSelected = listener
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
        this.binding = binding
        // Hidden by default; subclasses that load data show it themselves.
        binding.progressBar.visibility = View.GONE
        binding.exitImageView.setOnClickListener { dismissAllowingStateLoss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = listAdapter
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(AppEt.createColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
