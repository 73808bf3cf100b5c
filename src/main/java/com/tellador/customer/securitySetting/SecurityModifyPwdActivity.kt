/*
 * Verifies the stored phone number with a code before a new login password is set, following the
 * same flow as the phone pre-check but with codeType 13. onCreate fills in PersistKeys.tel, and
 * the bottom action sends phone, codeType and code to UserModel.quickLoginStrict. Success posts a
 * start of SetNewPwdActivity carrying the bundle from buildResultBundle.
 */
package com.tellador.customer.securitySetting

import android.os.Bundle
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.UserModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils

class SecurityModifyPwdActivity : BaseInputCodeActivity() {
    override fun getTitleText(): String {
        return DensityUtils.getStringRes(R.string.modify_login_password)
    }

    override val codeType: Int
        get() = 13

    override fun onBottomAction() {
        super.onBottomAction()
        UserModel.quickLoginStrict(this, phone, codeType, code, {
            goToSetNewPwd(this)
        }, { _, msg ->
            resetCountdown()
            ToastUtils.showShort(msg)
        })
    }

    private fun goToSetNewPwd(activity: SecurityModifyPwdActivity) {
        val bundle = activity.buildResultBundle()
        ThreadUtils2.post {
            ActivityNavigator.start(activity, SetNewPwdActivity::class.java, bundle, true, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val phone = PersistKeys.tel ?: ""
        if (phone.isNotEmpty()) {
            setNewPhone(phone)
        }
    }
}
