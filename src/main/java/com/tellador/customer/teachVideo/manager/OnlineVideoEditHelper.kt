/*
 * Adds delete and edit actions for rows of a lesson list managed by a LessonListPlayAdapterHelper.
 * Deletion asks for confirmation, then deletes on the server through VideoModel. On success it
 * removes the item, deletes the uploaded file keyed by its URL path, resumes playback at the same
 * position if the deleted row was playing, and broadcasts a delete event. Editing opens one of
 * four editor activities, picked by the item's source, through a result launcher registered at
 * construction; a RESULT_OK result calls refreshCallback. Both actions do nothing while the list
 * helper reports busy.
 */
package com.tellador.customer.teachVideo.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.upload.CustomLessonUploadEditActivity
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadEditActivity
import com.tellador.customer.teachVideo.upload.LifeVideoEditActivity
import com.tellador.customer.teachVideo.upload.TechVideoEditActivity
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.util.EventDispatcher
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 提供快捷的视频编辑功能
 */
class OnlineVideoEditHelper(
    ctx: AppCompatActivity,
    private val lessonListHelper: LessonListPlayAdapterHelper
) {
    private val context: Context
    /**
     * Invoked only after an editor returns RESULT_OK; while null, edit results are ignored.
     */
    var refreshCallback: (() -> Unit)? = null


    /**
     * 更新列表
     */
    private val editLauncher: ActivityResultLauncher<Intent> =
        ctx.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onEditResult)

    /**
     * The launcher above is registered on ctx during construction, so this helper has to be
     * created before the activity reaches STARTED, as AndroidX requires.
     */
    init {
        this.context = ctx
    }

    /**
     * Only the confirm button runs callback; cancel and close just dismiss the dialog.
     */
    private fun showDeleteConfirm(callback: () -> Unit) {
        val dialog = DialogBuilder(context)
        dialog
            .setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, DensityUtils.getText(R.string.prompt))
            .setText(
                R.id.dialog_base_content,
                getStringOf(R.string.confirm_delete_this_video)
            )
            .setText(R.id.dialog_base_confirm, DensityUtils.getText(R.string.confirm_deletion))
            .showConfirmButton()
            .setText(R.id.dialog_base_cancel, DensityUtils.getText(R.string.cancel))
            .showCancelButton()
            .setClickListener(R.id.dialog_base_confirm) { onConfirmDelete(dialog, callback, it) }
            .setClickListener(R.id.dialog_base_cancel) { onCancelDelete(dialog, it) }
            .setClickListener(R.id.dialog_base_close) { onCloseDelete(dialog, it) }
            .show()
    }


    /*确认删除*/
    private fun onConfirmDelete(
        dialog: DialogBuilder,
        okCallback: () -> Unit,
        view: View
    ) {
        // Dismissing first means the dialog is already gone when the callback starts the delete
        // request.
        dialog.dismiss()
        okCallback()
    }

    /*取消删除*/
    private fun onCancelDelete(dialog: DialogBuilder, view: View) {
        dialog.dismiss()
    }

    /*关闭删除*/
    private fun onCloseDelete(dialog: DialogBuilder, view: View) {
        dialog.dismiss()
    }


    /**
     * A null holder, or one no longer bound to a position (NO_POSITION), is ignored.
     */
    fun onContentDelete(holder: ViewHolder?) {
        holder ?: return
        val adapterPosition = holder.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        if (lessonListHelper.isBusy()) {
            return
        }
        // The item and position are captured now, and the position is reused after the
        // asynchronous delete to decide whether playback resumes.
        val item = lessonListHelper.getListAdapter().getItem(adapterPosition)
        showDeleteConfirm {
            // On failure the request's error message is toasted and the list is left untouched.
            VideoModel.commonDeleteVideo(context, item.vid, {
                val url = item.url ?: ""
                val differ = lessonListHelper.getListAdapter().getListDiffer()
                // The listener removes itself on the first list change, so it fires once for the
                // removal below; when differ is null, nothing is registered.
                differ?.addListListener(object :
                    AsyncListDiffer.ListListener<LessonContentModel> {
                    override fun onCurrentListChanged(
                        previousList: MutableList<LessonContentModel>,
                        currentList: MutableList<LessonContentModel>
                    ) {
                        differ.removeListListener(this)
                    }

                })
                lessonListHelper.removeItem(item)
                ToastUtils.showShort(R.string.delete_success)
                if (url.isNotEmpty()) {
                    val ossFileKey = Uri.parse(url).pathSegments.joinToString("/")
                    ObsResumableUploader.deleteOssUploadFile(ossFileKey)
                }
                // If the deleted row was playing and items remain, the row that moved into that
                // same position is played after a 200 ms delay.
                if (lessonListHelper.getPlayingIndex() == adapterPosition
                    && lessonListHelper.itemCount() > 0
                ) {
                    DelayHelper.postDelayed(200L) { lessonListHelper.playPosition(adapterPosition) }
                }
                EventDispatcher.dispatchEvent(
                    OnVideoDeleteEvent(
                        item.id,
                        item.vid
                    )
                )
            }, { ToastUtils.showShort(it) })
        }
    }

    /**
     * Cancelled or other result codes leave the list as it is.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            refreshCallback?.invoke()
        }
    }

    /**
     * Applies the same null, unbound-position and busy guards as deletion.
     */
    fun onContentEdit(holder: ViewHolder?) {
        holder ?: return
        val adapterPosition = holder.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        if (lessonListHelper.isBusy()) {
            return
        }
        val item = lessonListHelper.getListAdapter().getItem(adapterPosition)
        val ctx = holder.itemView.context as AppCompatActivity
        // The source value selects the editor: 2 opens LifeVideoEditActivity, 4 opens
        // CustomLessonUploadEditActivity, 5 opens DamagedGoodsVideoUploadEditActivity, and any
        // other value opens TechVideoEditActivity. Each editor gets the same title and the item as
        // currentLessonModel.
        if (item.source == 2) {
            val bundle = bundleOf(
                "title" to DensityUtils.getText(R.string.edit_course),
                "currentLessonModel" to item
            )
            val intent = Intent(
                ctx,
                LifeVideoEditActivity::class.java
            ).apply {
                putExtras(
                    bundle
                )
                // SINGLE_TOP with CLEAR_TOP reuses an editor instance already in the task and
                // clears the activities above it, rather than stacking another copy.
                addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            // Launching through editLauncher routes the editor's result back to onEditResult.
            editLauncher.launch(intent)
        } else if (item.source == 4) {
            val bundle = bundleOf(
                "title" to DensityUtils.getText(R.string.edit_course),
                "currentLessonModel" to item
            )
            val intent = Intent(
                ctx,
                CustomLessonUploadEditActivity::class.java
            ).apply { putExtras(bundle)
                addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            editLauncher.launch(intent)
        } else if (item.source == 5) {
            val bundle = bundleOf(
                "title" to DensityUtils.getText(R.string.edit_course),
                "currentLessonModel" to item
            )
            val intent = Intent(
                ctx,
                DamagedGoodsVideoUploadEditActivity::class.java
            ).apply {
                putExtras(
                    bundle
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            editLauncher.launch(intent)
        } else {
            val bundle = bundleOf(
                "title" to DensityUtils.getText(R.string.edit_course),
                "currentLessonModel" to item
            )
            val intent = Intent(
                ctx,
                TechVideoEditActivity::class.java
            ).apply { putExtras(bundle)
                addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            editLauncher.launch(intent)
        }
    }
}
