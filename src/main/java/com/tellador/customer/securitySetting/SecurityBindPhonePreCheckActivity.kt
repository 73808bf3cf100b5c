/*
 * Verifies the phone number stored in PersistKeys.tel before that number is changed. onCreate
 * loads the number into the base input-code screen. The bottom action sends the phone and code to
 * UserModel.quickLoginStrict. On success it posts a start of SecurityModifyPhoneActivity with the
 * bundle from buildResultBundle; on failure it resets the countdown and shows the returned
 * message.
 */
package com.tellador.customer.securitySetting

import android.os.Bundle
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.UserModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.util.ActivityNavigator

class SecurityBindPhonePreCheckActivity : BaseInputCodeActivity() {
    override val codeType: Int
        get() = 12

    override fun getTitleText(): String {
        return getString(R.string.modify_bind_mobile_phone)
    }

    override fun onBottomAction() {
        super.onBottomAction()
        UserModel.quickLoginStrict(
            this,
            phone,
            11,
            code,
            { goToModifyPhone(this) },
            { _, msg ->
                resetCountdown()
                ToastUtils.showShort(msg)
            }
        )
    }

    private fun goToModifyPhone(activity: SecurityBindPhonePreCheckActivity) {
        val bundle = activity.buildResultBundle()
        ThreadUtils2.post {
            ActivityNavigator.start(
                activity,
                SecurityModifyPhoneActivity::class.java,
                bundle,
                true,
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty stored number leaves the base screen's phone unset.
        val phone = PersistKeys.tel ?: ""
        if (phone.isNotEmpty()) {
            setNewPhone(phone)
        }
    }
}
