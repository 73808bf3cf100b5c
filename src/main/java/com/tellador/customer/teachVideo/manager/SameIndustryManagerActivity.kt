/*
 * Runs a management screen where the signed-in user sees their own same-industry videos in a
 * playable list, with a profile header above it. One list request fills both the header and the
 * list. A popup menu on each published row offers edit, refresh and delete, and delete also
 * removes the stored file. Rows for local videos still uploading use a separate layout, driven by
 * a pending-upload notifier. Lifecycle callbacks forward pause and resume to the list helper and
 * close the popup on destroy.
 */
package com.tellador.customer.teachVideo.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.databinding.ActivtySameInsdutryManagerBinding
import com.tellador.customer.databinding.LayoutPopwindowIndustryManagerBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListManagerBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListManagerPendingBinding
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.function.EditIndustryUserInfoActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoEditActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoUploadActivity
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.getDrawable
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.enhance.AppEt.parseColorDrawable
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 同行视频管理界面
 */
class SameIndustryManagerActivity : BaseLifeCycleActivity(R.layout.activty_same_insdutry_manager) {
    /**
     * Bound lazily from the content root, so it is first touched after setContentView has run in
     * the base class's onCreate.
     */
    private val rootBinding by lazy {
        ActivtySameInsdutryManagerBinding.bind(ActivityEt.instance.getContentRootView(this))
    }

    /**
     * Created in onCreate before any configuration step. The popup, the empty view and the
     * pending-upload notifier all read its adapter, so it must exist first.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    private lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder

    /**
     * Fetched from ViewModelProvider under the key "editIndustry" and cast to the entity type. The
     * same instance holds the popup's items, anchor and offsets for every row.
     */
    private lateinit var oprViewModel:PopWindowViewModel<EditIndustryOprEntity>

    private var lessonContent:LessonContentModel? = null

    /**
     * 编辑视频
     */
    private lateinit var editCourseActLauncher: ActivityResultLauncher<Intent>

    /**
     * 编辑视频: 按视频的来源打开它的编辑页
     */
    private lateinit var videoEditHelper: IndustryVideoEditHelper

    /**
     * Holds the profile last shown in the header and is passed to the profile edit page. While it
     * is null the edit button stays disabled.
     */
    private var userDetail:UserCenterInfoResult.UserInfoDetail? = null

    /**
     * Applies a profile returned by the edit page. A cancelled result, a result without data, or a
     * missing "userDetail" extra leaves the header unchanged.
     */
    private fun onUserIndustryInfoUpdate(result:ActivityResult?){
        if(result == null || result.resultCode != Activity.RESULT_OK)return
        val userDetail =
            result.data?.getParcelableExtra<UserCenterInfoResult.UserInfoDetail>("userDetail")
        userDetail?.let { updateUserInfo(it) }
    }

    /**
     * 刷新获取网络数据
     */
    private fun refreshHttpData(success: (List<LessonContentModel>) -> Unit){
        // Fetches the list without touching the header. A null videoList becomes an empty list, so
        // the callback always gets a non-null list. Errors go to a toast.
        VideoSameIndustryModel.instance.myIndustryListManager(this, {
            if(it.videoList == null){
                success(listOf())
            }else{
                success(it.videoList!!)
            }
        }, ToastUtils::showShort)
    }

