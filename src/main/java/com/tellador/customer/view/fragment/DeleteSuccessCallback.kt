/*
 * Runs after a delete succeeds. It clears the checked state of each deleted position in the
 * adapter, then asks the fragment to reload its notification list. invoke only forwards to
 * onDeleteSuccess, which does not read the result.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.EmptyResult
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter

/**
 * 成功回调：取消选中状态并刷新列表
 *
 * 取消 [itemPosList] 对应位置的选中状态，
 * 并调用 [NoticeListMainFragment.reloadUserNotifyListOf] 刷新列表。
 */
internal class DeleteSuccessCallback(
    private val itemPosList: ArrayList<Int>,
    private val adapter: ListSimpleTypesAdapter<BaseNotifyEntity>,
    private val fragment: NoticeListMainFragment,
) : Function1<EmptyResult, Unit> {

    override fun invoke(p1: EmptyResult) {
        onDeleteSuccess(p1)
    }

    fun onDeleteSuccess(result: EmptyResult) {
        itemPosList.forEach {
            // Positions are set to false rather than removed, so each keeps an entry in
            // checkedStates.
            adapter.checkedStates.put(it, false)
        }
        NoticeListMainFragment.reloadUserNotifyListOf(this.fragment)
    }
}
