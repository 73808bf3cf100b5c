/*
 * Account and security screen with two rows: one opens the password-change screen and the other
 * opens the phone-binding pre-check screen. Each row is wired through setClickListenerById
 * together with ItemStyler, and each click posts its navigation through
 * ThreadUtils2.runOnUiThread.
 */
package com.tellador.customer.securitySetting

import android.os.Bundle
import com.aoaojao.app.global.R
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils

class SecurityAccountActivity : BaseLifeCycleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_account)
        ViewUtil.setTitle(this, DensityUtils.getStringOf(R.string.account_and_security))
        // The row with id modifyPwdPv opens SecurityModifyPwdActivity.
        ActivityEt.setClickListenerById(
            this, R.id.modifyPwdPv, {
                ThreadUtils2.runOnUiThread {
                    ActivityNavigator.start(
                        this,
                        SecurityModifyPwdActivity::class.java,
                        null,
                        true,
                        null
                    )
                }
            },
            ItemStyler
        )
        // The row with id modifyPhonePv opens SecurityBindPhonePreCheckActivity rather than going
        // straight to the phone change screen.
        ActivityEt.setClickListenerById(
            this, R.id.modifyPhonePv, {
                ThreadUtils2.runOnUiThread {
                    ActivityNavigator.start(
                        this,
                        SecurityBindPhonePreCheckActivity::class.java,
                        null,
                        true,
                        null
                    )
                }
            },
            ItemStyler
        )
    }
}
