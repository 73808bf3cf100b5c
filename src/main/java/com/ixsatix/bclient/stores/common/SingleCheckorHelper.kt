/*
 * Keeps one of two CheckBoxes checked, the first direct CheckBox of each of the root's two
 * children. initView sets the titles, collects the boxes and selects index 0, so setTextFormatter
 * and setSelectListener must be called before it to affect that first pass. Clicks reach select
 * through each box's checked-change listener, and select reports the list index.
 */
package com.ixsatix.bclient.stores.common

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.ixsatix.bclient.stores.enhance.ActivityEt
import java.util.NoSuchElementException

/**
 * 在两个子布局的CheckBox之间保持单选的辅助类
 */
class SingleCheckorHelper {

    private val checkBoxes = mutableListOf<CheckBox>()

    private var selectListener: ((Int) -> Unit)? = null

    private var textFormatter: ((Int) -> CharSequence?)? = null

    private fun addCheckBox(checkBox: CheckBox) {
        if (!checkBoxes.contains(checkBox)) {
            checkBoxes.add(checkBox)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                val index = checkBoxes.indexOf(buttonView)
                // Only a newly checked box triggers select. The unchecks done inside select arrive
                // while the selected box is still checked and are ignored here, so clearing the
                // other box does not recurse. An uncheck that leaves no box checked is undone.
                if (isChecked && index >= 0) {
                    select(index)
                } else if (!isChecked && index >= 0 && checkBoxes.none { it.isChecked }) {
                    buttonView.isChecked = true
                }
            }
        }
    }

    /**
     * 查找第一个CheckBox
     */
    private fun ViewGroup.findFirstCheckBox(): CheckBox? {
        // Only direct children are searched, and the method returns null when none of them is a
        // CheckBox.
        return try {
            this.children.first { it is CheckBox } as CheckBox
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        }
    }

    private fun clearBoxes() {
        checkBoxes.clear()
    }

    private fun bindTitle(view: View, index: Int) {
        if (view is ViewGroup) {
            // The id is looked up inside this child only, and a null or empty formatter result
            // leaves its title unchanged.
            val titleView = view.findViewById<TextView>(ActivityEt.getViewId(null, "titleTv"))
            if (titleView != null) {
                val title = textFormatter?.invoke(index)
                if (!title.isNullOrEmpty()) {
                    titleView.text = title
                }
            }
        }
    }

    /**
     * rootViw须恰好有两个子View，每个子View中的第一个CheckBox参与单选
     */
    fun initView(rootViw: ViewGroup) {
        // Any other child count sets up nothing, and select stays a no-op because the list remains
        // empty.
        if (rootViw.childCount != 2)
            return
        // The root's context must be an AppCompatActivity or the cast below throws; the observer
        // empties the box list through clearBoxes.
        val context = rootViw.context
        (context as AppCompatActivity).run {
            lifecycle.addObserver(OnDestroyLifeObserver {
                clearBoxes()
            })
        }
        // findViewById returns the first match under the root, which may be a child's own title
        // view, and the !! throws if none exists.
        rootViw.findViewById<TextView>(ActivityEt.getViewId(null, "titleTv"))!!.text = ""
        val firstChildView = rootViw.getChildAt(0)
        val secondChild = rootViw.getChildAt(1)
        bindTitle(firstChildView, 0)
        bindTitle(secondChild, 1)
        (firstChildView as ViewGroup).findFirstCheckBox()?.let {
            // Both children must be ViewGroups or the casts around these calls throw; a child
            // without a direct CheckBox adds nothing, so the list may hold only one box.
            addCheckBox(it)
        }
        (secondChild as ViewGroup).findFirstCheckBox()?.let {
            addCheckBox(it)
        }
        if (checkBoxes.size > 0) {
            // If box 0 was unchecked, checking it fires its listener, which runs select(0) first,
            // so the select listener receives 0 twice.
            select(0)
        }
    }

    fun setSelectListener(c: ((Int) -> Unit)?) {
        this.selectListener = c
    }

    fun select(index: Int) {
        if (checkBoxes.isEmpty()) {
            return
        }
        checkBoxes[index].isChecked = true
        val size = checkBoxes.size
        if (size > 0) {
            (0 until size).forEach { i ->
                if (index != i) {
                    checkBoxes[i].isChecked = false
                }
            }
        }
        selectListener?.invoke(index)
    }

    fun setTextFormatter(b: ((Int) -> CharSequence?)?) {
        this.textFormatter = b
    }
}
