/*
 * Bottom sheet that previews one notification and deletes it on request. The entity arrives in the
 * arguments under its class's simple name, and without it the sheet closes at once. A tap on the
 * delete panel sends the id to VideoSameIndustryModel.sendBatchRequests. On success, back on the
 * UI thread, it posts the "removeNotification" result to parentFragmentManager and closes; on
 * failure it shows the message as a toast.
 */
package com.tellador.customer.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.BottomSheetRemoteNotifyOprBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.fragment.NotifyItemHelper

/**
 * 通知的删除面板：显示这条通知，点删除后从服务器删除，
 * 并向所在的 FragmentManager 发送结果 "removeNotification"(result 为 0)
 */
class RemoveNotificationDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_remote_notify_opr, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = arguments?.getParcelable<BaseNotifyEntity>(BaseNotifyEntity::class.java.simpleName)
        val binding = BottomSheetRemoteNotifyOprBinding.bind(view)
        if (entity == null) {
            dismissAllowingStateLoss()
            return
        }
        // The sheet only previews the item, so the shared item layout's more-actions button and
        // selection checkbox are hidden.
        binding.contentLayout.moreOprBtn.visibility = View.GONE
        binding.contentLayout.checkbox.visibility = View.GONE
        // A notification without a type is bound as type 0.
        NotifyItemHelper().bindNotifyItem(binding.contentLayout, entity.type ?: 0, entity)
        binding.topIndicator.setOnClickListener { dismissAllowingStateLoss() }
        binding.bottomDeletePanel.setOnClickListener { removeNotification(entity) }
    }

    private fun removeNotification(entity: BaseNotifyEntity) {
        // Without an id nothing is sent and the sheet stays open.
        val id = entity.id ?: return
        // The single id is sent as a one-element batch.
        VideoSameIndustryModel.sendBatchRequests(listOf(id), {
            ThreadUtils2.runOnUiThread {
                // The fragment may be gone by the time the server answers.
                if (isAdded) {
                    parentFragmentManager.setFragmentResult("removeNotification", bundleOf("result" to 0))
                    dismissAllowingStateLoss()
                }
            }
        }, { ToastUtils.showShort(it) })
    }
}
