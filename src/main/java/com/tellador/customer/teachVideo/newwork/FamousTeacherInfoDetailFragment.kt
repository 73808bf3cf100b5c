/*
 * Shows one teacher's detail profile. onCreate reads the teacher id and lesson content from the
 * arguments, and onViewCreated binds the layout and requests the detail through
 * VideoModel.getTeacherDetail. On success the result is stored, written into the text views and
 * posted to the LiveData handed in by setTeacherDetailLiveData. The focus icon is then bound from
 * the lesson content. A failure shows its message as a short toast.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.aoaojao.app.global.R
import com.android.xselector.XSelector
import com.tellador.customer.databinding.FragmentLayoutTeacherDetailInfoBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.teachVideo.VideoIconResolver
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder

class FamousTeacherInfoDetailFragment : Fragment(R.layout.fragment_layout_teacher_detail_info) {


    /**
     * Defaults to 0 and stays 0 when the arguments are missing or hold no "teacherId" entry; that
     * value is then sent as the request id.
     */
    private var teacherId: Int = 0
    private var lessonContent: LessonContentModel? = null
    private lateinit var teacherDetailLiveData: MutableLiveData<TeacherDetailInfoResult>
    /**
     * Filled only by the success callback; bindTeacherDetailViews reads it with !!, so it throws
     * if the response carried no detail.
     */
    private var teacherDetail: TeacherDetailInfoResult?=null

    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding:FragmentLayoutTeacherDetailInfoBinding

    private fun bindLessonOffer(lessonContent: LessonContentModel?) {
        // throws if the view is already gone
        requireView()
        val focusTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.button_tint_color_selector)
        ImageViewCompat.setImageTintList(rootBinding.focusIv, focusTintList)
        VideoOprHelper(requireActivity(), lessonContent)
            .setFocusView(rootBinding.focusIv)
        lessonContent?.let {
            // A hasOffer of 1 picks the offered icon, while 0 or any other value passes false;
            // nothing here changes when lessonContent is null.
            rootBinding.focusIv.setImageResource(VideoIconResolver.getFocusIcon(it.hasOffer == 1))
            rootBinding.focusIv.isSelected = true
        }
    }

    private fun bindTeacherDetailViews() {
        val unfillStr = getString(R.string.unfilled)
        // throws if the view is already gone
        requireView()
        teacherDetail!!.run {
            rootBinding.nameTv.text = this.name
            // A missing or blank stage or course type keeps its view in the layout but invisible,
            // so neighbouring views do not shift.
            rootBinding.stageTV.setTextOrHide(this.stage ?: "")
            rootBinding.courseTypeTv.setTextOrHide(this.courseType ?: "")
            rootBinding.introTv.text = this.teacherIntro ?: ""
            // A missing address, education or institution shows the unfilled string instead of
            // blank text.
            rootBinding.addressTv.text = this.address ?: unfillStr
            rootBinding.educationTv.text = this.education ?: unfillStr
            rootBinding.graduateTv.text = this.graduateInstitutions ?: unfillStr
        }
        // The two tag views get fixed fill and stroke colors, and their text colors are set just
        // below.
        XSelector.shapeSelector()
            .defaultBgColor("#fff9ece1")
            .defaultStrokeColor("#ffdaa171")
            .into(rootBinding.courseTypeTv)
        XSelector.shapeSelector()
            .defaultBgColor("#ffe1e9f9")
            .defaultStrokeColor("#ff5579c4")
            .into(rootBinding.stageTV)
        rootBinding.stageTV.setTextColor(Color.parseColor("#ff5579c4"))
        rootBinding.courseTypeTv.setTextColor(Color.parseColor("#ffc18757"))
    }

    /**
     * Binds the text through ViewDataBinder and changes only alpha, so a hidden view still takes
     * its space, unlike GONE; for example a null stage becomes "" and gets alpha 0.
     */
    private fun TextView.setTextOrHide(str: String?) {
        ViewDataBinder.bind(this, str)
        if(str.isNullOrEmpty()){
            alpha = 0f
        }else{
            alpha = 1f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teacherId = arguments?.getInt("teacherId", teacherId) ?: teacherId
        lessonContent = arguments?.getParcelable("LessonContentModel")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentLayoutTeacherDetailInfoBinding.bind(view)
        // Inside success, the views are filled before the detail is posted, and the offer icon is
        // bound last.
        VideoModel.getTeacherDetail(
            ctx = requireContext(),
            id = teacherId,
            success = {
                teacherDetail = it.teacherDetail
                bindTeacherDetailViews()
                teacherDetailLiveData.postValue(teacherDetail)
                bindLessonOffer(lessonContent)
            },
            failed = ShowErrorToast
        )
    }

    /**
     * Must be called before the detail request succeeds, because the success callback posts to
     * this lateinit field and throws if it was never set.
     */
    fun setTeacherDetailLiveData(teacherDetailLiveData: MutableLiveData<TeacherDetailInfoResult>) {
        this.teacherDetailLiveData = teacherDetailLiveData
    }
}
