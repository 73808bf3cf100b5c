/*
 * Shows a user's profile page: a header, public industry details, up to six common friends and a
 * playable list of that user's videos and supply/demand posts. onCreate reads the
 * LessonContentModel extra and sets up the list and the friends grid. loadHttpData then fetches
 * friends and courses; the course callback builds teacherDetail, and refreshTeacherDetailUi
 * repaints the header and calls refreshActionButtons, which enables the main button. When the
 * resolved id equals the stored user id, isSelf switches the page to cover upload, info editing
 * and demand publishing instead of friend actions.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.ChatBundleHelper
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.ActivityClickSeeTeacherDetailBinding
import com.tellador.customer.databinding.ItemLayoutFriendContentBetweenBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListBinding
import com.tellador.customer.helper.BlurTransformation
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.VideoIconResolver
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.chat.ConversationLauncher
import com.tellador.customer.teachVideo.function.IndustryInfoUiHelper
import com.tellador.customer.teachVideo.function.LoadStateCallback
import com.tellador.customer.teachVideo.function.SameIndustryMoreOprDialog
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.function.ViewCertificateActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoUploadActivity
import com.tellador.customer.teachVideo.upload.UserVideoEditCommonInfoActivity
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.teachVideo.useropr.VideoStatusHelper
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.initTitleBar
import com.tellador.customer.util.setTitleBarText
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.dialog.UserSelectGetPicDialog
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import imageloader.ImageLoader2
import io.reactivex.disposables.Disposable
import io.rong.imlib.model.Conversation

/**
 * Expects the intent to carry a parcelable LessonContentModel under "LessonContentModel" and an
 * optional boolean "forceSendMsg". Without the model, loadHttpData and setupFocusButton return
 * early, teacherDetail is never built, and the main button stays disabled.
 */
