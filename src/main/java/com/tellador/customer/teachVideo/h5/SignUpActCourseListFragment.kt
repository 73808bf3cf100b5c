/*
 * Shows a two-column, ranked list of contest lessons, filtered by subject tab, stage and search
 * text, with a bottom button whose label and action follow the activity state. onViewCreated binds
 * the layout. onActivityCreated wires the tabs, search, stage dialog, grid adapter and empty view,
 * then calls obtainData, whose dictionary callback picks a default stage and calls reloadData.
 * reloadData resolves the ids, cancels the previous request and hands the page to bindLessonList
 * through the adapter helper stored as a view tag. updateActStartTime may arrive before or after
 * view setup, and isViewSetUp decides whether it writes the view or leaves that to
 * onActivityCreated.
 */
package com.tellador.customer.teachVideo.h5

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.isDigitsOnly
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.databinding.LayoutItemActCourseSingleItemBinding
import com.tellador.customer.databinding.LayoutLikeH5ActCourseListBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.index.RoundedShadowDrawer
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.model.entity.res.ActUserScoreResult
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.teachVideo.TechVideoScrollActivity
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.newwork.SelectLessonStageDialog
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity
import com.tellador.customer.util.CameraUtils
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.LoadingHelper
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addOnDestroyObserver
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import imageloader.ImageLoader2
import kotlin.math.roundToInt

/**
 * 模仿H5的《报名参赛课程》界面 tab fragment
 */
class SignUpActCourseListFragment : Fragment(R.layout.layout_like_h5_act_course_list) {

    /**
     * Shows the rank-result and confirm dialogs used by the score button, applyActState and
     * addVote.
     */
    private val dialogHelper = SignUpDialogs()

    private lateinit var rootBinding: LayoutLikeH5ActCourseListBinding

    /**
     * Formats activityTimeStart and activityTimeEnd for the date line as year, month and day
     * joined by Chinese unit characters, in the default locale.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault())

    /**
     * Holds dialogs opened after a failed vote. They are cleared by the 2000 ms timer in addVote
     * or by onDestroy, whichever runs first.
     */
    private val activeDialogs = mutableListOf<DialogBuilder>()

    /**
     * Set only by applyActState for startOrEnd 1, 2 or 3 and never reset here. It gates the stage
     * picker click.
     */
    private var isActivityStarted = false

    /**
     * Holds the course-type dictionary entries. reloadData matches the selected tab's text against
     * their dictLabel to get courseTypeId.
     */
    private val courseTypes = mutableListOf<CourseType>()

    /**
     * Must be a non-empty digit string for reloadData to send a request. It keeps its last value
     * when a tab text matches no entry.
     */
    private var courseTypeId = ""

    /**
     * Set from the first enabled stage after the dictionary loads, or from the stage dialog. The
     * same digit-string rule as courseTypeId applies.
     */
    private var stageId = ""

    /**
     * Created in onCreate, so it exists before the score button can be clicked.
     */
    private lateinit var loadingHelper:LoadingHelper

    /**
     * Holds the last result passed to updateActStartTime. While it is null, onActivityCreated
     * leaves the date text and the button state untouched.
     */
    private var actStartTimeResult: ActStartTimeResult? = null

    private var lessonStageDialog : SelectLessonStageDialog? = null

