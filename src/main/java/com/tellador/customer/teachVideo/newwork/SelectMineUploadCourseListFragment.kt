/*
 * Lists the user's own lessons through the base class's lessonListPlayAdapterHelper. It fills the
 * teacher header from the same videoTeacherMine response. The upload page and the teacher-edit
 * page open through launchers registered in onCreate, and both lead back to loadHttpData, as does
 * OnlineVideoEditHelper's refresh. teacherDetail holds the last header data and is what the edit
 * page receives. Lessons still uploading from the device can be neither edited nor deleted.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.FramgentMineCourseVideoListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.teachVideo.manager.OnlineVideoEditHelper
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2

/**
 * 我上传的教育课程: 老师信息 (点击编辑), 课程列表 (播放、编辑、删除), 上传新课程
 */
class SelectMineUploadCourseListFragment :
    BaseMineUploadCourseListFragment(R.layout.framgent_mine_course_video_list) {

    private lateinit var subBinding: FramgentMineCourseVideoListBinding

    /**
     * Starts empty, so the edit page gets an object even before the first load finishes.
     */
    private var teacherDetail = TeacherDetailResult()

    private lateinit var uploadLauncher: ActivityResultLauncher<Intent>
    private lateinit var editLauncher: ActivityResultLauncher<Intent>
    private lateinit var videoEditHelper: OnlineVideoEditHelper

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onContentViewCreated, so subBinding is already set if the base calls
        // an override such as loadHttpData during it.
        subBinding = FramgentMineCourseVideoListBinding.bind(view)
        super.onContentViewCreated(view, savedInstanceState)
        subBinding.submitVideoTv.setOnClickListener {
            val intent = Intent(requireContext(), TechVideoUploadActivity::class.java)
            intent.putExtras(bundleOf("title" to DensityUtils.getString(R.string.upload_course)))
            // CLEAR_TOP together with SINGLE_TOP reuses an upload activity already in the task
            // instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            uploadLauncher.launch(intent)
        }
        subBinding.gotoEditTeacherLayout.setOnClickListener {
            val intent = Intent(requireContext(), EditTeacherInfoActivity::class.java)
            intent.putExtras(bundleOf("teacherDetail" to teacherDetail))
            editLauncher.launch(intent)
        }
        initEmptyLayout()
        loadHttpData()
    }

    private fun bindTeacher(data: VideoTeacherCoursesData) {
        // When the server sends no teacherDetail, one is built from the avatar and name. School
        // and address then show empty.
        teacherDetail = data.teacherDetail ?: TeacherDetailResult().apply {
            avatarUrl = data.avatarUrl
            name = data.teacherName
        }
        subBinding.teacherNameTv.text = data.teacherName
        subBinding.teacherDescTv.text = data.teacherIntro
        subBinding.educationTv.text = data.education.orEmpty()
        subBinding.schoolTv.text = teacherDetail.graduateInstitutions.orEmpty()
        subBinding.addressTv.text = teacherDetail.address.orEmpty()
        // An empty avatar URL leaves the current image in place.
        if (data.avatarUrl.isNotEmpty()) {
            ImageLoader2.loadImage(subBinding.headImgIv, data.avatarUrl)
        }
    }

    override fun loadHttpData(success: (() -> Unit)?) {
        VideoModel.videoTeacherMine(
            requireContext(),
            success = {
                lessonListPlayAdapterHelper.resetData(it.videoList ?: listOf())
                bindTeacher(it)
                success?.invoke()
                dismissLoading()
            },
            failed = { error ->
                ToastUtils.showShort(error)
                dismissLoading()
            }
        )
    }

    override fun refreshHttpData(success: ((VideoTeacherCoursesData) -> Unit)?) {
        VideoModel.videoTeacherMine(
            requireContext(),
            success = { data ->
                if (success == null) {
                    lessonListPlayAdapterHelper.resetData(data.videoList ?: listOf())
                }
                success?.invoke(data)
            },
            failed = ToastUtils::showShort
        )
    }

    override fun gotoEditPage(model: LessonContentModel) {
        if (model.isLocalVideoContent) {
            ToastUtils.showShort(R.string.wait_video_upload_finished)
            return
        }
        // the edit page follows the video's source (education, private classroom, ...)
        val position = lessonListPlayAdapterHelper.getListAdapter().getCurrentList()?.indexOf(model) ?: -1
        videoEditHelper.onContentEdit(subBinding.lessonListRv.findViewHolderForAdapterPosition(position) as? ViewHolder)
    }

    override fun gotoDeletePage(position: Int, model: LessonContentModel) {
        if (model.isLocalVideoContent) {
            ToastUtils.showShort(R.string.wait_video_upload_finished)
            return
        }
        // Nothing is sent until the dialog is confirmed. On success the row is removed locally,
        // without a reload.
        showDeleteConfirmDialog {
            VideoModel.commonDeleteVideo(
                requireContext(),
                model.vid,
                success = {
                    lessonListPlayAdapterHelper.removeItem(model)
                    ToastUtils.showShort(R.string.delete_success)
                },
                failed = ToastUtils::showShort
            )
        }
    }

    override fun getCourseType(): Int = 1

    override fun shouldInflateAsync(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 上传完成后重新加载; 老师信息编辑页不设结果, 返回后即重新加载
        uploadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) loadHttpData()
        }
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadHttpData()
        }
        // Needs the activity and the base class's list helper. Its refresh reloads the whole page.
        videoEditHelper = OnlineVideoEditHelper(requireActivity() as AppCompatActivity, lessonListPlayAdapterHelper).apply {
            refreshCallback = { loadHttpData() }
        }
    }
}
