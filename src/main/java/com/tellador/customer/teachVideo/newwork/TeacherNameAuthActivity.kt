/*
 * Collects a real-name verification: name, ID number, phone, SMS code, and photos of both sides of
 * an ID card. Validators in AddTextWatchViewModel enable the submit button only while all four
 * text inputs pass. Card photos come back from IdCardScanActivity through onActivityResult, which
 * stores the local path and clears any earlier upload URL for that side. On submit, the review is
 * created directly if both URLs exist; otherwise uploadFiles uploads the photos and sends the
 * review from the last upload callback. A successful review persists a flag and the name, then
 * finishes with RESULT_OK.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.example.idcardsearch.IdCardScanActivity
import com.google.gson.JsonParser
import com.tellador.customer.databinding.ActivityTeacherNameAuthBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.helper.UserObsUploader
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.UserReviewParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.widget.LoadingDialog2
import com.ixsatix.bclient.stores.adapter.ImageTextHolder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel
import com.ixsatix.bclient.stores.viewmodel.SendCodeViewModel
import com.ixsatix.bclient.stores.widget.DensityUtils

class TeacherNameAuthActivity : BaseLifeCycleActivity() {
    private var sendCodeViewModel: SendCodeViewModel? = null
    private var textWatchViewModel: AddTextWatchViewModel? = null
    /**
     * Binds to the content root view, so it must not be touched before setContentView in onCreate;
     * initView runs only after that call.
     */
    private val rootBinding by lazy {
        ActivityTeacherNameAuthBinding.bind(ActivityEt.getContentRootView(this))
    }
    /**
     * The two request codes tell onActivityResult which side of the card a returned scan belongs
     * to.
     */
    private val backCardRequestCode = 1002
    private val frontCardRequestCode = 1001
    private val imageHolder = ImageTextHolder()
    /**
     * Paths are local files from the scanner. URLs are set only by a successful upload, and a new
     * scan clears its side's URL, so a replaced photo is uploaded again.
     */
    private var backImagePath = ""
    private var frontImagePath = ""
    private var frontImageUrl = ""
    private var backImageUrl = ""
    private val permissionHelper = PermissionHelper()
    /**
     * Created in initUI, so onSubmitClick depends on initUI having run first.
     */
    private lateinit var progressDialog: LoadingDialog2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_name_auth)
        ViewUtil.setTitle(this, getString(R.string.verified))
        sendCodeViewModel = ViewModelProvider(this)[SendCodeViewModel::class.java]
        textWatchViewModel = ViewModelProvider(this)[AddTextWatchViewModel::class.java]
        // initView wires the click listeners and ends by calling initUI, which adds validation,
        // the button background and the dialog.
        initView()
    }

    private fun initUI() {
        // Stays disabled until the validators report that every field is valid.
        rootBinding.submitText.isEnabled = false
        textWatchViewModel?.apply {
            addValidator(rootBinding.nameInput) {
                it.isNotEmpty()
            }
            addValidator(rootBinding.idCardNumberInput) {
                // Only a minimum length is checked: a 17-character number fails, while 18 or more
                // characters pass.
                it.isNotEmpty() && it.length >= 18
            }
            addValidator(rootBinding.phoneInput) {
                it.isNotEmpty() && it.length >= 11
            }
            addValidator(rootBinding.codeInputText) {
                it.isNotEmpty() && it.length >= 6
            }
            onAllValid = {
                rootBinding.submitText.isEnabled = true
            }
            onInvalid = {
                rootBinding.submitText.isEnabled = false
            }
        }
        // The enabled state uses full alpha (FF) and the fallback uses half alpha (7F), so a
        // disabled button looks faded. States are matched in order and the empty array matches
        // anything, so it must be added last.
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled),
            AppEt.createColorDrawable(Color.parseColor("#FFFF6363"))
        )
        stateListDrawable.addState(
            intArrayOf(),
            AppEt.createColorDrawable(Color.parseColor("#7FFF6363"))
        )
        // Replaces the background that initView set earlier.
        rootBinding.submitText.background = stateListDrawable
        progressDialog = LoadingDialog2(this)
        rootBinding.submitText.setOnClickListener { onSubmitClick(it) }
    }

    private fun initView() {
        rootBinding.selectFrontIdCardView.setOnClickListener {
            startSelectIdCardAction(true)
        }
        rootBinding.selectBackCardView.setOnClickListener {
            startSelectIdCardAction(false)
        }

        rootBinding.sendVerifyCodeText.setOnClickListener {
            onSendCodeClick()
        }

        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(android.R.attr.enabled),
            AppEt.parseColorDrawable("#7FFF6363")
        )
        stateListDrawable.addState(
            intArrayOf(),
            AppEt.parseColorDrawable("#FFFF6363")
        )
        rootBinding.submitText.background = stateListDrawable
        initUI()
    }

    private fun buildUserReviewParam(): UserReviewParam {
        val param = UserReviewParam()
        param.name = rootBinding.nameInput.text.toString()
        param.idNo = rootBinding.idCardNumberInput.text.toString()
        param.tel = rootBinding.phoneInput.text.toString()
        param.code = rootBinding.codeInputText.text.toString()
        // Type is fixed at 15 for this review, and both image fields carry the uploaded URLs, not
        // the local paths.
        param.type = 15
        param.idImgFront = frontImageUrl
        param.idImgBack = backImageUrl
        return param
    }

    private fun onSubmitClick(view: View) {
        // Checks the local paths, not the URLs, because the text validators cannot tell whether
        // photos were chosen.
        if (frontImagePath.isEmpty() || backImagePath.isEmpty()) {
            ToastUtils.showShort(R.string.plesase_select_an_id_image)
            return
        }
        progressDialog.show()
        // Both URLs survive when an earlier upload succeeded but the review call failed, so a
        // retry skips the upload and only resends the review.
        if (frontImageUrl.isNotEmpty() && backImageUrl.isNotEmpty()) {
            VideoModel.createUserReview(this, buildUserReviewParam(), {
                ToastUtils.showShort(R.string.commit_success)
                rootBinding.submitText.isEnabled = true
                progressDialog.dismiss()
                finishWithSubmitSuccess()
            }, {
                ToastUtils.showShort(R.string.commit_failed)
                rootBinding.submitText.isEnabled = true
                progressDialog.dismiss()
            })
        } else {
            // Disabled during the upload so a second tap cannot start another uploadFiles run;
            // allUploadCheck enables it again once every callback has come back.
            rootBinding.submitText.isEnabled = false
            uploadFiles()
        }
    }

    private fun onSendCodeClick() {
        val phone = rootBinding.phoneInput.text.toString()
        // Only the length is checked here, the same minimum of 11 that the phone validator uses.
        if (phone.length < 11) {
            ToastUtils.showShort(R.string.incorrect_phone_format)
            return
        }
        // The success callback does nothing. The failure callback restores the button and its
        // label so the user can request a code again.
        sendCodeViewModel?.sendCode(
            this,
            phone,
            12,
            {

            },
            {
                rootBinding.sendVerifyCodeText.isEnabled = true
                rootBinding.sendVerifyCodeText.setText(R.string.str_get_sms_code)
            })
        // The countdown starts right away and does not wait for the send result.
        sendCodeViewModel?.startCountdown(this, rootBinding.sendVerifyCodeText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or any other result code changes nothing.
        if (requestCode == frontCardRequestCode && resultCode == Activity.RESULT_OK) {
            handleIdCardResult(true, data)
        }
        if (requestCode == backCardRequestCode && resultCode == Activity.RESULT_OK) {
            handleIdCardResult(false, data)
        }
    }

    private fun handleIdCardResult(isFront: Boolean, intent: Intent?) {
        if (intent == null) {
            return
        }
        // A missing path becomes an empty string, which onSubmitClick treats as no image selected.
        val path = intent.getStringExtra("path") ?: ""
        val operateType = intent.getIntExtra("type", 0) // 1: 身份证识别
        val data = intent.getStringExtra("data") ?: ""
        if (isFront) {
            // Lets a tap on the preview open the scanner again, because the select view is hidden
            // after the first scan.
            setCardListeners(true)
            rootBinding.selectFrontIdCardView.visibility = View.GONE
            frontImagePath = path
            frontImageUrl = ""
            imageHolder.setImageView(rootBinding.frontImage)
            imageHolder.loadImageWithRadius("file://${path}", DensityUtils.dpToPx(8f).toFloat())
            // Only a front scan returned with type 1 fills in the text fields from the JSON in
            // data.
            if (operateType == 1) {
                ThreadUtils2.runOnMain {
                    fillIdCardFields(data)
                }
            }
        } else {
            setCardListeners(false)
            backImagePath = path
            backImageUrl = ""
            rootBinding.selectBackCardView.visibility = View.GONE
            imageHolder.setImageView(rootBinding.backImage)
            imageHolder.loadImageWithRadius("file://${path}", DensityUtils.dpToPx(8f).toFloat())
        }
    }

    private fun fillIdCardFields(json: String) {
        // A result that is not a JSON object is ignored and the fields stay as they are.
        val jsonObject = JsonParser.parseString(json)
        if (jsonObject.isJsonObject) {
            val jsonObj = jsonObject.asJsonObject
            var filledFieldsCount = 0
            if (jsonObj.has("name")) {
                rootBinding.nameInput.setText(jsonObj.get("name").asString)
                filledFieldsCount++
            }
            if (jsonObj.has("cardNumber")) {
                rootBinding.idCardNumberInput.setText(jsonObj.get("cardNumber").asString)
                filledFieldsCount++
            }
            // Focus follows the count, not which keys were present: if only cardNumber exists, the
            // count is 1 and the cursor goes to the end of the name field. With both keys it goes
            // to the end of the ID number field.
            when (filledFieldsCount) {
                1 -> {
                    rootBinding.nameInput.setSelection(rootBinding.nameInput.text.length)
                    rootBinding.nameInput.requestFocus()
                }

                2 -> {
                    rootBinding.idCardNumberInput.setSelection(rootBinding.idCardNumberInput.text.length)
                    rootBinding.idCardNumberInput.requestFocus()
                }

                else -> {}
            }
        }
    }

    private fun finishWithSubmitSuccess() {
        // The flag and the name are written on the IO thread, and the activity finishes without
        // waiting for that write.
        ThreadUtils.runOnIo {
            PersistKeys.setUserReview(true)
            val name = rootBinding.nameInput.text.toString()
            PrefsStore.put("review_teacher_name", name)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setCardListeners(isFront: Boolean) {
        // The hasOnClickListeners check stops repeated scans from attaching the listener again.
        if (isFront && !rootBinding.frontImage.hasOnClickListeners()) {
            rootBinding.frontImage.setOnClickListener {
                startSelectIdCardAction(true)
            }
        }
        if (!isFront && !rootBinding.backImage.hasOnClickListeners()) {
            rootBinding.backImage.setOnClickListener {
                startSelectIdCardAction(false)
            }
        }
    }

    private fun startSelectIdCardAction(isFront: Boolean) {
        // The scanner is launched only from inside the permission callback, so it opens only after
        // the camera request has been handled.
        permissionHelper.requestCamera(this) {
            val requestCode = if (isFront) frontCardRequestCode else backCardRequestCode
            val cameraIntent = Intent(this, IdCardScanActivity::class.java)
            cameraIntent.putExtra("isFront", isFront)
            startActivityForResult(cameraIntent, requestCode)
        }
    }

    private fun uploadFiles() {
        var uploadCount = 0
        var checkCount = 0
        // Both object names share this index, so the front and back uploads of one attempt are
        // named with the same number.
        val filesIndex = AppUtils2.getPersistedInt()
        // Every upload callback runs this check. checkCount reaches uploadCount only after the
        // last callback, and the review is sent only on that last callback when both URLs are
        // set, so it is sent once.
        val allUploadCheck: () -> Unit = {
            checkCount++
            if (checkCount == uploadCount && frontImageUrl.isNotEmpty() && backImageUrl.isNotEmpty()) {
                VideoModel.createUserReview(this, buildUserReviewParam(), {
                    rootBinding.submitText.isEnabled = true
                    ToastUtils.showShort(DensityUtils.getStringRes(R.string.commit_success))
                    progressDialog.dismiss()
                    finishWithSubmitSuccess()
                }, {
                    ToastUtils.showShort(DensityUtils.getStringRes(R.string.commit_failed))
                    rootBinding.submitText.isEnabled = true
                    progressDialog.dismiss()
                })
            }
            // all uploads finished but at least one failed: re-enable submitting
            if (checkCount == uploadCount && (frontImageUrl.isEmpty() || backImageUrl.isEmpty())) {
                rootBinding.submitText.isEnabled = true
                progressDialog.dismiss()
            }
        }
        // uploadCount is increased before each upload starts, and each callback then calls
        // allUploadCheck once.
        if (frontImagePath.isNotEmpty()) {
            uploadCount++
            UserObsUploader.uploadFile(
                this,
                frontImagePath,
                "user_front_review_c_${filesIndex}_.jpg"
            ) { success, uploadUrl ->
                if (success) {
                    // On failure the URL stays empty, so the final check takes the failure branch
                    // and enables the button again.
                    frontImageUrl = uploadUrl ?: ""
                }
                allUploadCheck()
            }
        }
        if (backImagePath.isNotEmpty()) {
            uploadCount++
            UserObsUploader.uploadFile(
                this,
                backImagePath,
                "user_back_review_c_${filesIndex}_.jpg"
            ) { success, uploadUrl ->
                if (success) {
                    // A success that returns no URL leaves this empty as well, which the final
                    // check also treats as a failed upload.
                    backImageUrl = uploadUrl ?: ""
                }
                allUploadCheck()
            }
        }
    }
}
