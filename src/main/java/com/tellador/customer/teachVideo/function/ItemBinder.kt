/*
 * Binds one list row to a LessonContentModel according to the row's view type, and is passed
 * around as a (holder, item, position) function. Pending rows only switch between a progress icon
 * and a done text. Normal rows hand all binding to the fragment's bindItemView, together with the
 * shared IndustryInfoUiHelper. Rows of any other view type are left untouched.
 */
package com.tellador.customer.teachVideo.function

import androidx.databinding.DataBindingUtil
import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryPendingBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

class ItemBinder(
    private val typePending: Int,
    private val typeNormal: Int,
    private val fragment: IndustryVideoListFragment,
    private val industryInfoUiHelper: IndustryInfoUiHelper
) : (ViewHolder?, LessonContentModel?, Int) -> Unit {

    override fun invoke(holder: ViewHolder?, t: LessonContentModel?, i: Int) {
        // If the holder or the item is missing, nothing is bound.
        if (holder == null || t == null) return
        if (holder.itemViewType == typePending) {
            val bind = DataBindingUtil.bind<RecyclerviewItemSameIndustryPendingBinding>(holder.itemView)!!
            // An uploadFlag of 0 shows the done text. Any other value, such as 1, shows the
            // progress icon. INVISIBLE keeps each view's space, so the row does not change size
            // when the state flips.
            if (t.uploadFlag == 0) {
                bind.progressIcon.visibility = View.INVISIBLE
                bind.doneText.visibility = View.VISIBLE
            } else {
                bind.progressIcon.visibility = View.VISIBLE
                bind.doneText.visibility = View.INVISIBLE
            }
        } else if (holder.itemViewType == typeNormal) {
            val bind = DataBindingUtil.bind<RecyclerviewItemSameIndustryBinding>(holder.itemView)!!
            fragment.bindItemView(holder, bind, t, industryInfoUiHelper)
        }
    }
}
