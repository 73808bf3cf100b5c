/*
 * Binds rows and wires their click handlers, or hands pending rows to the PendingUploadNotifier. A
 * normal row is first bound by the fragment's bindItemView. It then gets listeners for the friend
 * button, the avatar and the translation toggle, and any translation result still shown from
 * earlier is hidden. A friend click looks the item up from the adapter's current list when the
 * click happens, while an avatar click uses the item captured at bind time. Navigation is posted
 * to the main thread and is skipped once the fragment's activity is gone.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator

class ItemClickBinder(
    private val typeNormal: Int,
    private val fragment: IndustryVideoListFragment,
    private val industryInfoUiHelper: IndustryInfoUiHelper,
    private val typePending: Int,
    private val pendingUploadNotifier: PendingUploadNotifier
) : (ViewHolder?, LessonContentModel?, Int) -> Unit {

    private fun onFriendButtonClick(
        t: LessonContentModel,
        fragment: IndustryVideoListFragment,
        holder: ViewHolder,
        it: View
    ) {
        // Already friends: the click does nothing. No request sent yet: add. Request pending:
        // cancel. The row position is passed so the fragment can act on that row.
        when {
            t.isAlreadyBeFriend -> {
            }
            !t.isRequestAddFriend -> {
                fragment.addFriendAction(holder.bindingAdapterPosition, t)
            }
            else -> {
                fragment.cancelAddFriendAction(holder.bindingAdapterPosition, t)
            }
        }
    }

    private fun onAvatarClick(t: LessonContentModel, fragment: IndustryVideoListFragment, it: View) {
        // The user's own id opens the manager screen. Any other user opens the detail screen, with
        // the model passed in a bundle under the key "LessonContentModel".
        if (t.userId == PersistKeys.getUserId())
            ThreadUtils2.runOnMain {
                // The check runs inside the posted block, so it reflects the state when the block
                // runs; activity!! would throw if the fragment were detached.
                if (fragment.isActivityAlive()) {
                    ActivityNavigator.start(
                        fragment.activity!!,
                        SameIndustryManagerActivity::class.java,
                        null,
                        true
                    )
                }
            }
        else {
            val bundle = bundleOf(
                "LessonContentModel" to t
            )
            ThreadUtils2.runOnMain {
                if (fragment.isActivityAlive()) {
                    ActivityNavigator.start(
                        fragment.activity!!,
                        ClickSeeUserVideoDetailActivity::class.java,
                        bundle,
                        true
                    )
                }
            }
        }
    }

    /**
     * Passes this row's binding, so the fragment acts on the views of the row that was clicked.
     */
    private fun onTranslationViewClick(
        fragment: IndustryVideoListFragment,
        binding: RecyclerviewItemSameIndustryBinding,
        it: View
    ) {
        fragment.onClickViewTranslationText(binding)
    }

    override fun invoke(holder: ViewHolder?, t: LessonContentModel?, i: Int) {
        // A missing holder or item leaves the row unbound and without listeners.
        if (holder == null) return
        val view = holder.itemView ?: return
        if (t == null) return
        if (holder.itemViewType == typeNormal) {
            val binding = DataBindingUtil.bind<RecyclerviewItemSameIndustryBinding>(view)!!
            fragment.bindItemView(holder, binding, t, industryInfoUiHelper)
            (binding.addFriendActionTv).setOnClickListener {
                // The list's current item at click time: a reload whose items compare equal keeps
                // this listener, and with it the bind-time t, while the list holds new objects.
                val item = fragment.adapterHelper.getListAdapter().getCurrentList()?.getOrNull(holder.bindingAdapterPosition) ?: t
                onFriendButtonClick(item, fragment, holder, it)
            }
            // Uses the item captured at bind time, unlike the friend button, which looks the item
            // up when clicked.
            binding.avatarView.setOnClickListener {
                onAvatarClick(t, fragment, it)
            }
            // A recycled row may still show the result from its previous item, so it is hidden on
            // each bind.
            fragment.translateHelper.hideResult(binding.rootViewLayout)
            // The translation toggle is hidden only when the fragment's locale is exactly "zh".
            binding.viewTranslation.visibility =
                if (fragment.locale == "zh") View.GONE else View.VISIBLE
            binding.viewTranslation.setOnClickListener {
                onTranslationViewClick(fragment, binding, it)
            }
        } else if (holder.itemViewType == typePending) {
            // Pending rows get no listeners here; the notifier receives the view, the item and the
            // position.
            pendingUploadNotifier.bindPendingUploadHolder(view, t, i)
        }
    }
}