class ClickSeeUserVideoDetailActivity :
    BaseLifeCycleActivity(R.layout.activity_click_see_teacher_detail) {
    /**
     * Bound first in onCreate; every view update in this class goes through it, including
     * loadBackgroundImage through its activity parameter.
     */
    internal lateinit var rootBinding: ActivityClickSeeTeacherDetailBinding

    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * 没有视频时的空布局构建器
     */
    private lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder

    /**
     * 传入的原视频列表信息
     */
    private var lessonContent: LessonContentModel? = null
    /**
     * Built from the course response in loadHttpData, then patched by the edit-info result and by
     * a cover upload. While it is null, refreshTeacherDetailUi and refreshActionButtons return
     * without doing anything.
     */
    private var teacherDetail: TeacherDetailResult? = null
    private lateinit var teacherCourseData: VideoTeacherCoursesData
    /**
     * True when the resolved id is positive and equals the stored user id. It is decided in
     * initDetailLayout and decides the main button text and where the see-all button leads.
     */
    private var isSelf: Boolean = false

    /**
     * 恢复视频播放
     */
    private var shouldResumePlay: Boolean = false

    /**
     * 用于是否强制发送消息
     */
    private var forceSendMsg: Boolean = false

    /**
     * Both launchers are registered in onCreate, as registerForActivityResult requires; this one
     * opens the full common-friend list.
     */
    private lateinit var startSeeAllCommonFriendLauncher: ActivityResultLauncher<Intent>
    /**
     * Opens the public-info editor in self mode; its result is applied by onIndustryInfoResult.
     */
    private lateinit var gotoEditUserInfoLauncher: ActivityResultLauncher<Intent>

    /**
     * Created by createTextLayout on its first call; maxWidth caches the screen width in pixels at
     * that moment.
     */
    private lateinit var textPaint: TextPaint
    private var maxWidth: Int = 0

    /**
     * Records focus changes made on this page; writeResult hands them on when back is pressed.
     */
    private val videoStatusHelper by lazy {
        VideoStatusHelper()
    }

    /**
     * 共同好友列表
     */
    private val friendList = arrayListOf<MineFriendListResult.FriendContent>()

    /**
     * 行业信息的Helper
     */
    internal val industryInfoUiHelper: IndustryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources)
    }

    /**
     * Grid helper for the common friends: configured in initDetailLayout, filled by loadHttpData
     * and emptied by clearUploadHolder.
     */
    private val commonFriendHelper by lazy {
        RecyclerViewGridAdapterHelper<MineFriendListResult.FriendContent>()
    }

    /**
     * 上传图片的持有参数
     */
    private val uploadHolder by lazy {
        // Slot 0 holds the gallery helper and slot 1 the camera helper, and the as? casts
        // elsewhere depend on this order. clearUploadHolder nulls both slots on destroy; after
        // that the casts yield null and the upload calls do nothing.
        arrayOf<Any?>(
            GalleryUploadHelper(this, AppUtils2.getPersistedInt(), AppUtils2.getPersistedString()),
            CameraTakeHelper()
        )
    }

    private val progressUtil: AsyncShowProgressUtil by lazy {
        AsyncShowProgressUtil()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ActivityEt supplies the root of the layout the base class inflated; this must be bound
        // before any view access below.
        rootBinding = ActivityClickSeeTeacherDetailBinding.bind(
            ActivityEt.getLayoutRootView(this)
        )
        // Starts with an empty title; the user's name replaces it below when a model was passed.
        initTitleBar("")
        lessonContent = intent.getParcelableExtra("LessonContentModel")
        forceSendMsg = intent.getBooleanExtra("forceSendMsg", false)
        noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        // The list helper is created, initialised, given a ListPlayHelper and configured before
        // bindRecyclerView attaches it to the lesson list.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this, this).apply {
            setAutoPlayEnabled(true)
        }
        lessonListPlayAdapterHelper.init()
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.lessonListRv)

        if (lessonContent != null) {
            setTitleBarText(
                TextDirectionHelper.firstNonEmpty(lessonContent?.name, lessonContent?.nickName)
            )
        }

        // Stays disabled until refreshActionButtons runs after the course response, so a tap
        // cannot act before the relation state is known.
        rootBinding.userOprBtn.isEnabled = false
        rootBinding.userOprBtn.setOnClickListener {
            lessonContent?.let { onOprButtonClick(it) }
        }
        // Sets the label and arrow to match the initial visibility of collapseGroup.
        updateCollapseButton()
        rootBinding.collpaseBtn.setOnClickListener(::onCollapseClick)
        rootBinding.seeCertificateTv.setOnClickListener(::onCertificateClick)
        startSeeAllCommonFriendLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onDefaultResult(it)
            }
        gotoEditUserInfoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onIndustryInfoResult(it)
            }
        // initDetailLayout sets isSelf and the friends grid, and initEmptyLayout needs the list
        // adapter; both run before loadHttpData, whose callbacks rely on them.
        initDetailLayout()
        initEmptyLayout()
        loadHttpData()
        lessonContent?.let { setupFocusButton(it) }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        // shouldResumePlay chooses between the helper's general resume and replaying the current
        // item.
        if (shouldResumePlay) {
            lessonListPlayAdapterHelper.onResume()
        } else {
            lessonListPlayAdapterHelper.onResumePlayCurrent()
        }
    }

    override fun onDestroy() {
        lessonListPlayAdapterHelper.release()
        // The builder is lateinit, so the check avoids an UninitializedPropertyAccessException if
        // onCreate stopped before assigning it.
        if (::noVideoListEmptyBuilder.isInitialized) {
            noVideoListEmptyBuilder.reset()
        }
        // Clearing the friend data and the upload helpers goes through ThreadUtils2.post rather
        // than running inline.
        ThreadUtils2.post {
            clearUploadHolder()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val pickFromGell = uploadHolder[0] as? GalleryUploadHelper
        val takePhotoHelper = uploadHolder[1] as? CameraTakeHelper
        // The progress indicator appears only for a RESULT_OK whose request code belongs to the
        // gallery or camera helper; cancelled or unrelated results skip it.
        if ((pickFromGell?.isRequestCode(requestCode) == true ||
                    takePhotoHelper?.isRequestCode(requestCode) == true) &&
            resultCode == Activity.RESULT_OK
        ) {
            progressUtil.showProgress(true)
            progressUtil.attachToActivity(this)
        }
        // Every result, matching or not, is forwarded after 20 ms to both helpers together with
        // its request code.
        DelayHelper.postDelayed(20L) {
            dispatchActivityResult(pickFromGell, requestCode, resultCode, data, takePhotoHelper)
        }
    }

    private fun initDetailLayout() {
        val model = lessonContent
        if (model != null) {
            // Self mode needs a positive id equal to the stored user id, so a model whose resolved
            // id is 0 is treated as another user.
            val userId = resolveOutId(model)
            if (userId > 0 && userId == PersistKeys.getUserId()) {
                isSelf = true
                rootBinding.collpaseBtn.isVisible = false
                rootBinding.changeToEditGroup.visibility = View.VISIBLE
                rootBinding.commonFriendLayout.isVisible = false
                rootBinding.rightButtonPanel.isVisible = false
                rootBinding.collapseGroup.isVisible = true
                // In self mode the main button publishes a demand and the see-all button edits
                // public info; refreshActionButtons leaves this text alone because isSelf is true.
                rootBinding.userOprBtn.text = DensityUtils.getString(R.string.publish_demand)
                rootBinding.seeAllFriendBtn.text =
                    DensityUtils.getString(R.string.edit_public_information)
                // Each tap shows the picture-source dialog and then runs processUploadTask, which
                // attaches upload callbacks and registers another destroy observer.
                rootBinding.uploadCoverImgBtn.setOnClickListener {
                    val dialog = UserSelectGetPicDialog()
                    dialog.show(supportFragmentManager, null)
                    dialog.secondAction = OpenAlbumsAction(this)
                    dialog.firstAction = OpenCameraAction(this)
                    processUploadTask()
                }
            } else {
                isSelf = false
                rootBinding.collpaseBtn.isVisible = true
                rootBinding.changeToEditGroup.visibility = View.GONE
                rootBinding.commonFriendLayout.isVisible = true
                rootBinding.rightButtonPanel.isVisible = true
                rootBinding.seeAllFriendBtn.text = getString(R.string.all_friend)
            }
        }
        // The three-column friends grid is set up in both modes, although its container is hidden
        // in self mode.
        commonFriendHelper.setSpanCount(3)
        commonFriendHelper.setupRecyclerView(
            this,
            R.layout.item_layout_friend_content_between,
            rootBinding.friendsLayout
        )
        commonFriendHelper.addDefaultGridDecoration(7.5f)
        // A missing nickname or avatar becomes an empty string before binding.
        commonFriendHelper.setBindDataCallback { holder, item: MineFriendListResult.FriendContent ->
            val itemBinding = ItemLayoutFriendContentBetweenBinding.bind(holder.itemView)
            itemBinding.nameTv.text = item.nickname ?: ""
            ImageLoader2.loadAvatar(itemBinding.imgIv, item.avatarUrl ?: "")
        }
        // Tapping a friend opens another instance of this activity for that friend, using the
        // converted model with source set to -1.
        commonFriendHelper.setItemClickListener { _, t ->
            val model = t.convertToLessonContentModel(2)
            model.source = -1
            val params = bundleOf("LessonContentModel" to model)
            val intent = Intent(this, ClickSeeUserVideoDetailActivity::class.java)
            intent.putExtras(params)
            startActivity(intent)
        }
        commonFriendHelper.getAdapter()?.itemIdProvider = { item -> item.hashCode().toLong() }
        // Rows match only by object identity, so entries that are equal but are different objects
        // are removed and reinserted rather than updated in place.
        commonFriendHelper.initListDiffer(object :
            DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
            override fun areItemsTheSame(
                oldItem: MineFriendListResult.FriendContent,
                newItem: MineFriendListResult.FriendContent
            ): Boolean = oldItem === newItem

            override fun areContentsTheSame(
                oldItem: MineFriendListResult.FriendContent,
                newItem: MineFriendListResult.FriendContent
            ): Boolean = oldItem == newItem
        })
        // isSelf is read at tap time: self mode opens the info editor, whose result goes to
        // onIndustryInfoResult; otherwise the full common-friend list opens.
        rootBinding.seeAllFriendBtn.setOnClickListener {
            if (isSelf) {
                val params = bundleOf(
                    "LessonContentModel" to lessonContent,
                    "TeacherDetailResult" to teacherDetail
                )
                val intent = Intent(this, UserVideoEditCommonInfoActivity::class.java)
                intent.putExtras(params)
                gotoEditUserInfoLauncher.launch(intent)
            } else {
                val params = bundleOf("LessonContentModel" to lessonContent)
                val intent = Intent(this, CommonFriendWithUidActivity::class.java)
                intent.putExtras(params)
                startSeeAllCommonFriendLauncher.launch(intent)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEmptyLayout() {
        // Emptiness comes from lessonListPlayAdapterHelper.isEmpty(). When the list is empty, the
        // placeholder scroll view shows and the list shrinks to wrap content; otherwise the list
        // fills its parent.
        noVideoListEmptyBuilder.setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText(DensityUtils.getString(R.string.no_video_at_current_category))
            .setIsEmptyFunc { lessonListPlayAdapterHelper.isEmpty() }
            .setVisibleChangeCallback { isEmpty ->
                rootBinding.emptyScrollView.isVisible = isEmpty
                if (isEmpty) {
                    rootBinding.lessonListRv.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    rootBinding.lessonListRv.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }
            .setAdapter(lessonListPlayAdapterHelper.listAdapter)
            .inflateEmptyView(rootBinding.noVideoListLayout)
            .attachTo(rootBinding.noVideoListLayout)
    }

    /**
     * The action is chosen first by the button's current text, then by relation state. Example:
     * with forceSendMsg true the label reads send-message, so a tap opens a private chat even
     * between non-friends.
     */
    private fun onOprButtonClick(t: LessonContentModel) {
        val outId = resolveOutId(t)
        val isSelf = outId > 0 && outId == PersistKeys.getUserId()
        // The comparison uses the localized string, so this branch works only while the text
        // matches exactly what refreshActionButtons set.
        if (rootBinding.userOprBtn.text == DensityUtils.getString(R.string.send_message)) {
            val params = bundleOf()
            ChatBundleHelper.fill(params, t)
            // outId is overwritten with the resolved id, so the chat target falls back to userId
            // or teacherId when outId is not positive.
            t.outId = outId
            ConversationLauncher.launch(
                this,
                Conversation.ConversationType.PRIVATE,
                t.outId.toString(),
                params
            )
            return
        }
        if (isSelf) {
            // Uses the stored teacher name; if that name is empty it falls back to the stored
            // goods word, then to an empty string.
            var userName =
                PrefsStore.get("industry_video_teacher_name", String::class.java) as String
            if (userName.isEmpty()) {
                userName = PersistKeys.getGoodsWord() ?: ""
            }
            val params = bundleOf(
                "title" to DensityUtils.getString(R.string.publish_peer_demand),
                "avatarUrl" to PersistKeys.getAvatarUrl(),
                "teacherName" to userName
            )
            val intent = Intent(this, IndustryVideoUploadActivity::class.java)
            intent.putExtras(params)
            // CLEAR_TOP together with SINGLE_TOP reuses an upload screen already in the task and
            // drops anything above it, instead of stacking a new one.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(intent)
        } else if (t.isAlreadyBeFriend) {
            val params = bundleOf()
            ChatBundleHelper.fill(params, t)
            ConversationLauncher.launch(
                this,
                Conversation.ConversationType.PRIVATE,
                t.outId.toString(),
                params
            )
        } else if (t.isRequestAddFriend) {
            // Cancels a pending request. On the text "success", hasAdd returns to the not-added
            // state and the button text is recomputed; any other non-empty text is toasted, and
            // the failure callback does nothing.
            VideoSameIndustryModel.cancelFriendRequest(
                this,
                t.outId,
                { text, _ ->
                    if ("success" == text) {
                        ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
                        teacherDetail?.hasAdd = IndustryVideoTypeConstants.isAddStateNo
                        refreshActionButtons()
                    } else if (text.isNotEmpty()) {
                        ToastUtils.showShort(text)
                    }
                },
                {
                })
        } else {
            // Otherwise a friend request is sent, and on "success" hasAdd becomes the
            // request-pending state before the button is refreshed.
            VideoSameIndustryModel.requestAddFriend(
                this,
                t.outId,
                { text, _ ->
                    if ("success" == text) {
                        ToastUtils.showShort(R.string.toast_is_add_friend_request)
                        teacherDetail?.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                        refreshActionButtons()
                    } else if (text.isNotEmpty()) {
                        ToastUtils.showShort(text)
                    }
                },
                {
                })
        }
    }

    /**
     * Copies the fetched hasAdd and name into lessonContent, then sets the label for other users
     * in this order: forceSendMsg, friend, pending request, and add as the default. Example: for a
     * friend with forceSendMsg false, the second check sets send-message.
     */
    private fun refreshActionButtons() {
        val teacherDetail = teacherDetail ?: return
        val model = lessonContent
        if (model != null) {
            model.hasAdd = teacherDetail.hasAdd
            model.nickName = teacherDetail.name
            if (!isSelf) {
                if (forceSendMsg) {
                    rootBinding.userOprBtn.text = getString(R.string.send_message)
                } else if (model.isAlreadyBeFriend) {
                    rootBinding.userOprBtn.text = getString(R.string.send_message)
                } else if (model.isRequestAddFriend) {
                    rootBinding.userOprBtn.text =
                        DensityUtils.getString(R.string.cancel_add_request)
                } else {
                    rootBinding.userOprBtn.text =
                        DensityUtils.getString(R.string.add_to_friend)
                }
            }
            // This is where the main button first becomes enabled, since the method returns early
            // until teacherDetail exists.
            rootBinding.userOprBtn.isEnabled = true
            // Runs after nickName was copied from teacherDetail, so the title can now use the
            // fetched name when the passed model had none.
            setTitleBarText(
                TextDirectionHelper.firstNonEmpty(
                    lessonContent?.name,
                    lessonContent?.nickName
                )
            )
            // The right-side panel is hidden when either id or vid is 0.
            rootBinding.rightButtonPanel.isGone =
                model.id == 0 || model.vid == 0
        }
    }

    /**
     * Flips collapseGroup, then syncs the label and arrow to the new state.
     */
    private fun onCollapseClick(view: View) {
        val isCollapse = rootBinding.collapseGroup.isVisible
        rootBinding.collapseGroup.isVisible = !isCollapse
        updateCollapseButton()
    }

    /**
     * 展开收起按钮的事件
     */
    private fun updateCollapseButton() {
        // A visible group gets the collapse label with an up arrow, a hidden one the expand label
        // with a down arrow. Bounds are set by hand because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, does not size the drawable itself.
        if (rootBinding.collapseGroup.isVisible) {
            rootBinding.collpaseBtn.text =
                this.getString(R.string.collapse_more)
            val icon = DensityUtils.getDrawable(R.mipmap.common_comment_arrow_up)!!
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            rootBinding.collpaseBtn.setCompoundDrawables(null, null, icon, null)
        } else {
            rootBinding.collpaseBtn.text =
                this.getString(R.string.expand_more)
            val icon = DensityUtils.getDrawable(R.mipmap.common_comment_arrow_down)!!
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            rootBinding.collpaseBtn.setCompoundDrawables(null, null, icon, null)
        }
    }

    /**
     * Called on bind, on long-press setup and after each toggle of a demand row; the label follows
     * only the visibility of supplyExpandGroup.
     */
    internal fun updateDemandExpandButton(itemView: View) {
        val binding = RecyclerItemIndustryDemandListBinding.bind(itemView)
        if (binding.supplyExpandGroup.isVisible) {
            binding.supplyDemandExpandTv.text =
                DensityUtils.getString(R.string.collapse_more)
        } else {
            binding.supplyDemandExpandTv.text =
                DensityUtils.getString(R.string.expand_more)
        }
    }

    /**
     * Passes the current teacherDetail, which is still null if the course response has not
     * arrived.
     */
    private fun onCertificateClick(view: View) {
        val params = bundleOf(
            "TeacherDetailResult" to teacherDetail
        )
        ThreadUtils2.post {
            ActivityNavigator.start(
                this,
                ViewCertificateActivity::class.java,
                params,
                true,
                null
            )
        }
    }

    private fun onDefaultResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
        }
    }

    /**
     * Returns the first positive value among outId, userId and teacherId. Example: outId 0, userId
     * 0, teacherId 42 gives 42. If none is positive the raw outId comes back, and the self checks
     * treat it as another user.
     */
    private fun resolveOutId(t: LessonContentModel): Int {
        var result: Int
        result = t.outId
        if (t.outId > 0) {
            result = t.outId
        } else if (t.userId > 0) {
            result = t.userId
        } else if (t.teacherId > 0) {
            result = t.teacherId
        }
        println("xxxx (t.outId = ${t.outId} t.userId ${t.userId} t.teacherId ${t.teacherId}) select ${result}")
        return result
    }

    /**
     * writeResult runs before super.onBackPressed finishes the activity, so whatever it records is
     * in place first.
     */
    override fun onBackPressed() {
        videoStatusHelper.writeResult(this)
        super.onBackPressed()
    }

    /**
     * Applies edits from the public-info editor and repaints. Nothing changes unless the result is
     * RESULT_OK with an UpdateIndustryInfo extra and teacherDetail already exists. City fills both
     * address and city, and school fills both graduateInstitutions and school, mirroring the
     * course mapping.
     */
    private fun onIndustryInfoResult(it: ActivityResult) {
        if (it.resultCode != Activity.RESULT_OK) {
            return
        }
        if (it.data?.hasExtra("UpdateIndustryInfo") == true) {
            val updateIndustryInfo =
                it.data!!.getParcelableExtra<UpdateIndustryInfo>("UpdateIndustryInfo")
            if (updateIndustryInfo != null) {
                teacherDetail?.let {
                    it.name = updateIndustryInfo.name
                    it.teacherIntro = updateIndustryInfo.myIntro
                    it.courseType = updateIndustryInfo.courseType
                    it.stage = updateIndustryInfo.stage
                    it.address = updateIndustryInfo.city
                    it.education = updateIndustryInfo.education
                    it.graduateInstitutions = updateIndustryInfo.school
                    it.backgroundImg = updateIndustryInfo.backgroundImg
                    it.city = updateIndustryInfo.city
                    it.school = updateIndustryInfo.school
                    it.peerTrade = updateIndustryInfo.peerTrade
                    it.teacherIntro = updateIndustryInfo.myIntro
                    it.innovateImg = updateIndustryInfo.innovateImg

                    refreshTeacherDetailUi()
                }
            }
        }
    }

    /**
     * Wires the list helper: a floating popup for the rows' more buttons, released on destroy,
     * plus which types can autoplay, their layouts and the item binder.
     */
    private fun onConfigLessonListPlayAdapterHelper() {
        val floatingOpr = VideoCommonFloatingOprHelper(this)
        floatingOpr.initPopup(this)
        floatingOpr.setLessonAdapterHelper(lessonListPlayAdapterHelper)
        floatingOpr.setRecyclerView(rootBinding.lessonListRv)
        lifecycle.addObserver(OnDestroyLifeObserver {
            floatingOpr.release()
        })
        // The same three ids go to the playable checker, the view type mapper, the layout mapper
        // and LessonItemBinder, so they must stay distinct and consistent everywhere.
        val typeLift = 1
        val typeOnlineVideo = 2
        val typeSameIndustry = 3
        // Only the two video types autoplay; demand rows and unknown types never do.
        lessonListPlayAdapterHelper.setPlayableViewTypeChecker { viewType ->
            when (viewType) {
                typeLift, typeOnlineVideo -> true
                typeSameIndustry -> false
                else -> false
            }
        }
        // 根据视频来源决定条目类型
        lessonListPlayAdapterHelper.setLayoutMapper(LayoutForViewTypeFunction(typeLift, typeOnlineVideo, typeSameIndustry))
        // A row's source picks its type: 1 gives online video, 2 gives lift and 3 gives
        // same-industry. A missing row or source counts as 2, and any other value maps to lift.
        // Example: source 3 gives type 3, which selects the demand layout.
        lessonListPlayAdapterHelper.setViewTypeMapper { position ->
            when (lessonListPlayAdapterHelper.getListAdapter().getDataList()?.get(position)?.source ?: 2) {
                1 -> typeOnlineVideo
                2 -> typeLift
                3 -> typeSameIndustry
                else -> typeLift
            }
        }
        val itemBinder = LessonItemBinder(typeSameIndustry, this, typeOnlineVideo, typeLift, floatingOpr)
        // After the shared binder runs, same-industry rows get their expand label resynced and a
        // long press that opens the more-operations dialog.
        lessonListPlayAdapterHelper.setOnBindItem { holder, model, position ->
            itemBinder(holder, model, position)
            if (holder != null && model != null && holder.itemViewType == typeSameIndustry) {
                val itemView = holder.itemView
                updateDemandExpandButton(itemView)
                itemView.setOnLongClickListener {
                    showMoreOprDialog(model)
                    true
                }
            }
        }
        // Tapping the video itself opens the full-page player for that item.
        lessonListPlayAdapterHelper.setVideoClickCallback { _, lessonContentModel ->
            val method = VideoFullRequestVideoListMethod(7)
            startActivity(
                VideoFullPageActivity.createIntent(
                    method,
                    this,
                    lessonContentModel
                )
            )
        }
        // Tapping elsewhere on a row plays that position in place.
        lessonListPlayAdapterHelper.setItemClickCallback { index, _ ->
            lessonListPlayAdapterHelper.playPosition(index)
        }
    }

    /**
     * Empties the friends grid and drops both upload helpers; after this, openAlbums, openCamera
     * and result dispatch find nothing to call.
     */
    private fun clearUploadHolder() {
        commonFriendHelper.clearData()
        for (i in uploadHolder.indices) {
            uploadHolder[i] = null
        }
    }

    /**
     * Starts two independent requests keyed by the resolved id, one for common friends and one for
     * the user's courses. Either may finish first, and both failure callbacks do nothing.
     */
    private fun loadHttpData() {
        val model = lessonContent ?: return
        val outId = resolveOutId(model)
        VideoSameIndustryModel.obtainCommonFriendListWithUid(
            this@ClickSeeUserVideoDetailActivity, outId, {
                // The count shows the full list size while the grid shows at most six entries.
                // Example: with 10 friends the text uses 10 and the grid shows the first six.
                rootBinding.friendsCountTv.text = DensityUtils.formatString(
                    R.string.commone_friends_format,
                    it.size.toString()
                )
                if (it.size > 6) {
                    commonFriendHelper.getListDiffer()?.submitList(it.subList(0, 6))
                } else {
                    commonFriendHelper.getListDiffer()?.submitList(it)
                }
                // friendList keeps the complete list and is replaced on each response.
                if (this@ClickSeeUserVideoDetailActivity.friendList.size > 0) {
                    this@ClickSeeUserVideoDetailActivity.friendList.clear()
                }
                this@ClickSeeUserVideoDetailActivity.friendList.addAll(it)
            },
            {
            })
        VideoModel.getTeacherCourses(
            this@ClickSeeUserVideoDetailActivity, outId,
            model.source,
            { cd ->
                teacherCourseData = cd
                // teacherDetail is created on the first response and then overwritten field by
                // field. Both address and city take cd.city, and teacherIntro ends up holding
                // cd.myIntro.
                if (teacherDetail == null) {
                    teacherDetail = TeacherDetailResult()
                }
                teacherDetail?.let { teacherDetail ->
                    teacherDetail.avatarUrl = cd.avatarUrl
                    teacherDetail.name = cd.teacherName
                    teacherDetail.teacherIntro = cd.teacherIntro
                    teacherDetail.courseType = cd.courseType
                    teacherDetail.stage = cd.stage
                    teacherDetail.address = cd.city
                    teacherDetail.education = cd.education
                    teacherDetail.graduateInstitutions = cd.school
                    teacherDetail.hasAdd = cd.hasAdd
                    teacherDetail.backgroundImg = cd.backgroundImg
                    teacherDetail.city = cd.city
                    teacherDetail.school = cd.school
                    teacherDetail.peerTrade = cd.peerTrade
                    teacherDetail.teacherIntro = cd.myIntro
                    teacherDetail.innovateImg = cd.innovateImg
                }

                refreshTeacherDetailUi()

                // A missing or empty video list leaves the current list data unchanged.
                if (!cd.videoList.isNullOrEmpty()) {
                    lessonListPlayAdapterHelper.resetData(cd.videoList!!)
                }
            }, {
            })
    }

    private fun refreshTeacherDetailUi() {
        // teacherDetail is only created in the getTeacherCourses callback, right after
        // teacherCourseData is assigned. Passing this check therefore means teacherCourseData is
        // initialized.
        val t = teacherDetail ?: return
        // The avatar loads only when a URL is present.
        t.avatarUrl?.let {
            ImageLoader2.loadAvatar(
                rootBinding.headImgIv, it
            )
        }

        // With no custom background, the header shows a blurred copy of the avatar, started 20 ms
        // later. With one, the image is loaded with 9dp top corners.
        if (t.backgroundImg.isNullOrEmpty()) {
            DelayHelper.postDelayed(20L) {
                loadBackgroundImage(t, this)
            }
        } else {
            val value2 = DensityUtils.dp(9f)
            val value3 = DensityUtils.dp(9f)
            ImageLoader2.loadRoundCorner(
                rootBinding.headBgView,
                t.backgroundImg ?: "",
                value2,
                value3,
                0f, 0f
            )
        }

        // A missing address, education, school, stage or course type shows the not-filled-in text
        // instead.
        val none = DensityUtils.getString(R.string.not_yet_filled_in)

        rootBinding.teacherNameTv.text = t.name ?: ""
        rootBinding.teacherDescTv.text = t.teacherIntro ?: ""
        rootBinding.addressTv.text = t.address ?: none
        rootBinding.educationTv.text = t.education ?: none
        rootBinding.schoolTv.text = t.graduateInstitutions ?: none
        rootBinding.stageTv.text = t.stage ?: none
        rootBinding.couseTypeTv.text = t.courseType ?: none

        rootBinding.certificateTv.text = ""
        // This replaces the intro set a few lines above. It reads the intro from teacherDetail
        // and falls back to the not-filled-in text.
        rootBinding.teacherDescTv.text = t.teacherIntro ?: none

        // The industry line is the label, a full-width colon, then the value; an empty or missing
        // peerTrade clears it.
        if (!t.peerTrade.isNullOrEmpty()) {
            val text1 = DensityUtils.getString(R.string.industry)
            rootBinding.myPeerTradeTextView.text = "$text1：${t.peerTrade}"
        } else {
            rootBinding.myPeerTradeTextView.text = ""
        }
        // Others, refresh action buttons
        refreshActionButtons()
    }

    /**
     * Builds the header background from the avatar by center-cropping, blurring, then rounding
     * only the top corners by 9dp, in that order. Returns without loading when there is no avatar
     * URL. Load failures and clears leave the view as it was.
     */
    private fun loadBackgroundImage(
        t: TeacherDetailResult,
        activity: ClickSeeUserVideoDetailActivity
    ) {
        val avatarUrl = t.avatarUrl ?: return
        val value2 = DensityUtils.dp(9f).toFloat()
        val value3 = DensityUtils.dp(9f).toFloat()
        GlideApp.with(activity.rootBinding.headBgView).asDrawable().load(avatarUrl)
            .transform(
                MultiTransformation(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    BlurTransformation(),
                    GranularRoundedCorners(value2, value3, 0f, 0f)
                )
            )
            .into(object : CustomViewTarget<ImageView, Drawable>(activity.rootBinding.headBgView) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    this.view.setImageDrawable(resource)
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
            })
    }

    private fun dispatchActivityResult(
        pickFromGell: GalleryUploadHelper?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        takePhotoHelper: CameraTakeHelper?
    ) {
        pickFromGell?.onActivityResult(requestCode, resultCode, data)
        takePhotoHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Attaches success and error callbacks to both upload helpers. On success the uploaded URL is
     * sent as the new background for the resolved id; when that update succeeds, teacherDetail
     * takes the URL and the header repaints. Errors toast the message and hide the progress. The
     * destroy observer is registered before the model check, so it is added even without
     * lessonContent.
     */
    private fun processUploadTask() {
        val takePhotoHelper = uploadHolder[1] as? CameraTakeHelper
        val pickFromGell = uploadHolder[0] as? GalleryUploadHelper
        this@ClickSeeUserVideoDetailActivity.lifecycle.addObserver(OnDestroyLifeObserver(ProcessUploadTaskReset(takePhotoHelper, pickFromGell)))
        val model = lessonContent ?: return
        val userId = resolveOutId(model)
        // The progress hides as soon as the file URL arrives, before the profile update finishes.
        val doOnSuccess: (String) -> Disposable = { fileUrl ->
            progressUtil.showProgress(false)
            val updateIndustryInfo = UpdateIndustryInfo()
            updateIndustryInfo.userId = userId
            updateIndustryInfo.backgroundImg = fileUrl
            VideoSameIndustryModel.updatePeerUserInfo(
                this@ClickSeeUserVideoDetailActivity,
                updateIndustryInfo, {
                    teacherDetail?.backgroundImg = updateIndustryInfo.backgroundImg
                    refreshTeacherDetailUi()
                }, {
                }
            )
        }
        if (takePhotoHelper != null) {
            takePhotoHelper.uploadCallback = ProcessUploadTaskSuccessForward(doOnSuccess)
            takePhotoHelper.errorCallback = {
                ToastUtils.showShort(it)
                progressUtil.showProgress(false)
            }
        }
        if (pickFromGell != null) {
            pickFromGell.uploadSuccessCallback = ProcessUploadTaskSuccessForward(doOnSuccess)
            pickFromGell.uploadFailureCallback = {
                ToastUtils.showShort(it)
                progressUtil.showProgress(false)
            }
        }
    }

    /**
     * Lays out text at 15sp over the screen width minus 15dp, so demand titles can be split into
     * visual lines. Example: a 1080px screen at density 3 gives 1080 − 45 = 1035px. From API 28
     * the Builder is used; older versions use the constructor with normal alignment, spacing
     * multiplier 1, extra spacing 0 and no padding.
     */
    internal fun createTextLayout(text: String): DynamicLayout {
        if (!::textPaint.isInitialized) {
            val metrics = resources.displayMetrics
            textPaint = TextPaint().apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f,
                    metrics
                )
            }
            maxWidth = metrics.widthPixels
        }
        val maxWidth = this.maxWidth - DensityUtils.dpToPx(15f)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(text, textPaint, maxWidth).build()
        } else {
            DynamicLayout(
                text,
                textPaint,
                maxWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
        }
    }

    /**
     * Once storage permission is granted, opens the gallery with a timestamped jpg name; does
     * nothing after uploadHolder was cleared.
     */
    internal fun openAlbums() {
        PermissionHelper().requestReadStorage(this) {
            val uploadImageName = "tellaDorCPeerCoverImg" + System.currentTimeMillis() + ".jpg"
            (uploadHolder[0] as? GalleryUploadHelper)?.startGallery2(this, uploadImageName)
        }
    }

    /**
     * Once camera permission is granted, starts a capture with a timestamped jpg name through the
     * camera helper in slot 1.
     */
    internal fun openCamera() {
        PermissionHelper().requestCamera(this) {
            (uploadHolder[1] as? CameraTakeHelper)?.startCapture(
                this,
                "tellaDorCPeerCoverCaptureImg" + System.currentTimeMillis() + ".jpg"
            )
        }
    }

    /**
     * Opens the more-operations sheet for a row; LessonFocusCollectListener writes the sheet's
     * state callbacks back onto that row's model.
     */
    internal fun showMoreOprDialog(model: LessonContentModel) {
        val moreOprDialog = SameIndustryMoreOprDialog()
        moreOprDialog.arguments =
            bundleOf("LessonContentModel" to model)
        moreOprDialog.listener = LessonFocusCollectListener(model)
        moreOprDialog.show(supportFragmentManager, null)
    }

    /**
     * Copies outId into teacherId when only outId is positive. The icon and selected state follow
     * isHasFocus under a tint selector. A type 2 result toasts focus or unfocus and records the
     * change for the back-press result.
     */
    private fun setupFocusButton(model: LessonContentModel?) {
        model ?: return
        if (model.outId > 0 && model.teacherId <= 0) {
            model.teacherId = model.outId
        }
        val colorList = ContextCompat.getColorStateList(
            this, R.color.button_tint_color_selector
        )
        ImageViewCompat.setImageTintList(rootBinding.myFocusIv, colorList)

        val videoOprHelper = VideoOprHelper(this, model)
        videoOprHelper.setFocusView(rootBinding.myFocusIv)

        val id = VideoIconResolver.getFocusIcon(model.isHasFocus)
        rootBinding.myFocusIv.setImageResource(id)
        rootBinding.myFocusIv.isSelected = model.isHasFocus
        videoOprHelper.resultListener = {
            if (it.type == 2) {
                if (it.positive) {
                    ToastUtils.showShort(R.string.focus_success)
                } else {
                    ToastUtils.showShort(R.string.cancel_focus)
                }
                videoStatusHelper.updateFocus(model.id, model)
            }
        }
    }

    /**
     * Passes the empty flag to markCollect and the loading flag to markFocusState on the wrapped
     * model; reload does nothing.
     */
    class LessonFocusCollectListener(private val lessonContent: LessonContentModel) : LoadStateCallback {
        override fun onEmptyStateChanged(empty: Boolean) {
            lessonContent.markCollect(empty)
        }

        override fun onReload() {

        }

        override fun onLoadingStateChanged(loading: Boolean) {
            lessonContent.markFocusState(loading)
        }
    }
}
