package com.tellador.customer.securitySetting

import android.os.Bundle
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.UserModel
import com.tellador.customer.persist.PersistKeys
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

class SecurityModifyPhoneActivity : BaseInputCodeActivity() {
    override fun getTitleText() = AppEt.getStringOf(R.string.modify_mobile_phone)

    override val codeType: Int
        get() = 12

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setButtonText(DensityUtils.getStringRes(R.string.complete))
    }

    override fun onBottomAction() {
        super.onBottomAction()
        // Uses type 12, the same as codeType. Success stores the new number, shows a toast and
        // keeps this screen open; failure resets the countdown and shows the message.
        UserModel.quickLogin(this, phone, 12, code, ::showSuccessToast,
            { _, msg ->
                resetCountdown()
                ToastUtils.showShort(msg)
            })
    }

    private fun showSuccessToast() {
        PersistKeys.setTel(phone)
        ToastUtils.showShort(R.string.modify_mobild_phone_success)
    }
}
