/*
 * Binds one row of the lesson video list by its view type. Normal rows get three things: a tap
 * that opens ClickSeeUserVideoDetailActivity through a result launcher with the lesson as an
 * extra, a more button that opens the floating popup, and an add-friend button that the fragment
 * labels and whose taps call the fragment's add or cancel action. Pending rows are handed to
 * PendingUploadNotifier along with holderType.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.tellador.customer.databinding.ItemVideoLayoutLiftBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.view.adapter.base.ViewHolder

internal class LifeItemBinder(
    private val typeNormal: Int,
    private val fragment: LifeVideoListFragment,
    private val typePending: Int,
    private val pendingUploadNotifier: PendingUploadNotifier,
    private val startClickSeeDetailLauncher: ActivityResultLauncher<Intent>,
    private val videoCommonFloatingOprHelper: VideoCommonFloatingOprHelper
) : Function3<ViewHolder?, LessonContentModel?, Int, Unit> {
    override fun invoke(holder: ViewHolder?, model: LessonContentModel?, holderType: Int) {
        // A missing holder or lesson skips all binding.
        if (holder == null) return
        val itemView = holder.itemView
        val lesson = model ?: return
        when (holder.itemViewType) {
            typeNormal -> {
                // Listeners are set again on every bind and replace those left by the row's
                // previous item, since a recycled view keeps its old listeners until then.
                val binding = ItemVideoLayoutLiftBinding.bind(holder.itemView)
                binding.itemLayout.setOnClickListener {
                    // The lesson captured at bind time goes into the extras under the key
                    // LessonContentModel; bundleOf throws unless the value is a type a Bundle can
                    // hold, such as Parcelable or Serializable.
                    val extras = bundleOf("LessonContentModel" to lesson)
                    val intent = Intent(fragment.requireContext(), ClickSeeUserVideoDetailActivity::class.java)
                    if (extras != null) intent.putExtras(extras)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing detail activity on the back
                    // stack instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // Using an ActivityResultLauncher sends the detail screen's result to the
                    // callback registered with that launcher.
                    startClickSeeDetailLauncher.launch(intent)
                }
                binding.moreBtn.setOnClickListener {
                    videoCommonFloatingOprHelper.showPopup(it)
                }
                // The add-friend button is refreshed from the lesson's state before its tap
                // listener is set.
                fragment.refreshAddFriendState(binding,lesson)
                binding.addFriendActionTv.setOnClickListener {
                    // Existing friends get no action. Otherwise a tap toggles between sending and
                    // withdrawing the request.
                    if (!lesson.isAlreadyBeFriend) {
                        if (!lesson.isRequestAddFriend)
                            // bindingAdapterPosition is read at tap time rather than at bind time,
                            // so it reflects rows that have moved since.
                            fragment.addFriendAction(holder.bindingAdapterPosition, lesson)
                        else
                            fragment.cancelAddFriendAction(holder.bindingAdapterPosition, lesson)
                    }
                }
            }
        }
        when (holder.itemViewType) {
            // Pending rows are bound by the upload notifier, which also receives holderType.
            typePending -> pendingUploadNotifier.bindPendingUploadHolder(itemView, lesson, holderType)
        }
    }
}
