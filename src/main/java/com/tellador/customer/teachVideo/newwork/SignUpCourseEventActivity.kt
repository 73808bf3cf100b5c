/*
 * Collects a course sign-up form (course name, type, stage, title and teacher intro) plus a
 * vertical list of upload rows, each holding picked pictures and a description, and submits it
 * through VideoModel.addEducationVideo. Each row hosts a horizontal inner list of picture paths
 * that ends with an "emptyItem" add tile. Tapping that tile records the row in pendingViewHolder
 * and opens the gallery; onActivityResult compresses the chosen file, and handleUploadedPath
 * stores it as a key in that row's localPaths. On submit, startSubmit either submits at once or
 * batch-uploads every local path through EvaluateUploadPicHelper, whose success callback appends
 * each URL to uploadedImages and whose batch-done callback calls submitSignUp. onCreate must run
 * initViewModels before initView, since initView uses the lateinit pop-window models that
 * loadCourseData later fills.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivitySignUpCourseEventPageBinding
import com.tellador.customer.databinding.LayoutImgAddBinding
import com.tellador.customer.databinding.LayoutImgShowBinding
import com.tellador.customer.databinding.LayoutSignUpCourseItemBinding
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.EvaluateUploadPicHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.Stage
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.entity.res.Title
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.tellador.customer.view.dialog.TechUploadVideoSelectStageDialog
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.viewmodel.StringPopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.io.File

class SignUpCourseEventActivity : BaseLifeCycleActivity(R.layout.activity_sign_up_course_event_page) {

    /**
     * One row of the outer upload list. localPaths maps each picked local file path to its remote
     * URL; the value is "" until the upload success callback fills it in. The row's text watcher
     * mirrors the EditText into description.
     */
    class UploadItem {
        val localPaths = ArrayMap<String, String>()
        var description = ""
    }

    /**
     * Owns the outer vertical list of UploadItem rows; its data list is what buildUploadParam and
     * startSubmit read at submit time, not the views.
     */
    private val uploadAdapterHelper = RecyclerViewAdapterHelper<UploadItem>()

    /**
     * Bound lazily, and first touched in initView, which runs after super.onCreate.
     */
    private val rootBinding: ActivitySignUpCourseEventPageBinding by lazy {
        ActivitySignUpCourseEventPageBinding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * All three are set in initViewModels; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lessonTypeModel: StringPopWindowViewModel
    private lateinit var gradeTvModel: PopWindowViewModel<StageItem>
    private lateinit var proTitleTvModel: StringPopWindowViewModel

    /**
     * Created in initUploadEvent; onActivityResult dereferences it with !!, so it has to exist
     * before any picture result comes back.
     */
    private var uploadHelper: EvaluateUploadPicHelper? = null

    protected val stageList = ArrayList<Stage>()
    protected val courseTypeList = ArrayList<CourseType>()
    protected val titleList = ArrayList<Title>()
    /**
     * The dictValue strings chosen in the pop windows and the stage dialog stay "" until a choice
     * is made; onStageClick will not open the stage dialog while courseTypeValue is empty.
     */
    protected var courseTypeValue = ""
    protected var stageValue = ""
    protected var titleValue = ""

    /**
     * Set by openCamera; onActivityResult compresses a camera result only when this is non-null.
     */
    private var captureUri: Uri? = null
    private val cameraHelper = CameraTakeHelper()
    private val galleryHelper =
        GalleryUploadHelper(
            this,
            AppUtils2.getPersistedInt(),
            AppUtils2.getPersistedString()
        )

    /**
     * Inner picture lists use showViewType for a real path and addViewType for the "emptyItem" add
     * tile.
     */
    private val showViewType = 1
    private val addViewType = 2
    private var courseName = ""
    /**
     * Remote URLs joined by "&" in the order their uploads succeed; sent as img and compared with
     * the picture count in startSubmit.
     */
    private var uploadedImages = ""

    /**
     * The outer row whose add tile was tapped last; handleUploadedPath consumes it and clears it.
     */
    private var pendingViewHolder: ViewHolder? = null

    /**
     * Merges list into the adapter's data in place, then leaves the add tile last. Example: data
     * [a, emptyItem] with list [a, b] gains b to become [a, emptyItem, b]; the sizes 3 and 2
     * differ, so emptyItem is removed, giving [a, b]; the tile is then appended to give [a, b,
     * emptyItem]. An empty list resets the data to the tile alone.
     */
    private fun updateImageAdapter(view: RecyclerView, list: List<String>) {
        val adapter = view.adapter as ViewTypesBaseAdapter<String>
        if (list.isEmpty()) {
            adapter.dataList.clear()
            adapter.dataList.add("emptyItem")
        } else {
            val current = adapter.dataList
            list.forEach {
                if (!current.contains(it)) current.add(it)
            }

            // list never holds "emptyItem", so an existing tile is dropped in this pass and added
            // back once below.
            if (current.size != list.size) {
                val removes = ArrayList<String>()
                current.forEach {
                    if (!list.contains(it)) removes.add(it)
                }
                if (removes.isNotEmpty()) {
                    current.removeAll(removes)
                }
            }
            current.add("emptyItem")
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The string keys let three models of the same class live side by side in this activity's
     * ViewModelStore; get returns the raw generic type, so the cast to
     * PopWindowViewModel<StageItem> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initViewModels() {
        lessonTypeModel = ViewModelProvider(this).get("typeTv", StringPopWindowViewModel::class.java)
        gradeTvModel = ViewModelProvider(this).get("gradeTv", PopWindowViewModel::class.java) as PopWindowViewModel<StageItem>
        proTitleTvModel = ViewModelProvider(this).get("proTitleTv", StringPopWindowViewModel::class.java)
    }

    /**
     * startSubmit disabled submitTv, so both callbacks enable it again. Success shows the sign-up
     * dialog. On failure the server's message is shown, or a generic failure text when that
     * message is empty.
     */
    private fun submitSignUp() {
        val param = buildUploadParam()
        VideoModel.addEducationVideo(this, param, {
            ToastUtils.showShort(R.string.commit_success)
            rootBinding.submitTv.isEnabled = true
            showSignUpSuccessDialog()
        }, { error ->
            rootBinding.submitTv.isEnabled = true
            if (error.isEmpty()) {
                ToastUtils.showShort(R.string.commit_failed)
            } else {
                ToastUtils.showShort(error)
            }
        })
    }

    /**
     * Reads the form fields and also saves courseName for showSignUpSuccessDialog. A stageValue
     * that is empty or not numeric is sent as stage 0.
     */
    private fun buildUploadParam(): UploadVideoParam {
        val param = UploadVideoParam()
        val topPanel = rootBinding.topPanel
        param.courseName = topPanel.inputCourseName.text.toString()
        courseName = param.courseName ?: ""
        param.courseType = courseTypeValue
        param.stage = stageValue.toIntOrNull() ?: 0
        param.teacherIntro = rootBinding.topPanel.inputLessonDesc.text.toString()
        param.title = titleValue

        // courseIntro joins every row's description with "&" in row order. Rows "x", "" and "y"
        // build "x&&y&", and the last separator is then cut to give "x&&y".
        val count: Int = uploadAdapterHelper.getItemCount()
        val descriptionBuilder = StringBuilder()
        if (count > 0) {
            for (i in 0 until count) {
                // Read from the row's UploadItem, which its text watcher keeps; a row off screen
                // has no view holder.
                val description = uploadAdapterHelper.getDataList()?.get(i)?.description ?: ""
                descriptionBuilder.append(description).append("&")
            }
            // With count > 0, every pass appends "&", so the builder is never empty here; the
            // delete removes only the final separator.
            if (descriptionBuilder.isNotEmpty()) {
                descriptionBuilder.delete(descriptionBuilder.length - 1, descriptionBuilder.length)
            }
        }
        param.courseIntro = descriptionBuilder.toString()
        param.img = uploadedImages
        return param
    }

    /**
     * Gives a fresh inner list its add tile so an empty row can still take a picture; it does
     * nothing when the list already has items.
     */
    private fun ensureEmptyItem(view: RecyclerView) {
        val adapter = view.adapter as ViewTypesBaseAdapter<String>
        val count: Int = adapter.itemCount
        if (count == 0) {
            adapter.dataList.add("emptyItem")
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each row's inner list is backed by its own list of paths, where the string "emptyItem" marks
     * the add tile and picks addViewType.
     */
    private fun initInnerList(view: RecyclerView) {
        val data = ArrayList<String>()
        val adapter = ViewTypesBaseAdapter(
            data = data,
            layoutIdWithViewTypeUnit = {
                if (it == showViewType) R.layout.layout_img_show else R.layout.layout_img_add
            },
            itemViewTypeGet = { position ->
                if (data[position] == "emptyItem") addViewType else showViewType
            }
        )
        // Only the add tile reacts. findContainingViewHolder(view) walks up from the inner
        // RecyclerView to the outer row, so pendingViewHolder holds the row, not the tile.
        adapter.setItemClickListener { position, _ ->
            if (adapter.getItemViewType(position) == addViewType) {
                // remember which upload item the picked picture belongs to
                pendingViewHolder = rootBinding.uploadListRv.findContainingViewHolder(view) as ViewHolder?
                openAlbums()
            }
        }
        // Runs once per created holder, so the close listener receives h and reads its position at
        // click time instead of capturing one.
        adapter.setCreateCallback { h, itemViewType ->
            if (itemViewType == showViewType) {
                val binding = LayoutImgShowBinding.bind(h.itemView)
                binding.closeImg.setOnClickListener { v ->
                    removeInnerImage(h, adapter, view, v)
                }
            } else if (itemViewType == addViewType) {
                val binding = LayoutImgAddBinding.bind(h.itemView)
                val drawable = StateListDrawable()
                val shape =
                    DrawableFactory.createStrokedRoundedShape(0, 0xFFBABEC5.toInt(), 8f)
                drawable.addState(intArrayOf(android.R.attr.state_pressed), shape)
                drawable.addState(intArrayOf(), AppEt.createColorDrawable(0x0))
                // View.setForeground exists only from API 23, so older releases stack the add icon
                // and the pressed-state drawable in a LayerDrawable set as the image instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.takePicAddIv.foreground = drawable
                } else {
                    val layerDrawables = arrayOf<Drawable>(
                        DensityUtils.getDrawable(R.mipmap.img_add_service), drawable
                    )
                    val layer = LayerDrawable(layerDrawables)
                    binding.takePicAddIv.setImageDrawable(layer)
                }
            }
        }
        // Only show tiles load a picture, from the path as a file URI; the add tile keeps its
        // static look.
        adapter.setBindCallback { h, path ->
            if (h.itemViewType == showViewType) {
                LayoutImgShowBinding.bind(h.itemView).takePicIv
                    .setImageURI(Uri.fromFile(File(path)))
            }
        }
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        view.adapter = adapter
    }

    /**
     * Removes the tapped path from the inner adapter, then tries to drop the same path from the
     * owning UploadItem's localPaths.
     */
    private fun removeInnerImage(
        h: ViewHolder,
        adapter: ViewTypesBaseAdapter<String>,
        listRv: RecyclerView,
        view: View
    ) {
        // The position and size are captured first. The change range covers the items after the
        // removed one: with oldSize 4 and oldPosition 1, 2 items from position 1 are rebound.
        val oldPosition = h.bindingAdapterPosition
        val oldSize = adapter.itemCount
        val item = adapter.dataList.removeAt(h.bindingAdapterPosition)
        adapter.notifyItemRemoved(h.bindingAdapterPosition)
        adapter.notifyItemRangeChanged(
            oldPosition,
            oldSize - oldPosition - 1
        )
        // The UploadItem is found through the outer row that contains the inner holder now at
        // oldPosition; if no holder is laid out there, localPaths is left as it is.
        val viewHolder = listRv.findViewHolderForAdapterPosition(oldPosition)
        if (viewHolder != null) {
            val holder = rootBinding.uploadListRv.findContainingViewHolder(viewHolder.itemView) as ViewHolder?
            holder?.apply {
                val uploadItem = uploadAdapterHelper.getDataList()?.get(bindingAdapterPosition)
                uploadItem?.localPaths?.remove(item)
            }
        }
    }

    /**
     * Wires the upload helper: the success callback runs for each uploaded file, the batch-done
     * callback submits the form, and the all-done callback re-enables submit with a failure toast
     * when allOk is false.
     */
    private fun initUploadEvent() {
        uploadHelper = EvaluateUploadPicHelper()
        uploadHelper!!.apply {
            setOnSuccess { httpPath ->
                if (uploadedImages.isEmpty()) {
                    uploadedImages = httpPath
                } else {
                    uploadedImages += "&"
                    uploadedImages += httpPath
                }
                // The helper maps the URL back to the local path it uploaded (held in remote); the
                // row whose localPaths has that key gets the URL as its value.
                val remote = uploadHelper?.getLocalPathByRemoteUrl(httpPath)
                val listRv = rootBinding.uploadListRv
                // The loop runs over the number of child views attached to the outer list, and
                // each index reads the data list at that same index.
                val count = listRv.childCount
                if (count > 0) {
                    for (i in 0 until count) {
                        listRv.findViewHolderForAdapterPosition(0)
                        val uploadItem = uploadAdapterHelper.getDataList()?.get(i)
                        if (uploadItem != null && uploadItem.localPaths.containsKey(remote)) {
                            uploadItem.localPaths[remote] = httpPath
                            println("localPath = $remote remotePath = $httpPath")
                        }
                    }
                }
                uploadHelper!!.apply {
                    cancelWait()
                }
            }
            cancel()
            setOnBatchDone {
                // submitSignUp is handed to ThreadUtils.runOnComputation and reads uploadedImages
                // as the success callbacks left it.
                ThreadUtils.runOnComputation { submitSignUp() }
            }

            setOnAllDone { allOk, totalCount, uploadCount ->
                if (!allOk) {
                    ThreadUtils.runOnComputation {
                        rootBinding.submitTv.isEnabled = true
                        ToastUtils.showShort(R.string.commit_failed)
                    }
                }
            }
        }
    }

    private fun onProTitleClick(view: View) {
        proTitleTvModel.show()
    }

    /**
     * A subject has to be chosen first. The dialog callback writes the label into selectTypeTv and
     * the value into stageValue, which buildUploadParam parses as an Int.
     */
    private fun onStageClick(view: View) {
        if (courseTypeValue.isEmpty()) {
            ToastUtils.showShort(R.string.please_select_teaching_subject)
        } else {
            TechUploadVideoSelectStageDialog.newInstance(
                AppEt.getStringOf(R.string.selct_teaching_stage),
                callback = { label, value ->
                    rootBinding.topPanel.selectTypeTv.text = label
                    stageValue = value
                }
            ).show(supportFragmentManager, null)
        }
    }

    private fun onLessonTypeClick(view: View) {
        lessonTypeModel.show()
    }

    /**
     * The name-authentication screen opens only while the field does not show the filled_in text;
     * request code 5001 is matched in onActivityResult, which sets that text.
     */
    private fun onTeacherNameClick(view: View) {
        val activity = this
        if (rootBinding.topPanel.teacherNameTv.text != AppEt.getStringOf(R.string.filled_in)) {
            ThreadUtils2.runOnMain {
                ActivityNavigator.startActivityForResult2(activity, TeacherNameAuthActivity::class.java, null, 5001)
            }
        }
    }

    /**
     * Appends an empty UploadItem and notifies an insert at the last index, so a size that goes
     * from 0 to 1 notifies position 0. post delays the decoration refresh and the scroll to the
     * bottom until the list has handled the insert.
     */
    private fun addUploadItem(
        decoration: FlexibleItemItemDecoration,
        view: View
    ) {
        uploadAdapterHelper.getDataList()?.add(UploadItem())
        val oldSize: Int = uploadAdapterHelper.getDataList()?.size ?: 0
        if (oldSize >= 1) {
            uploadAdapterHelper.getAdapter()?.notifyItemInserted(oldSize - 1)
        }
        rootBinding.uploadListRv.post {
            decoration.setExcludeLastDivider(true)
            rootBinding.uploadListRv.invalidateItemDecorations()
            rootBinding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun onSubmitClick(view: View) {
        startSubmit()
    }

    private fun onGalleryImage(filePath: String) {
        handleUploadedPath(filePath)
    }

    private fun onCameraImage(filePath: String) {
        handleUploadedPath(filePath)
    }

    /**
     * Saves the course name under "review_teacher_name" only when it is not empty, then shows the
     * dialog.
     */
    private fun showSignUpSuccessDialog() {
        if (courseName.isNotEmpty()) {
            PrefsStore.put("review_teacher_name", courseName)
        }
        val dialog = DialogBuilder(this)
        dialog.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setTextOf(
                R.id.dialog_base_title,
                AppEt.getStringOf(R.string.congratulate_signup_success)
            )
            .setTextOf(R.id.dialog_base_content, "请在报名截止日前，上传您的视频，否则系统默认您不再参与此次活动。")
            .setTextOf(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.upload_now))
            .showConfirmButton()
            .setTextOf(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.not_upload_yet))
            .showCancelButton()
            .setClick(R.id.dialog_base_confirm) { onUploadNow(dialog, it) }
            .setClick(R.id.dialog_base_cancel) { onNotUploadYet(dialog, it) }
            .setClick(R.id.dialog_base_close) { onDialogClose(dialog, it) }
            .show()
    }

    /**
     * All three dialog actions do the same thing: dismiss the dialog and leave through the base
     * class back handling.
     */
    private fun onUploadNow(dialog: DialogBuilder, view: View) {
        dialog.dismiss()
        super.onBackPressed()
    }

    private fun onNotUploadYet(dialog: DialogBuilder, view: View) {
        dialog.dismiss()
        super.onBackPressed()
    }

    private fun onDialogClose(dialog: DialogBuilder, view: View) {
        dialog.dismiss()
        super.onBackPressed()
    }

    /**
     * The gallery opens only from the write-storage permission callback; the file name carries the
     * current millisecond time.
     */
    private fun openAlbums() {
        PermissionHelper().requestWriteStorage(this) {
            val name = "certificate_img_" + System.currentTimeMillis() + ".jpg"
            galleryHelper.startGallery2(this, name)
        }
    }

    /**
     * captureUri is read from cameraHelper after startCapture, and onActivityResult compresses the
     * camera result from it.
     */
    private fun openCamera() {
        PermissionHelper().requestCamera(this) {
            val name = "certificate_img_" + System.currentTimeMillis() + ".jpg"
            cameraHelper.startCapture(this, name)
            captureUri = cameraHelper.getCaptureUri(this)
        }
    }

    /**
     * submitTv stays disabled until one of the submit or upload callbacks enables it again.
     */
    private fun startSubmit() {
        rootBinding.submitTv.isEnabled = false
        // "".split("&") yields one empty element, so the isEmpty check must come first. Upload is
        // skipped only when the number of "&"-separated URLs equals the number of picked pictures.
        if (uploadedImages.isEmpty().not() && uploadedImages.split("&").size == (uploadAdapterHelper.getDataList()?.sumOf { it.localPaths.size } ?: 0)) {
            submitSignUp()
        } else {
            // Every local path key in every row becomes a file URI with its own upload name. The
            // extension is the text after the last "." in the URI, or "jpg" when there is none.
            // names.size gives each name an index within the batch, so a second picture "/a/b.png"
            // gets a name ending "_1.png".
            val uris = ArrayList<Uri>()
            val names = ArrayList<String>()
            uploadAdapterHelper.getDataList()?.forEach { uploadItem ->
                if (uploadItem.localPaths.isNotEmpty()) {
                    val mapped = uploadItem.localPaths.keys.map {  Uri.fromFile(
                        File(
                            it
                        )
                    ) }
                    uris.addAll(mapped)
                    mapped.forEach {
                        val take = it.toString().substringAfterLast(".", "jpg")
                        names.add("certificate_pic" + AppUtils2.getPersistedInt() + "_" + System.currentTimeMillis() + "_" + names.size + "." + take)
                    }
                }
            }
            PermissionHelper().requestReadStorage(this) {
                uploadHelper?.batchUploadFile(this@SignUpCourseEventActivity, uris, names, false)
            }
        }
    }

    /**
     * Anchors the three pop windows to their fields, sets up the outer list's row callbacks and
     * divider, the description counter, the upload callbacks and the submit button.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        lessonTypeModel.setAnchorView(rootBinding.topPanel.selectGradeTv)
        gradeTvModel.setAnchorView(rootBinding.topPanel.selectTypeTv)
        proTitleTvModel.setAnchorView(rootBinding.topPanel.selectProTitleTv)

        lessonTypeModel.setBackgroundColor(0xFFF8F8F8.toInt())
        gradeTvModel.setBackgroundColor(0xFFF8F8F8.toInt())
        gradeTvModel.setItemBindListener { holder, item -> (holder.itemView as? TextView)?.text = item.dictLabel }
        proTitleTvModel.setBackgroundColor(0xFFF8F8F8.toInt())
        // Index i reads courseTypeList because loadCourseData fills this pop window from that list
        // in the same order; the title listener relies on titleList the same way.
        lessonTypeModel.setItemClickListener { i, it ->
            rootBinding.topPanel.selectGradeTv.text = it
            courseTypeValue = courseTypeList[i].dictValue ?: ""
            lessonTypeModel.dismiss()
        }

        gradeTvModel.setItemClickListener { _, _ -> }
        proTitleTvModel.setItemClickListener { i, it ->
            rootBinding.topPanel.selectProTitleTv.text = it
            titleValue = titleList[i].dictValue ?: ""
            proTitleTvModel.dismiss()
        }
        rootBinding.topPanel.selectProTitleTv.setOnClickListener { onProTitleClick(it) }
        rootBinding.topPanel.selectTypeTv.setOnClickListener { onStageClick(it) }
        rootBinding.topPanel.selectGradeTv.setOnClickListener { onLessonTypeClick(it) }
        if (PersistKeys.isUserReview()) {
            rootBinding.topPanel.teacherNameTv.text = AppEt.getStringOf(R.string.filled_in)
        }
        rootBinding.topPanel.teacherNameTv.setOnClickListener { onTeacherNameClick(it) }
        val listRv = rootBinding.uploadListRv
        uploadAdapterHelper.onItemClickListener = { _, _ -> }
        // Sets up the row's description word counter and creates its inner picture list adapter.
        uploadAdapterHelper.viewHolderPositionListener = { h, position ->
            val binding = LayoutSignUpCourseItemBinding.bind(h.itemView)
            val defString =
                CountForEditTextHelper.getMaxLength(
                    binding.inputDescEt
                )
            CountForEditTextHelper.addCounter(binding.inputDescEt) { count ->
                binding.wordCountTv.text = "$count/$defString"
            }

            val innerListRv = binding.imgListRv
            initInnerList(innerListRv)
        }

        // Rebinds a recycled row to item t: it restores the inner pictures and the description,
        // then installs a watcher that keeps t.description current, so buildUploadParam can read
        // rows that are off screen.
        uploadAdapterHelper.itemBindListener = setItemBindListener@{ h,t->
            if (t == null) return@setItemBindListener
            val binding = LayoutSignUpCourseItemBinding.bind(h.itemView)
            ensureEmptyItem(binding.imgListRv)
            if (t.localPaths.isNotEmpty()) {
                updateImageAdapter(binding.imgListRv, t.localPaths.keys.toList())
            }

            // drop the watcher of the item this recycled view was bound to before
            var listener = binding.inputDescEt.getTag(R.id.textChangeListener) as? TextWatcher
            if (listener != null) {
                binding.inputDescEt.removeTextChangedListener(listener)
            }
            // The text is set after the old watcher is removed and before the new one is added, so
            // no watcher fires for this setText.
            if (t.description.isNotEmpty()) {
                   binding.inputDescEt.setText(t.description)
                    binding.inputDescEt.setSelection(t.description.length)

            } else {
                binding.inputDescEt.setText("")
            }
            listener = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    t.description = s?.toString() ?: ""
                }
            }
            binding.inputDescEt.addTextChangedListener(listener)
            // The tag keeps this watcher so the next bind of this view can remove it.
            binding.inputDescEt.setTag(R.id.textChangeListener, listener)
        }
        uploadAdapterHelper.setShowDivider(false)
        uploadAdapterHelper.setOrientation(RecyclerView.VERTICAL)
        rootBinding.uploadListRv.isNestedScrollingEnabled = false
        rootBinding.uploadListRv.overScrollMode = View.OVER_SCROLL_NEVER
        uploadAdapterHelper.attachRecyclerView(
            this, R.layout.layout_sign_up_course_item, rootBinding.uploadListRv
        )
        // The divider is a 0.5dp line inset 19.5dp at top and bottom; setExcludeLastDivider in
        // addUploadItem and includeLastDivider here both control the last row's divider.
        val decoration = FlexibleItemItemDecoration(this, RecyclerView.VERTICAL)
        decoration.includeLastDivider = false
        val drawable = GradientDrawable()
        drawable.setColor(0xFFEEEEEE.toInt())
        drawable.setSize(-1, DensityUtils.dpToPx(0.5f))
        decoration.setDrawable(
            InsetDrawable(
                drawable,
                0,
                DensityUtils.dpToPx(19.5f),
                0,
                DensityUtils.dpToPx(19.5f)
            )
        )
        rootBinding.uploadListRv.addItemDecoration(decoration)
        rootBinding.courseImgAddIv.setOnClickListener {
            addUploadItem(decoration, it)
        }
        val maxCount =
            CountForEditTextHelper.getMaxLength(
                rootBinding.topPanel.inputLessonDesc
            )
        CountForEditTextHelper.addCounter(rootBinding.topPanel.inputLessonDesc) { count ->
            rootBinding.topPanel.wordCountTv.text = "$count/$maxCount"
        }
        initUploadEvent()

        // StateListDrawable takes the first state that matches, so pressed has to come before
        // enabled; the empty state set covers the disabled button.
        val drawable2 = StateListDrawable()
        drawable2.addState(
            intArrayOf(android.R.attr.state_pressed),
            AppEt.createColorDrawable(-1342217373)
        )
        drawable2.addState(intArrayOf(android.R.attr.state_enabled), AppEt.createColorDrawable(-40093))
        drawable2.addState(intArrayOf(), AppEt.createColorDrawable(0x7FFF6363))
        rootBinding.submitTv.background = drawable2
        rootBinding.submitTv.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Adds the compressed path to the pending row if that row is still in the adapter; the same
     * path twice in one row is refused with a toast. pendingViewHolder is cleared whenever it was
     * set.
     */
    private fun handleUploadedPath(s: String) {
        val holder = pendingViewHolder
        if (holder != null) {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && (uploadAdapterHelper.getItemCount()) > pos) {
                val item = uploadAdapterHelper.getDataList()?.get(pos)!!
                if (item.localPaths.containsKey(s)) {
                    ToastUtils.showShort(R.string.cannot_select_same_picture)
                } else {
                    item.localPaths[s] = ""
                    uploadAdapterHelper.getAdapter()?.notifyItemChanged(pos)
                }
            }
            pendingViewHolder = null
        }
    }

    /**
     * Fetches dictionary source 1. Each non-null group replaces its list and the matching
     * pop-window items, and all stage groups are flattened into one StageItem list.
     */
    fun loadCourseData() {
        VideoModel.getDictDataBySource(this, 1, { it: TechVideoStaticData ->
            it.courseType?.apply {
                courseTypeList.clear()
                courseTypeList.addAll(this)
                lessonTypeModel.setItems(courseTypeList.map { type -> type.dictLabel ?: "" })
            }
            it.stage?.apply {
                stageList.clear()
                stageList.addAll(this)
                val listItems = ArrayList<StageItem>()
                stageList.forEach {
                    listItems.addAll(it.content)
                }
                gradeTvModel.setItems(listItems)
            }
            it.title?.apply {
                titleList.clear()
                titleList.addAll(this)
                proTitleTvModel.setItems(titleList.map { type -> type.dictLabel ?: "" })
            }
            onTeacherDataLoaded()
        })
    }

    private fun onTeacherDataLoaded() {

    }

    /**
     * Gallery and camera pictures are compressed before they are added to a row; 5001 is the
     * request code onTeacherNameClick uses.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (galleryHelper.isRequestCode(requestCode) && resultCode == RESULT_OK) {
            val o: Uri? = intent?.data
            if (o != null) {
                uploadHelper!!.compressFileUri(this, o) {
                    onGalleryImage(it)
                }
            }
        }
        if (cameraHelper.isRequestCode(requestCode) && resultCode == RESULT_OK && captureUri != null) {
            uploadHelper!!.compressFileUri(
                this, captureUri!!
            ) {
                onCameraImage(it)
            }
        }

        if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            rootBinding.topPanel.teacherNameTv.text = AppEt.getStringOf(R.string.filled_in)
        }
    }

    /**
     * The order matters: the view models must exist before initView anchors them, and
     * loadCourseData fills their items last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, "报名参赛（选填）")
        if (ViewUtil.isMarshmallowOrLater()) {
            window.statusBarColor = Color.WHITE
        }
        initViewModels()
        initView()
        loadCourseData()
    }

    /**
     * Resets the upload helper when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadHelper?.reset()
    }
}
