/*
 * Creates a new NotifyItemHelper on every call, so any sharing depends on the caller holding on to
 * one.
 */
package com.tellador.customer.view.fragment

/**
 * [NoticeListMainFragment.getNotifyItemBindHelperOf] 懒加载：创建 [NotifyItemHelper] 实例
 */
internal object NotifyItemHelperProvider : Function0<NotifyItemHelper> {
    override fun invoke(): NotifyItemHelper = NotifyItemHelper()
}
