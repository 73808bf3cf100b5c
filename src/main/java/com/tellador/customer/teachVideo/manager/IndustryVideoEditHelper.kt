/*
 * Connects a lesson row's delete, edit and refresh actions to the list held by
 * LessonListPlayAdapterHelper. Each public handler finds the row through the view holder's binding
 * position. It stops when that position is -1 or the helper reports busy, and otherwise acts on
 * the model at that position. Delete asks for confirmation before the server call. On success it
 * removes the item locally, deletes the stored file by its URL path, may resume playback and
 * dispatches an OnVideoDeleteEvent. Edit opens a screen chosen by the model's source through a
 * launcher registered at construction, and a RESULT_OK return invokes refreshDataUnit.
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
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.upload.CustomLessonUploadEditActivity
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadEditActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoEditActivity
import com.tellador.customer.teachVideo.upload.TechVideoEditActivity
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.EventDispatcher

/**
 * Must be created while the activity can still register result callbacks, because init calls
 * registerForActivityResult on ctx, and the Activity Result API rejects registration once the
 * lifecycle has reached STARTED.
 */
class IndustryVideoEditHelper(ctx: AppCompatActivity, private val lessonListPlayAdapterHelper: LessonListPlayAdapterHelper) {
    private val editLauncher: ActivityResultLauncher<Intent>
    private val context: Context = ctx
    /**
     * Assigned by the owner and invoked only from onActivityResult; while it is null, a successful
     * edit refreshes nothing.
     */
    var refreshDataUnit: (() -> Unit)? = null

