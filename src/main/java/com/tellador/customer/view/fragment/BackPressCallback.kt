/*
 * Handles back presses on the notification list in a fixed order: pop the fragment back stack if
 * it has entries, else leave edit mode, else hand the press back to the activity. The callback is
 * built disabled, so it only runs after something enables it. Edit state is read and changed
 * through NoticeListMainFragment's static accessors.
 */
package com.tellador.customer.view.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager

/**
 * 通知列表页的返回键处理
 */
class BackPressCallback(
    val manager: FragmentManager,
    private val fragment: NoticeListMainFragment
) : OnBackPressedCallback(false) {

    /**
     * 条件处理返回：
     *  - 有回退栈：弹栈
     *  - 编辑模式：退出编辑并刷新
     *  - 否则：关闭本回调，交由系统默认返回
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun handleOnBackPressed() {
        when {
            manager.backStackEntryCount > 0 -> {
                manager.popBackStack()
            }
            NoticeListMainFragment.isEditModeOf(fragment) -> {
                NoticeListMainFragment.setEditModeOf(fragment, false)
                // 退出编辑态后刷新列表
                NoticeListMainFragment.getAdapterOf(fragment)?.notifyDataSetChanged()
                NoticeListMainFragment.getRootBindingOf(fragment).toggleEditPanel.visibility =
                    View.GONE
                // The edit flag is read again after being cleared, so the padding is set for
                // non-edit mode.
                NoticeListMainFragment.adjustListPaddingOf(
                    fragment,
                    NoticeListMainFragment.isEditModeOf(fragment)
                )
            }
            else -> {
                // Disabling and removing this callback first stops the activity's onBackPressed
                // from dispatching the press straight back here.
                isEnabled = false
                remove()
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
