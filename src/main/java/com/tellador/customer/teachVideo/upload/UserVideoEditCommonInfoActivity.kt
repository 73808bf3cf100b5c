/*
 * Edits a teacher's profile form (name, intro, region, school, education, stage and course type,
 * peer keywords) plus a list of certificate items, each holding one image and one caption.
 * onCreate reads the extras, then builds the form and its listeners, then loads stage data and
 * city data from cache or network. Each certificate item is a view inside contentRootView, and
 * localPathMap maps it to a CertificatePic. Camera and gallery results land on whichever item is
 * stored in currentItemView. On submit, doSubmit uploads local images that have no url yet,
 * serializes the certificates as JSON into innovateImg, and posts an UpdateIndustryInfo, which is
 * also returned to the caller through setResult.
 */
package com.tellador.customer.teachVideo.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import com.amap.api.location.AMapLocation
import com.aoaojao.app.global.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivityVideoUserEditCommonInfoBinding
import com.tellador.customer.databinding.LayoutInputAddCertificationImgBinding
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.EvaluateUploadPicHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.model.CityModel
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.CityBean
import com.tellador.customer.model.entity.res.CitysDataResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.newwork.EditTeacherInfoActivity
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.dialog.MineCommonEditSelectDataDialog
import com.tellador.customer.view.dialog.SelectEducationContentDialog
import com.tellador.customer.view.dialog.UserSelectGetPicDialog
import com.tellador.customer.view.widget.CustomInputLayout
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.ObservableState
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2
import java.io.File
import java.lang.ref.WeakReference

/**
 * 编辑个人信息
 */