    init {
        editLauncher = ctx.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onActivityResult(it)
        }
    }

    /**
     * Any other result code, such as RESULT_CANCELED after a back press, leaves the list as it is.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // refresh the list
            refreshDataUnit?.invoke()
        }
    }

    /**
     * onConfirm runs only from the confirm button; cancel, close and tapping outside
     * (setCancelable(true)) only dismiss the dialog.
     */
    private fun showDeleteDialog(onConfirm: () -> Unit) {
        val builder = DialogBuilder(context)
        builder.setCancelable(true).setContentLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, AppEt.getString(R.string.prompt))
            .setText(
                R.id.dialog_base_content, AppEt.getStringOf(R.string.confirm_delete_this_video)
            )
            .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_delete)).applyConfirmStyle()
            .setText(R.id.dialog_base_cancel, AppEt.getString(R.string.cancel)).applyCancelStyle()
            .setOnClickListener(R.id.dialog_base_confirm) {
                onDeleteConfirm(builder, onConfirm, it)
            }.setOnClickListener(R.id.dialog_base_cancel) {
                onDeleteCancel(builder, it)
            }.setOnClickListener(R.id.dialog_base_close) {
                onDeleteClose(builder, it)
            }.show()
    }

    private fun onDeleteConfirm(
        builder: DialogBuilder,
        onConfirm: () -> Unit,
        it: View?
    ) {
        // The dialog is dismissed before onConfirm starts the network delete, so it is gone while
        // the request runs.
        builder.dismiss()
        onConfirm()
    }

    private fun onDeleteCancel(builder: DialogBuilder, view: View?) {
        builder.dismiss()
    }

    private fun onDeleteClose(builder: DialogBuilder, view: View?) {
        builder.dismiss()
    }

    fun onContentDelete(viewHolder: ViewHolder?) {
        if (viewHolder == null) {
            return
        }
        // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to a position, for
        // example while its item is being removed; getItem would fail with it.
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition == -1) {
            return
        }
        if (lessonListPlayAdapterHelper.isBusy()) {
            return
        }
        // Both the model and the position are captured before the dialog opens, so the delete and
        // the later playback check use this row even if the list changes while the dialog is
        // shown.
        val lessonContentModel = lessonListPlayAdapterHelper.getListAdapter().getItem(adapterPosition)
        showDeleteDialog {
            // The server delete is keyed by vid; the first lambda runs on success and the second
            // receives the failure message.
            VideoSameIndustryModel.deleteIndustryVideoById(context, lessonContentModel.vid,
                {
                    // A null URL becomes empty, which skips the storage delete below.
                    val uriString = lessonContentModel.url ?: ""
                    val diff =
                        lessonListPlayAdapterHelper.getListAdapter().getListDiffer()
                    if (diff != null) {
                        // one-shot listener: detaches itself after the next list update
                        diff.addListListener(object : AsyncListDiffer.ListListener<LessonContentModel> {
                            override fun onCurrentListChanged(
                                previousList: List<LessonContentModel>,
                                currentList: List<LessonContentModel>
                            ) {
                                diff.removeListListener(this)
                            }
                        })
                    }
                    lessonListPlayAdapterHelper.removeItem(lessonContentModel)
                    ToastUtils.showShort(R.string.delete_success)
                    if (uriString.isNotEmpty()) {
                        // Only the path is kept, so host and query are dropped: a URL with path
                        // /a/b/c.mp4 yields segments [a, b, c.mp4], joined to the key a/b/c.mp4.
                        val pathSegments = Uri.parse(uriString).pathSegments
                        ObsResumableUploader.deleteOssUploadFile(pathSegments.joinToString("/"))
                    }
                    // When the playing index equals the deleted row's position and items remain,
                    // playback restarts at that same position after 200 ms, giving the list time
                    // to apply the removal. For example, deleting playing row 2 of 5 plays
                    // whatever item now sits at index 2.
                    if (lessonListPlayAdapterHelper.getPlayingIndex() == adapterPosition && lessonListPlayAdapterHelper.itemCount() > 0) {
                        DelayHelper.runDelayed(200L) {
                            lessonListPlayAdapterHelper.playPosition(adapterPosition)
                        }
                    }
                    // Sends both id and vid, so listeners can match the deleted video by either
                    // key.
                    EventDispatcher.dispatchEvent(
                        OnVideoDeleteEvent(
                            lessonContentModel.id,
                            lessonContentModel.vid
                        )
                    )
                },
                {
                    ToastUtils.showShort(it)
                })
        }
    }

    fun onContentEdit(viewHolder: ViewHolder?) {
        if (viewHolder == null) {
            return
        }
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition == -1) {
            return
        }
        if (lessonListPlayAdapterHelper.isBusy()) {
            return
        }
        val lessonContentModel = lessonListPlayAdapterHelper.getListAdapter().getItem(adapterPosition)
        val activity = viewHolder.itemView.context as AppCompatActivity
        val intent: Intent?
        when (lessonContentModel.source) {
            // Source codes 1, 3, 4 and 5 each pick their own edit screen and pass the same title
            // and model bundle. Any other source, such as 2, leaves intent null, and nothing is
            // launched.
            1 -> {
                val bundle = bundleOf(
                    "title" to AppEt.getString(R.string.edit_course),
                    "currentLessonModel" to lessonContentModel
                )
                intent = Intent(activity, TechVideoEditActivity::class.java)
                intent.putExtras(bundle)
                // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing instance of
                // the target in the task and delivers the intent to that instance instead of
                // creating a new one.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            3 -> {
                val bundle = bundleOf(
                    "title" to AppEt.getString(R.string.edit_course),
                    "currentLessonModel" to lessonContentModel
                )
                intent = Intent(activity, IndustryVideoEditActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            4 -> {
                val bundle = bundleOf(
                    "title" to AppEt.getString(R.string.edit_course),
                    "currentLessonModel" to lessonContentModel
                )
                intent = Intent(activity, CustomLessonUploadEditActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            5 -> {
                val bundle = bundleOf(
                    "title" to AppEt.getString(R.string.edit_course),
                    "currentLessonModel" to lessonContentModel
                )
                intent = Intent(activity, DamagedGoodsVideoUploadEditActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            else -> intent = null
        }
        if (intent != null) {
            // Launching through editLauncher routes the edit screen's result back to
            // onActivityResult.
            editLauncher.launch(intent)
        }
    }

    fun onContentFlush(viewHolder: ViewHolder?) {
        if (viewHolder == null) {
            return
        }
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition == -1) {
            return
        }
        if (lessonListPlayAdapterHelper.isBusy()) {
            return
        }
        val lessonContentModel = lessonListPlayAdapterHelper.getListAdapter().getItem(adapterPosition)
        // The refresh call is keyed by id, whereas delete uses vid. It does not change the local
        // list; both outcomes only show a toast.
        VideoSameIndustryModel.flushIndustryVideoById(context, lessonContentModel.id, {
            ToastUtils.showShort(AppEt.getStringOf(R.string.video_flush_success))
        }, {
            ToastUtils.showShort(it)
        })
    }
}
