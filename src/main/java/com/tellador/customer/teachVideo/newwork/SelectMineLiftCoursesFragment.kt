/*
 * Shows the signed-in teacher's own uploaded life videos under a header with their name, intro,
 * sharp avatar and blurred avatar background, and lets them upload, edit and delete courses.
 * onCreate registers the upload and edit result launchers. onContentViewCreated binds the views,
 * fills the header from cached values, configures the empty view and loads the list through
 * VideoModel.liftVideoTeacherMine. When that first load succeeds, it resumes the pending local
 * upload. loadHttpData replaces the list and header fields and caches name and intro in
 * PrefsStore; a RESULT_OK from either launcher and a LiftNameEditParam event both call it again.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.FramgentVideolifeMineCourseVideoListBinding
import com.tellador.customer.helper.BlurTransformation
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LiftNameEditParam
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.upload.LifeVideoEditActivity
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.db.PendingUploadVideoDao
import imageloader.ImageLoader2
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

class SelectMineLiftCoursesFragment : BaseMineUploadCourseListFragment(R.layout.framgent_videolife_mine_course_video_list) {

    /**
     * Set in each onContentViewCreated, so it always holds the binding of the latest content view.
     */
    private lateinit var subBinding: FramgentVideolifeMineCourseVideoListBinding

    /**
     * Header values start empty, are filled from the cache in onContentViewCreated, and are
     * overwritten by each successful server load or name-edit event.
     */
    private var teacherName = ""
    private var avatarUrl = ""
    private var teacherIntro = ""

    /**
     * Both launchers are assigned in onCreate, so they exist before any click handler can call
     * launch on them.
     */
    private lateinit var gotoUploadActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var editCourseActLauncher: ActivityResultLauncher<Intent>

    private fun refreshHeaderViews() {
        // Skips the whole refresh while an avatar load is flagged as running; an exception
        // anywhere in the block clears that flag.
        if (!isLoadingAvatar.get()) {
            try {
                subBinding.teacherNameTv.text = teacherName
                subBinding.teacherIntroTv.text = teacherIntro
                if (avatarUrl.isNotEmpty()) {
                    ImageLoader2.loadImage(subBinding.headImgIv, avatarUrl)
                    // The sharp avatar is loaded first; the blurred background follows 50 ms later
                    // through loadAvatar.
                    DelayHelper.postDelayed(50L) { loadAvatar() }
                }
            } catch (e: Throwable) {
                isLoadingAvatar.compareAndSet(true, false)
            }
        }
    }

    /**
     * Shared between refreshHeaderViews and the Glide callbacks; each Glide outcome (ready,
     * failed, cleared) resets it to false.
     */
    private val isLoadingAvatar: AtomicBoolean = AtomicBoolean(false)

    // Loads the avatar blurred, with rounded top corners, into the header background
    private fun loadAvatar() {
        if (avatarUrl.isEmpty()) return
        // Applied in order: crop to the view, blur, then round only the top-left and top-right
        // corners by 9 scaled units, with both bottom corners left square.
        val blurTransformation = MultiTransformation<Bitmap>(
            CenterCrop(),
            BlurTransformation(),
            GranularRoundedCorners(AppEt.scaleFloat(9.0F), AppEt.scaleFloat(9.0F), 0F, 0F)
        )
        GlideApp
            .with(subBinding.headBgIv)
            .asDrawable().load(avatarUrl)
            .transform(blurTransformation)
            .into(object : CustomViewTarget<ImageView, Drawable>(subBinding.headBgIv) {
                override fun onResourceCleared(drawable: Drawable?) {
                    isLoadingAvatar.compareAndSet(true, false)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    this.view.setImageDrawable(resource)
                    isLoadingAvatar.compareAndSet(true, false)
                }

                override fun onLoadFailed(drawable: Drawable?) {
                    isLoadingAvatar.compareAndSet(true, false)
                }
            })
    }

    /**
     * Only RESULT_OK reloads the list; a cancelled upload screen leaves the current list as it is.
     */
    private fun onGotoUploadResult(res: ActivityResult) {
        if (res.resultCode == Activity.RESULT_OK) {
            loadHttpData()
        }
    }

    /**
     * Same rule as the upload result: only RESULT_OK triggers loadHttpData.
     */
    private fun onEditCourseResult(res: ActivityResult) {
        if (res.resultCode == Activity.RESULT_OK) {
            loadHttpData()
        }
    }

    /**
     * Passes the current avatar and name so the upload screen can show them; the empty view's
     * upload button builds the same extras.
     */
    private fun startUploadActivity(v: View) {
        val bundle = bundleOf(
            "title" to DensityUtils.getString(R.string.upload_course),
            "avatarUrl" to getAvatarUrl(),
            "teacherName" to getTeacherNameText()
        )
        val intent = Intent(requireContext(), LifeVideoUploadActivity::class.java)
        intent.putExtras(bundle)
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the upload activity already in the task,
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        gotoUploadActivityLauncher.launch(intent)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // subBinding is assigned before super runs, so it is ready for any override the base setup
        // may call.
        subBinding = FramgentVideolifeMineCourseVideoListBinding.bind(view)
        super.onContentViewCreated(view, savedInstanceState)
        subBinding.uploadVideoBtn.setOnClickListener(this::startUploadActivity)

        avatarUrl = PersistKeys.avatarUrl ?: ""
        // Cached values from the last successful server load, so the header has text before the
        // network response arrives.
        teacherName = PrefsStore.get(
            "lift_tech_video_teacher_name",
            String::class.java
        ) as String
        teacherIntro = PrefsStore.get(
            "lift_tech_video_teacher_desc",
            String::class.java
        ) as String

        // After a 200 ms delay, postRefreshHeader queues the header refresh on the view's message
        // queue.
        DelayHelper.postDelayed(200L) { postRefreshHeader() }

        // This object is built once and captured by the click listener; onTeacherDetailClick
        // refreshes its fields on each click.
        val teacherDetail = TeacherDetailResult().apply {
            this.avatarUrl = this@SelectMineLiftCoursesFragment.avatarUrl
            this.name = teacherName
        }

        subBinding.teacherInfoLayout.setOnClickListener { v: View ->
            onTeacherDetailClick(teacherDetail, v)
        }
        initEmptyLayout()

        // Resume uploading the first locally pending video, if it is not already uploading
        loadHttpData {
            // Runs off the click path through ThreadUtils2, after the server list has loaded
            // successfully.
            ThreadUtils2.execute {
                val firstLocalRecord = PendingUploadVideoDao.getLatestVideoOfOtherType()
                // Checking the path first stops a second upload service from starting for a file
                // that is already uploading.
                if (firstLocalRecord != null && !ObsVideoUploadService.isLocalPathUploading(
                        firstLocalRecord.localPath
                    )
                ) {
                    val uploadIntent = ObsVideoUploadService.createIntent(
                        requireContext(), firstLocalRecord
                    )
                    requireContext().startService(uploadIntent)

                    // Keeps only the record now being uploaded: with 3 pending rows,
                    // deleteAllExceptId removes 2.
                    if (PendingUploadVideoDao.countVideos() > 1) {
                        val deletedCount =
                            PendingUploadVideoDao.deleteAllExceptId(firstLocalRecord.id)
                        println("LocalPendingVideoDbMgr delete ${deletedCount} record.")
                    }
                } else {
                    println("LocalPendingVideoDbMgr find no local record.")
                }
            }

        }

    }

    private fun postRefreshHeader() {
        // Posting to the view's queue runs refreshHeaderViews on the main thread, where the header
        // views can be changed.
        requireView().post(this::refreshHeaderDelayed)
    }

    private fun refreshHeaderDelayed() {
        this.refreshHeaderViews()
    }

    private fun onTeacherDetailClick(teacherDetail: TeacherDetailResult, v: View) {
        // Copies the latest avatar and name, since loadHttpData or a name-edit event may have
        // changed them after the object was built.
        teacherDetail.apply {
            this.avatarUrl = this@SelectMineLiftCoursesFragment.avatarUrl
            this.name = teacherName
        }
        val bundle = bundleOf(
            "teacherDetail" to teacherDetail
        )
        ThreadUtils2.execute {
            // Navigation happens only while the hosting activity is alive, which is checked right
            // before activity!! is used.
            if (this.isActivityAlive()) {
                ActivityNavigator.start(
                    activity!!,
                    EditUserLiftNameInfoActivity::class.java,
                    bundle,
                    true
                )
            }
        }
    }

    /**
     * Items that exist only locally are still uploading and have no server id to delete, so a
     * toast is shown instead.
     */
    override fun gotoDeletePage(position: Int, model: LessonContentModel) {
        if (model.isLocalVideoContent) {
            ToastUtils.showShort(R.string.wait_video_upload_finished)
            return
        }
        showDeleteConfirmDialog {
            VideoModel.commonDeleteVideo(
                requireContext(),
                model.vid,
                success = {
                    val url = model.url ?: ""
                    val differ = lessonListPlayAdapterHelper.getListAdapter().getListDiffer()
                    if (differ != null) {
                        // The listener unregisters itself on the first list change, so it runs
                        // once, for the diff that removeItem starts.
                        differ.addListListener(object :
                            AsyncListDiffer.ListListener<LessonContentModel> {
                            override fun onCurrentListChanged(
                                previousList: MutableList<LessonContentModel>,
                                currentList: MutableList<LessonContentModel>
                            ) {
                                differ.removeListListener(this)
                            }
                        })
                    }
                    lessonListPlayAdapterHelper.removeItem(model)
                    ToastUtils.showShort(R.string.delete_success)
                    if (url.isNotEmpty()) {
                        val pathSegments = Uri.parse(url).pathSegments
                        ObsResumableUploader.deleteOssUploadFile(
                            pathSegments.joinToString(
                                "/"
                            )
                        )
                    }

                    if (listPlayerHelper.position == position && lessonListPlayAdapterHelper.itemCount() > 0) {
                        DelayHelper.postDelayed(200L) {
                            lessonListPlayAdapterHelper.playPosition(position)
                        }
                    }
                },
                failed = ToastUtils::showShort
            )
        }
    }

    /**
     * Local items are refused for the same reason as delete; server items are passed whole as
     * currentLessonModel for editing.
     */
    override fun gotoEditPage(model: LessonContentModel) {
        if (model.isLocalVideoContent) {
            ToastUtils.showShort(R.string.wait_video_upload_finished)
            return
        }
        val bundle = bundleOf(
            "title" to AppEt.getStringOf(R.string.edit_course),
            "currentLessonModel" to model,
        )
        val intent = Intent(requireContext(), LifeVideoEditActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        editCourseActLauncher.launch(intent)
    }

    /**
     * The empty view is attached to noVideoListLayout and appears when the adapter list is empty;
     * each visibility change also keeps noTeacherEmptyLayout hidden.
     */
    override fun initEmptyLayout() {
        super.initEmptyLayout()
        noVideoListEmptyBuilder
            .setContext(requireContext())
            .setLayoutRes(R.layout.sm_upload_life_video_empty_layout)
            .setEmptyIconRes(R.mipmap.ic_video_life_empty)
            .setEmptyText(AppEt.getStringOf(R.string.no_upload_video_yet))
            .setTextColor(AppEt.getColor(R.color.main_text_color))
            .setIsEmptyFunc { lessonListPlayAdapterHelper.isEmpty() }
            .setVisibleChangeCallback { visibleJustNow ->
                subBinding.noVideoListLayout.isVisible = visibleJustNow
                subBinding.noTeacherEmptyLayout.isGone = true
            }
            .setViewBindCallback { emptyView ->
                emptyView.isFocusable = true
                emptyView.isClickable = true
                // the base's default empty view, bound first, has no upload button
                val uploadVideo = emptyView.findViewById<View>(R.id.uploadVideo) ?: return@setViewBindCallback
                uploadVideo.setOnClickListener {
                    val bundle = bundleOf(
                        "title" to DensityUtils.getString(R.string.upload_course),
                        "avatarUrl" to getAvatarUrl(),
                        "teacherName" to getTeacherNameText()
                    )
                    val intent = Intent(requireContext(), LifeVideoUploadActivity::class.java)
                    intent.putExtras(bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    gotoUploadActivityLauncher.launch(intent)
                }
            }
            .setAdapter(lessonListPlayAdapterHelper.getListAdapter())
            .inflateEmptyView(subBinding.noVideoListLayout)
            .attachTo(subBinding.noVideoListLayout)
    }

    /**
     * A null or empty server list still resets the adapter to an empty list, which lets the empty
     * view appear. The optional callback runs after the header refresh, and loading is dismissed
     * on both success and failure.
     */
    override fun loadHttpData(success: (() -> Unit)?) {
        VideoModel.liftVideoTeacherMine(
            requireContext(),
            success = { liftVideoTeacherResult ->
                val videoList = liftVideoTeacherResult.videoList
                if (!videoList.isNullOrEmpty()) {
                    lessonListPlayAdapterHelper.resetData(videoList)
                } else {
                    lessonListPlayAdapterHelper.resetData(listOf())
                }
                avatarUrl = liftVideoTeacherResult.avatarUrl
                teacherName = liftVideoTeacherResult.teacherName
                teacherIntro = liftVideoTeacherResult.teacherIntro
                PrefsStore.put(
                    "lift_tech_video_teacher_name",
                    teacherName
                )
                PrefsStore.put(
                    "lift_tech_video_teacher_desc",
                    teacherIntro
                )
                refreshHeaderViews()
                success?.invoke()
                dismissLoading()
            },
            failed = { e ->
                ToastUtils.showShort(e)
                dismissLoading()
            }
        )
    }

    /**
     * With a caller callback, the list is left alone and the caller receives the raw data. Without
     * one, the list is replaced only when the server returns items, so an empty result keeps the
     * old list, unlike loadHttpData.
     */
    override fun refreshHttpData(success: ((VideoTeacherCoursesData) -> Unit)?) {
        VideoModel.liftVideoTeacherMine(
            requireContext(),
            success = { liftVideoTeacherResult ->
                if (success == null) {
                    val videoList = liftVideoTeacherResult.videoList
                    if (!videoList.isNullOrEmpty()) {
                        lessonListPlayAdapterHelper.resetData(videoList)
                    }
                }
                success?.invoke(liftVideoTeacherResult)
            },
            failed = ToastUtils::showShort
        )
    }

    fun getAvatarUrl(): String {
        return avatarUrl
    }

    fun getTeacherNameText(): String {
        return teacherName
    }

    override fun getCourseType(): Int = 2

    override fun shouldInflateAsync(): Boolean = false

    /**
     * Shows the edited name and intro right away, then reloads; the reload then sets header and
     * cache to whatever the server returns.
     */
    @Subscribe
    fun onTeacherDetailUpdate(res: LiftNameEditParam) {
        teacherName = res.teacherName
        subBinding.teacherNameTv.text = teacherName
        teacherIntro = res.teacherIntro
        subBinding.teacherIntroTv.text = teacherIntro
        loadHttpData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment reaches the started state,
        // which is why it runs in onCreate.
        gotoUploadActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                this.onGotoUploadResult(it)
            }
        editCourseActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                this.onEditCourseResult(it)
            }
    }
}