    /**
     * Returns when no view exists, so neither the dialog nor the dictionary callback is created
     * then.
     */
    private fun obtainData(){
        val parentView = view ?: return
        SelectLessonStageDialog().also {
            lessonStageDialog = it
            //阶段选择回调
            it.selectListener = { stageItem ->
                stageId = stageItem.dictValue?:""
                rootBinding.stageSelectTv.text = stageItem.dictLabel ?: ""
                reloadData()
            }
        }

        //当数据加载完成时，此回调将被调用
        StaticDataObtain.addCallback(wrapDataLoadedCallback {
            // Runs once StaticDataObtain reports loaded data. The dialog receives the stage list
            // even when that list is empty.
            val stageList = StaticDataObtain.getStageList()
            lessonStageDialog?.setStages(stageList)
            val courseTypesList = StaticDataObtain.getCourseTypeList()
            //课程
            if(courseTypesList.isNotEmpty()){
                // Replaces the stored types only when the new list is non-empty, so an empty load
                // keeps the earlier entries.
                courseTypes.clear()
                courseTypes.addAll(courseTypesList)
            }
            //阶段
            if(stageList.isNotEmpty()){
                // Takes the first enabled item of the first group that has one. If no item is
                // enabled, stageId keeps its value and reloadData may return early.
                for(stage in stageList){
                    val item = stage.content.find {
                        it.isEnable
                    }
                    if(item!=null){
                        stageId = item.dictValue ?: ""
                        rootBinding.stageSelectTv.text = item.dictLabel
                        break
                    }
                }
            }
            // Called even when no default was found, because reloadData itself skips the request
            // while an id is missing.
            reloadData()
        })
        // The callback is registered first, so it is already in place when the load started here
        // completes.
        StaticDataObtain.load(parentView.context)
    }

    /**
     * 使用此方法包装回调，用于View和生命周期销毁的检测
     */
    private fun wrapDataLoadedCallback(callback:()->Unit):()->Unit{
        // The first call creates the list and registers one destroy observer. Later calls reuse
        // both until destroy sets the list back to null.
        pendingCallbacks ?: let {
            pendingCallbacks = mutableListOf()
            addOnDestroyObserver {
                // On destroy, every wrapped callback still listed is handed to removeCallback, so
                // StaticDataObtain no longer holds lambdas that touch this fragment's views.
                pendingCallbacks?.let { list ->
                    if(list.isNotEmpty()){
                        for(innerCall in list){
                            StaticDataObtain.removeCallback(innerCall)
                        }
                        list.clear()
                    }
                }
                // Nulling the list makes the next wrap call register a fresh observer.
                pendingCallbacks =  null
            }
        }
        // A new lambda wraps the given one. This same instance is stored and returned, so
        // removeCallback later receives exactly the object that was registered.
        val realCall = {
            callback()
        }
        pendingCallbacks?.add(realCall)
        return realCall
    }

    /**
     * Null before the first wrap and again after destroy.
     */
    private var pendingCallbacks:MutableList<(()->Unit)>? = null

    private fun reloadData(){
        // The search text, tabs and binding are read only when a view exists.
        val viewNotNull = view?:return
        val nameStr = rootBinding.searchEt.text.toString()
        // Example: with tab 1 selected, its text is the subject_math string. If a course type has
        // that dictLabel, its dictValue becomes courseTypeId.
        val courseTypeIndex = rootBinding.subjectTabLayout.selectedTabPosition
        val subjectTab = rootBinding.subjectTabLayout.getTabAt(courseTypeIndex)
        val subjectText = subjectTab?.text?.toString() ?: ""
        if(subjectText.isNotEmpty()){
            //校验课程类别id
            courseTypes.find {
                it.dictLabel==subjectText
            }?.let {
                courseTypeId = it.dictValue ?: ""
            }
        }
        // isDigitsOnly is true for an empty string, hence the separate isEmpty checks. Example:
        // stageId "3" with courseTypeId "12" sends a request with 12 and 3, while stageId ""
        // returns without one.
        if(stageId.isEmpty() || !stageId.isDigitsOnly() || courseTypeId.isEmpty() || !courseTypeId.isDigitsOnly()){
            return
        }
        // Disposes the previous request before starting a new one, so only the latest filter's
        // result reaches bindLessonList.
        DisposableHelper.dispose(lastActListDisposable)
        // Success goes to bindLessonList. Errors only show a short toast and leave the current
        // list as it is.
        val disposable = VideoModel.obtainActVideoList(viewNotNull.context,nameStr,courseTypeId.toInt(),stageId.toInt(), ::bindLessonList) { errorString: String ->
            ToastUtils.showShort(errorString)
        }
        lastActListDisposable.set(disposable)
    }

