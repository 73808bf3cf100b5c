/*
 * Recovers from an add-friend failure that reports a duplicate application by marking the lesson
 * as requested and redrawing its row, matching the success path.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.enhance.AppEt
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants

/**
 * Treats a "duplicated apply" error as an already sent request and marks the lesson as added.
 */
internal class AddFriendDuplicateCallback(private val model: com.tellador.customer.model.entity.res.LessonContentModel, private val fragment: IndustryVideoListFragment, private val holderPos: Int) : (String) -> Unit {
        override fun invoke(msg: String) {
            // Case-sensitive substring match on the localized text; any other message changes
            // nothing.
            if (msg.contains(
                    AppEt.getStringOf(R.string.no_duplicated_apply),
                    ignoreCase = false
                )
            ) {
                model.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                fragment.adapterHelper.getListAdapter()
                    .notifyItemChanged(holderPos)
            }
        }
    }
