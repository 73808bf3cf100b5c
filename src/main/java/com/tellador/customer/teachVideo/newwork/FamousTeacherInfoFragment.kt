/*
 * Shows a teacher summary card built from the TeacherInfoResult in the "Teacher" argument,
 * together with a horizontal list of user avatars. onCreate reads the argument once. onViewCreated
 * styles the card, fills the text and the avatar, and wires the list through
 * RecyclerViewAdapterHelper, with LoadAvatar binding each row and ShowPositionToast handling
 * clicks. Tapping the find-course view opens FamousTeacherDetailActivity with the teacher's id.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.android.xselector.XSelector
import com.tellador.customer.databinding.FragmentFamousTeacherInfoBinding
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.model.entity.res.UserAvatarUrl
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2

class FamousTeacherInfoFragment:Fragment(R.layout.fragment_famous_teacher_info) {
    /**
     * Null when the argument is absent; then the card keeps its layout text, no avatars load, and
     * the detail screen opens with id 0.
     */
    private var teacherInfo: TeacherInfoResult? = null

    private lateinit var rootBinding:FragmentFamousTeacherInfoBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        teacherInfo = arguments?.getParcelable("Teacher")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        rootBinding = FragmentFamousTeacherInfoBinding.bind(view)
        // Zero offsets spread the shadow evenly around the 7dp rounded background.
        XSelector.shadowHelper()
            .setBgColor("#F5F6FA")
            .setOffsetX(0).setOffsetY(0).setShadowRadius(18)
            .setShapeRadius(DensityUtils.dpToPx(7f))
            .setShadowColor("#2a000000")
            .into(rootBinding.courseDetailRoundBg)
        teacherInfo?.let{ teacher->
            rootBinding.teacherNameTv.text = teacher.teacherName
            rootBinding.teacherDescTv.text = teacher.teacherIntro
            rootBinding.verticalTeacherNameTv.text = teacher.teacherName
            rootBinding.courseCountTv.text = teacher.videoCount.toString()
            rootBinding.praiseCountTv.text = teacher.praiseCount.toString()
            // collectCount is inserted into the text_teacher_focus_format string resource.
            rootBinding.peopleFocusTv.text = DensityUtils.getFormattedString(R.string.text_teacher_focus_format,teacher.collectCount)
            // The image load is skipped for a null or empty URL, so the view keeps the image the
            // layout sets.
            if(teacher.avatarUrl.isNullOrEmpty().not()){
                ImageLoader2.load(rootBinding.imgIv,teacher.avatarUrl ?: "")
            }
        }
        val avatarHelper = RecyclerViewAdapterHelper<UserAvatarUrl>()
            .also {
                it.setShowDivider(false)
                it.onItemClickListener = ShowPositionToast
                it.itemBindListener = LoadAvatar
                it.setOrientation(LinearLayout.HORIZONTAL)
            }
        avatarHelper.attachRecyclerView(requireContext(),R.layout.layout_famous_teacher_img_item,rootBinding.focusPeopleRv)
        avatarHelper.addLinearDivider()
        // Rows are filled only when the teacher and its avatar list are both non-null.
        teacherInfo?.userAvatarUrlList?.let { avatarHelper.getAdapter()?.setData(it) }
        rootBinding.findCourseTv.setOnClickListener {
            openTeacherDetail(it)
        }
    }

    private fun openTeacherDetail(it: View) {
        val fragment = this@FamousTeacherInfoFragment
        val bundle = Bundle()
        bundle.putInt("teacherId", teacherInfo?.id ?: 0)
        // The alive check runs on the main thread just before the start call, so activity!! is
        // reached only while the activity is alive.
        ThreadUtils2.runOnMain {
            if (!fragment.isActivityAlive())  return@runOnMain
            ActivityNavigator.start(fragment.activity!!, FamousTeacherDetailActivity::class.java, bundle, true)
        }
    }
}