    /**
     * Shows the shared confirm dialog. Only the confirm button runs okUnit, after closing the
     * dialog. Cancel and close just dismiss it.
     */
    private fun showDeleteConfirmDialog(okUnit:()->Unit ){
        DialogBuilder(this).let { dialog ->
            dialog.setCancelable(true).setLayout(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, DensityUtils.getString(R.string.prompt))
                .setText(
                    R.id.dialog_base_content,
                    getStringOf(R.string.confirm_delete_this_video)
                )
                .setText(
                    R.id.dialog_base_confirm,
                    DensityUtils.getString(R.string.confirm_deletion)
                )
                .showConfirmButton()
                .setText(
                    R.id.dialog_base_cancel,
                    DensityUtils.getString(R.string.cancel)
                )
                .showCancelButton()
                .setOnClickListener(R.id.dialog_base_confirm) {
                    dialog.dismiss()
                    okUnit()
                }.setOnClickListener(R.id.dialog_base_cancel) {
                    dialog.dismiss()
                }.setOnClickListener(R.id.dialog_base_close) {
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * 初始化空数据视图
     */
    private fun initEmptyLayout(){
        // Ties the empty view to the list adapter. The empty check asks the helper, and while the
        // empty view shows, nested scrolling on the list is turned off so the app bar does not
        // collapse over an empty page.
        noVideoListEmptyBuilder.setContext(this)
            .setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText(DensityUtils.getString(R.string.no_video_at_current_category))
            .setIsEmptyFunc {
                lessonListPlayAdapterHelper.isEmpty()
            }
            .setVisibleChangeCallback {shouldEmptyVisible->
                rootBinding.noVideoListLayout.visibility =
                    if(shouldEmptyVisible)View.VISIBLE else View.GONE
                rootBinding.lessonListRv.isNestedScrollingEnabled = !shouldEmptyVisible
            }.setAdapter(lessonListPlayAdapterHelper.getListAdapter()).inflateEmptyView(rootBinding.noVideoListLayout)
            .attachTo(rootBinding.noVideoListLayout)
        // Last list top that was applied. Setting layoutParams triggers another layout, so
        // skipping an unchanged top stops the listener from resizing the view again.
        var tempTop = -1
        rootBinding.lessonListRv.addOnLayoutChangeListener { _, _, top,_,_,_,_,_,_ ->
            if(tempTop == top)return@addOnLayoutChangeListener
            // Fills the space below the list's top. Example: a coordinator spanning 0 to 2000 px
            // with the list top at 600 gives an empty view 1400 px tall.
            val newH = (rootBinding.coordLayout.bottom-rootBinding.coordLayout.top) - top
            tempTop = top
            rootBinding.noVideoListLayout.layoutParams = rootBinding.noVideoListLayout.layoutParams.apply {
                height = newH
            }
        }
    }

    /**
     * With a null profile, the header shows the default avatar and an empty name, and both text
     * fields show the "not filled in" string. With a profile, the stored nickname is also used as
     * the default teacher name on the upload page.
     */
    private fun updateUserInfo(userDetail:UserCenterInfoResult.UserInfoDetail?){
        if(userDetail == null){
            this.userDetail = null
            rootBinding.userEditTextV.isEnabled = false
            rootBinding.apply {
                ViewDataBinder.bind(headImgIv, R.mipmap.default_head_img)
                ViewDataBinder.bind(teacherNameTv, "")
                val teacherDescContent: String? = ""
                val industryContent: String? = ""
                // Both values here are empty literals, so this branch always picks the placeholder
                // string.
                val finContent = if (teacherDescContent.isNullOrEmpty()) {
                    DensityUtils.getString(R.string.not_yet_filled_in)
                } else {
                    teacherDescContent
                }
                val finIndustryContent = if (industryContent.isNullOrEmpty()) {
                    DensityUtils.getString(R.string.not_yet_filled_in)
                } else {
                    industryContent
                }
                ViewDataBinder.bind(teacherDescTv, finContent)
                ViewDataBinder.bind(industryText, finIndustryContent)
                ViewDataBinder.bind(teacherNameTv, "")
            }
        }else{
            this.userDetail = userDetail
            rootBinding.userEditTextV.isEnabled = true
            rootBinding.apply {
                ViewDataBinder.bind(headImgIv, ViewDataBinder.obtainCircleTag(userDetail.avatarurl))
                ViewDataBinder.bind(teacherNameTv, userDetail.nickname)
                val teacherDescContent: String? = userDetail.peerIntro
                val industryContent: String? = userDetail.peerTrade
                // Empty or null intro and trade values fall back to the same placeholder string as
                // the null-profile branch.
                val finContent = if (teacherDescContent.isNullOrEmpty()) {
                    DensityUtils.getString(R.string.not_yet_filled_in)
                } else {
                    teacherDescContent
                }
                val finIndustryContent = if (industryContent.isNullOrEmpty()) {
                    DensityUtils.getString(R.string.not_yet_filled_in)
                } else {
                    industryContent
                }
                ViewDataBinder.bind(teacherDescTv, finContent)
                ViewDataBinder.bind(industryText, finIndustryContent)
                ViewDataBinder.bind(teacherNameTv, userDetail.nickname)
                // Written under the same key that the upload button reads in onCreate.
                PrefsStore.instance.put("industry_video_teacher_name",userDetail.nickname)
            }

        }
    }

    /**
     * Full reload. The header is updated only when userDetail is non-null. Rows are replaced only
     * when videoList is non-null, so a null list keeps the current rows.
     */
    private fun loadHttpData(){
        VideoSameIndustryModel.instance.myIndustryListManager(this, {
            it.userDetail?.let { userDetail ->
                updateUserInfo(userDetail)
            }
            if(null != it.videoList){
                lessonListPlayAdapterHelper.resetData(it.videoList!!)
            }
        }, ToastUtils::showShort)
    }

    /**
     * Sets up the row popup, the two row types and the pending-upload notifier. It must run after
     * the list helper is created and before bindRecyclerView, so that the mappers and bind
     * callbacks are in place before the first bind.
     */
    private fun onConfigLessonListPlayAdapterHelper(){
        @Suppress("UNCHECKED_CAST")
        oprViewModel = ViewModelProvider(this).get("editIndustry",PopWindowViewModel::class.java) as PopWindowViewModel<EditIndustryOprEntity>
        oprViewModel.setLayoutRes(R.layout.layout_popwindow_industry_manager)
        oprViewModel.setYOffset(DensityUtils.dp2px(12f))
        oprViewModel.setGravity(Gravity.START or Gravity.BOTTOM)
        oprViewModel.setOnContentObtained {
            // Moves the popup left by its own width, then right by the anchor width, then 7 dp
            // further left. Example: content 300 px, anchor 60 px and 7 dp = 21 px give -261.
            val posX = (-oprViewModel.getContentWidth()) + (oprViewModel.getAnchorView()?.measuredWidth?:0) - DensityUtils.dp2px(7f)
            // Only a showing popup is moved, and only when the offset really changed. This avoids
            // a reshow loop, because each reshow delivers the content again.
            if(oprViewModel.isShowing()){
                if (oprViewModel.getXOffset() != posX) {
                    oprViewModel.setXOffset(posX)
                    oprViewModel.reshow()
                }
            }
        }
        oprViewModel.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        oprViewModel.setBackgroundDrawable(getDrawable(R.mipmap.ic_edit_industry_mgr_bg)!!)
        oprViewModel.setItemBindListener {holder, entity ->
            LayoutPopwindowIndustryManagerBinding.bind(holder.itemView).apply {
                iconIv.setImageResource(entity.iconRes)
                contentTv.text = entity.content
            }
            Unit
        }
        oprViewModel.setItems(mutableListOf<EditIndustryOprEntity>().apply {
            add(EditIndustryOprEntity(R.mipmap.ic_course_video_edit,DensityUtils.getString(R.string.edit_video)))
            add(EditIndustryOprEntity(R.mipmap.ic_edit_industry_refresh,getStringOf(R.string.flush_video)))
            add(EditIndustryOprEntity(R.mipmap.ic_course_video_delete,DensityUtils.getString(R.string.del_video)))
        })
        // The popup item position matches the order in setItems: 0 edit, 1 refresh, 2 delete. The
        // row is found from the anchor, which is the more button set just before show. The safe
        // cast gives null for other holder types, and each handler then returns early.
        oprViewModel.setItemClickListener {position, _ ->
            val itemView = oprViewModel.getAnchorView()
            val viewHolder = rootBinding.lessonListRv.findContainingViewHolder(itemView!!) as? ViewHolder
            when(position){
                0->{
                    //编辑视频
                    videoEditHelper.onContentEdit(viewHolder)
                }
                1->{
                    // 刷新视频
                    onContentFlush(viewHolder)
                }
                2->{
                    //删除视频
                    onContentDelete(viewHolder)
                }
            }
            // Closing is delayed 20 ms so the handlers above can start before the popup is
            // dismissed.
            DelayHelper.runDelayed(20){
                oprViewModel.dismiss()
            }
            Unit
        }
        // Local view-type codes. The layout mapper, the payload binder and the item binder all
        // branch on them, so all three must keep the same values.
        val typeNormal = 1
        val typePending = 2
        lessonListPlayAdapterHelper.setLayoutMapper { itemViewType->
            when(itemViewType){
                typePending->{
                    R.layout.recycler_item_industry_demand_list_manager_pending
                }
                else->{
                    R.layout.recycler_item_industry_demand_list_manager
                }
            }
        }

        // Rows whose item reports isLocalVideoContent get the pending type. Any other row, or a
        // row with no item at that position, gets the normal type.
        lessonListPlayAdapterHelper.setViewTypeMapper{position ->
            if(lessonListPlayAdapterHelper.getListAdapter().getCurrentList()?.get(position)?.isLocalVideoContent() == true){
                typePending
            }else{
                typeNormal
            }
        }
        lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.recycler_item_industry_demand_list_manager)
        lessonListPlayAdapterHelper.setOnBindItemPayload{holder,data,position->
            if(null != holder && null != data && holder.itemViewType == typePending){
                RecyclerItemIndustryDemandListManagerPendingBinding.bind(holder.itemView).run {
                    // An uploadFlag of 0 shows the progress group. Any other value shows the pause
                    // group.
                    if(data.uploadFlag == 0){
                        uploadPauseGroup.visibility = View.INVISIBLE
                        uploadProgressGroup.visibility = View.VISIBLE
                    }else{
                        uploadPauseGroup.visibility = View.VISIBLE
                        uploadProgressGroup.visibility = View.INVISIBLE

                    }
                }
            }
            Unit
        }

        // Drives the rows of videos still uploading. It needs the list helper to update those rows
        // and the lifecycle to follow this screen.
        val pendingUploadNotifier = PendingUploadNotifier(
            3,
            this,
            PersistKeys.instance.avatarUrl?:"",
            "",
            lifecycle,
            lessonListPlayAdapterHelper
        )

        lessonListPlayAdapterHelper.setOnBindItem { holder, data, position ->
            holder?.itemView?.let { itemView ->
                if (null != data) {
                    when (holder.itemViewType) {
                        // Only published rows get the more button. Tapping it sets that button as
                        // the popup anchor, which the click handler later uses to find the row.
                        typeNormal -> {
                            val binder =
                                RecyclerItemIndustryDemandListManagerBinding.bind(holder.itemView)
                            binder.moreOprBtn.setOnClickListener {
                                oprViewModel.setAnchorView(it)
                                oprViewModel.show()
                            }
                        }
                        else -> {
                            pendingUploadNotifier.bindPendingUploadHolder(itemView, data, position)
                        }
                    }
                }
            }
            Unit
        }

        // The notifier asks for fresh list pages through refreshHttpData, which leaves the header
        // untouched. When it reports that it is done, a full reload follows.
        pendingUploadNotifier.setRefreshHttpData {
            refreshHttpData { pageData -> it(pageData) }
        }
        pendingUploadNotifier.setOnRefreshDone{
            loadHttpData()
        }
        // The notifier receives its updates through the event bus, so it is registered only after
        // both callbacks above are set.
        EventBusUtils.register(pendingUploadNotifier)
    }

    /**
     * 删除内容
     */
    private fun onContentDelete(holder: ViewHolder?){
        // The position and item are read before the dialog opens, so the delete request uses the
        // video from the row that was tapped.
        if(null == holder)return
        val pos = holder.bindingAdapterPosition
        if(pos == RecyclerView.NO_POSITION)return
        if(lessonListPlayAdapterHelper.isEmpty())return
        val t = lessonListPlayAdapterHelper.getListAdapter().getItem(pos)
        showDeleteConfirmDialog{
            // The server is called with the item's vid, while the refresh call below uses its id.
            VideoSameIndustryModel.instance.deleteIndustryVideoById(this,t.vid,{
                val deleteUrl = t.url?:""
                lessonListPlayAdapterHelper.getListAdapter().getListDiffer()?.apply {
                    // The listener removes itself on the next list change and does nothing else.
                    addListListener(object : AsyncListDiffer.ListListener<LessonContentModel> {
                        override fun onCurrentListChanged(
                            previousList: MutableList<LessonContentModel>,
                            currentList: MutableList<LessonContentModel>
                        ) {
                            this@apply.removeListListener(this)
                        }
                    })
                }
                lessonListPlayAdapterHelper.removeItem(t)
                ToastUtils.showShort(R.string.delete_success)
                // Builds the stored file's key from the URL path segments joined with "/".
                // Example: a path of /a/b/c.mp4 gives a/b/c.mp4. No file is deleted when the URL
                // is null or empty.
                if(deleteUrl.isNotEmpty()){
                    val url = Uri.parse(deleteUrl)
                    val pathSegments = url.pathSegments
                    val callBackName = buildString {
                        val iterator = pathSegments.iterator()
                        while (iterator.hasNext()){
                            append(iterator.next())
                            if(iterator.hasNext()) {
                                append("/")
                            }
                        }
                    }
                    // 删除OSS上的文件
                    ObsResumableUploader.deleteOssUploadFile(callBackName)
                }
                // If the deleted row was playing and rows remain, playback restarts 200 ms later
                // at the same position, which now holds the next item.
                val coursePos = lessonListPlayAdapterHelper.getPlayingIndex()
                if(coursePos == pos){
                    if(lessonListPlayAdapterHelper.itemCount() > 0) {
                        DelayHelper.runDelayed(200) {
                            lessonListPlayAdapterHelper.playPosition(pos)
                        }
                    }
                }
            }, ToastUtils::showShort)
        }
    }

    private fun editContent(holder: ViewHolder?){
        if(null == holder)return
        val pos = holder.bindingAdapterPosition
        if(pos == RecyclerView.NO_POSITION)return
        if(lessonListPlayAdapterHelper.isEmpty())return
        val item = lessonListPlayAdapterHelper.getListAdapter().getItem(pos)
        val bundle = bundleOf(
            "title" to getStringOf(R.string.edit_course),
            "currentLessonModel" to item
        )
        val intent = Intent(this, IndustryVideoEditActivity::class.java)
        intent.putExtras(bundle)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        editCourseActLauncher.launch(intent)
    }

    /**
     * Asks the server to refresh the video using the item's id. Only a success toast follows, and
     * the list is not reloaded.
     */
    private fun onContentFlush(holder: ViewHolder?){
        if(null == holder)return
        val pos = holder.bindingAdapterPosition
        if(pos == RecyclerView.NO_POSITION)return
        if(lessonListPlayAdapterHelper.isEmpty())return
        val item = lessonListPlayAdapterHelper.getListAdapter().getItem(pos)
        VideoSameIndustryModel.instance.flushIndustryVideoById(this,item.id,{
             ToastUtils.showShort(getStringOf(R.string.video_flush_success))
        }, ToastUtils::showShort)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, "")
        StatusBarUtil.setStatusBarLightMode(window, false)
        // Adds the top window inset as top padding on the toolbar, so its content sits below the
        // status bar.
        ViewUtil.listenTopInset(this) {
            rootBinding.topToolbarLayout.apply {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }

        var maxScrollDistance = 0
        // totalScrollRange is known only after layout, so it is read in a posted task. Until then
        // it stays 0 and the toolbar alpha is not changed.
        rootBinding.appBarLayout.post {
            maxScrollDistance = rootBinding.appBarLayout.totalScrollRange
        }
        rootBinding.topToolbarLayout.background = parseColorDrawable("#FF2C65F9")
        rootBinding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // The toolbar fades in as the app bar collapses. Example: with a range of 300, an
            // offset of -150 gives alpha 127, and a full collapse gives 255. An offset of exactly
            // -1 leaves the current alpha.
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (verticalOffset == -1) return
                if (maxScrollDistance > 0) {
                    rootBinding.topToolbarLayout.background.alpha =
                        (255 * (verticalOffset.unaryMinus() / maxScrollDistance.toFloat())).coerceAtMost(255f)
                            .toInt()
                }
            }
        })
        lessonContent = intent.getParcelableExtra("LessonContentModel")
        noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        // These steps depend on each other's order: create the helper, set up the edit helper,
        // init, set the player, configure the row mappers and popup, then bind the RecyclerView.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this,this)
        // After an edit made through this helper, the whole page, header included, is reloaded.
        videoEditHelper = IndustryVideoEditHelper(this, lessonListPlayAdapterHelper).apply { refreshDataUnit = { loadHttpData() } }
        lessonListPlayAdapterHelper.init()
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.setStateFlag(true)
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.lessonListRv)
        lessonListPlayAdapterHelper.setItemClickCallback{_, lessonContentModel ->
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            startActivity(
                VideoFullPageActivity.lessonContent2IntentClassMethod(VideoFullRequestVideoListMethod(3),this,lessonContentModel),
                options
            )
        }
        // Tapping a row's video area plays it in place. Tapping elsewhere on the row opens the
        // full-page player with a shared transition.
        lessonListPlayAdapterHelper.setVideoClickCallback { position, info ->
            lessonListPlayAdapterHelper.playPosition(position)
        }
        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity is started.
        val eEditIndustryUserRunner = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onUserIndustryInfoUpdate(it)
        }
        rootBinding.userOprBtn.setOnClickListener {
            // The teacher name saved by updateUserInfo wins. If it is empty, the stored nickname
            // is used, and an empty string if that is null.
            val lastTeacherName = PrefsStore.instance.get("industry_video_teacher_name", String::class.java) as String
            val teacherName = lastTeacherName.ifEmpty {
                PersistKeys.instance.nickname?:""
            }
            val bundle = bundleOf(
                "title" to DensityUtils.getString(R.string.publish_peer_demand),
                "avatarUrl" to PersistKeys.instance.avatarUrl,
                "teacherName" to teacherName,
                "uploadPostTarget" to this.javaClass.simpleName
            )
            val intent = Intent(this, IndustryVideoUploadActivity::class.java)
            intent.putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
        // Stays disabled until updateUserInfo receives a non-null profile, so the edit page never
        // opens without data.
        rootBinding.userEditTextV.isEnabled = false
        rootBinding.userEditTextV.setOnClickListener {
            Intent(this, EditIndustryUserInfoActivity::class.java).apply {
                val data = bundleOf("userDetail" to userDetail)
                putExtras(data)
                eEditIndustryUserRunner.launch(this)
            }
        }
        // Assigned here, before any row can be edited. A RESULT_OK from the edit page reloads both
        // the header and the list.
        editCourseActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                // 刷新列表
                loadHttpData()
            }
        }
        // Runs after the helper and adapter exist. The first load follows, and the empty view then
        // tracks the adapter's data.
        initEmptyLayout()
        loadHttpData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check keeps this from touching the popup before onCreate has assigned
        // it.
        if(::oprViewModel.isInitialized){
            if (oprViewModel.isShowing()) {
                oprViewModel.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause to the list helper, guarded in case it has not been assigned yet.
        if(::lessonListPlayAdapterHelper.isInitialized){
            lessonListPlayAdapterHelper.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the list helper under the same guard.
        if(::lessonListPlayAdapterHelper.isInitialized){
            lessonListPlayAdapterHelper.onResume()
        }
    }
}
