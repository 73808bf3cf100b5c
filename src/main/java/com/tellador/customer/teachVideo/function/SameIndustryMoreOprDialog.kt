/*
 * Shows a bottom sheet of actions for one lesson video, read in onCreate from the arguments under
 * the key "LessonContentModel": follow or unfollow its user, show fewer similar videos, download
 * it, and collect or uncollect it. onViewCreated binds the view, seeds the follow and collect
 * icons' selected state from the model and wires each row to its handler. Each request's success
 * callback flips the icon, notifies listener and dismisses the sheet. A failure only shows a toast
 * and leaves the sheet open. The listener is dropped in onStop, so any work that finishes after
 * that notifies nobody.
 */
package com.tellador.customer.teachVideo.function

import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.BottomSheetDialogSameIndustryMoreOprBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.videoprocess.MyDownloadService
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.util.DrawableFactory

class SameIndustryMoreOprDialog : BottomSheetDialogFragment() {
    /**
     * Stays null when the fragment has no arguments. The follow, reduce and collect handlers then
     * return early, and download shows its missing-file toast.
     */
    private var lessonContent: LessonContentModel? = null

    /**
     * Assigned by the host and cleared in onStop. Every call uses ?., so a request that completes
     * after the sheet stopped reaches no listener.
     */
    var listener: LoadStateCallback? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * The binding set in each onViewCreated, so it always belongs to the latest view.
     */
    private val rootBinding: BottomSheetDialogSameIndustryMoreOprBinding
        get() = binding

    /**
     * 关注
     */
    private fun onFocusClick(view: View) {
        val model = lessonContent ?: return
        val touXiangId = model.userId
        // The icon's selected state decides the request. It starts as isHasFocus and is flipped
        // only on success, so a failed request leaves the next click taking the same branch.
        if (rootBinding.focusImgIv.isSelected) {
            VideoModel.cancelFocus(requireContext(), touXiangId, model.source, {
                ToastUtils.showShort(R.string.cancel_focus)
                // Passes the new follow state: false after cancelling here, true after following
                // below.
                listener?.onLoadingStateChanged(false)
                rootBinding.focusImgIv.isSelected = false
                dismiss()
            }, { _, msg ->
                ToastUtils.showShort(msg)
            })
        } else {
            VideoModel.addFocus(requireContext(), touXiangId, model.source, {
                ToastUtils.showShort(AppEt.getStringOf(R.string.focus_success))
                rootBinding.focusImgIv.isSelected = true
                listener?.onLoadingStateChanged(true)
                dismiss()
            }, { _, msg ->
                ToastUtils.showShort(msg)
            })
        }
    }

    /**
     * 减少展示同类视频
     */
    private fun onReduceClick(view: View) {
        val model = lessonContent ?: return
        // A null keyWord is sent as an empty string rather than skipping the request.
        val keyword = model.keyWord ?: ""
        // Source 5 goes to a separate endpoint; both branches share the same success and failure
        // handling.
        if (model.source == 5) {
            VideoSameIndustryModel.hideVideoWithKeyWordBySligtFlows(
                requireContext(),
                keyword,
                {
                    ToastUtils.showShort(R.string.reduce_display_similar_videos)
                    listener?.onReload()
                    dismiss()
                },
                ToastUtils::showShort
            )
        } else {
            VideoSameIndustryModel.industryReduceVideoFrequencyById(
                requireContext(),
                keyword,
                {
                    ToastUtils.showShort(R.string.reduce_display_similar_videos)
                    listener?.onReload()
                    dismiss()
                },
                ToastUtils::showShort
            )
        }
    }

    private fun onDownloadClick(permissionHelper: PermissionHelper, view: View) {
        // A null url and an empty url both fall to the toast branch.
        val oriVideoUrl = lessonContent?.url ?: ""
        if (oriVideoUrl.length > 0) {
            permissionHelper.requestWriteStorage(requireActivity() as AppCompatActivity) {
                // The URL serves as the request id and the URI, and its MD5 hex string is the
                // cache key, so the same URL always maps to the same cache entry.
                val downloadRequest: DownloadRequest =
                    DownloadRequest.Builder(oriVideoUrl, Uri.parse(oriVideoUrl))
                        .setCustomCacheKey(
                            EncryptUtils.encryptMD5ToString(oriVideoUrl)
                        )
                        .build()

                // The permission callback can run after the dismiss below has detached the
                // fragment, so the application context stands in when activity is null.
                val context = activity ?: AppUtils2.appContext
                val myDownloadService = MyDownloadService::class.java
                // The final true flag asks for a foreground start, which
                // Util.startForegroundService then honours on platform versions that require it.
                val intent = DownloadService.buildAddDownloadIntent(
                    context,
                    myDownloadService,
                    downloadRequest,
                    true
                )
                Util.startForegroundService(context, intent)
            }
        } else {
            ToastUtils.showShort(getString(R.string.current_video_file_no_exists))
        }
        // Runs at once on both branches, without waiting for the permission result.
        dismissAllowingStateLoss()
    }

