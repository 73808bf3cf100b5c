/*
 * Shows a vertical list of teaching videos for one lesson, which start passes in and
 * onContentReady reads back from the intent extras. initExtraViews calls obtainData, which
 * requests the lesson's videos and hands each response to obtainDataSuccessFunc. That callback
 * re-requests after an empty result, stamps the lesson's source onto each item and binds the list
 * through bindCourseData. Tapping an item opens VideoFullPageActivity through
 * toFullPageActLauncher, and the collect states it returns are written back into the matching list
 * items. The teacherFocus pair, taken from the lesson, keeps each item's focus flag in line with
 * the lesson's teacher.
 */
package com.tellador.customer.teachVideo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.transition.platform.MaterialFade
import com.tellador.customer.databinding.ActivityTeacherMoreVideoListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult
import com.tellador.customer.teachVideo.useropr.VideoOprStatusItem
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.util.ActivityNavigator
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

class ObtainVideoListByLessonIdActivity :
    BaseVideoVerticalScrollActivity(R.layout.activity_teacher_more_video_list) {

    companion object Instance {

        fun start(
            act: Activity,
            courseType: Int,
            stage: Int,
            lessonModel: LessonContentModel,
        ) {
            // These keys must match the ones read in onContentReady; a missing lesson leaves
            // lessonModel null, and then obtainData never requests anything.
            val arg0 = bundleOf(
                "courseType" to courseType,
                "stage" to stage,
                "LessonContentModel" to lessonModel,
            )
            // The transition bundle is built from act right away, but the navigation itself is
            // handed to ThreadUtils2.postRunnable.
            val arg1 = ActivityOptionsCompat.makeSceneTransitionAnimation(act).toBundle()
            ThreadUtils2.postRunnable {
                ActivityNavigator.start(act, ObtainVideoListByLessonIdActivity::class.java, arg0, true, arg1)
            }
        }
    }

    private lateinit var cBinding: ActivityTeacherMoreVideoListBinding
    private var courseType: Int = 0
    private var stage: Int = 0
    private var lessonModel: LessonContentModel? = null
    private lateinit var toFullPageActLauncher: ActivityResultLauncher<Intent>
    private var disposable: Disposable? = null
    /**
     * Stays at -1 and false until onContentReady copies the values from lessonModel.
     */
    private var teacherFocus = -1 to false //老师ID，是否被关注
    /**
     * Success callback given to VideoModel.obtainVideoListByLessonId. retryCount starts at 2, so
     * an empty first response drops it to 1 and requests again, a second empty response drops it
     * to 0 and requests once more, and a third empty response is not retried.
     */
    private val obtainDataSuccessFunc = doOnNext@{ it: TechStageCourseInfoResult ->
        val source = lessonModel?.source ?: -1
        val count = it.content?.size ?: 0
        if (count <= 0 && retryCount.get() > 0) {
            retryCount.decrementAndGet()
            if (!isDestroyed) {
                // retry while the result is empty
                obtainData()
            }
        }
        if (count > 0) {
            if (source != -1) it.content?.forEach { o -> o.source = source }
            bindCourseData(it)
        }
        showLoadingView()
    }

    fun bindCourseData(data: TechStageCourseInfoResult) {
        val courseData = data.content
        if (courseData.isNullOrEmpty()) return
        val list = courseData.mapTo(arrayListOf()) { o ->
            if (0 >= o.vid) o.vid = o.id
            // Only items by the lesson's teacher whose flag differs from the stored one are
            // updated.
            if (o.teacherId == teacherFocus.first && o.isHasFocus != teacherFocus.second) o.markFocusState(teacherFocus.second)
            o
        }
        lessonListPlayAdapterHelper.resetData(list)
        cBinding.headNameLabel.text = data.name
        if (lessonModel != null) cBinding.headDescLabel.text = lessonModel?.courseIntro.orEmpty()
    }

    override fun onContentReady(bindResult: View?, savedInstanceState: Bundle?) {
        val cBinding = ActivityTeacherMoreVideoListBinding.bind(bindResult!!).also {
            this.cBinding = it
        }
        // Extras are read before super.onContentReady so they are set before the base setup
        // runs.
        courseType = intent.getIntExtra("courseType", courseType)
        stage = intent.getIntExtra("stage", stage)
        lessonModel = intent?.getParcelableExtra<LessonContentModel>("LessonContentModel")
        super.onContentReady(bindResult, savedInstanceState)
        setLoadingTextWhite()
        setLoadingBackVisible(true)
        // Must run after lessonModel is read, or the pair stays at -1 and false and bindCourseData
        // never matches a teacher.
        teacherFocus = (lessonModel?.teacherId ?: -1) to (lessonModel?.isHasFocus ?: false)
        lessonListPlayAdapterHelper.setItemClickCallback { position, item: LessonContentModel? ->
            val itemId = lessonListPlayAdapterHelper.getPlayerPositionAt(position)
            val intent = VideoFullPageActivity.newIntent(
                VideoFullRequestVideoListMethod(1),
                this,
                item,
                itemId
            )
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            toFullPageActLauncher.launch(intent, compat)
        }
        cBinding.commonBackImage.setOnClickListener { onBackPressed() }
    }

    override fun onBeforeContentCreate(savedInstanceState: Bundle?) {
        super.onBeforeContentCreate(savedInstanceState)
        if (ViewUtil.isMarshmallowOrLater()) {
            window.setBackgroundDrawable(AppEt.createColorDrawable(Color.TRANSPARENT))
            val materialFade = MaterialFade()
            window.enterTransition = materialFade
            window.exitTransition = MaterialFade()
            window.reenterTransition = MaterialFade()
            window.returnTransition = materialFade
        }
    }

    override fun onAfterContentCreate(savedInstanceState: Bundle?) {
        super.onAfterContentCreate(savedInstanceState)
        // toFullPageActLauncher is lateinit, so it has to be registered here, before any item
        // click can launch it.
        toFullPageActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK && it.data?.hasExtra("VideoStatusContainer") == true) {
                val tempListData =
                    it.data?.getParcelableArrayListExtra<VideoOprStatusItem>("VideoStatusContainer")
                val adapter = lessonListPlayAdapterHelper.getListAdapter()
                if (!tempListData.isNullOrEmpty()) {
                    // Each returned status marks the first list item with the same id; a status
                    // with no matching id is ignored.
                    for (item in tempListData) {
                        adapter.dataList.firstOrNull { o -> o.id == item.videoId }
                            ?.markCollect(item.isCollected())
                    }
                }
            }
        }

    }

    override fun finish() {
        super.finish()
        // Passing 0 and 0 right after finish turns off the default window animation for the close.
        overridePendingTransition(0, 0)
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }


    override fun onAppBarScrolled(appBarLayout: AppBarLayout, verticalOffset: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the request stops obtainDataSuccessFunc from running after the activity is
        // gone.
        RxDisposeHelper.dispose(disposable)
    }

    override fun onResume() {
        super.onResume()
        ActivityEt.forkTransitionReenterNoStart(this)
    }

    /**
     * Declared after obtainDataSuccessFunc, which is safe because the lambda reads it only when a
     * response arrives.
     */
    private val retryCount = AtomicInteger(2)
    override fun initExtraViews() = obtainData()

    private fun obtainData() {
        lessonModel?.also {
            // Disposing the previous request first means a retry replaces any request still in
            // flight.
            RxDisposeHelper.dispose(disposable)
            // A lessonId extra overrides the lesson's own id; start puts none, so normally the
            // lesson id is used.
            val lessonId = intent?.getIntExtra("lessonId", it.id) ?: it.id
            disposable =
                VideoModel.obtainVideoListByLessonId(this, lessonId, obtainDataSuccessFunc) {
                    showLoadingView()
                }
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.item_show_more_tech_video)
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#17181A"))
    }
}
