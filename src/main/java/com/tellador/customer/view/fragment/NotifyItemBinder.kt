/*
 * Binds one notification row and sets up its click. Rows of typeEmpty only get the fragment's
 * empty layout. Every other row goes through the fragment's shared bind helper, then a view
 * binding picked by whether it is typeOrder, a read-state background, and NotifyItemBindUnit for
 * per-row details. The click listener calls onItemClick, which ignores clicks in edit mode and
 * otherwise dispatches by view type. The adapter is reached through adapterGet, a shared mutable
 * reference, so it can be filled in after this binder is built.
 */
package com.tellador.customer.view.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.ItemLayoutNotifyAllBinding
import com.tellador.customer.databinding.ItemLayoutNotifyForOrderBinding
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.teachVideo.chat.ConversationLauncher
import com.tellador.customer.teachVideo.function.FriendAllRequestActivity
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.Ref

/**
 * 通知列表项绑定器：每个通知类型（空/订单/视频/好友等）的渲染与点击行为均定义在此
 *
 * 参数说明：
 *  - [typeEmpty] / [typeOrder] / [typeVideo] / [typeFriend] / [typeOrderActShip] 为各列表项的 viewType 常量
 *  - [fragment] 外层 [NoticeListMainFragment]，用于回调编辑模式、跳转、刷新等操作
 */
