/*
 * Edits an existing lesson passed in through the launching intent, reusing the upload screen of
 * its parent class. onCreate reads the lesson before calling super, binds the layout and fills the
 * form from it. onVideoDraftReady later copies the lesson url into the draft and preselects the
 * type button. On submit, interceptSubmit either sends the edited fields straight to
 * VideoSameIndustryModel or stores a pending record on an IO thread and hands it to
 * ObsVideoUploadService with the edit data as extras. currentLesson is the state each step reads,
 * and when it is null interceptSubmit does nothing but return true.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.db.PendingUploadVideoDao

/**
 * 同行视频编辑
 */
class IndustryVideoEditActivity : IndustryVideoUploadActivity() {
    /**
     * 当前准备编辑的课程对象
     */
    private var currentLesson: LessonContentModel? = null
    /**
     * lateinit and bound only in onCreate after super.onCreate, so any read before that throws;
     * onVideoDraftReady guards with isInitialized.
     */
    lateinit var cBinding: ActivitySendMineDemandLayoutBinding

    /**
     * Merges values already on the submit param (intro, url, id, duration) with the current form
     * fields. The type maps the checked radio button to 1 for supplier, 2 for demand side and 0
     * for anything else, including no button checked.
     */
    private fun buildAddIndustryVideoParam(submitParam: UploadVideoParam): AddIndustryVideoParam {
        val addIndustryVideoParam = AddIndustryVideoParam()
        addIndustryVideoParam.courseIntro = submitParam.courseIntro ?: ""
        addIndustryVideoParam.keyWord = cBinding.inputDemandKeyWordText.text.toString()
        addIndustryVideoParam.url = submitParam.url ?: ""
        addIndustryVideoParam.id = submitParam.id
        addIndustryVideoParam.weekSupply = cBinding.industryInputLayout.weekSupplyEt.text.toString()
        addIndustryVideoParam.daySupply = cBinding.industryInputLayout.daySupplyEt.text.toString()
        addIndustryVideoParam.total = cBinding.industryInputLayout.currentCountEt.text.toString()
        addIndustryVideoParam.price = cBinding.industryInputLayout.priceEt.text.toString()
        addIndustryVideoParam.type = when (cBinding.selDemandTypeRg.checkedRadioButtonId) {
            R.id.supplierBtn -> {
                1
            }
            R.id.demandSideBtn -> {
                2
            }
            else -> {
                0
            }
        }
        addIndustryVideoParam.title = cBinding.demandTitleTv.text.toString()
        addIndustryVideoParam.videoTime = submitParam.videoTime?.toLong() ?: 0L
        return addIndustryVideoParam
    }

    /**
     * Reverse of buildAddIndustryVideoParam: type is compared as a string, so 1 and "1" both
     * select supplier, and any other value, null included, selects the no-want button.
     */
    private fun fillForm(model: LessonContentModel) {
        cBinding.infoText.setText(model.courseIntro ?: "")
        cBinding.inputDemandKeyWordText.setText(model.keyWord)
        cBinding.demandTitleTv.setText(model.title)
        cBinding.industryInputLayout.weekSupplyEt.setText(model.weekSupply)
        cBinding.industryInputLayout.daySupplyEt.setText(model.daySupply)
        cBinding.industryInputLayout.currentCountEt.setText(model.total)
        cBinding.industryInputLayout.priceEt.setText(model.price)
        cBinding.selDemandTypeRg.check(when (model.type?.toString()) {
            "1" -> {
                R.id.supplierBtn
            }
            "2" -> {
                R.id.demandSideBtn
            }
            else -> {
                R.id.noWantInputBtn
            }
        })
    }

    /**
     * Always returns true. The lesson's id and vid are copied onto the submit param first so both
     * branches carry them.
     */
    override fun interceptSubmit(submitParam: UploadVideoParam): Boolean {
        currentLesson?.run {
            val didVideoChange = this.url == submitParam.url
            val userBackground = videoDraft.title.isNotEmpty()
            submitParam.id = this.id
            submitParam.vid = this.vid
            val addIndustryVideoParam = buildAddIndustryVideoParam(submitParam)
            // Direct path when the draft title is empty or the lesson url equals the submitted
            // url. The id becomes vid when vid is positive (vid 7, id 3 gives 7), and image and
            // duration come from the lesson rather than the form.
            if (!userBackground || didVideoChange) {
                addIndustryVideoParam.id = if (this.vid > 0) this.vid else this.id
                addIndustryVideoParam.img = this.img ?: ""
                addIndustryVideoParam.videoTime = this.videoTime
                VideoSameIndustryModel.instance.submitIndustryVideo(this@IndustryVideoEditActivity, addIndustryVideoParam, {
                    ToastUtils.showShort(R.string.edit_success)
                    this@IndustryVideoEditActivity.setResult(Activity.RESULT_OK)
                    onBackPressed()
                    // Pending keys are cleared only on success; on failure just the message is
                    // shown and the screen stays open.
                    uploadHelper.clearPendingKeys()
                }, {
                    ToastUtils.showShort(it)
                })
            } else {
                // The record is inserted on an IO thread so its generated row id can be set on it
                // before the service intent is built; the screen closes right away without waiting
                // for the insert.
                ThreadUtils.runOnIo {
                    val pendingUploadVideo = LocalPendingUploadVideo.CREATOR.convert(videoDraft.title, submitParam)
                    pendingUploadVideo.id = PendingUploadVideoDao.insertVideo(pendingUploadVideo).toInt()
                    pendingUploadVideo.source = 3
                    val intent = ObsVideoUploadService.createIntent(this@IndustryVideoEditActivity, pendingUploadVideo)
                    intent.putExtra("isEditMode", true)

                    intent.putExtra("lessonId", this.id)
                    intent.putExtra("lessonVid", this.vid)
                    // The pending key list is serialized to JSON so it travels as a single string
                    // extra.
                    intent.putExtra("willRemoveKeys", GsonModel.instance.gson().toJson(uploadHelper.pendingKeys))
                    intent.putExtra("AddIndustryVideoParam", addIndustryVideoParam)
                    intent.putExtra("uploadPostTarget", SameIndustryManagerActivity::class.java.simpleName)

                    this@IndustryVideoEditActivity.startService(intent)
                }
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Runs the parent first, then sets the draft caption to the lesson url. Types 1 and 2
     * preselect their buttons; other values leave the current selection.
     */
    override fun onVideoDraftReady(item: VideoDraft) {
        super.onVideoDraftReady(item)
        currentLesson?.let {
            item.caption = it.url ?: ""
            if(::cBinding.isInitialized){
                //预选分类
                when(it.type?.toIntOrNull()){
                    2->{
                        cBinding.selDemandTypeRg.check(R.id.demandSideBtn)
                    }

                    1->{
                        cBinding.selDemandTypeRg.check(R.id.supplierBtn)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so currentLesson is already set while the parent sets up.
        currentLesson = intent?.getParcelableExtra("currentLessonModel")
        super.onCreate(savedInstanceState)
        cBinding = ActivitySendMineDemandLayoutBinding.bind(ActivityEt.instance.getLayoutRootView(this))
        // A missing lesson closes the screen before the form is filled, which keeps the !! below
        // from throwing.
        if(currentLesson == null){
            onBackPressed()
            return
        }
        with(cBinding){
            ViewUtil.setTitle(this@IndustryVideoEditActivity, DensityUtils.instance.getString(R.string.edit_video))
            fillForm(currentLesson!!)
        }
    }
}
