/*
 * Shows and edits the signed-in user's profile: nickname, birthday, gender, bound phone and
 * avatar. Initial values come from PersistKeys and the cached user-center info. onCreate builds
 * the views, the gender selector, the camera and gallery helpers and their upload callbacks, then
 * calls initViews, which wires the nickname, birthday and phone rows. Each edit goes to UserModel,
 * and its success Runnable updates local state in PersistKeys, the cached UserCenterInfoResult or
 * an EventBus event. Nickname edits and camera or gallery results come back through
 * onActivityResult.
 */
package com.tellador.customer.user

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.databinding.ActivityUserDetailBinding
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.SelectGalleryPath
import com.ixsatix.bclient.stores.enhance.AppEt.getAppContext
import com.tellador.customer.helper.persistedInt
import com.tellador.customer.helper.persistedString
import com.tellador.customer.model.UserModel
import com.tellador.customer.model.UserRepository
import com.tellador.customer.model.entity.eventbus.UpdateNickNameEvent
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.securitySetting.SecurityBindPhonePreCheckActivity
import com.tellador.customer.securitySetting.SecurityModifyPhoneActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.dialog.UserSelectGetPicDialog
import com.tellador.customer.view.widget.LoadingDialog2
import com.ixsatix.bclient.stores.adapter.ImageTextHolder
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.SingleCheckorHelper
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.util.Calendar

class UserDetailActivity : BaseLifeCycleActivity(), SelectGalleryPath.CopyCallback {

