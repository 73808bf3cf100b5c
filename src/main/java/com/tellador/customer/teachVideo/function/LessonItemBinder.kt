/*
 * Binds one lesson list row to a LessonContentModel and acts as a function object that the list
 * adapter can call with holder, model and position. Rows whose view type equals typePending go to
 * PendingUploadNotifier. Rows of typeNormal are filled through a
 * RecyclerviewItemSlightFlowsBinding, and their click listeners call back into
 * SlightFlawsVideoListFragment for friend requests, rating results and the more-operations dialog.
 * The listeners capture the model, and the dislike callback changes it, so a later bind of the
 * same object shows the new state.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.hideView
import com.tellador.customer.util.setVisibleIfNotEmpty
import com.tellador.customer.util.showView
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * Item rendering logic for lesson list cards.
 */
internal class LessonItemBinder(
    private val typePending: Int,
    private val pendingUploadNotifier: PendingUploadNotifier,
    private val typeNormal: Int,
    private val industryInfoUiHelper: IndustryInfoUiHelper,
    private val fragment: SlightFlawsVideoListFragment
) : (ViewHolder?, LessonContentModel?, Int) -> Unit {

    /**
     * Passes straight to bindLessonItem, so this object can be used wherever a three-argument
     * binding function is expected.
     */
    override fun invoke(holder: ViewHolder?, model: LessonContentModel?, position: Int) {
        bindLessonItem(holder, model, position)
    }

    private fun bindLessonItem(
        holder: ViewHolder?,
        model: LessonContentModel?,
        position: Int
    ) {
        // A null holder or a null model ends binding without touching the view, so a recycled row
        // keeps whatever it showed before.
        val view = holder?.itemView ?: return
        if (model == null) {
            return
        }
        val viewType = holder.itemViewType
        // The holder's view type is compared with the two type ids given at construction; a type
        // equal to neither skips both branches and the block after them.
        when (viewType) {
            typePending -> {
                //等待上传的样式
                pendingUploadNotifier.bindPendingUploadHolder(
                    view,
                    model,
                    position
                )
            }

            typeNormal -> {
                val itemViewBinding =
                    RecyclerviewItemSlightFlowsBinding.bind(view)
                // Nothing happens once the users are friends. Otherwise a pending request is
                // cancelled, or a new request is sent. bindingAdapterPosition is read when the
                // click happens, so the fragment gets the row's current position even if items
                // moved after binding.
                itemViewBinding.addFriendActionTv.setOnClickListener {
                    if (!model.isAlreadyBeFriend) {
                        if (!model.isRequestAddFriend) {
                            fragment.addFriendAction(
                                holder.bindingAdapterPosition,
                                model
                            )
                        } else {
                            fragment.cancelAddFriendAction(
                                holder.bindingAdapterPosition,
                                model
                            )
                        }
                    }
                }
                itemViewBinding.userInfoLayout.setOnClickListener {
                    val bundle = bundleOf("LessonContentModel" to model)
                    ThreadUtils2.runOnUiThread {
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
                val titleView = itemViewBinding.subTitleTv
                // The title comes from TextDirectionHelper.firstNonEmpty over title, courseIntro
                // and keyWord; a null title becomes an empty string before the call.
                itemViewBinding.lessonTitleTv.text = TextDirectionHelper.firstNonEmpty(
                    model.title.orEmpty(),
                    model.courseIntro,
                    model.keyWord
                )
                itemViewBinding.lessonTitleTv.setVisibleIfNotEmpty()
                itemViewBinding.subTitleTv.setOnClickListener {
                    if (titleView.hasHiddenLines()) {
                        titleView.collapse()
                    } else {
                        titleView.expand()
                    }
                }
                // The label follows the state: when titleView reports hidden lines it is collapsed
                // and the label becomes R.string.expand, otherwise it is expanded and the label
                // becomes R.string.collpse.
                itemViewBinding.expandTv.setOnClickListener {
                    if (titleView.hasHiddenLines()) {
                        titleView.collapse()
                        itemViewBinding.expandTv.text =
                            DensityUtils.getString(R.string.expand)
                    } else {
                        titleView.expand()
                        itemViewBinding.expandTv.text =
                            DensityUtils.getString(R.string.collpse)
                    }
                }
                itemViewBinding.subTitleTv.onEllipsizedChangedCallback =
                    ExpandLayoutUpdater(
                        itemViewBinding,
                        titleView
                    )
                itemViewBinding.brandTv.text = model.brand
                itemViewBinding.unitTv.text = model.unit
                itemViewBinding.countTv.text = model.number
                // These checks read the TextView text back instead of the model. A null field is
                // set as empty text, so its label hides too: for example, brand = null gives
                // brandTv.text of length 0 and hides brandLabelTv.
                if (itemViewBinding.brandTv.text.isEmpty()) {
                    itemViewBinding.brandLabelTv.hideView()
                } else {
                    itemViewBinding.brandLabelTv.showView()
                }
                if (itemViewBinding.unitTv.text.isEmpty()) {
                    itemViewBinding.unitLabelTv.hideView()
                } else {
                    itemViewBinding.unitLabelTv.showView()
                }
                if (itemViewBinding.countTv.text.isEmpty()) {
                    itemViewBinding.countLabelTv.hideView()
                } else {
                    itemViewBinding.countLabelTv.showView()
                }
                // A VISIBLE block becomes GONE with the expand label; a GONE or INVISIBLE block
                // becomes VISIBLE with the collapse label.
                itemViewBinding.productDetailToggleTv.setOnClickListener {
                    val isShow =
                        itemViewBinding.productDetailContentCL.visibility == View.VISIBLE
                    itemViewBinding.productDetailContentCL.visibility =
                        if (isShow) View.GONE else View.VISIBLE
                    if (isShow) {
                        itemViewBinding.productDetailToggleTv.text =
                            DensityUtils.getString(R.string.expand)
                    } else {
                        itemViewBinding.productDetailToggleTv.text =
                            DensityUtils.getString(R.string.collpse)
                    }
                }
                itemViewBinding.subTitleTv.text =
                    model.courseIntro.orEmpty()
                // 点赞、不给力数量和选择状态
                itemViewBinding.deserveCountTv.text = model.deserveCount.toString()
                itemViewBinding.noDeserveCountTv.text = model.noDeserveCount.toString()

                // Only the value 1 counts as selected; 0 or any other number clears the selected
                // state on the icon, label and count. Like and dislike are set separately, so both
                // show as selected if the model has both flags at 1.
                val isLike = model.hasDeserve == 1
                itemViewBinding.deserveIv.isSelected = isLike
                itemViewBinding.deserveLabelTv.isSelected = isLike
                itemViewBinding.deserveCountTv.isSelected = isLike

                val isDislike = model.hasNoDeserve == 1
                itemViewBinding.noDeserveIv.isSelected = isDislike
                itemViewBinding.noDeserveLabelTv.isSelected = isDislike
                itemViewBinding.noDeserveCountTv.isSelected = isDislike
                itemViewBinding.currentPriceTv.text =
                    industryInfoUiHelper.buildPriceText(
                        model.price.orEmpty(),
                        35f
                    )
                itemViewBinding.oldPriceTv.text =
                    DensityUtils.getString(R.string.old_price_format, model.total.orEmpty())
                // The old price is shown only when total is non-empty. For total = null the format
                // string is still filled with an empty value, but the view is hidden.
                if (model.total.isNullOrEmpty()) {
                    itemViewBinding.oldPriceTv.hideView()
                } else {
                    itemViewBinding.oldPriceTv.showView()
                }
                itemViewBinding.currentPriceTv.setVisibleIfNotEmpty()
                itemViewBinding.userInfoLayout.setOnClickListener {
                    val bundle = bundleOf("LessonContentModel" to model)
                    val intent =
                        Intent(fragment.requireContext(), ClickSeeUserVideoDetailActivity::class.java)
                    intent.putExtras(bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    fragment.startActivity(intent)
                }
                val oldPriceTv = itemViewBinding.oldPriceTv
                // The paint flags are replaced, not added to, so strike-through and anti-alias
                // become the only flags; this styling is applied only when an old price exists.
                if (!model.total.isNullOrEmpty()) {
                    oldPriceTv.paint.color =
                        DensityUtils.getColor(R.color.color_highlight_red)
                    oldPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    oldPriceTv.paint.isAntiAlias = true
                }
                //喜欢的例子
                itemViewBinding.deserveBtn.setOnClickListener {
                    // Sends the value 1 for the video's vid, with DeserveResponseHandler (built
                    // from the fragment, binding and model) and DeserveIgnoreHandler as the two
                    // handlers.
                    VideoModel.deserve(
                        it.context,
                        model.vid,
                        1,
                        DeserveResponseHandler(fragment, itemViewBinding, model),
                        DeserveIgnoreHandler
                    )
                }
                itemViewBinding.noDeserveBtn.setOnClickListener {
                    // Sends the value 0 for the same vid. Inside the first callback, it is the
                    // response, not the clicked view. Only a non-null JSON object updates the
                    // counts and sets the model to hasDeserve 0 and hasNoDeserve 1 before the
                    // rating state is redrawn. The second callback is empty, so any other outcome
                    // changes nothing.
                    VideoModel.deserve(
                        it.context,
                        model.vid,
                        0,
                        {
                            if (it != null && it.isJsonObject) {
                                fragment.bindFriendCounts(
                                    itemViewBinding,
                                    it
                                )
                                model.hasDeserve = 0
                                model.hasNoDeserve = 1
                                fragment.bindDeserveState(itemViewBinding, model)
                            }
                        },
                        {}
                    )
                }
                itemViewBinding.moreOprBtn.setOnClickListener {
                    fragment.showMoreOperationDialog(holder, model)
                }
                fragment.bindFriendButton(itemViewBinding, model)
            }
        }

        // Runs after the when block, for normal rows only. A view keeps only its latest click
        // listener, so this handler replaces any listener set on userInfoLayout above.
        if (viewType == typeNormal) {
            // 点击：自己的内容进入行业管理页，其他人的进入视频详情页
            val itemViewBinding = RecyclerviewItemSlightFlowsBinding.bind(view)
            itemViewBinding.userInfoLayout.setOnClickListener {
                // A row counts as the user's own when its userId equals the id stored in
                // PersistKeys. Own rows open SameIndustryManagerActivity with no extras; other
                // rows open ClickSeeUserVideoDetailActivity with the model under the key
                // LessonContentModel.
                val isMine =
                    model.userId == PersistKeys.getUserId()
                if (isMine) {
                    // 打开行业管理界面
                    ThreadUtils2.runOnUiThread {
                        if (fragment.isActivityAlive()) {
                            ActivityNavigator.start(
                                fragment.activity!!,
                                SameIndustryManagerActivity::class.java,
                                null,
                                true
                            )
                        }
                    }
                } else {
                    // 打开他人的视频详情页
                    val bundle = bundleOf("LessonContentModel" to model)
                    ThreadUtils2.runOnUiThread {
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
        }
    }
}
