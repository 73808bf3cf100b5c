/*
 * Binds one lesson row by its view type, wrapping the item view in the matching generated binding.
 * Pending rows switch between a done label and a progress icon based on the upload flag. Normal
 * rows show the deserve and no-deserve counts, and the fragment's adapter helper sets the play
 * count text.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryPendingBinding
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

internal class BindItemViewAction(
    private val typePending: Int,
    private val typeNormal: Int,
    private val fragment: SlightFlawsVideoListFragment
) :
    (ViewHolder?, LessonContentModel?, Int) -> Unit {
    override fun invoke(h: ViewHolder?, item: LessonContentModel?, pos: Int) {
        // A null holder or item leaves the row as it is, and view types matching neither given
        // type are not bound.
        if (h == null || item == null) return
        when (h.itemViewType) {
            typePending -> {
                val binding = RecyclerviewItemSameIndustryPendingBinding.bind(h.itemView)
                // An upload flag of 0 shows the done text; any other value, such as 1, shows the
                // progress icon instead.
                if (item.uploadFlag == 0) {
                    binding.progressIcon.visibility = View.INVISIBLE
                    binding.doneText.visibility = View.VISIBLE
                } else {
                    binding.progressIcon.visibility = View.VISIBLE
                    binding.doneText.visibility = View.INVISIBLE
                }
            }
            typeNormal -> {
                val binding = RecyclerviewItemSlightFlowsBinding.bind(h.itemView)
                with(binding) {
                    deserveCountTv.text = item.deserveCount.toString()
                    noDeserveCountTv.text = item.noDeserveCount.toString()
                    fragment.lessonListPlayAdapterHelper.setPlayCountText(playCountTv, item)
                }
            }
        }
    }

}