class UserVideoEditCommonInfoActivity :
    BaseLifeCycleActivity(R.layout.activity_video_user_edit_common_info) {
    /**
     * Lazy, so the first read (in initView, called from onCreate) performs the bind and every
     * later read reuses the same binding.
     */
    private val rootBinding by lazy {
        ActivityVideoUserEditCommonInfoBinding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * 带数据进来的字段要取出来
     */
    private var lesson: LessonContentModel? = null

    /**
     * Read from the intent in onCreate before initView runs. When present it prefills the text
     * fields and, through its innovateImg JSON, the certificate items. When null the form starts
     * empty.
     */
    private var teacherDetail: TeacherDetailResult? = null

    /** 城市选择 */
    private var pickerView: OptionsPickerView<EditTeacherInfoActivity.CityOption>? = null
    /**
     * Kept parallel to cityOptions: entry i is a province and cityOptions[i] holds its cities. The
     * picker callback and the default selection in applyCityList both index the two lists with the
     * same position.
     */
    private val provinceOptions = ArrayList<EditTeacherInfoActivity.CityOption>()
    private val cityOptions = ArrayList<List<EditTeacherInfoActivity.CityOption>>()
    /**
     * Set when the user taps the region field before the city lists are filled. applyCityList
     * shows the picker once and then resets the flag.
     */
    private var pendingShowCityPicker = false

    /** inflates additional certificate items */
    private val asyncInflater by lazy {
        // Inflates off the main thread and delivers the view in a later callback on the main
        // thread, so an item requested by addInputCertificateLayout exists only after that
        // callback runs.
        AsyncLayoutInflater(this)
    }

    /** batch image upload */
    private val evaluateUploadPicHelper by lazy {
        EvaluateUploadPicHelper()
    }

    /** image helpers: [0] gallery, [1] camera */
    private val uploadHelpers by lazy {
        // The positions matter: index 0 and index 1 are read back with safe casts in openAlbums,
        // openCamera, processUploadTask and onActivityResult. Swapping them would make each cast
        // yield null, and the matching action would do nothing.
        arrayOf<Any>(
            GalleryUploadHelper(this, AppUtils2.getPersistedInt(), AppUtils2.getPersistedString()),
            CameraTakeHelper()
        )
    }

    /** progress control */
    private val progressUtil by lazy {
        // Attached and shown in doSubmit. It is hidden on a failed batch, on HTTP success and on
        // HTTP failure.
        AsyncShowProgressUtil()
    }

    /**
     * One study stage parsed by Gson from the cached or fetched static data: a stage name plus the
     * course types under it. The setters are private, so only Gson's reflection fills the fields.
     */
    class StageData {
        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("content")
        var content: java.util.ArrayList<String>? = null
            private set
    }

    /**
     * Upload state for one certificate item. A restored item has an empty localPath and a url. A
     * newly picked image has a localPath and a null url until the batch upload maps its uploadName
     * to a remote url.
     */
    class CertificatePic {
        //证书的 本地路径
        var localPath: String? = null

        //服务器的 路径
        var url: String? = null

        //上传的文件名
        var uploadName: String? = null
    }

    /** certificate images: key = certificate item view */
    private val localPathMap = ArrayMap<View, CertificatePic>()

    /**
     * Filled only after a successful submit, with the sent UpdateIndustryInfo under the key
     * "UpdateIndustryInfo".
     */
    private val resultIntent: Intent by lazy {
        Intent()
    }

    /**
     * Checked before it is decremented on each failed city request. Starting at 3, retries happen
     * at the values 3, 2, 1 and 0, so up to four extra requests follow the first failure.
     */
    private var cityRetryCount = 3

    /** item that receives the next picked image */
    private var currentItemView: View? = null

    /**
     * Weak, so the open swipe item can be removed from the layout without this field keeping it
     * alive. Only one item stays swiped open at a time.
     */
    private var currentSwipeLayout: WeakReference<SwipeLeftLayout>? = null

    /**
     * Filled from cache or network in loadCommonData. initCommonDataSelect derives stageList from
     * it in the same order, so a stage's index in stageList is also its index here.
     */
    private var stageDataList = ArrayList<StageData>()
    /**
     * Notified after stageDataList changes. The observer registered in initCommonDataSelect
     * rebuilds the stage and course-type choices, and that observer exists before loadCommonData
     * runs because onCreate calls initView first.
     */
    private var stageObservable = ObservableState()

    /** adds a certificate item (inflated asynchronously) */
    @SuppressLint("SetTextI18n")
    private fun addInputCertificateLayout(onAdded: ((View) -> Unit)? = null) {
        // new items go before the add button
        val index = rootBinding.contentRootView.indexOfChild(rootBinding.addCertificateText)

        // The insertion index is taken when this method is called, not when inflation finishes.
        // The item is attached with addView inside the callback, so the root passed here only
        // supplies layout params.
        asyncInflater.inflate(R.layout.layout_input_add_certification_img, rootBinding.contentRootView) { view, _, _ ->
            val moveBinding = LayoutInputAddCertificationImgBinding.bind(view)
            // item style SwipeLayout
            (view as? SwipeLeftLayout)?.onContentSwipedUnit = { selected, v ->
                currentSwipeLayout?.get()?.closeSwipe()
                if (selected) {
                    // Opening a second item first closes the one recorded before, then records the
                    // new one.
                    currentSwipeLayout = WeakReference(v)
                } else {
                    // Closing clears the reference without replacing it, so the next swipe has
                    // nothing to close.
                    currentSwipeLayout?.clear()
                }
            }
            (view as? SwipeLeftLayout)?.swipeClickListener = {
                rootBinding.contentRootView.removeView(moveBinding.root)
                localPathMap.remove(view)
            }

            // clicks on the preview image are consumed
            moveBinding.imgShowList.itemCommentImgImgView.setOnClickListener { }

            // Hides only the preview and drops the map entry, so the item stays in the layout but
            // is no longer part of the submitted certificates.
            moveBinding.imgShowList.itemCommentImgClose.setOnClickListener {
                val moveView = moveBinding.imgShowList.root
                moveView.visibility = View.GONE
                localPathMap.remove(view)
            }

            // The chosen item is stored in currentItemView only when the user picks camera or
            // album, so the later image callback is routed to this view.
            moveBinding.imgAddLayout.root.setOnClickListener {
                val checkDialog = UserSelectGetPicDialog()
                checkDialog.show(supportFragmentManager, null)
                checkDialog.firstAction = {
                    currentItemView = view
                    openCamera()
                }

                checkDialog.secondAction = {
                    currentItemView = view
                    openAlbums()
                }
            }
            // Attached at the index captured before inflation, which places new items ahead of the
            // add button.
            rootBinding.contentRootView.addView(view, index)
            // bind ui
            val inputCertificateLayout = moveBinding.inputCertificateLayout
            // The counter label shows "typed/max", e.g. "12/50" if the field's limit is 50.
            val maxLength = CountForEditTextHelper.getMaxLength(inputCertificateLayout.editTextView)
            CountForEditTextHelper.bind(inputCertificateLayout.editTextView) { count ->
                moveBinding.inputCourseDescCount.text = "$count/$maxLength"
            }

            // Lets the restore path fill this item after it is attached; a plain add passes no
            // callback.
            onAdded?.invoke(view)
        }
    }

    /**
     * Wires up the built-in certificate item (moveLayout) the same way addInputCertificateLayout
     * wires dynamic ones, installs the image callbacks through processUploadTask, then restores
     * saved certificates from teacherDetail. The built-in item is hidden rather than removed when
     * swiped away, so the add button can show it again.
     */
    @SuppressLint("SetTextI18n")
    private fun configSelectCertificateLayout() {
        val mainSwipe = rootBinding.moveLayout

        val maxLength = CountForEditTextHelper.getMaxLength(rootBinding.inputCertificateLayout.editTextView)
        CountForEditTextHelper.bind(rootBinding.inputCertificateLayout.editTextView) { count ->
            rootBinding.inputCourseDescCount.text = "$count/$maxLength"
        }

        // Same single-open swipe rule as the dynamic items, sharing currentSwipeLayout with them.
        mainSwipe.onContentSwipedUnit = { selected, v ->
            currentSwipeLayout?.get()?.closeSwipe()
            if (selected) {
                currentSwipeLayout = WeakReference(v)
            } else {
                currentSwipeLayout?.clear()
            }
        }

        // The built-in item cannot be removed from the layout, only hidden. Removing its map entry
        // keeps it out of the submitted list.
        mainSwipe.swipeClickListener = {
            mainSwipe.visibility = View.GONE
            localPathMap.remove(mainSwipe)
        }

        // Same camera/album choice as dynamic items, but targeting the built-in item.
        rootBinding.imgAddLayout.root.setOnClickListener {
            val checkDialog = UserSelectGetPicDialog()
            checkDialog.show(supportFragmentManager, null)
            checkDialog.firstAction = {
                currentItemView = mainSwipe
                openCamera()
            }

            checkDialog.secondAction = {
                currentItemView = mainSwipe
                openAlbums()
            }
        }

        // main image remove button clicked
        rootBinding.imgShowList.itemCommentImgClose.setOnClickListener {
            rootBinding.imgShowList.root.visibility = View.GONE
            localPathMap.remove(mainSwipe)
        }

        // add button: show the hidden main item again, otherwise add a new item
        rootBinding.addCertificateText.setOnClickListener {
            // A hidden built-in item is reused before any new item is inflated. For example, after
            // swiping it away, the next tap makes it visible again instead of adding a fourth
            // item.
            if (mainSwipe.parent != null && mainSwipe.visibility != View.VISIBLE) {
                mainSwipe.visibility = View.VISIBLE
            } else {
                addInputCertificateLayout()
            }
        }

        // Must run before images can be picked, since it installs the callbacks that turn a picked
        // path into a preview and a map entry.
        processUploadTask()

        // restore previous data if any
        teacherDetail?.innovateImg?.let {
            try {
                // A stored value of JSON null (for example the text "null") is skipped. Malformed
                // JSON throws and is caught below.
                if (!JsonParser.parseString(it).isJsonNull) {
                    val type = TypeToken.getParameterized(
                        ArrayList::class.java,
                        VideoIntro::class.java
                    ).type
                    // Each element carries an imageUrl and an introduction. A missing imageUrl
                    // becomes an empty string, which still creates a map entry for the item.
                    val model: ArrayList<VideoIntro>? = GsonModel.instance.fromJson<ArrayList<VideoIntro>>(it, type)
                    if (model != null && model.size > 0) {
                        // A single certificate fills only the built-in item; the loop runs once.
                        if (model.size == 1) {
                            setCertificatePic(mainSwipe, "", model[0].imageUrl ?: "")
                            model.forEach { imgItem ->
                                rootBinding.inputCertificateLayout.setText(imgItem.introduction ?: "")
                                showCertificateImage(mainSwipe, imgItem.imageUrl ?: "")
                            }
                        } else {
                            // The first saved certificate always goes into the built-in item. Only
                            // the remaining ones need new inflated items.
                            val first = model[0]
                            rootBinding.inputCertificateLayout.setText(first.introduction ?: "")
                            showCertificateImage(mainSwipe, first.imageUrl ?: "")
                            setCertificatePic(mainSwipe, "", first.imageUrl ?: "")
                            // addedCount numbers the inflate callbacks as they arrive: with 3
                            // saved entries, two items are requested, the first callback fills
                            // model[1] and the second fills model[2].
                            val size = model.size
                            var addedCount = 0
                            // fills each newly added item with the next saved certificate
                            val checkAddFinished: (View) -> Unit = { itemView ->
                                addedCount++
                                if (addedCount < size) {
                                    // The guard keeps addedCount within the list, so an extra
                                    // callback beyond size - 1 fills nothing.
                                    val item = model[addedCount]
                                    itemView.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)
                                        ?.setText(item.introduction ?: "")
                                    showCertificateImage(itemView, item.imageUrl ?: "")
                                    setCertificatePic(itemView, "", item.imageUrl ?: "")
                                }
                            }
                            // add remaining items dynamically
                            for (i in 1 until size) {
                                // One item is requested per saved certificate after the first,
                                // i.e. size - 1 inflations.
                                addInputCertificateLayout { view -> checkAddFinished(view) }
                            }
                        }
                    }
                }
            } catch (tr: Throwable) {
                // Any parse or type failure is printed and ignored, leaving only what was restored
                // before the failure.
                tr.printStackTrace()
            }
        }
    }

    // uploads pending local images first, then submits the data
    private fun doSubmit() {
        // local images that have no remote url yet
        val unUploadSize = localPathMap.count { entry ->
            entry.key != null && entry.value?.url.isNullOrEmpty()
        }

        // The progress indicator is shown before either branch, so each branch must hide it on its
        // end paths.
        progressUtil.attachToActivity(this)
        progressUtil.showProgress(true)
        // Entries whose url is null or empty still need an upload. Restored entries with a url and
        // no local path skip this branch entirely.
        if (unUploadSize > 0) {
            val helper = evaluateUploadPicHelper
            // Cancels any earlier batch before the callbacks are replaced and a new batch starts.
            helper.cancel()
            // Resolves each entry's remote url by its uploadName. Entries that were not part of
            // this batch get an empty result and keep their current url.
            evaluateUploadPicHelper.setOnSuccess { files ->
                println("xxxx uploadSuccess remotePath = $files")
                // Iterates every entry, not only the uploaded ones, relying on the empty-result
                // check to leave the others unchanged.
                localPathMap.values.forEach {
                    val remoteImgName = it.uploadName ?: ""
                    val remotePath = helper.getRemoteUrlByImgName(remoteImgName)
                    if (remotePath.isNotEmpty()) {
                        it.url = remotePath
                    }
                }
                // Called after every success callback; its effect on the batch flow is internal to
                // the helper.
                helper.cancelWait()
            }
            // Runs once the batch is done and builds the payload with the urls filled in by the
            // success callback above.
            evaluateUploadPicHelper.setOnBatchDone {
                val updateIndustryInfo = buildUpdateInfo()
                val contentRootView = rootBinding.contentRootView
                // Certificates are ordered by their position in contentRootView. A view that is
                // not a direct child gets -1 from indexOfChild and sorts first.
                val certificateList = localPathMap.keys.sortedBy { contentRootView.indexOfChild(it) }.run {
                    val listValue = arrayListOf<VideoIntro>()
                    for (view in this) {
                        val pic = localPathMap[view] ?: continue
                        listValue.add(
                            VideoIntro(
                                pic.url.orEmpty(),
                                view.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)?.text ?: ""
                            )
                        )
                    }
                    listValue
                }
                updateIndustryInfo.innovateImg = GsonModel.instance.toJson(certificateList)
                doSubmitHttpAction(updateIndustryInfo)
            }

            // Only failure is handled here: the progress indicator is hidden and the submit button
            // re-enabled. The success path continues through setOnBatchDone.
            evaluateUploadPicHelper.setOnAllDone { success, _, _ ->
                if (!success) {
                    progressUtil.showProgress(false)
                    rootBinding.toolbarIn.editTv.isEnabled = true
                }
            }
            val contentRootView = rootBinding.contentRootView
            // Upload names are assigned in the same on-screen order that is used when the payload
            // is built.
            val sortedList = localPathMap.keys.sortedBy { contentRootView.indexOfChild(it) }
            val uriList = ArrayList<Uri>()
            val fileList = ArrayList<String>()
            var index = 0
            for (view in sortedList) {
                val pic = localPathMap[view] ?: continue
                // Already uploaded images are skipped, so uriList and fileList hold only pending
                // images and stay index-aligned with each other.
                if (!pic.url.isNullOrEmpty()) {
                    continue
                }
                // A null localPath becomes an empty path here rather than skipping the entry.
                val url = Uri.fromFile(File(pic.localPath ?: ""))
                // The extension is taken from after the last dot of the file uri, e.g. "/x/a.png"
                // gives "png". With no dot at all the suffix is "jpg".
                val suffix = url.toString().substringAfterLast(".", "jpg")
                // Adding index to the timestamp keeps names distinct within one millisecond: two
                // images at time 1000 get _1000 and _1001.
                val uploadName = "certificate_pic${AppUtils2.getPersistedInt()}_${System.currentTimeMillis() + index}.$suffix"
                // Stored on the entry so the success callback can look up the remote url by this
                // same name.
                pic.uploadName = uploadName
                uriList.add(url)
                fileList.add(uploadName)
                index++
            }

            // Starts the upload. Further progress arrives only through the three callbacks
            // registered above.
            evaluateUploadPicHelper.batchUploadFile(this, uriList, fileList, true)
        } else {
            // No pending uploads: the form is submitted directly.
            val updateIndustryInfo = buildUpdateInfo()
            // innovateImg is set only when at least one entry has a url. With no certificates it
            // is left as built by buildUpdateInfo.
            val validSize = localPathMap.count { entry ->
                !entry.value.url.isNullOrEmpty()
            }
            // For example, two restored entries with urls produce a two-element JSON array in
            // on-screen order.
            if (validSize > 0) {
                val contentRootView = rootBinding.contentRootView
                val certificateList = localPathMap.keys.sortedBy { contentRootView.indexOfChild(it) }.run {
                    val listValue = arrayListOf<VideoIntro>()
                    for (view in this) {
                        val pic = localPathMap[view] ?: continue
                        listValue.add(
                            VideoIntro(
                                pic.url.orEmpty(),
                                view.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)?.text ?: ""
                            )
                        )
                    }
                    listValue
                }
                updateIndustryInfo.innovateImg = GsonModel.instance.toJson(certificateList)
            }

            // Reached with or without certificates. The progress indicator and button state are
            // reset by this call's callbacks.
            doSubmitHttpAction(updateIndustryInfo)
        }
    }

    /**
     * update industry info (final submit)
     */
    private fun doSubmitHttpAction(info: UpdateIndustryInfo) {
        // The id comes from the lesson extra in priority order: userId if positive, else teacherId
        // if positive, else outId. If the extra is absent, the stored user id is used. For
        // example, userId 0 and teacherId 42 send 42.
        info.userId = lesson?.run {
            if (userId > 0) {
                userId
            } else if (teacherId > 0) {
                teacherId
            } else {
                outId
            }
        } ?: PersistKeys.getUserId()

        // On success the result is delivered to the caller and the screen closes. On failure the
        // user can retry, because the submit button is re-enabled.
        VideoSameIndustryModel.updatePeerUserInfo(this, info, {
            ToastUtils.showShort(R.string.edit_success)
            progressUtil.showProgress(false)
            rootBinding.toolbarIn.editTv.isEnabled = true
            // The sent info is placed in resultIntent under "UpdateIndustryInfo" with RESULT_OK.
            resultIntent.putExtra("UpdateIndustryInfo", info)
            setResult(Activity.RESULT_OK, resultIntent)
            // save industry cache
            PersistKeys.setIndustryPeerTrade(info.peerTrade)
            // The peer keywords and intro are saved locally so other screens can read them without
            // a new request.
            PersistKeys.setTechVideoTeacherDesc(info.myIntro)
            // Closes the screen only after the result has been set.
            onBackPressed()
        }, {
            progressUtil.showProgress(false)
            rootBinding.toolbarIn.editTv.isEnabled = true
        })
    }

    /**
     * build update info from UI inputs
     */
    private fun buildUpdateInfo(): UpdateIndustryInfo {
        // Copies the current text of each form field; certificates are added by the caller as
        // JSON.
        val updateIndustryInfo = UpdateIndustryInfo()
        // basic
        rootBinding.apply {
            updateIndustryInfo.name = inputNameLayout.text
            updateIndustryInfo.myIntro = inputMyIntroLayout.text
            updateIndustryInfo.city = inputCityLayout.text
            updateIndustryInfo.school = inputSchoolLayout.text
            updateIndustryInfo.education = inputQualificationsLayout.text
            updateIndustryInfo.courseType = inputCourseTypeLayout.text
            updateIndustryInfo.stage = inputCourseStageLayout.text
            updateIndustryInfo.peerTrade = inputIndustryKeywordLayout.text
        }
        return updateIndustryInfo
    }

    /**
     * Builds the stage picker and the dependent course-type picker. Both dialogs are created once
     * and refilled, so the stage choice always decides which course types are offered.
     */
    private fun initCommonDataSelect() {
        val selectStageDialog = MineCommonEditSelectDataDialog()
        val selectCourseTypeDialog = MineCommonEditSelectDataDialog()
        val stageList = ArrayList<String>()
        val courseTypeList = ArrayList<String>()
        var selectStage = ""
        var selectCourseType = ""

        // refreshes the course types for the chosen stage
        val onStageChanged: (String) -> Unit = { stage ->
            val index = stageList.indexOf(stage)
            courseTypeList.clear()
            if (index >= 0) {
                // stageList and stageDataList share indexes, so the chosen stage's position
                // selects its content list. An unknown stage or a stage with no content leaves the
                // course types empty.
                val content = stageDataList.getOrNull(index)?.content
                if (content != null) {
                    courseTypeList.addAll(content)
                }
            }
            selectCourseTypeDialog.setData(courseTypeList)
            selectCourseType = ""
        }

        // Runs on each notification from loadCommonData. It replaces both lists rather than
        // appending, so a cache load followed by a network load does not duplicate stages.
        stageObservable.addObserver { _, _ ->
            stageList.clear()
            courseTypeList.clear()
            // A stage with a null name becomes an empty string, keeping the list the same length
            // as stageDataList.
            val data = stageDataList.map { it.name ?: "" }
            stageList.addAll(data.toList())
            selectStageDialog.setData(stageList)
            // Preloads the first stage's course types, so the course-type dialog has data before
            // any stage is picked.
            if (stageList.isNotEmpty()) {
                onStageChanged(stageList[0])
            }
        }

        rootBinding.inputCourseStageLayout.refreshLabel()
        rootBinding.inputCourseStageLayout.setOnClickListener {
            // The listener is reset on each open. A pick writes the stage to the field and
            // refreshes the course types, discarding the previous course-type choice.
            selectStageDialog.setOnItemSelected {
                selectStage = it
                rootBinding.inputCourseStageLayout.setText(selectStage)
                selectStageDialog.dismissAllowingStateLoss()
                onStageChanged(it)
            }
            selectStageDialog.show(supportFragmentManager, null)
        }

        rootBinding.inputCourseTypeLayout.refreshLabel()
        rootBinding.inputCourseTypeLayout.setOnClickListener {
            // Picking a course type only fills its field; it does not change the stage.
            selectCourseTypeDialog.setOnItemSelected {
                selectCourseType = it
                rootBinding.inputCourseTypeLayout.setText(selectCourseType)
                selectCourseTypeDialog.dismissAllowingStateLoss()
            }
            selectCourseTypeDialog.show(supportFragmentManager, null)
        }
    }

    /**
     * init city picker
     */
    private fun initCityPicker() {
        // The shown text joins the picked province name and city name with no separator, e.g.
        // province "P" and city "C" give "PC". The third-level index is ignored.
        pickerView = OptionsPickerBuilder(this) { options1, options2, _, _ ->
            val cityShow = provinceOptions[options1].name + cityOptions[options1][options2].name
            rootBinding.inputCityLayout.setText(cityShow)
        }.build<EditTeacherInfoActivity.CityOption>()
    }

    /**
     * init views and actions
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        rootBinding.toolbarIn.editTv.text = DensityUtils.getString(R.string.commit)
        // The button is disabled right after submitting, to block repeat submits. doSubmit's
        // failure paths and doSubmitHttpAction's callbacks re-enable it.
        rootBinding.toolbarIn.editTv.setOnClickListener {
            doSubmit()
            rootBinding.toolbarIn.editTv.isEnabled = false
        }
        //姓名输入
        val inputNameLayout = rootBinding.inputNameLayout
        val nameMaxLength = CountForEditTextHelper.getMaxLength(inputNameLayout.editTextView)
        CountForEditTextHelper.bind(inputNameLayout.editTextView) { count ->
            rootBinding.inputNameCount.text = "$count/$nameMaxLength"
        }

        //执业证书 单行显示
        rootBinding.inputCertificateLayout.editTextView.run {
            // Single line with an ellipsis at the end, so a long certificate caption does not grow
            // the built-in item.
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            inputType = InputType.TYPE_CLASS_TEXT
        }

        //自我介绍
        val inputMyIntroLayout = rootBinding.inputMyIntroLayout
        val introMaxLength = CountForEditTextHelper.getMaxLength(inputMyIntroLayout.editTextView)
        CountForEditTextHelper.bind(inputMyIntroLayout.editTextView) { count ->
            rootBinding.inputCount.text = "$count/$introMaxLength"
        }

        //执业证书
        val inputCertificateLayout = rootBinding.inputCertificateLayout
        val certMaxLength = CountForEditTextHelper.getMaxLength(inputCertificateLayout.editTextView)
        CountForEditTextHelper.bind(inputCertificateLayout.editTextView) { count ->
            rootBinding.inputCount.text = "$count/$certMaxLength"
        }

        //擅长词
        val inputIndustryKeywordLayout = rootBinding.inputIndustryKeywordLayout
        inputIndustryKeywordLayout.refreshLabel()

        // Registered during onCreate (via initView), before the activity starts, which the
        // AndroidX result API requires.
        val toInputIndustryKeyWordLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val outStringList = result.data?.getStringArrayListExtra("keyWordList")
                    // For example, the list ["a","b"] becomes "a、b". An empty or missing list
                    // clears the field, and a cancelled result leaves it unchanged.
                    if (!outStringList.isNullOrEmpty()) {
                        val string = outStringList.joinToString("、")
                        inputIndustryKeywordLayout.setText(string)
                    } else {
                        inputIndustryKeywordLayout.setText("")
                    }
                }
            }

        inputIndustryKeywordLayout.setOnClickListener {
            val nowText = inputIndustryKeywordLayout.text
            val bundle = bundleOf("peerTrade" to nowText)
            val intent = Intent(this@UserVideoEditCommonInfoActivity, InputMyPeerTradeActivity::class.java)
            intent.putExtras(bundle)
            // The current keywords are passed along under "peerTrade" so the next screen can start
            // from them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            toInputIndustryKeyWordLauncher.launch(intent)
        }

        //学历
        val inputQualificationsLayout = rootBinding.inputQualificationsLayout
        inputQualificationsLayout.refreshLabel()
        inputQualificationsLayout.setOnClickListener {
            val dialog = SelectEducationContentDialog()
            dialog.setOnItemSelected {
                inputQualificationsLayout.setText(it)
                dialog.dismissAllowingStateLoss()
            }
            dialog.show(supportFragmentManager, null)
        }

        //所在地区
        val inputCityLayout = rootBinding.inputCityLayout
        inputCityLayout.refreshLabel()
        inputCityLayout.setOnClickListener {
            // The keyboard is hidden first so the picker is not shown under it.
            KeyboardUtils.hideSoftInput(window)
            showCityPicker()
        }

        // Must run before loadCommonData (called later in onCreate), because it registers the
        // observer that loadCommonData notifies.
        initCommonDataSelect()

        //毕业学校
        val inputSchoolLayout = rootBinding.inputSchoolLayout
        //初始化资料
        teacherDetail?.let { detail ->
            inputNameLayout.setText(detail.name)
            ViewUtil.setTextIfNotEmpty(inputNameLayout.editTextView, detail.name)//姓名
            inputMyIntroLayout.setText(detail.teacherIntro)//自我简介
            inputCityLayout.setText(detail.city)//所在地区
            inputIndustryKeywordLayout.setText(detail.peerTrade)//擅长同行业
            inputSchoolLayout.setText(detail.school)//毕业学校
            inputQualificationsLayout.setText(detail.education)//学历

            rootBinding.inputCourseStageLayout.setText(detail.stage)//所学阶段
            rootBinding.inputCourseTypeLayout.setText(detail.courseType)//所学课程
        }

        // Runs after the text fields are prefilled; it restores certificate items from the same
        // teacherDetail.
        configSelectCertificateLayout()
    }

    /**
     * load commonData
     */
    private fun loadCommonData() {
        // The cache key is a fixed string shared between reads and writes in this method.
        val cacheListKey = "List<MyVideoEditCommonData>"
        if (CacheUtil.get(cacheListKey) != null) {
            val jsonStr = CacheUtil.get(cacheListKey, false) ?: ""
            if (jsonStr.isNotEmpty()) {
                // The cached JSON is parsed as a list of StageData. A non-empty list fills
                // stageDataList and notifies the pickers; an empty list removes the cache entry.
                ThreadUtils2.run {
                    val type = TypeToken.getParameterized(
                        ArrayList::class.java,
                        StageData::class.java
                    ).type
                    val arrayList: ArrayList<StageData> =
                        GsonModel.instance.gson.fromJson<ArrayList<StageData>>(jsonStr, type)
                    // An empty list is treated as no cache, so the entry is cleared and the data
                    // is fetched again next time.
                    if (arrayList.isNotEmpty()) {
                        stageDataList.addAll(arrayList)
                        stageObservable.setChanged()
                        stageObservable.notifyObservers()
                    } else {
                        //如果是空的，就删除掉
                        CacheUtil.clear(cacheListKey)
                    }
                }
            }
        }

        //没有数据，要去网络上拉取
        if (stageDataList.isEmpty()) {
            // Fetches only when stageDataList is still empty at this check. A JSON array reply
            // replaces the list; any other reply and the failure callback change nothing.
            VideoModel.mineCommonInfoGetStaticData(this@UserVideoEditCommonInfoActivity, {
                if (it.isJsonArray) {
                    val asJsonArray = it.asJsonArray
                    stageDataList.clear()
                    for (i in 0 until asJsonArray.size()) {
                        val stageData =
                            GsonModel.instance.gson.fromJson(asJsonArray.get(i), StageData::class.java)
                        stageDataList.add(stageData)
                    }
                    stageObservable.setChanged()
                    stageObservable.notifyObservers()
                    // The parsed list is cached for later openings of this screen.
                    CacheUtil.put(cacheListKey, stageDataList)
                }
            }, {
            })
        }
    }

    /**
     * load city data with 24h cache
     */
    private fun loadCityData() {
        // The cached expiry time is in milliseconds; a missing value counts as 0, which always
        // forces a network load.
        val expire = CacheUtil.get("user_city_list_expire_time", Long::class.java) ?: 0L
        val now = System.currentTimeMillis()

        var needLoad = false
        // The cached list is used only while its expiry lies in the future. A parse failure also
        // falls through to the network.
        if (expire > now) {
            val jsonList = CacheUtil.get("user_upload_video_city_list") ?: "[]"
            val type = TypeToken.getParameterized(
                ArrayList::class.java,
                CitysDataResult::class.java
            ).type
            try {
                val json: List<CitysDataResult> = GsonModel.instance.gson.fromJson<List<CitysDataResult>>(jsonList, type)
                applyCityList(json)
            } catch (tr: Throwable) {
                tr.printStackTrace()
                //解析失败
                needLoad = true
            }
        } else {
            // Expired or absent cache: fetch from the network.
            needLoad = true
        }
        if (!needLoad) {
            return
        }
        CityModel.getCityList(this, {
            CacheUtil.put("user_upload_video_city_list", it)
            // A fresh list is valid for 24 * 3600 * 1000 = 86,400,000 ms, i.e. one day from now.
            CacheUtil.put("user_city_list_expire_time", System.currentTimeMillis() + 24 * 3600 * 1000L)
            applyCityList(it)
        }, {
            // Each failure retries by calling loadCityData again, which reads the cache again
            // before requesting.
            if (cityRetryCount >= 0) {
                cityRetryCount--
                loadCityData()
            }
        })
    }

    /** image selection helpers */
    private fun openAlbums() {
        // The file name carries the current time, so each pick gets a distinct name. The gallery
        // opens only after the storage permission callback runs.
        PermissionHelper().requestWriteStorage(this) {
            val saveFileName = "appCPeerCoverImg${System.currentTimeMillis()}.jpg"
            (uploadHelpers[0] as? GalleryUploadHelper)?.startGallery2(this, saveFileName)
        }
    }

    private fun openCamera() {
        // The camera opens only inside the permission callback, with a time-stamped file name like
        // the gallery path.
        PermissionHelper().requestCamera(this) {
            (uploadHelpers[1] as? CameraTakeHelper)?.startCapture(
                this,
                "appCPeerCoverCaptureImg${System.currentTimeMillis()}.jpg"
            )
        }
    }

    /**
     * Sets the helpers to local-only work (the gallery only selects and the camera does not
     * upload), because the real upload is done in one batch by doSubmit.
     */
    private fun processUploadTask() {
        val captureUploadHelp = uploadHelpers[1] as? CameraTakeHelper
        val galleryUploadHelp = uploadHelpers[0] as? GalleryUploadHelper
        galleryUploadHelp?.encodeKey = false
        galleryUploadHelp?.selectOnly = true
        captureUploadHelp?.localOnly = true

        // Both callbacks capture this activity, so they are cleared when the lifecycle reaches
        // destroy.
        lifecycle.addObserver(OnDestroyLifeObserver(ClearUploadHelpersAction(captureUploadHelp, galleryUploadHelp)))

        // A picked path is ignored unless an item was chosen first. Otherwise it is shown on that
        // item and recorded in localPathMap.
        galleryUploadHelp?.pictureSelectCallback = { localPath ->
            if (currentItemView != null) {
                showCurrentImage(localPath)
                uploadFile(localPath)
            }
        }

        captureUploadHelp?.compressCallback = { localPath ->
            if (currentItemView != null) {
                showCurrentImage(localPath)
                uploadFile(localPath)
            }
        }
    }

    /**
     * Used on restore with an empty localPath and the saved url, so the entry is complete and
     * doSubmit does not upload it again.
     */
    private fun setCertificatePic(view: View, localPath: String, url: String) {
        getOrCreatePic(view, localPath)?.url = url
    }

    /**
     * An existing entry keeps its uploadName; localPath is replaced and url is cleared. Doing nothing
     * but create the entry is what makes an item count for submission.
     */
    private fun getOrCreatePic(itemView: View, localPath: String?): CertificatePic? {
        val pic: CertificatePic?
        if (!localPathMap.containsKey(itemView)) {
            pic = CertificatePic()
            pic.localPath = localPath
            localPathMap[itemView] = pic
        } else {
            pic = localPathMap[itemView]
            pic?.localPath = localPath
            // Clearing the url makes doSubmit count this entry as pending, so a replaced image is
            // uploaded again.
            pic?.url = null
        }
        return pic
    }

    /**
     * records the picked local file for the current item
     */
    private fun uploadFile(localPath: String) {
        // Despite the name, nothing is uploaded here; the picked path is only recorded for the
        // batch upload in doSubmit.
        val itemView = currentItemView
        if (itemView != null) {
            getOrCreatePic(itemView, localPath)
        }
    }

    /**
     * apply city list data
     */
    private fun applyCityList(list: List<CitysDataResult>) {
        // When the first entry's name contains the literal in the code, the city item with exactly
        // that name is removed from the first entry's city list. This mutates the given list in
        // place.
        if (list.isNotEmpty() && list[0].name.contains("北京市")) {
            val cityItems = list[0].cityItems as MutableList<CityBean>
            val index = cityItems.indexOfFirst {
                it.name == "北京市"
            }
            if (index >= 0) {
                cityItems.removeAt(index)
            }
        }

        //这个城市 为省份 或者直辖市
        for (item in list) {
            // One province option per entry; a null or empty city list still adds an empty list,
            // so both lists stay index-aligned.
            provinceOptions.add(EditTeacherInfoActivity.CityOption(item.id, item.name))

            val itemCityList = ArrayList<EditTeacherInfoActivity.CityOption>()
            if (!item.cityItems.isNullOrEmpty()) {
                for (bean in item.cityItems!!) {
                    itemCityList.add(EditTeacherInfoActivity.CityOption(bean.id, bean.name, bean.pid))
                }
            }

            cityOptions.add(itemCityList)
        }

        // The picker receives the full lists, and a tap that arrived before the data is served
        // now.
        pickerView?.setPicker(provinceOptions, cityOptions)
        // Consumed once, so a later reload does not reopen the picker by itself.
        if (pendingShowCityPicker) {
            pendingShowCityPicker = false
            pickerView?.show(true)
        }

        //开始初始化省份城市的默认选项
        val cityText = rootBinding.inputCityLayout.text
        // A default selection is attempted only when the field already has text, e.g. from
        // teacherDetail.
        if (cityText.isNotEmpty()) {
            val amapLocation: AMapLocation? = MyApplication.peekInstance().getLocation()
            var provinceName = "合肥市"
            var cityName = "安徽省"
            if (amapLocation != null) {
                cityName = amapLocation.city ?: cityName
                provinceName = amapLocation.province ?: provinceName
            }
            // The text before the first occurrence of the province marker, plus the marker, is the
            // province; the text after it is the city. Without the marker, the fallback values are
            // used.
            val targetProvinceName = cityText.substringBefore("省", provinceName) + "省"
            val targetCityName = cityText.substringAfter("省", cityName)

            val selectProvinceIndex = provinceOptions.indexOfFirst {
                it.name == targetProvinceName
            }

            // The picker selection is set only when both names match exactly; otherwise it keeps
            // its own default.
            if (selectProvinceIndex != -1) {
                val selectCityIndex = cityOptions[selectProvinceIndex].indexOfFirst {
                    it.name == targetCityName
                }

                if (selectCityIndex != -1) {
                    pickerView?.setSelectOptions(selectProvinceIndex, selectCityIndex)
                }
            }
        }
    }

    /**
     * The picker is shown only once both lists have data; an earlier tap is remembered through
     * pendingShowCityPicker.
     */
    private fun showCityPicker() {
        if (provinceOptions.isNotEmpty() && cityOptions.isNotEmpty()) {
            pickerView?.show(true)
        } else {
            pendingShowCityPicker = true
        }
    }

    /**
     * Shows a remote image on a certificate item with 8dp rounded corners.
     */
    private fun showCertificateImage(itemView: View, path: String) {
        val current = currentItemView
        // During restore currentItemView is still null, so the preview is looked up under
        // itemView's input layout. After a pick, currentItemView's preview is used instead.
        val imgShowList: View? = if (current == null) {
            itemView.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)?.findViewById(R.id.imgShowList)
        } else {
            current.findViewById(R.id.imgShowList)
        }
        imgShowList?.visibility = View.VISIBLE
        val imgView = imgShowList?.findViewById<ImageView>(R.id.item_comment_img_img_view)
        if (imgView != null) {
            ImageLoader2.loadImageWithRadius(imgView, path, AppEt.dpToPx(8f))
        }
    }

    /**
     * Shows a just-picked local file on the current item and makes its preview visible.
     */
    private fun showCurrentImage(path: String) {
        currentItemView?.findViewById<View>(R.id.imgShowList)?.visibility = View.VISIBLE
        val imgView = currentItemView?.findViewById<ImageView>(R.id.item_comment_img_img_view)
        if (imgView != null) {
            // The local path is turned into a file uri so the loader reads it from disk.
            ImageLoader2.loadImageWithRadius(imgView, "file://$path", AppEt.dpToPx(8f))
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val galleryUploadHelp = uploadHelpers[0] as? GalleryUploadHelper
        val captureUploadHelp = uploadHelpers[1] as? CameraTakeHelper
        // Every result is passed to both helpers, since either may have started the request.
        galleryUploadHelp?.onActivityResult(requestCode, resultCode, data)
        captureUploadHelp?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read before initView, which depends on teacherDetail for prefilling.
        lesson = intent.getParcelableExtra("LessonContentModel")
        teacherDetail = intent.getParcelableExtra("TeacherDetailResult")
        val titleText = intent?.getStringExtra("title") ?: ""
        if (titleText.isNotEmpty()) {
            ViewUtil.setTitle(this, titleText)
        } else {
            ViewUtil.setTitle(this, DensityUtils.getString(R.string.edit_information))
        }
        if (ViewUtil.isMarshmallowOrLater()) {
            window.statusBarColor = Color.WHITE
        }
        // The order matters: initView registers the stage observer that loadCommonData notifies,
        // and initCityPicker creates pickerView before loadCityData may call setPicker on it.
        initView()
        loadCommonData()
        initCityPicker()
        loadCityData()
    }

    /**
     * Passed to OnDestroyLifeObserver as a plain function; it removes the callbacks that capture
     * the activity, so the helpers no longer hold it after destroy.
     */
    class ClearUploadHelpersAction(
        private val cameraTakeHelper: CameraTakeHelper?,
        private val uploadHelper: GalleryUploadHelper?
    ) : Function0<Unit> {
      override fun invoke() {
        cameraTakeHelper?.compressCallback = null
        uploadHelper?.pictureSelectCallback = null
      }
    }
}