internal class NotifyItemBinder(
    val typeEmpty: Int,
    val fragment: NoticeListMainFragment,
    val typeOrder: Int,
    val adapterGet: Ref.ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>,
    val typeVideo: Int,
    val typeFriend: Int,
    val typeOrderActShip: Int,
) : Function2<ViewHolder, BaseNotifyEntity, Unit> {

    /**
     * 绑定列表项
     */
    override fun invoke(holder: ViewHolder, second: BaseNotifyEntity): Unit {
        bindItem(holder, second)
    }

    /**
     * 通知列表项绑定
     *
     * 根据 viewType 分发到不同的绑定逻辑：
     *  - [typeEmpty] → 显示空布局
     *  - 其余 → [typeOrder] 使用订单通知布局，其他使用普通通知布局，统一处理已读状态与点击事件
     */
    fun bindItem(tempHolder: ViewHolder, t: BaseNotifyEntity) {
        with(tempHolder) {
            // The view type is read once and captured, so the click listener later dispatches on
            // the type this row was bound with.
            val tempHolderViewType = itemViewType
            when (tempHolderViewType) {
                typeEmpty -> {
                    // The cast yields null when the item view is not a ViewGroup, and that null is
                    // passed on unchanged.
                    NoticeListMainFragment.showEmptyLayoutOf(fragment, itemView as? ViewGroup)
                }
                else -> {
                    // Taken at bind time and passed to NotifyItemBindUnit, so it is the row's
                    // position when bound, not when clicked.
                    val position = bindingAdapterPosition
                    // 统一绑定由 helper 处理
                    NoticeListMainFragment.getNotifyItemBindHelperOf(fragment).bindViewHolder(tempHolder, t)
                    // 订单/非订单区分绑定器
                    val binder = if (tempHolderViewType == typeOrder) {
                        ItemLayoutNotifyForOrderBinding.bind(itemView)
                    } else {
                        ItemLayoutNotifyAllBinding.bind(itemView)
                    }
                    val unReadColor = DensityUtils.res2Color(R.color.msg_unread_bg_color)
                    // 已读背景透明，未读底色标记
                    val unReadDrawable = if (t.msgIsRead()) {
                        AppEt.createColorDrawable(Color.TRANSPARENT)
                    } else {
                        AppEt.createColorDrawable(unReadColor)
                    }
                    itemView.background = unReadDrawable
                    // NotifyItemBindUnit receives the chosen binding, the view type and the
                    // captured position, along with the adapterGet reference rather than an
                    // adapter.
                    NotifyItemBindUnit(
                        typeOrder = typeOrder,
                        fragment = fragment,
                        adapterGet = adapterGet,
                        adapterPosition = position,
                        itemView = itemView,
                        entity = t,
                    ).invoke(binder, tempHolderViewType)
                    // 统一点击逻辑：根据是否编辑态与类型分发跳转
                    itemView.setOnClickListener {
                        onItemClick(
                            fragment,
                            tempHolderViewType,
                            typeVideo,
                            t,
                            typeOrder,
                            typeFriend,
                            typeOrderActShip,
                            it
                        )
                    }
                }

            }
        }
    }

    /**
     * onItemClick uses no instance state; everything it needs is passed in as arguments.
     */
    companion object {
        /**
         * 通知列表项点击统一入口：依据当前是否编辑态、以及类型分发跳转逻辑
         */
        private fun onItemClick(
            self: NoticeListMainFragment,
            viewType: Int,
            typeVideo: Int,
            t: BaseNotifyEntity,
            typeOrder: Int,
            typeFriend: Int,
            typeOrderActShip: Int,
            it: View,
        ) {
            // Branches are tried in order and at most one runs; a view type matching none of them
            // does nothing.
            when {
                // 编辑模式下不响应列表项点击
                NoticeListMainFragment.isEditModeOf(self) -> return
                // 视频类：reviewStatus 为 4 时提示编辑后重新上传，否则打开详情
                viewType == typeVideo -> {
                    // A reviewStatus of 4 shows a dialog whose text is the helper's notification
                    // text plus the edit-then-upload string, joined by a full-width comma. Any
                    // other status, null included, opens the detail.
                    if (t.reviewStatus == 4) {
                        val msg = NoticeListMainFragment.getNotifyItemBindHelperOf(self).buildNotifyText(t).toString() + "，" + AppEt.getString(R.string.edit_then_upload_again)
                        // Only the positive button is shown, and IgnoreDialog is passed as the
                        // dialog's handler.
                        AlertDialogUtil()
                            .withNegativeButton(false)
                            .withPositiveButton(true)
                            .show(self.requireContext(), msg, IgnoreDialog, null, null)
                    } else {
                        NoticeListMainFragment.openNotifyDetailOf(self, t)
                    }
                }
                // 订单类：跳转订单页面
                viewType == typeOrder -> {
                    // A null reviewStatus is passed as 0.
                    OrderActivity.start(self.requireActivity(), t.reviewStatus ?: 0)
                }
                // 好友类：标记已读；reviewStatus 为 1 打开好友请求页，为 2 进入私聊会话
                viewType == typeFriend -> {
                    // The item is marked read before branching, with a null id sent as 0. This
                    // happens even when reviewStatus is neither 1 nor 2 and nothing opens.
                    NoticeListMainFragment.markNotifyItemReadOf(self, t.id ?: 0)
                    when {
                        t.reviewStatus == 1 -> {
                            // If the fragment returns no launcher, the ?. call skips the launch
                            // and the click only marks the item read.
                            val ra = NoticeListMainFragment.getResultLauncherOf(self)
                            ra?.launch(
                                Intent(self.requireContext(), FriendAllRequestActivity::class.java)
                                    .apply {
                                        // SINGLE_TOP with CLEAR_TOP reuses an existing
                                        // FriendAllRequestActivity in the task and closes the
                                        // activities above it, instead of stacking a new copy.
                                        addFlags(
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        )
                                    })
                        }
                        t.reviewStatus == 2 -> {
                            val bundle = bundleOf()
                            // The whole entity travels in the bundle, while the private
                            // conversation targets outId converted to a string.
                            BundleParcelableHelper.put(bundle, t)
                            ConversationLauncher.launch(
                                self.requireContext(),
                                Conversation.ConversationType.PRIVATE,
                                t.outId.toString(),
                                bundle
                            )
                        }
                    }
                }
                // 未读则标记已读，并跳转到订单页
                viewType == typeOrderActShip -> {
                    // Unlike the friend branch, the item is marked read only while still unread,
                    // so a read item triggers no extra call.
                    if (!t.msgIsRead()) {
                        NoticeListMainFragment.markNotifyItemReadOf(self, t.id ?: 0)
                    }
                    // Starts the order page from the clicked view's context with no status
                    // argument, unlike the typeOrder branch.
                    OrderActivity.start(it.context)
                }
            }
        }
    }
}
