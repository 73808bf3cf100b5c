/*
 * A form screen for submitting a flawed-goods listing with a video. It loads the product types
 * into a single-choice tag list, and it switches between a full form (complete = 1) and a short
 * form (complete = 2) with two checkboxes that act as a pair. The video flow is: the picker
 * launcher gives a path, the path's VideoInfo is cached in videoInfoMap, the clip screen runs, and
 * the preview is updated. On submit, the code either sends an already-uploaded URL at once, or
 * stores a pending local record and hands it to ObsVideoUploadService. onCreate must create
 * pendingUploadVideoItem and rootBinding before configForUpload, which reads both and registers
 * the result launchers.
 */
package com.tellador.customer.teachVideo.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellador.customer.app.GlideApp
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivityDamagedgoodUploadLayoutBinding
import com.tellador.customer.databinding.LayoutInputHorizontalBinding
import com.tellador.customer.databinding.TagCheckedUploadGoodTypeBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.helper.KeyboardHeightPopup
import com.tellador.customer.helper.KeyboardListener
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.VideoPreviewLoader
import com.tellador.customer.teachVideo.function.VideoPlayActivity
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.FileUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.WebViewActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.dpToPx
import com.ixsatix.bclient.stores.enhance.AppEt.getColor as fetchColor
import com.ixsatix.bclient.stores.enhance.AppEt.getString as fetchString
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.ActionClickableSpan
import com.ixsatix.bclient.stores.widget.LinkTouchMovementMethod
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.zaaach.citypicker.CityPickerActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.db.PendingUploadVideoDao
import imageloader.ImageLoader2
import java.io.File

/**
 * Open so that subclasses can override hasWaterMark, getVideoVid and getUploadedUrl, which decide
 * whether doSubmit sends an already-uploaded video directly.
 */