    /**
     * Holds the request in flight. DisposableHelper.dispose swaps in its disposed marker and
     * disposes the old value, and set then replaces it with the new request.
     */
    private val lastActListDisposable = AtomicReference<Disposable>()

    /**
     * Reset in onViewCreated and set near the end of onActivityCreated. It tells
     * updateActStartTime whether view setup has finished.
     */
    private var isViewSetUp = false

    @SuppressLint("SetTextI18n")
    fun updateActStartTime(actStartTimeResult: ActStartTimeResult){
        // Compared before storing. While nothing is stored, the left side is null, so any non-null
        // startOrEnd counts as a change.
        val stateChanged = this.actStartTimeResult?.startOrEnd != actStartTimeResult.startOrEnd
        this.actStartTimeResult = actStartTimeResult
        // The result is always stored. Until onActivityCreated has set up the view, it applies the
        // stored value itself; after that, the text is written here, and the button state when it changed.
        val currentView = view
        if(currentView==null || !isViewSetUp){
            return
        }
        rootBinding.actDateTv.text = "参赛日期：${dateFormat.format(actStartTimeResult.activityTimeStart)}-${dateFormat.format(actStartTimeResult.activityTimeEnd)}"
        if(stateChanged){
            applyActState(currentView.context)
        }
    }

