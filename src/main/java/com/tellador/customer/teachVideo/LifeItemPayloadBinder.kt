/*
 * Refreshes only part of a lesson row: the upload status views of pending rows and the add-friend
 * button of normal rows. It binds to the existing item view and sets no click listeners, so any
 * listeners from an earlier full bind stay in place.
 */
package com.tellador.customer.teachVideo

import android.view.View
import com.tellador.customer.databinding.ItemVideoLayoutLiftBinding
import com.tellador.customer.databinding.LayoutLifeVideoListItemPendingBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

internal class LifeItemPayloadBinder(private val typePending: Int, private val typeNormal: Int,
                                                                         private val fragment: LifeVideoListFragment
) : Function3<ViewHolder?, LessonContentModel?, Int, Unit> {
    override fun invoke(holder: ViewHolder?, model: LessonContentModel?, holderType: Int) {
        // Rows without a holder or a lesson are skipped entirely.
        if (holder == null || model == null) return
        // Two separate when blocks each match one type, and a holder of any other type is left
        // untouched.
        when (holder.itemViewType) {
            typePending -> {
                val b = LayoutLifeVideoListItemPendingBinding.bind(holder.itemView)
                // An uploadFlag of 0 shows the not-uploaded view, and any other value shows the
                // uploaded one. INVISIBLE keeps the hidden view's space reserved.
                if (model.uploadFlag == 0) {
                    b.uploadedStatus.visibility = View.INVISIBLE
                    b.uploadingStatus.visibility = View.VISIBLE
                } else {
                    b.uploadedStatus.visibility = View.VISIBLE
                    b.uploadingStatus.visibility = View.INVISIBLE
                }
            }
        }
        when (holder.itemViewType) {
            typeNormal -> {
                val b = ItemVideoLayoutLiftBinding.bind(holder.itemView)
                // Normal rows only refresh the add-friend button here, with no listeners set.
                fragment.refreshAddFriendState(b, model)
            }
        }
    }

}