open class DamagedGoodsVideoUploadActivity :
    BaseLifeCycleActivity(R.layout.activity_damagedgood_upload_layout),
    KeyboardListener {

    /**
     * Created in onCreate and shown once the root view has been posted. Its listener is attached
     * in onResume, detached in onPause, and the popup is released in onDestroy.
     */
    private var keyboardPopup: KeyboardHeightPopup? = null

    /**
     * Registered in configForUpload through uploadHelper. Its input is an upload request code, and
     * selectUploadVideoAction launches it with that code.
     */
    private lateinit var actResultLauncher: ActivityResultLauncher<Int>

    /**
     * Set by onVideoPicked. After clipping, its duration is overwritten with the clipped duration.
     */
    private var videoInfo: VideoInfo? = null

    /**
     * A product type id, read from the "goodsType" intent extra (default 0). initTagAdapter
     * preselects the tag whose id matches it, and uses index 0 when no id matches.
     */
    protected var goodsType = 0
    internal lateinit var rootBinding: ActivityDamagedgoodUploadLayoutBinding
    /**
     * Stays null until the type list has loaded, so setFormData skips tag selection before that.
     */
    private var tagAdapter: TagAdapter<String>? = null

    /**
     * Wraps the goodTypeNames list itself, which initTagAdapter clears and refills. Each tag's
     * checkbox takes no clicks of its own, and its checked state is driven only by onSelected and
     * unSelected through setTagChecked.
     */
    private fun createTagAdapter(): TagAdapter<String> =
        object : TagAdapter<String>(goodTypeNames) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: String?
            ): View {
                val ret = layoutInflater.inflate(
                    R.layout.tag_checked_upload_good_type,
                    parent,
                    false
                )
                val bind: TagCheckedUploadGoodTypeBinding? =
                    DataBindingUtil.bind(ret)
                bind?.checkboxView?.text = goodTypeNames[position]
                bind?.checkboxView?.isClickable = false
                return ret
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                setTagChecked(view, true)
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                setTagChecked(view, false)
            }

        }

    /**
     * Reads the EditText inside one input row. The !! throws if the row has no inputTextEt.
     */
    private fun View.getInputText(): String {
        val inputEt: EditText = findViewById(R.id.inputTextEt)!!
        return inputEt.text.toString()
    }

    /**
     * Maps a shown type name back to its id through the first entry in slightFlawTypes with that
     * name, so with duplicate names the first id wins. When nothing matches, or the list is empty,
     * first throws, the error is printed, and -1 is returned.
     */
    private fun String.findProductTypeId(): Int = runCatching {
        slightFlawTypes.first { it.name == this }.id
    }.getOrElse {
        it.printStackTrace()
        -1
    }

    /**
     * Registered in onCreate, and fed back through onCityPicked.
     */
    private lateinit var gotoSelectCityLauncher: ActivityResultLauncher<Intent>

    private var videoClipLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The index of the tag that initTagAdapter clicks after the adapter is installed.
     */
    private var selectedTagIndex = 0

    /**
     * Holds reqCode, localPath and url for the current video. It is created at the start of
     * onCreate, before anything reads it. Closing the preview clears localPath and url.
     */
    protected lateinit var pendingUploadVideoItem: VideoDraft

    /**
     * A full-width colon, which setTitle appends to row titles.
     */
    private val colonText = "："

    private var titleText = ""

    /**
     * Fixed at true, so onCloseUploadClick, onPreviewClick and doSubmit take their local-video
     * branches.
     */
    protected val useLocalVideo = true

    /**
     * 当前城市
     */
    private var currentCity = ""

    /**
     * Rows with id input_horizontal_layout, collected from inputFieldsLayout in tree order. Index
     * 0 is the title, 1 the current price and 2 the market price. onCreate, doSubmit and
     * setFormData all rely on this order, and doSubmit indexes up to 2 on the full form.
     */
    private var inputViews = ArrayList<View>()

    /**
     * Does nothing if the row has no inputTextEt.
     */
    private fun View.setInputText(text: String) {
        val inputEt: EditText? = findViewById(R.id.inputTextEt)
        inputEt?.setText(text)
    }

    /**
     * Sets a row's title and hint from string resources. It returns without changes if either view
     * is missing. moreAction lets the caller adjust the row's EditText further.
     */
    private fun View.inferInputText(
        @StringRes titleRid: Int,
        @StringRes hintTextRid: Int,
        moreAction: (EditText.() -> Unit)? = null
    ) {
        val titleText = findViewById<TextView>(io.rong.imlib.R.id.title)
        val inputEt: EditText? = findViewById(R.id.inputTextEt)
        if (titleText == null || inputEt == null)
            return
        titleText.text = DensityUtils.getString(titleRid)
        inputEt.hint = DensityUtils.getString(hintTextRid)
        moreAction?.invoke(inputEt)
    }

    /**
     * Adds the colon only when it is missing. For example, "Brand" becomes "Brand：" and "Brand："
     * stays as it is. The row's input type and hint are set as well.
     */
    @SuppressLint("SetTextI18n")
    private fun LayoutInputHorizontalBinding.setTitle(
        inputType: Int,
        title: String,
        @StringRes hintTextRid: Int
    ) {
        if (!title.endsWith(colonText)) {
            titleTv.text = title + colonText
        } else {
            titleTv.text = title
        }
        inputTextEt.inputType = inputType
        inputTextEt.hint = DensityUtils.getString(hintTextRid)
    }

    /**
     * 视频上传管理类
     */
    protected val uploadHelper = LocalVideoUploadHelper()

    /**
     * 视频信息
     */
    internal val videoInfoMap = ArrayMap<String, VideoInfo>()

    /**
     * Colours and links the first and the last 《…》 span in the privacy text. The first span opens
     * the operational spec page and the second opens the privacy statement. For "agree 《A》 and
     * 《B》", left1 is the index of the first 《, and right1 is one past the first 》, so the brackets
     * are included. With only one pair, both spans cover the same range.
     */
    private fun setupPrivacyText() {
        val string = rootBinding.privacyTipsTv.text

        val left1 = string.indexOf("《")
        val right1 = string.indexOf("》") + 1

        val left2 = string.lastIndexOf("《")
        val right2 = string.lastIndexOf("》") + 1

        val ssb = SpannableStringBuilder(string)
        ssb.setSpan(
            ForegroundColorSpan(fetchColor(R.color.color_highlight_red)),
            left1,
            right1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(fetchColor(R.color.color_highlight_red)),
            left2,
            right2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        ssb.setSpan(
            ActionClickableSpan {
                WebViewActivity.launch(this, AppUtils.operationalSpecUrl)
            },
            left1,
            right1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(
            ActionClickableSpan {
                WebViewActivity.launch(this, AppUtils.privacyStatementUrl)
            },
            left2,
            right2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        rootBinding.privacyTipsTv.text = ssb
        rootBinding.privacyTipsTv.movementMethod =
            LinkTouchMovementMethod()
        // The checked state is restored before the listener is attached, so restoring it does not
        // write the same value back to PrefsStore. After that, every change is saved.
        rootBinding.checkBox.isChecked =
            PrefsStore.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        rootBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            PrefsStore.put("video_upload_privacy_checked", isChecked)
        }
    }

    /**
     * The last "specific#brand" pair of checked states seen by updateSubmitState. It starts empty,
     * so the first call always refreshes.
     */
    private var lastCheckedState = ""

    /**
     * Each listener sets the other box to the opposite state. Setting a box to the state it
     * already has fires no callback, so the two listeners stop after one round trip. Each listener
     * then calls updateSubmitState, which drops repeated states.
     */
    private fun setupCheckBoxes() {
        rootBinding.specificProductCb.setOnCheckedChangeListener { _, isChecked ->
            rootBinding.brandAndSpecification.isChecked = !isChecked
            updateSubmitState()
        }
        rootBinding.brandAndSpecification.setOnCheckedChangeListener { _, isChecked ->
            rootBinding.specificProductCb.isChecked = !isChecked
            updateSubmitState()
        }
        // Brings the layout in line with whatever states the boxes start in.
        updateSubmitState()
    }

    /**
     * Checks whether rootBinding is set, because setSpecificProductChecked and updateSubmitState
     * can be reached early. The short form hides the title and price rows, brand, info form,
     * location and the dividers between them. The full form shows every child of inputContainer
     * again, including ones hidden earlier.
     */
    private val refreshAction: () -> Unit = refresh@{
        if (!::rootBinding.isInitialized)
            return@refresh
        if (rootBinding.specificProductCb.isChecked) {
            rootBinding.inputFieldsLayout.visibility = View.GONE
            rootBinding.brandInputLL.root.visibility = View.GONE
            rootBinding.infoFormLayout.visibility = View.GONE
            rootBinding.currentLocLayout.visibility = View.GONE
            val children = rootBinding.inputContainer.children
            val start = children.indexOf(rootBinding.inputFieldsLayout)
            // The +1 takes the scan one view past the location row. For example, if
            // inputFieldsLayout is child 2 and currentLocLayout is child 6, children 2 to 7 are
            // checked.
            val end = children.indexOf(rootBinding.currentLocLayout) + 1
            // 同时隐藏这些输入项之间的分割线
            for (pos in start..end) {
                val view = rootBinding.inputContainer.getChildAt(pos)
                // Dividers are recognised only by a height of exactly dpToPx(0.5f) pixels. Any
                // other height stays visible.
                if (view.layoutParams.height == dpToPx(0.5f)) {
                    view.visibility = View.GONE
                }
            }
        } else {
            rootBinding.inputContainer.children.forEach {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 商品类型名称
     */
    private var goodTypeNames = arrayListOf<String>()

    /**
     * 缺陷产品类型
     */
    private var slightFlawTypes = ArrayList<SlightFlawProductType>()

    /**
     * Loads the product types asynchronously. On success, it replaces slightFlawTypes and
     * goodTypeNames, works out the preselected index, and installs a fresh adapter. The failure
     * callback is empty, so the tag layout stays empty, and in doSubmit findProductTypeId then
     * finds no type.
     */
    private fun initTagAdapter() {
        VideoModel.slightFlawsGoodsType(this, { list: List<SlightFlawProductType> ->
            slightFlawTypes.clear()
            slightFlawTypes.addAll(list)
            val newGoodTypes = list.map { p -> p.name }
            goodTypeNames.clear()
            goodTypeNames.addAll(newGoodTypes)
            val index = list.indexOfFirst { it.id == goodsType }
            selectedTagIndex = if (index >= 0) index else 0
            val adapter = createTagAdapter()
            tagAdapter = adapter
            // Allows only one selection, so selectedList holds at most one index.
            rootBinding.tagFlowLayout.setMaxSelectCount(1)
            rootBinding.tagFlowLayout.adapter = adapter
            rootBinding.tagFlowLayout.setOnSelectListener { _ ->
            }
            // The click is deferred until the tag views created by the new adapter exist.
            // performClick then goes through FlowLayout's own selection path, which calls
            // onSelected and checks the tag's box.
            rootBinding.tagFlowLayout.post {
                ThreadUtils2.post {
                    rootBinding.tagFlowLayout.getChildAt(selectedTagIndex)?.performClick()
                }
            }
        }, {

        })
    }

    /**
     * An uploaded URL takes priority over the local path, and it is requested at a height of 200dp
     * through buildHeightUrl. An empty value or "#" means there is no video, so the selector is
     * shown instead of the preview.
     */
    private fun updatePreview() {
        val item = pendingUploadVideoItem
        val videoUrl = when {
            item.url.isNotEmpty() -> ImageUrlHelper.buildHeightUrl(
                item.url,
                dpToPx(200f)
            )
            else -> item.localPath
        }
        if (videoUrl.isNotEmpty() && videoUrl != "#") {
            val w = dpToPx(80f)
            val h = dpToPx(80f)
            val mime = MimeTypeResolver.getMimeType(videoUrl)
            // A null MIME type becomes an empty string, so unknown types go to the Glide branch.
            // Video types get a frame from VideoPreviewLoader. Everything else is loaded at
            // 80x80dp, centre-cropped with 8dp corners.
            if (mime.orEmpty().contains("video")) {
                VideoPreviewLoader.loadPreview(this, videoUrl, w, h, {
                }, {
                    it?.run {
                        rootBinding.videoPreViewIv.setImageDrawable(this)
                    }
                }, {

                })
            } else {
                GlideApp.with(this)
                    .asDrawable()
                    .load(videoUrl)
                    .override(
                        w,
                        h
                    ).transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(DensityUtils.dp2px(8f))
                        )
                    ).into(
                        rootBinding.videoPreViewIv
                    )
            }
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
        } else {
            rootBinding.videoPreViewLayout.visibility = View.GONE
            rootBinding.selectVideoLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 地址选择成功后回调
     */
    private fun onCityPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val cityName = result.data?.getStringExtra(CityPickerActivity.KEY_PICKED_CITY).orEmpty()
            currentCity = cityName
            if (cityName.isNotEmpty()) {
                rootBinding.currentLocLayout.title = "${fetchString(R.string.current_location)}$cityName"
            }
        }
    }

    private fun openCityPicker(view: View) {
        val intent = Intent(view.context, CityPickerActivity::class.java)
        gotoSelectCityLauncher.launch(intent)
    }

    /**
     * Runs on every global layout of the preview layout. While the preview is visible, the
     * description box gets bottom padding equal to the preview's measured height, for example 80dp
     * worth of pixels. Otherwise the bottom padding is 0.
     */
    private fun updateVisibilityAndPadding() {
        if (rootBinding.videoPreViewLayout.visibility == View.VISIBLE) {
            val height = rootBinding.videoPreViewLayout.measuredHeight
            rootBinding.inputDescLayout.setPadding(
                rootBinding.inputDescLayout.paddingLeft,
                rootBinding.inputDescLayout.paddingTop,
                rootBinding.inputDescLayout.paddingRight,
                height
            )
        } else {
            rootBinding.inputDescLayout.setPadding(
                rootBinding.inputDescLayout.paddingLeft,
                rootBinding.inputDescLayout.paddingTop,
                rootBinding.inputDescLayout.paddingRight,
                0
            )
        }
    }

    /**
     * Binds the tag view again to reach its checkbox. A null view is ignored.
     */
    private fun setTagChecked(view: View?, checked: Boolean) {
        if (view == null)
            return
        val bind: TagCheckedUploadGoodTypeBinding? = DataBindingUtil.bind(view)
        bind?.checkboxView?.isChecked = checked
    }

    /**
     * The request code is not used. The clip launcher stays null until configForUpload has run,
     * and the safe call skips the launch before then.
     */
    internal fun onVideoPicked(videoLocalPath: String, videoInfo: VideoInfo?, _requestCode: Int) {
        this.videoInfo = videoInfo
        videoClipLauncher?.launch(VideoClipActivity.createIntent(videoLocalPath))
    }

    /**
     * The strings "error" and "cancel" from the picker remove that request's callbacks, and an
     * empty path is ignored. For any other path, the code records the path, then uses the cached
     * VideoInfo or reads it on the IO thread, and continues through onVideoInfoReady to
     * onVideoPicked. If the IO read returns null, the flow stops there and the clip screen is
     * never opened.
     */
    private fun uploadWithPath(requestCode: Int, uploadFilePath: String) {
        if (uploadFilePath == "error") {
            uploadHelper.removeCallbacks(requestCode)
        } else if (uploadFilePath == "cancel") {
            uploadHelper.removeCallbacks(requestCode)
        } else if (uploadFilePath.isEmpty()) {
            return
        } else {
            pendingUploadVideoItem.localPath = uploadFilePath
            val onVideoInfoReady = { videoInfo: VideoInfo ->
                onVideoInfoReady(videoInfo, uploadFilePath, requestCode)
            }
            val ref = videoInfoMap[uploadFilePath] ?: run {
                ThreadUtils.runOnIo {
                    val vf = AppUtils.getLocalVideoInfo(uploadFilePath)
                    vf?.let(onVideoInfoReady)
                }
                return
            }
            onVideoInfoReady(ref)
        }
    }

    /**
     * Caches the info under the pre-clip path, then starts clipping.
     */
    private fun onVideoInfoReady(videoInfo: VideoInfo, localFilePath: String, reqCode: Int) {
        videoInfoMap[localFilePath] = videoInfo
        onVideoPicked(localFilePath, videoInfo, reqCode)
    }

    /**
     * 选择视频或暂停、继续当前上传任务
     */
    private fun selectUploadVideoAction() {
        val tag = rootBinding.selectVideoLayout.getTag(R.id.reqCode)
        if (tag is Int) {
            if (uploadHelper.isRequestCancelable(tag) && !uploadHelper.isRequestResumable(tag)) {
                uploadHelper.cancelUpload(tag)
                return
            }
            if (!uploadHelper.isRequestCancelable(tag)) {
                if (uploadHelper.hasRequest(tag)) {
                    uploadHelper.resumeUpload(tag)
                    return
                }
                pendingUploadVideoItem.reqCode = tag
                actResultLauncher.launch(tag)
                showSelectedVideo(tag)
                return
            }
        }
        val reqCode = uploadHelper.nextRequestCode()
        rootBinding.selectVideoLayout.setTag(R.id.reqCode, reqCode)
        pendingUploadVideoItem.reqCode = reqCode
        actResultLauncher.launch(reqCode)
        showSelectedVideo(reqCode)
    }

    /**
     * 更新视频预览以及进度
     * @param reqCode Int
     */
    private fun showSelectedVideo(reqCode: Int) {
        val imageView = rootBinding.videoPreViewIv
        uploadHelper.setStartCallback(reqCode) {
            val localVideoFile = uploadHelper.getRequestKey(reqCode)
            if (localVideoFile.isNullOrEmpty())
                return@setStartCallback
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE

            rootBinding.selectVideoLayout.visibility = View.GONE
            val w = dpToPx(70f)
            val h = dpToPx(70f)
            pendingUploadVideoItem.localPath = localVideoFile
            VideoPreviewLoader.loadPreview(this, localVideoFile, w, h, {
            }, {
                it?.run {
                    imageView.setImageDrawable(this)
                }
            }, {

            })
        }
        uploadHelper.setProgressCallback(reqCode) { percent ->
            if (percent !in 0..100)
                return@setProgressCallback
            if (rootBinding.arvProgressView.visibility != View.VISIBLE) {
                ThreadUtils2.runOnUi {
                    rootBinding.arvProgressView.visibility = View.VISIBLE
                }
            }
            rootBinding.arvProgressView.percent = percent
            if (percent == 100) {
                ThreadUtils2.runOnUi {
                    rootBinding.arvProgressView.visibility = View.GONE
                    rootBinding.uploadCloseIv.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onCloseUploadClick() {
        rootBinding.videoPreViewLayout.visibility = View.GONE
        rootBinding.selectVideoLayout.visibility = View.VISIBLE
        if (useLocalVideo) {
            rootBinding.videoPreViewIv.setImageDrawable(null)
            // 已上传文件在服务器上的路径
            val objectKey = Uri.parse(pendingUploadVideoItem.url).pathSegments.joinToString("/")
            uploadHelper.addPendingKey(objectKey)
        } else {
            // When a request code is tagged, that request is closed and the tag and reqCode are
            // cleared, with reqCode set to -1. Otherwise the uploaded file's key is handed on, as
            // in the local branch.
            val tag = rootBinding.selectVideoLayout.getTag(R.id.reqCode)
            if (tag is Int) {
                rootBinding.selectVideoLayout.setTag(R.id.reqCode, null)
                pendingUploadVideoItem.reqCode = -1
                uploadHelper.close(tag, false)
                rootBinding.uploadCloseIv.visibility = View.GONE
                rootBinding.arvProgressView.visibility = View.GONE
            } else {
                val objectKey = Uri.parse(pendingUploadVideoItem.url).pathSegments.joinToString("/")
                uploadHelper.addPendingKey(objectKey)
                rootBinding.uploadCloseIv.visibility = View.GONE
                rootBinding.arvProgressView.visibility = View.GONE
            }
        }
        pendingUploadVideoItem.localPath = ""
        pendingUploadVideoItem.url = ""
    }

    /**
     * Does nothing in local-video mode.
     */
    private fun onPreviewClick() {
        if (!useLocalVideo) {
            if (rootBinding.selectVideoLayout.visibility != View.VISIBLE) {
                rootBinding.selectVideoLayout.performClick()
            }
        }
    }

    /**
     * Needs a local path. Playback is posted rather than started inside the click.
     */
    private fun onPreviewImageClick() {
        if (pendingUploadVideoItem.localPath.isEmpty())
            return
        ThreadUtils2.post {
            playLocalVideo()
        }
    }

    private fun playLocalVideo() {
        val uri = FileUtils.getFileUri(this, File(pendingUploadVideoItem.localPath))
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            // 没有可播放视频的外部应用时使用内置播放页
            val bundle = bundleOf("mimeType" to "video/*", "uri" to uri)
            ThreadUtils2.post {
                ActivityNavigator.startActivity(this, VideoPlayActivity::class.java, bundle, true, null)
            }
        }
    }

    /**
     * Sends users who are not logged in to login first. doSubmit's return value is not used here.
     */
    private fun onSubmitClick() {
        if (!QuickAccessRegistry.isLoggedIn()) {
            LoginActivity.launch(this)
            return
        }
        doSubmit()
    }

    /**
     * 提交
     * @return Boolean
     */
    fun doSubmit(): Boolean {
        if (!rootBinding.checkBox.isChecked) {
            ToastUtils.showShort(R.string.video_upload_privacy_no_agree_toast)
            return false
        }
        val isSpecificProduct = rootBinding.specificProductCb.isChecked
        // 1 for the full form, 2 for the short form.
        val complete = if (!isSpecificProduct) 1 else 2
        var tempTitle: String
        val price: String?
        val total: String?
        val keyWord: String
        val brand: String?
        val number: String?
        val unit: String?
        val courseIntro: String
        if (isSpecificProduct) {
            keyWord = rootBinding.keywordEt.text.toString()
            if (keyWord.isEmpty()) {
                ToastUtils.showShort(R.string.please_input_keyword)
                return false
            }
            courseIntro = rootBinding.inputDescLayout.text.toString()
            if (courseIntro.isEmpty()) {
                ToastUtils.showShort(R.string.please_input_specific_product_desc)
                return false
            }
            tempTitle = inputViews[0].getInputText()
            if (tempTitle.isEmpty()) {
                // Without a title, the first 50 characters of the description are used. A
                // 120-character description gives characters 0 to 49, and a 30-character one is
                // used whole.
                tempTitle = courseIntro.substring(0, if (courseIntro.length <= 50) courseIntro.length else 50)
            }
            // The short form sends null brand, unit and number. Price and total become empty
            // strings through orEmpty below.
            brand = null
            unit = null
            number = null
            price = null
            total = null
        } else {
            tempTitle = inputViews[0].getInputText()
            if (tempTitle.isEmpty()) {
                ToastUtils.showShort(R.string.please_input_title)
                return false
            }
            price = inputViews[1].getInputText()
            if (price.isEmpty()) {
                ToastUtils.showShort(R.string.please_input_current_price)
                return false
            }
            total = inputViews[2].getInputText()
            if (total.isEmpty()) {
                ToastUtils.showShort(R.string.please_input_market_price)
                return false
            }
            keyWord = rootBinding.keywordEt.text.toString()
            if (keyWord.isEmpty()) {
                ToastUtils.showShort(R.string.please_input_keyword)
                return false
            }
            // Brand, unit, count and description are optional on the full form and are sent as
            // typed, even when empty.
            brand = rootBinding.brandInputLL.inputTextEt.text.toString()
            unit = rootBinding.unitInputLayout.inputTextEt.text.toString()
            number = rootBinding.countInputLayout.inputTextEt.text.toString()
            courseIntro = rootBinding.inputDescLayout.text.toString()
        }
        val param = AddSlightFlowParam().apply {
            vid = null
            title = tempTitle
            // The city is recovered from the displayed title by stripping the label's prefix, the
            // same current_location string the title was built with.
            city = rootBinding.currentLocLayout.title.orEmpty().replace(fetchString(R.string.current_location), "")
            this.courseIntro = courseIntro
            this.price = price.orEmpty()
            this.total = total.orEmpty()
            this.keyWord = keyWord
            this.brand = brand
            this.unit = unit
            this.number = number
            this.complete = complete
            // The duration comes from the VideoInfo cached for the current local path. After a
            // clip, that entry is filled on the IO thread, so a submit before the read finishes
            // sends 0.
            this.videoTime =
                videoInfoMap[pendingUploadVideoItem.localPath]?.duration ?: 0L
            // The first selected tag index is used, or 0 when none is selected. It is turned into
            // a name through the adapter, and the name into a type id. A missing adapter or an
            // out-of-range index gives an empty name.
            val selectedIndices = rootBinding.tagFlowLayout.selectedList
            val position: Int =
                if (selectedIndices.isNullOrEmpty()) 0 else selectedIndices.first()
            @Suppress("UNCHECKED_CAST")
            val label = (rootBinding.tagFlowLayout.adapter as? TagAdapter<String>)
                ?.takeIf { position < it.count }?.getItem(position)
            this.goodsType = label.orEmpty().findProductTypeId()
        }
        // The fast path runs only when a subclass's getUploadedUrl equals the stored url. It sends
        // the listing at once, adding the vid when hasWaterMark is true. The base class returns
        // null here, so this branch never runs in the base class.
        val uploadedUrl = pendingUploadVideoItem.url
        if (uploadedUrl.isNotEmpty() && uploadedUrl == getUploadedUrl()) {
            if (hasWaterMark()) {
                param.vid = getVideoVid()
            }
            param.url = uploadedUrl
            VideoModel.addWeiXiaGoods(
                applicationContext, // the request outlives the screen, which closes at once
                param,
                {

                },
                {

                }
            )
            onBackPressed()
            return true
        }
        // Stores a pending record on the IO thread and gives it source 5 and its database id. It
        // then starts ObsVideoUploadService with the record, the param and the cached VideoInfo
        // when there is one. The screen closes at once, without waiting for that work.
        if (useLocalVideo) {
            param.url = pendingUploadVideoItem.localPath
            if (pendingUploadVideoItem.localPath.isNotEmpty()) {
                ThreadUtils.runOnIo {
                    val localVideo = LocalPendingUploadVideo.CREATOR.convert(pendingUploadVideoItem.localPath, param)
                    val id = PendingUploadVideoDao.insertVideo(localVideo)
                    localVideo.source = 5
                    localVideo.id = id.toInt()
                    val intent = ObsVideoUploadService.createIntent(this@DamagedGoodsVideoUploadActivity, localVideo)
                    getVideoInfo(pendingUploadVideoItem.localPath)?.let {
                        intent.putExtra("videoInfo", it)
                    }
                    intent.putExtra("AddSlightFlowParam", param)
                    startService(intent)
                }
                onBackPressed()
                return true
            }
        } else {
            param.url = ""
            VideoModel.addWeiXiaGoods(
                this,
                param,
                {

                },
                {

                }
            )
        }
        return true
    }

    /**
     * Returns null until the file's info has been read and cached.
     */
    fun getVideoInfo(localPath: String): VideoInfo? {
        return videoInfoMap[localPath]
    }

    /**
     * 是否有水印
     * @return Boolean
     */
    open fun hasWaterMark(): Boolean {
        return false
    }

    /**
     * 获取上传后的视频id
     */
    open fun getVideoVid(): Int {
        return -1
    }

    /**
     * 获取已上传的短视频的地址。
     * @return String
     */
    open fun getUploadedUrl(): String? {
        return null
    }

    /**
     * Does nothing before the binding exists. The pair listeners keep the two boxes opposite, and
     * setupCheckBoxes installs them again and refreshes the layout.
     */
    fun setSpecificProductChecked(checked: Boolean) {
        if (::rootBinding.isInitialized) {
            rootBinding.brandAndSpecification.isChecked = !checked
            rootBinding.specificProductCb.isChecked = checked
            setupCheckBoxes()
        }
    }

    /**
     * 设置表单数据
     * @param model LessonContentModel?
     */
    fun setFormData(model: LessonContentModel?) {
        // A null model leaves the form unchanged. The type tag is always reset to the first name
        // whatever the model holds. The keyword (both forms ask for it) is always filled, the brand,
        // count and unit only when completeFlag is 1.
        if (model == null)
            return
        // Only rows 0 to 2 get values (title, current price, market price), and any further rows
        // are left untouched.
        inputViews.forEachIndexed { index, v ->
            when (index) {
                0 -> model.title.orEmpty()
                1 -> model.price.orEmpty()
                2 -> model.total.orEmpty()
                else -> null
            }?.run {
                v.setInputText(this)
            }
        }
        if (goodTypeNames.isNotEmpty()) {
            val tagText: String = goodTypeNames[0]
            tagAdapter?.setSelected(0, tagText)
        }
        rootBinding.currentLocLayout.title = "${fetchString(R.string.current_location)}${model.city}"
        rootBinding.inputDescLayout.setText(model.courseIntro)
        rootBinding.keywordEt.setText(model.keyWord.orEmpty())
        if (model.completeFlag == 1) {
            rootBinding.brandInputLL.inputTextEt.setText(model.brand)
            rootBinding.countInputLayout.inputTextEt.setText(model.number)
            rootBinding.unitInputLayout.inputTextEt.setText(model.unit)
        }
        // Clears the local path so the model's remote URL drives the preview. The close button is
        // shown only when that URL is present.
        if (::pendingUploadVideoItem.isInitialized) {
            pendingUploadVideoItem.localPath = ""
            pendingUploadVideoItem.url = model.url.orEmpty()
            updatePreview()
            if (!model.url.isNullOrEmpty()) {
                rootBinding.uploadCloseIv.visibility = View.VISIBLE
            }
        }
    }


    /**
     * The order matters. The draft is created first, the binding is taken from the root view, and
     * the tag load starts asynchronously. The launchers are registered during onCreate, as
     * AndroidX requires before the activity starts. configForUpload runs last, because it reads
     * the binding and the draft.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pendingUploadVideoItem = VideoDraft()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        keyboardPopup = KeyboardHeightPopup(this)
        // Takes the "title" and "goodsType" intent extras. An empty title falls back to the
        // default string.
        titleText = intent.getStringExtra("title").orEmpty()
        goodsType = intent.getIntExtra("goodsType", goodsType)
        if (titleText.isEmpty())
            titleText = getString(
                R.string.submit_damage_good_title
            )
        ViewUtil.setTitle(
            this, titleText
        )
        rootBinding = DataBindingUtil.bind(ActivityEt.getLayoutRootView(this))!!
        initTagAdapter()
        ImageLoader2.load(
            rootBinding.headImg,
            intent.getStringExtra("avatarUrl")
        )
        rootBinding.nickname.text = intent.getStringExtra("teacherName")
        rootBinding.submitAction.root.setBackgroundColor(Color.WHITE)
        rootBinding.checkBox.isChecked =
            PrefsStore.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        val tempRef = arrayListOf<View>()
        // Collects the input rows depth-first, so inputViews keeps their on-screen order.
        rootBinding.inputFieldsLayout.collectViewsById(
            R.id.input_horizontal_layout,
            tempRef
        )
        inputViews.clear()
        inputViews.addAll(tempRef)
        // Index 0 is the title, 1 the current price and 2 the market price. Any further rows keep
        // their layout defaults.
        inputViews.forEachIndexed { index, v ->
            when (index) {
                0 -> v.inferInputText(R.string.title, R.string.input_upload_damage_title) {
                }
                1 -> v.inferInputText(R.string.current_price, R.string.input_current_price)
                2 -> v.inferInputText(R.string.market_price, R.string.input_market_price)
                else -> {
                }
            }
        }
        rootBinding.brandInputLL.setTitle(
            InputType.TYPE_CLASS_TEXT,
            getString(R.string.brand),
            R.string.input_product_brand_name
        )
        rootBinding.unitInputLayout.setTitle(
            InputType.TYPE_CLASS_TEXT,
            getString(R.string.unit),
            R.string.input_unit
        )
        rootBinding.countInputLayout.setTitle(
            InputType.TYPE_CLASS_NUMBER,
            getString(R.string.count_number),
            R.string.input_count_number
        )
        setupCheckBoxes()
        gotoSelectCityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                onCityPicked(it)
            }
        rootBinding.currentLocLayout.setOnClickListener {
            openCityPicker(it)
        }
        // The app's known location gives the first city. The picker can replace it later.
        val appLocation = MyApplication.instance().location
        if (appLocation != null) {
            currentCity = appLocation.city
            rootBinding.currentLocLayout.title = "${fetchString(R.string.current_location)}${appLocation.city}"
        }
        keyboardPopup?.setListener(this)
        // Posted so that the popup is shown only after the root view has been attached and has run
        // its queued work.
        ActivityEt.getLayoutRootView(this).post {
            keyboardPopup?.showPopup()
        }
        rootBinding.checkBox.isChecked =
            PrefsStore.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        rootBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            PrefsStore.put("video_upload_privacy_checked", isChecked)
        }
        setupPrivacyText()
        // Keeps the description padding in step with the preview on every layout. The listener is
        // removed on destroy through a posted task.
        val viewTreeObserver = rootBinding.videoPreViewLayout.viewTreeObserver
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateVisibilityAndPadding()
        }
        viewTreeObserver.addOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
        lifecycle.addObserver(
            OnDestroyLifeObserver {
                ThreadUtils2.post {
                    rootBinding.videoPreViewLayout.viewTreeObserver
                        .removeOnGlobalLayoutListener(
                            onGlobalLayoutListener
                        )
                }
            }
        )
        configForUpload()
    }

    /**
     * For example, ticking the specific-product box makes its listener uncheck
     * brandAndSpecification. The brand listener then runs first and refreshes for "true#false".
     * When the first listener calls this method again, the key is unchanged and nothing is redone.
     */
    fun updateSubmitState() {
        val next = "${rootBinding.specificProductCb.isChecked}#${rootBinding.brandAndSpecification.isChecked}"
        if (next != lastCheckedState) {
            refreshAction()
        }
        lastCheckedState = next
    }

    override fun onKeyboardChanged(keyboardHeight: Int, orientation: Int) {

    }

    /**
     * Clears every request and callback held by uploadHelper when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardPopup?.release()
        uploadHelper.clearAll()
    }

    /**
     * Choosing a video first asks for write-storage permission through PermissionHelper. The
     * upload-success callback stores the URL only when its request code matches the draft's
     * reqCode, so results from older requests do not overwrite the current one.
     */
    private fun configForUpload() {
        val permissionHelper = PermissionHelper()
        rootBinding.uploadCloseIv.setOnClickListener {
            onCloseUploadClick()
        }
        rootBinding.selectVideoLayout.setOnClickListener {
            permissionHelper.requestWriteStorage(this) {
                selectUploadVideoAction()
            }
        }
        rootBinding.videoPreViewLayout.setOnClickListener {
            onPreviewClick()
        }
        updatePreview()
        if (pendingUploadVideoItem.url.isNotEmpty()) {
            rootBinding.uploadCloseIv.visibility = View.VISIBLE
        }
        rootBinding.videoPreViewIv.setOnClickListener { onPreviewImageClick() }
        uploadHelper.setUploadSuccessCallback { requestCode, httpPath ->
            if (pendingUploadVideoItem.reqCode == requestCode) {
                pendingUploadVideoItem.url = httpPath
            }
        }
        // Holds the request code from the first result. The second callback reuses it when the
        // path arrives later.
        var finalInputCode = 0
        actResultLauncher = uploadHelper.registerForActivityResultForBg(
            this,
            { localPath ->
                val contract = uploadHelper.asReqCodeContract(actResultLauncher.contract)
                if (contract != null) {
                    finalInputCode = contract.reqCode
                    if (localPath != "pending") {
                        uploadWithPath(contract.reqCode, localPath)
                    }
                }
            },
            {
                uploadWithPath(finalInputCode, it)
            }
        )
        videoClipLauncher = VideoClipActivity.registerResultLauncher(
            this, { outPath, duration ->
                // 剪辑后
                pendingUploadVideoItem.localPath = outPath
                // This is the object cached under the pre-clip path. The clipped file gets its own
                // VideoInfo, read below when it is not already cached.
                videoInfo?.duration = duration
                rootBinding.arvProgressView.visibility = View.GONE
                rootBinding.uploadCloseIv.visibility = View.VISIBLE
                rootBinding.videoPreViewLayout.visibility = View.VISIBLE
                rootBinding.selectVideoLayout.visibility = View.GONE
                updatePreview()
                if (!videoInfoMap.containsKey(outPath))
                    ThreadUtils.runOnIo {
                        AppUtils.getLocalVideoInfo(outPath)?.let {
                            videoInfoMap[outPath] = it
                        }
                    }
            },
            {

            }
        )
        rootBinding.submitAction.editTv.text = DensityUtils.getString(R.string.commit)
        rootBinding.submitAction.editTv.setOnClickListener {
            onSubmitClick()
        }
    }

    /**
     * Keyboard events are received only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        keyboardPopup?.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardPopup?.setListener(this)
    }

    /**
     * Walks the tree depth-first in pre-order. A view with a matching id is added, and its
     * children are not searched further, so matching rows nested inside a matched row are not
     * collected.
     */
    private fun View.collectViewsById(id: Int, outViews: ArrayList<View>) {
        when (this.id) {
            id -> outViews.add(this)
            else -> {
                if (this is ViewGroup) {
                    this.children.forEach {
                        it.collectViewsById(id, outViews)
                    }
                }
            }
        }
    }
}