    /**
     * Replaces the list contents with the page returned by reloadData.
     */
    private fun bindLessonList(result: PageInfoResult<LessonContentModel>){
        view?:return
        @Suppress("UNCHECKED_CAST")
        val lessonAdapterHelper = rootBinding.courseListRv.getTag(R.id.adapterHelper) as RecyclerViewGridAdapterHelper<LessonContentModel>
        // The old items are cleared first. The adapter is notified only when the page has items.
        lessonAdapterHelper.clearData()
        if(result.size>0){
            val list = lessonAdapterHelper.getData()
            list?.addAll(result.list)
            lessonAdapterHelper.getAdapter()?.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewNonNull = view ?: return
        val context = viewNonNull.context
        // Posted so that the sizes are read after layout.
        rootBinding.listContainer.post {
            //计算下数据布局和底部布局占用的屏幕高度, 填撑空数据布局高度
            var emptyLayoutHeight = rootBinding.containerLayout.bottom - rootBinding.listContainer.top
            if(emptyLayoutHeight > 0){
                rootBinding.emptyLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = emptyLayoutHeight
                }
            }
        }

        //设置活动日期
        actStartTimeResult?.also {
            rootBinding.actDateTv.text = "参赛日期：${dateFormat.format(it.activityTimeStart)}-${dateFormat.format(it.activityTimeEnd)}"
        }

        rootBinding.filterLayout.background = DrawableFactory.createRoundedShape(Color.parseColor("#ff3C427D"),6f)
        //初始化科目tab
        rootBinding.subjectTabLayout.setTabTextColors(Color.parseColor("#80ffffff"),Color.WHITE)
        // These strings become the tab texts, which reloadData later matches against course-type
        // dictLabel values.
        val tabTitles = arrayOf(
            AppEt.getStringOf(R.string.subject_english),
            AppEt.getStringOf(R.string.subject_math),
        )
        for(titleText in tabTitles){
            rootBinding.subjectTabLayout.addTab(rootBinding.subjectTabLayout.newTab().setText(titleText))
        }
        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not trigger a load. The first load comes from obtainData.
        rootBinding.subjectTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab also reloads.
                reloadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                reloadData()
            }
        })
        val rightDrawable = DensityUtils.getDrawable(R.mipmap.common_arrow_down_white)
        // With scale 1 and level 8000 of 10000, the arrow is drawn at 80% of its size. For
        // example, a 20 px icon becomes 16 px.
        val scaleDrawable = ScaleDrawable(rightDrawable, Gravity.CENTER, 1f, 1f)
        scaleDrawable.level = 8000
        rootBinding.stageSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, scaleDrawable, null)
        RoundedShadowDrawer.applyRoundedBackground(rootBinding.uploadCourseTv, AppEt.scaleFloat(22f), intArrayOf(Color.parseColor("#ffffda7a"),Color.parseColor("#fff7b651")), Color.parseColor("#baffe6a8")){
            it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        rootBinding.uploadCourseTv.setOnClickListener {
            // The action depends on the label that applyActState last wrote. Labels with no branch
            // here, such as activity_in_progress, make the click do nothing.
            when (rootBinding.uploadCourseTv.text) {

                AppEt.getStringOf(R.string.sign_up_now) -> {
                    // Navigation is posted to the main thread and skipped when the host activity
                    // is no longer alive.
                    ThreadUtils2.runOnMainThread{
                        if(isActivityAlive()){
                            ActivityNavigator.start(activity!!,
                                SignUpCourseEventActivity::class.java,
                                null,
                                true)
                        }
                    }
                }
                AppEt.getStringOf(R.string.upload_course) -> {
                    val bundle = bundleOf("title" to (DensityUtils.getString(R.string.upload_course)))
                    ThreadUtils2.runOnMainThread{
                        if(isActivityAlive()){
                            ActivityNavigator.start(activity!!,
                                TechVideoUploadActivity::class.java,
                                bundle,
                                true)
                        }
                    }
                }
                AppEt.getStringOf(R.string.see_score) -> {
                    // 如果当前任务已经完结了，点击后，直接显示分数
                    loadingHelper.showLoading()
                    VideoModel.getTechVideoScore(context) { result: ActUserScoreResult ->
                        onObtainScoreSuccess(context, result)
                    }
                }
            }
        }
        rootBinding.stageSelectTv.setOnClickListener {
            // isActivityStarted is true only after startOrEnd 1, 2 or 3. Otherwise the tap is
            // ignored.
            if(isActivityStarted){
                lessonStageDialog?.show(childFragmentManager,null)
            }
        }
        rootBinding.searchEt.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                // Done on the keyboard reloads with the current text and hides the keyboard. Other
                // actions return false so that default handling applies.
                reloadData()
                CameraUtils.hideSoftInput(v.context, v)
                true
            }else{
                false
            }
        }
        val lessonAdapterHelper = RecyclerViewGridAdapterHelper<LessonContentModel>().apply {
            setSpanCount(2)
            setBindDataCallback {vh, lessonModel ->
                val itemBinding = LayoutItemActCourseSingleItemBinding.bind(vh.itemView)
                itemBinding.run {
                    val url = lessonModel.url
                    // Two columns share the screen width minus 17 dp. Example: a 1080 px screen
                    // with a 51 px gap gives (1080-51)/2 = 514 px wide and 514*13/18 ≈ 371 px
                    // tall.
                    val itemImgSize = (ScreenUtils.getScreenWidth(AppUtils2.getAppContext())-AppEt.dpToPx(17f))/2
                    val itemImgHeight = (itemImgSize*13/18f).roundToInt()
                    // The computed size is kept on the image view under the resizeOptions tag, and
                    // the URL is built for the same width.
                    videoImgV.setTag(R.id.resizeOptions,intArrayOf(itemImgSize,itemImgHeight))
                    ImageLoader2.loadImage(videoImgV, ImageUrlHelper.buildWidthUrl(url, itemImgSize))
                    nameTv.text = lessonModel.name
                    //绑定下排名标签
                    val pos = vh.bindingAdapterPosition
                    if(pos <= 5){
                        rankLabelIv.text = (pos + 1).toString()
                    }else{
                        rankLabelIv.text = ""
                    }
                    rankLabelIv.visibility = if(pos <= 5){
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if(rankLabelIv.isVisible){
                        rankLabelIv.setBackgroundResource(getRankBackgroundRes(pos))
                    }
                    val headImgUrl = ImageUrlHelper.buildWidthUrl(lessonModel.img, AppEt.dpToPx(24f))
                    ImageLoader2.loadCircleImage(headImgV, headImgUrl)
                    teacherNameTv.text = DensityUtils.getFormattedString(R.string.text_teacherName, lessonModel.teacherName.orEmpty())
                    voteTextV.text = lessonModel.score.toString() + " 票"
                    RoundedShadowDrawer.applyRoundedBackground(addVoteTv, AppEt.scaleFloat(20f), intArrayOf(Color.parseColor("#ffffda7a"),Color.parseColor("#fff7b651")), Color.parseColor("#baffe6a8")){
                        it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    }
                    // Each bind sets a new listener carrying this row's lesson id, so recycled
                    // views vote for the item they currently show.
                    addVoteTv.setOnClickListener {
                        addVote(lessonModel.id)
                    }
                }
            }
            // Opens the lesson screen with the whole model and its id.
            setItemClickListener {_,lessonModel ->
                val bundle  = Bundle()
                bundle.putParcelable("lessonModel", lessonModel)
                bundle.putInt("courseId", lessonModel.id)
                ThreadUtils2.runOnMainThread {
                    if(isActivityAlive()){
                        ActivityNavigator.start(activity!!,TechVideoScrollActivity::class.java,bundle,true)
                    }
                }
            }
        }.also {
            // Combined with setSpanCount(2) above, this lays the list out as a two-column grid
            // with 17f spacing.
            it.setupRecyclerView(context,R.layout.layout_item_act_course_single_item,rootBinding.courseListRv)
            it.addDefaultGridDecoration(17f)
        }

        // Stored as a tag so that bindLessonList can find the helper and cast it back without a
        // field.
        rootBinding.courseListRv.setTag(R.id.adapterHelper, lessonAdapterHelper)
        //给recyclerview添加底部间隔
        ViewUtil.runAfterLayout({
            val marginLayoutParams = rootBinding.bottomBar.layoutParams as? ViewGroup.MarginLayoutParams
            //设置下RecyclerView的底部间隔
            val bottomSpace = rootBinding.bottomBar.measuredHeight + (marginLayoutParams?.topMargin ?: 0) + (marginLayoutParams?.bottomMargin ?: 0)
            if(bottomSpace>0){
                rootBinding.courseListRv.setPadding(rootBinding.courseListRv.paddingLeft,
                    rootBinding.courseListRv.paddingTop,
                    rootBinding.courseListRv.paddingRight,
                    bottomSpace)
            }
        }, rootBinding.bottomBar)
        // Set before applyActState so that any later updateActStartTime writes the view directly.
        isViewSetUp = true
        // Applies a result that arrived before setup finished.
        if(actStartTimeResult!=null && activity!=null){
            applyActState(context)
        }
        // The empty view appears when the adapter has no items, inside emptyLayout, whose height
        // was stretched in the posted block above.
        EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText(DensityUtils.getString(R.string.no_video_at_current_category))
            .setTextSize(15f)
            .setBackground(AppEt.createColorDrawable(Color.TRANSPARENT))
            .setTextColor(Color.parseColor("#ff9097d8"))
            .inflateEmptyView(rootBinding.emptyLayout)
            .setIsEmptyFunc {
                (lessonAdapterHelper.getAdapter()?.itemCount ?:0) <= 0
            }
            .setVisibleChangeCallback {
            }
            .setAdapter(lessonAdapterHelper.getAdapter())
            .attachTo(rootBinding.emptyLayout)

        obtainData()
    }

    /**
     * Sets the bottom button's label from the stored result. The click handler in
     * onActivityCreated dispatches on that label.
     */
    private fun applyActState(context: Context){
        actStartTimeResult?.run {
            // isEnd takes precedence over startOrEnd. The label becomes see_score, and the score
            // is fetched and shown in the rank dialog at once, with 0 when the score is null.
            if(isEnd){
                rootBinding.uploadCourseTv.text = AppEt.getStringOf(R.string.see_score)
                VideoModel.getTechVideoScore(context) { result: ActUserScoreResult ->
                    dialogHelper.showRankResultDialog(context, false, result.score ?: 0f)
                }
            }else{
                // Values outside 0 to 3 change nothing. Of the handled values, only 0 leaves
                // isActivityStarted unset.
                when (startOrEnd) {
                    0 -> {
                        rootBinding.uploadCourseTv.text = AppEt.getStringOf(R.string.upload_course)
                    }
                    1 -> {
                        rootBinding.uploadCourseTv.text = AppEt.getStringOf(R.string.activity_in_progress)
                        isActivityStarted = true
                    }
                    2 -> {
                        rootBinding.uploadCourseTv.text = AppEt.getStringOf(R.string.activity_in_pausing)
                        isActivityStarted = true
                    }
                    3 -> {
                        rootBinding.uploadCourseTv.text = AppEt.getStringOf(R.string.activity_is_over)
                        isActivityStarted = true
                    }
                    else ->{

                    }
                }
            }
        }
    }

    /**
     * No vote is sent without a live, non-finishing activity.
     */
    private fun addVote(itemId:Int){
        val act = activity ?: return
        if(act.isFinishing){
            return
        }
        VideoModel.addVoteForTeacher(act,
            itemId,
            { _: EmptyResult ->
            //投票成功
            reloadData()
            // Shown after the list reload starts, so the updated score can appear behind the
            // dialog.
            dialogHelper.showConfirmDialog(act, DensityUtils.getString(R.string.text_video_add_vote_success),null,null)
        }) { _: String ->
            //投票失败, 临时显示下失败提示信息
            val dialogBuilder = dialogHelper.showConfirmDialog(act,
                DensityUtils.getString(R.string.text_video_add_vote_label),null,null)
            dialogBuilder.create().setButtonStyle().setCancelable(true)
                .show()
            // Two seconds later, every tracked dialog is dismissed, including any still open from
            // earlier failures.
            activeDialogs.add(dialogBuilder)
            DelayHelper.runDelayed(2000L){
                for(dialog in activeDialogs){
                    dialog.dismiss()
                }
                activeDialogs.clear()
            }
        }
    }

    /**
     * Positions 0 to 3 each get their own image, and 4 and 5 share the last one. Above 5 the
     * result is -1, which the bind code never uses because it calls this only for visible labels.
     */
    private fun getRankBackgroundRes(pos:Int) = if (pos <= 5) {
           when(pos){
               0 -> {
                   //第1
                   R.mipmap.ic_rank_default_bg
               }
               1 -> {
                   //第2
                   R.mipmap.ic_rank_default_bg_2
               }
               2 -> {
                   //第3
                   R.mipmap.ic_rank_default_bg_3
               }
               3 -> {
                   //第4
                   R.mipmap.ic_rank_default_bg_4
               }
               else ->{
                   R.mipmap.ic_rank_default_bg_5
               }
           }
        } else {
            -1
        }

    /**
     * 显示排名对话框
     */
    private fun onObtainScoreSuccess(context: Context, result: ActUserScoreResult){
        // Ends the loading that the score button started, before the dialog appears.
        loadingHelper.dismissLoading()
        // Passed as the boolean flag of showRankResultDialog. applyActState passes false as well.
        val targetScreenShareFragmentState = false
        dialogHelper.showRankResultDialog(context,targetScreenShareFragmentState,result.score ?: 0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingHelper = LoadingHelper(this)
    }

    override fun onDestroy() {
        // Dismisses failure dialogs whose 2000 ms timer has not yet fired.
        for(idialog in activeDialogs){
            idialog.dismiss()
        }
        activeDialogs.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is recreated for each new view. isViewSetUp is reset so that
        // updateActStartTime waits for onActivityCreated on this view.
        rootBinding = LayoutLikeH5ActCourseListBinding.bind(view)
        isViewSetUp = false
    }
}