    /**
     * 添加到我的收藏
     */
    private fun onCollectClick(view: View) {
        val model = lessonContent ?: return
        val dataId = model.id
        if (rootBinding.collectImgIv.isSelected) {
            /*取消收藏*/
            VideoModel.delVideoCollect(
                requireContext(),
                dataId,
                model.source,
                {
                    rootBinding.collectImgIv.isSelected = false
                    ToastUtils.showShort(R.string.del_collect_sucess)
                    // Keeps the model's collect flag in step with the icon.
                    lessonContent?.markCollect(false)
                    listener?.onEmptyStateChanged(false)
                    dismiss()
                },
                {
                    ToastUtils.showShort(R.string.cancel_collect_failed)
                })
        } else {
            VideoModel.addVideoCollectWithSource(
                requireContext(),
                dataId,
                model.source,
                {
                    rootBinding.collectImgIv.isSelected = true
                    lessonContent?.markCollect(true)
                    listener?.onEmptyStateChanged(true)
                    ToastUtils.showShort(R.string.collect_success)
                    dismiss()
                },
                {
                    ToastUtils.showShort(R.string.collect_failed)
                })
        }
    }

    /**
     * Hides hideVideoLayout and every sibling after it. Example: at index 2 of 5 children, indices
     * 2, 3 and 4 become GONE, while 0 and 1 stay visible. An index of -1 hides nothing.
     */
    private fun hideChildrenFrom() {
        val parent = binding.hideVideoLayout.parent as ViewGroup
        val startIndex = parent.indexOfChild(binding.hideVideoLayout)
        if (startIndex >= 0) {
            val cc = parent.childCount
            var i = startIndex
            while (i < cc) {
                parent.getChildAt(i++).visibility = View.GONE
            }
        }
    }

    /**
     * Runs hideChildrenFrom now if the fragment is resumed, and otherwise once it resumes. The
     * lateinit binding is set in onViewCreated, which comes before resume, so this avoids reading
     * it uninitialized.
     */
    fun makeCollectFocusStyle() {
        val tAction = {
            ThreadUtils2.post {
                hideChildrenFrom()
            }
        }
        if (isResumed) {
            tAction()
        } else {
            addOnResumeObserver {
                tAction()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a no-title style with the sheet theme from the app resources.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        if (arguments != null) lessonContent = requireArguments().getParcelable(
            "LessonContentModel"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.bottom_sheet_dialog_same_industry_more_opr, container, false)

    override fun onDestroy() {
        super.onDestroy()
        dismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The state is read before super.onDismiss, which can move the lifecycle on.
        val isDestroyed = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if (isDestroyed) return
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the 16f rounded top corners drawn in onViewCreated
        // show through.
        dialog?.window?.apply {
            setBackgroundDrawable(AppEt.createColorDrawable(Color.TRANSPARENT))
            StatusBarUtil.setStatusBarLightMode(this, false)
        }
    }

    override fun onStop() {
        super.onStop()
        listener = null
    }

    /**
     * Reading it through rootBinding before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetDialogSameIndustryMoreOprBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetDialogSameIndustryMoreOprBinding.bind(view)
        XSelector.shapeSelector()
            .defaultBgColor(R.color.white)
            .tlRadius(16f)
            .trRadius(16f)
            .into(view)
        // Seeds both icons from the model; the click handlers later read these states to pick add
        // or remove.
        lessonContent?.run {
            rootBinding.collectImgIv.isSelected = isHasCollect
            rootBinding.focusImgIv.isSelected = isHasFocus
        }
        rootBinding.collectLayout.setOnClickListener(this::onCollectClick)
        // The selector pairs the two like icons, so setting isSelected switches which one is
        // drawn.
        rootBinding.collectImgIv.setImageDrawable(
            DrawableFactory.createSelectorDrawable(
                AppEt.getDrawable(R.mipmap.ic_same_industry_like)!!,
                AppEt.getDrawable(R.mipmap.ic_same_industry_like_yes)!!
            )
        )
        // Hides the follow row when the video's user is the logged-in user, so nobody can follow
        // themselves.
        if (lessonContent?.userId == PersistKeys.getUserId()) {
            rootBinding.focusLayout.visibility = View.GONE
        }
        rootBinding.focusLayout.setOnClickListener(this::onFocusClick)
        rootBinding.hideVideoLayout.setOnClickListener(this::onReduceClick)
        // One helper is created per view and shared by every download click on it.
        val permissionHelper = PermissionHelper()
        rootBinding.downloadVideoLayout.setOnClickListener {
            this.onDownloadClick(permissionHelper, it)
        }
    }
}
