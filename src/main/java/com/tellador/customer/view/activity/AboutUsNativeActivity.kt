/*
 * Native about screen that binds the layout inflated through the constructor's layout id and sets
 * the title. It shows the version as "v" plus the version name. Two rows open the user agreement
 * and privacy policy screens through ActivityNavigator.
 */
package com.tellador.customer.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.aoaojao.app.global.R
import com.tellador.customer.util.AppUtils
import com.tellador.customer.databinding.ActivityAboutUsBinding
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.staticL.UserAgreementActivity
import com.tellador.customer.view.staticL.UserPrivacyActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator

class AboutUsNativeActivity: AppCompatActivity(R.layout.activity_about_us) {

    private lateinit var  rootBind: ActivityAboutUsBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding attaches to the root view ActivityEt returns, because super.onCreate has
        // already inflated the layout.
        rootBind = ActivityAboutUsBinding.bind(with(ActivityEt) { getLayoutRootView() })
        ViewUtil.setTitle(this, AppEt.getString(R.string.text_about))

        rootBind.userServicePv.setOnClickListener {
            openUserAgreement(it)
        }
        rootBind.privacyPv.setOnClickListener {
            openPrivacyPolicy(it)
        }
        // A version name of "2.3.1" is shown as "v2.3.1".
        rootBind.appVersionTv.text = "v${AppUtils.versionName}"
    }

    /**
     * 跳转app用户协议
     */
    private fun openUserAgreement(view: View) {
        ActivityNavigator.start(
            this,
            UserAgreementActivity::class.java
        )
    }

    /**
     * 跳转app隐私协议
     */
    private fun openPrivacyPolicy(view: View) {
        ActivityNavigator.start(
            this,
            UserPrivacyActivity::class.java
        )
    }
}
