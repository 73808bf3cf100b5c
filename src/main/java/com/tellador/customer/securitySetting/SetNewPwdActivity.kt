/*
 * Takes a new login password and submits it for the phone number passed in the "tel" extra.
 * onCreate sets the layout and title, then registers a length validator on an
 * AddTextWatchViewModel that toggles the next-step button. A click sends the number and the typed
 * password through UserModel.loginByPassword, wrapped by RequestUtils and tied to
 * lifeCycleSubject. Success ends the session and leaves only LoginActivity running.
 */
package com.tellador.customer.securitySetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivitySetnewPwdBinding
import com.tellador.customer.model.RequestUtils
import com.tellador.customer.model.UserModel
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel

class SetNewPwdActivity : BaseLifeCycleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setnew_pwd)
        // tel is null when the launching intent has no such extra, and it is passed to the request
        // unchanged.
        val tel = intent?.getStringExtra("tel")
        ViewUtil.setTitle(this, AppEt.getStringOf(R.string.set_new_password))
        // The next-step button is enabled only while the new password has at least 6 characters
        this.textWatchViewModel =
            ViewModelProvider(this).get(AddTextWatchViewModel::class.java).apply {
                addValidator(rootBinding.setNewPwdEt) {
                    it.length >= 6
                }
                onAllValid = {
                    rootBinding.nextStepBtn.isEnabled = true
                }
                onInvalid = {
                    rootBinding.nextStepBtn.isEnabled = false
                }
            }
        rootBinding.nextStepBtn.setOnClickListener { submitNewPassword(this, tel, it) }
    }

    /**
     * Binds to the content root lazily, so its first use must come after setContentView in
     * onCreate, as the validator setup does.
     */
    private val rootBinding: ActivitySetnewPwdBinding by lazy {
        ActivitySetnewPwdBinding.bind(ActivityEt.getContentRootView(this))
    }

    private fun submitNewPassword(activity: SetNewPwdActivity, tel: String?, vi: View) {
        UserModel.loginByPassword(
            tel,
            rootBinding.setNewPwdEt.text.toString(),
            RequestUtils.wrapCallback(
                activity, { _, _ ->
                    // Clear the session and restart from the login screen
                    ToastUtils.showShort(AppEt.getStringOf(R.string.set_new_password_successfully))
                    MyApplication.instance().clearUserData()
                    // The verifying screen is finished explicitly before this one is popped and
                    // the rest of the stack is cleared.
                    ActivityStackUtil.finishActivitiesOf(SecurityModifyPwdActivity::class.java)
                    activity.onBackPressed()
                    ActivityStackUtil.finishAll()
                    // With androidx TaskStackBuilder the first intent gets new-task and clear-task
                    // flags, so LoginActivity starts as the root of a fresh task.
                    TaskStackBuilder.create(activity).apply {
                        addNextIntent(Intent(activity, LoginActivity::class.java))
                    }.startActivities()
                }, { _, msg ->
                    if (msg.isNotEmpty()) ToastUtils.showShort(msg)
                }
            ), this.lifeCycleSubject
        )
    }

    private var textWatchViewModel: AddTextWatchViewModel? = null
}
