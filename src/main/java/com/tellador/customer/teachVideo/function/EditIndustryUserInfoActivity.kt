/*
 * Lets the user edit their peer profile. onCreate reads a UserInfoDetail from the launching intent
 * under "userDetail", styles the inputs and fills the name, industry and description fields from
 * it. Tapping submit builds an UpdateIndustryInfo from the current field text, checks it and sends
 * it through VideoSameIndustryModel.updatePeerUserInfo. On success, the new values are written
 * into the same userDetail object, which is returned as the activity result under the same key.
 * userDetail is the state these methods share, so onCreate must set it before the fields are
 * filled or a save can run.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityEditIndustryUserInfoBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 编辑同行用户信息
 */
class EditIndustryUserInfoActivity :
    BaseLifeCycleActivity(R.layout.activity_edit_industry_user_info) {

    /**
     * Bound lazily on first access; every access in this class comes after super.onCreate has run.
     */
    private val rootBinding by lazy { ActivityEditIndustryUserInfoBinding.bind(ActivityEt.getContentRootView(this)) }

    /**
     * 初始用户信息
     */
    private var userDetail: UserCenterInfoResult.UserInfoDetail? = null

    /**
     * 构造用户信息
     */
    private fun buildUpdateInfo() = UpdateIndustryInfo().apply {
        this.peerTrade = rootBinding.inputIndustryPiv.getEditText()
        this.peerIntro = rootBinding.inputDescET.text.toString()
        // With no detail passed in, the request is still built, with userId -1.
        this.userId = userDetail?.id ?: -1
        // The name is not checked in onSaveClicked, so an empty name is sent as it is.
        this.name = rootBinding.inputNamePiv.getEditText()
    }

    private fun onSaveClicked(view: View) {
        val updateInfo = buildUpdateInfo()
        // Checks run in order, so if both the industry and the description are empty, only the
        // industry message is shown.
        if (updateInfo.peerTrade.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.industry_info_cannot_empty)
            return
        } else if (updateInfo.peerIntro.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.user_profile_cannot_empty)
            return
        } else {
            // The first lambda handles success and the second shows the failure value as a toast;
            // neither path clears the fields.
            VideoSameIndustryModel.updatePeerUserInfo(this, updateInfo, {
                ToastUtils.showShort(R.string.edit_success)
                // This changes the object held in userDetail, so later reads in this activity see
                // the saved values. With no detail, resultIntent is null and RESULT_OK is returned
                // without data.
                val resultIntent = this.userDetail?.let {
                    it.peerIntro = updateInfo.peerIntro
                    it.peerTrade = updateInfo.peerTrade
                    it.nickname = updateInfo.name
                    Intent().putExtra("userDetail", it)
                }
                setResult(RESULT_OK, resultIntent)
                onBackPressed()
            }, {
                ToastUtils.showShort(it)
            })
        }
    }


    private fun initUI() {
        userDetail?.also {
            rootBinding.inputNamePiv.editTextView?.setText(it.nickname)
            rootBinding.inputIndustryPiv.editTextView?.setText(it.peerTrade)
            rootBinding.inputDescET.setText(it.peerIntro)
            if (!it.nickname.isNullOrEmpty()) {
                // Puts the cursor at the end of the nickname, for example at position 3 for "Ann".
                // The guard skips a null or empty nickname.
                rootBinding.inputNamePiv.editTextView?.setSelection(it.nickname.length)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is missing; the fields then stay blank and a save returns no data.
        userDetail = intent?.getParcelableExtra("userDetail")
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.edit_information))
        ViewCompat.setBackgroundTintList(
            rootBinding.submitTv,
            DrawableFactory.createColorStateList(
                Color.parseColor("#7FFF6363"), Color.parseColor("#FFFF6363")
            )
        )
        rootBinding.inputNamePiv.background = DrawableFactory.createRoundedShape(Color.WHITE, 32f)
        rootBinding.inputIndustryPiv.background = DrawableFactory.createRoundedShape(Color.WHITE, 32f)
        rootBinding.inputNamePiv.editTextView?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setTextColor(AppEt.getColor(R.color.main_text_color))
            it.setHintTextColor(Color.parseColor("#FFC5C9D3"))
        }
        rootBinding.inputNamePiv.editTextView?.apply {
            // Limits the name to 50 characters and replaces any filters already set on the view.
            filters = arrayOf(InputFilter.LengthFilter(50))
        }
        rootBinding.inputIndustryPiv.editTextView?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setTextColor(AppEt.getColor(R.color.main_text_color))
            it.setHintTextColor(Color.parseColor("#FFC5C9D3"))
        }
        userDetail?.also {
            rootBinding.inputNamePiv.editTextView?.setText(it.nickname)
            rootBinding.inputIndustryPiv.editTextView?.setText(it.peerTrade)
            rootBinding.inputDescET.setText(it.peerIntro)
            if (!it.nickname.isNullOrEmpty()) {
                rootBinding.inputNamePiv.editTextView?.setSelection(it.nickname.length)
            }
        }
        rootBinding.inputNamePiv.editTextView?.also {
            it.setHintTextColor(Color.parseColor("#C5C9D3"))
            it.setTextSize(16f)
        }
        // The limit is read once, so the counter shows, for example, "12/200" for a limit of 200
        // and does not change if the limit changes later.
        val maxCount = CountForEditTextHelper.getMaxLength(rootBinding.inputDescET)
        CountForEditTextHelper.observeCount(rootBinding.inputDescET) { count ->
            rootBinding.inputCount.setText("$count/$maxCount")
        }
        rootBinding.submitTv.setOnClickListener { onSaveClicked(it) }
        initUI()
        onViewReady()
    }

    private fun onViewReady() {

    }
}