    /**
     * Bound lazily to the content root view, so it must not be read before setContentView in
     * onCreate has run.
     */
    private val rootBinding: ActivityUserDetailBinding by lazy {
        ActivityUserDetailBinding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * Loads images into the header row's sub image view once setImageView is called in onCreate;
     * both the stored avatar URL and freshly uploaded URLs go through it.
     */
    private val avatarLoader = ImageTextHolder()

    private var genderSelector: SingleCheckorHelper? = null
    private var galleryHelper: GalleryUploadHelper? = null
    private var cameraHelper: CameraTakeHelper? = null
    /**
     * Snapshot of the repository's cached user-center info taken in onCreate; initViews only reads
     * the birthday from it, so later edits are not reflected here.
     */
    private var userInfo: UserCenterInfoResult? = null
    private var loadingDialog: LoadingDialog2? = null
    /**
     * The three SelectGalleryPath.CopyCallback methods are empty, so copy progress and results
     * have no effect on this screen.
     */
    override fun onComplete() {
    }

    override fun onError() {
    }

    override fun onCopyStart() {
    }

    private fun initViews() {

        // Passes the nickname now shown as alertName and starts the edit screen with request code
        // 2001, whose result onActivityResult reads.
        rootBinding.nickPv.setOnClickListener {
            val alertName = rootBinding.nickPv.subTitleString
            val bundle = bundleOf("alertName" to alertName)
            ThreadUtils2.post(Runnable {
                ActivityNavigator.startActivityForResult2(
                    this,
                    AlterNickNameActivity::class.java, bundle, 2001
                )
            })

        }
        // Without a cached birthday the row keeps whatever text the layout gives it.
        val birthdayString = userInfo?.user?.birthday
        if (!TextUtils.isEmpty(birthdayString)) {
            rootBinding.birthdayPv.subTitleString = birthdayString!!
        }

        rootBinding.birthdayPv.setOnClickListener {
            val c = Calendar.getInstance()
            val earliestYear = c.get(Calendar.YEAR)
            val earliestMonth = c.get(Calendar.MONTH)
            val earliestDay = c.get(Calendar.DAY_OF_MONTH)
            // The picker opens on today's date, and those same values bound the accepted range.
            DatePickerDialog(it.context, 0, { _, year, monthOfYear, dayOfMonth ->
                if (year > earliestYear) {
                    ToastUtils.showShort(R.string.birthday_can_not_greater_today)
                    return@DatePickerDialog
                }
                // Within the current year, a later month, or the same month with a later day, is a
                // future date; for example with today at month index 5 day 15, picking month 5 day
                // 16 is rejected.
                if ((year == earliestYear && (monthOfYear > earliestMonth || (monthOfYear == earliestMonth && dayOfMonth > earliestDay)))) {
                    ToastUtils.showShort(R.string.birthday_can_not_greater_today)
                    return@DatePickerDialog
                }
                // monthOfYear is zero-based, so one is added before padding; year 1990,
                // monthOfYear 2, day 5 gives 1990/03/05.
                val monthStr = if (monthOfYear + 1 < 10) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                val dayStr = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
                val dateStr = "$year/$monthStr/$dayStr"
                // The row and the cache only change inside the success Runnable, so a failed
                // update leaves the old birthday shown.
                UserModel.getInstance().updateBirthday(this, dateStr, Runnable {
                    ToastUtils.showShort(R.string.birthday_update_success)
                    rootBinding.birthdayPv.subTitleString = dateStr
                    saveBirthdayToCache(dateStr)
                })
            }, earliestYear, earliestMonth, earliestDay).show()
        }

        //绑定手机号码
        val isUserBindPhone = PersistKeys.isUserBindPhone()
        // isUserBindPhone is read once here and captured by the click listener below, so it does
        // not change while this screen stays open.
        if (!isUserBindPhone) {
            rootBinding.bindPhonePv.subTitleString = getStringOf(R.string.no_bind)
        } else {
            rootBinding.bindPhonePv.subTitleString = PersistKeys.tel
        }

        rootBinding.bindPhonePv.setOnClickListener {
            if (isUserBindPhone) {
                ThreadUtils2.post(Runnable {
                    ActivityNavigator.start(this, SecurityBindPhonePreCheckActivity::class.java, null, true, null)
                })
            } else {
                ThreadUtils2.post(Runnable {
                    ActivityNavigator.start(this, SecurityModifyPhoneActivity::class.java, null, true, null)
                })
            }
        }
        val currentLanguage = LanguageUtils.getAppContextLanguage()
        if (currentLanguage.language == "vi") {
            rootBinding.bindPhonePv.alignTitleToSubText()
        }
    }

    private fun openAlbums() {
        PermissionHelper().requestWriteStorage(this) {
            // The file name carries the current time in milliseconds so each pick gets a distinct
            // name; the helper is only started inside the lambda passed to requestWriteStorage.
            val targetPath = "sampleAppCHeadImg" + System.currentTimeMillis() + ".jpg"
            galleryHelper?.startGallery2(this, targetPath)
        }
    }

    private fun openCamera() {
        PermissionHelper().requestCamera(this) {
            // Same naming as openAlbums, but gated on requestCamera.
            val targetPath = "sampleAppCHeadImg" + System.currentTimeMillis() + ".jpg"
            cameraHelper?.startCapture(this, targetPath)
        }
    }

    private fun setupUploadCallbacks() {
        // Registered before the callbacks are assigned; its lambda nulls all four so neither
        // helper keeps references into this activity after it runs.
        lifecycle.addObserver(OnDestroyLifeObserver {
            cameraHelper?.uploadCallback = null
            cameraHelper?.errorCallback = null
            galleryHelper?.uploadSuccessCallback = null
            galleryHelper?.uploadFailureCallback = null
        })
        // On a successful upload the new URL is shown and the loading dialog dismissed at once;
        // the URL is only persisted, toasted and announced through UpdateUserHeadEvent when
        // updateAvatar's Runnable runs.
        cameraHelper?.uploadCallback = {
            UserModel.getInstance().updateAvatar(this, it, Runnable {
                PersistKeys.setAvatarUrl(it)
                ToastUtils.showShort(getString(R.string.user_head_pic_upload_success))
                EventBusUtils.post(UpdateUserHeadEvent(true))
            })
            avatarLoader.loadImage(it)
            loadingDialog?.dismiss()
        }
        // On failure the helper's message is shown as a toast and the dialog dismissed; the avatar
        // and stored URL stay as they were.
        cameraHelper?.errorCallback = {
            ToastUtils.showShort(it)
            loadingDialog?.dismiss()
        }
        // Same flow as the camera callbacks, for images picked from the gallery.
        galleryHelper?.uploadSuccessCallback = {
            UserModel.getInstance().updateAvatar(this, it, Runnable {
                PersistKeys.setAvatarUrl(it)
                ToastUtils.showShort(getString(R.string.user_head_pic_upload_success))
                EventBusUtils.post(UpdateUserHeadEvent(true))
            })
            avatarLoader.loadImage(it)
            loadingDialog?.dismiss()
        }
        galleryHelper?.uploadFailureCallback = {
            ToastUtils.showShort(it)
            loadingDialog?.dismiss()
        }
    }

    private fun updateGenderIcons() {
        // Needs userSexSelectorLL to hold at least two children, each with a genderImgIv;
        // getChildAt returns null past the end and the lookups would throw. Child 0 gets the boy
        // icon and child 1 the girl icon, matching the formatter's mapping of 0 to boy.
        val parent = findViewById<ViewGroup>(R.id.userSexSelectorLL)!!
        //设置男女选项的图标
        val childS0 = parent.getChildAt(0)
        val childS1 = parent.getChildAt(1)
        val iv1 = childS0.findViewById<ImageView>(R.id.genderImgIv)!!
        iv1.setImageResource(R.mipmap.ic_gender_boy)
        val iv2 = childS1.findViewById<ImageView>(R.id.genderImgIv)!!
        iv2.setImageResource(R.mipmap.ic_gender_girl)
    }

    private fun saveBirthdayToCache(birthday: String) {
        // Edits the cached object in place and writes it back under user_center_info; with no
        // cached info or no user nothing is stored.
        val userCenterInfo = UserRepository.getInstance().cachedUserCenterInfo
        val user = userCenterInfo?.user
        if (user != null) {
            user.birthday = birthday
            CacheUtil.put("user_center_info", userCenterInfo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both helpers see every result first and are given the request code to decide whether it
        // is theirs.
        galleryHelper?.onActivityResult(requestCode, resultCode, data)
        cameraHelper?.onActivityResult(requestCode, resultCode, data)
        //从系统相册或拍照返回时处理加载框
        if (galleryHelper?.isRequestCode(requestCode) == true || cameraHelper?.isRequestCode(
                requestCode
            ) == true
        ) {
            // The dialog is only dismissed on RESULT_OK; a cancelled pick leaves it as it is.
            if (resultCode == Activity.RESULT_OK) {
                loadingDialog?.dismiss()
            }
        }
        when (requestCode) {
            2001 -> {
                // The nickname is applied only when the edit screen set saveFlag true and returned
                // a non-empty alertName; it is then persisted, shown and announced with
                // UpdateNickNameEvent.
                if (data?.getBooleanExtra("saveFlag", false) == true) {
                    val nickname = data?.getStringExtra("alertName")
                    if (!nickname.isNullOrEmpty()) {
                        PersistKeys.setNickname(nickname)
                        rootBinding.nickPv.subTitleString = nickname
                        EventBusUtils.post(UpdateNickNameEvent())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before the first use of rootBinding, which binds to the content
        // root.
        setContentView(R.layout.activity_user_detail)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.personal_information))
        val headImageView = rootBinding.headPv.subImageView

        if (headImageView != null) {
            // Assumes the header image sits in a RelativeLayout; the top margin of 10 dp is copied
            // to the bottom.
            val params = headImageView.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = DensityUtils.dpToPx(10f)
            params.bottomMargin = params.topMargin
            headImageView.layoutParams = params
        }


        rootBinding.nickPv.subTitleString = PersistKeys.nickname
        rootBinding.uNamePv.subTitleString = PersistKeys.tel
        //不显示
        rootBinding.uNamePv.visibility = View.GONE
        rootBinding.userNamePv.subTitleString = PersistKeys.tel
        // Position 0 is shown as the boy string and every other position as the girl string.
        val selectHelper = SingleCheckorHelper()
        genderSelector = selectHelper
        selectHelper.setTextFormatter {
            getStringOf(if (it == 0) R.string.boy else R.string.girl)
        }
        selectHelper.initView(rootBinding.userSexSelectorLL)

        // Any stored value other than stateDone, including one never set, selects position 0.
        // This comes before the listener, so opening the screen sends nothing.
        val gender = PersistKeys.getGender()
        if (gender != UserModel.getInstance().stateDone) {
            selectHelper.select(0)
        } else {
            selectHelper.select(1)
        }
        // Position 0 maps to stateRunning and any other position to stateDone. PersistKeys.gender
        // is written in the updateGender callback (and cleared at logout).
        selectHelper.setSelectListener { position ->
            val gender = if (position == 0) {
                UserModel.getInstance().stateRunning
            } else {
                UserModel.getInstance().stateDone
            }
            UserModel.getInstance().updateGender(this, gender.toString(), Runnable {
                PersistKeys.setGender(gender)
            })

        }

        // The icon setup is posted through ThreadUtils2 rather than run inline after initView.
        ThreadUtils2.post(Runnable {
            updateGenderIcons()
        })


        rootBinding.sexPv.run {

        }

        // Must be set before initViews, which reads the cached birthday from it.
        userInfo = UserRepository.getInstance().cachedUserCenterInfo

        // The header image is sized to 65 by 65 dp with a 2 dp end margin; the !! throws if the
        // row has no sub image view.
        val headSubImageView = rootBinding.headPv.subImageView!!
        val lp = headSubImageView.layoutParams as RelativeLayout.LayoutParams
        lp.marginEnd = DensityUtils.dpToPx(2f)
        lp.width = DensityUtils.dpToPx(65f)
        lp.height = DensityUtils.dpToPx(65f)
        headSubImageView.layoutParams = lp

        val subImageView = rootBinding.headPv.subImageView!!
        avatarLoader.setImageView(subImageView)
        val avatarUrl = PersistKeys.avatarUrl
        if (!avatarUrl.isNullOrEmpty()) {
            avatarLoader.loadImage(avatarUrl)
        }

        // The helpers are created before setupUploadCallbacks because it assigns their callbacks
        // through safe calls and would silently skip null helpers.
        loadingDialog = LoadingDialog2(this)
        cameraHelper = CameraTakeHelper()
        galleryHelper = GalleryUploadHelper(
            getAppContext(),
            persistedInt,
            persistedString
        )
        galleryHelper!!.encodeKey = false
        setupUploadCallbacks()


        // The dialog's first action opens the camera and its second the gallery; both are assigned
        // right after show().
        rootBinding.headPv.setOnClickListener {
            val userSelectGetPicDialog = UserSelectGetPicDialog()
            userSelectGetPicDialog.show(supportFragmentManager, null)
            userSelectGetPicDialog.firstAction = {
                openCamera()
            }
            userSelectGetPicDialog.secondAction = {
                openAlbums()
            }
        }

        // Runs last so that userInfo is already loaded.
        initViews()


    }


    /**
     * Dismisses the dialog if it is still showing and drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
