/*
 * Lets the user bind a payment account of type 1 or 2, chosen by the "bindType" intent extra.
 * onCreate sets the type and prefills fields from an optional "payModel" extra. It registers
 * validators that enable the submit button only while every field passes, and picks the title and
 * hints for the type. It also wires the send-code button, which checks the phone number before
 * requesting a code and starting a countdown. submitBind packs the four fields and the type into
 * BindPayParam. On success it shows a toast, posts ThirdPayBindSuccessEvent and finishes every
 * open BindPaymentActivity.
 */
package com.tellador.customer.withdraw

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityBindWechatAccountBinding
import com.tellador.customer.model.entity.eventbus.ThirdPayBindSuccessEvent
import com.tellador.customer.model.entity.res.BindPayParam
import com.tellador.customer.model.entity.res.UserCenterWealthResult
import com.tellador.customer.model.UserRepository
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel
import com.ixsatix.bclient.stores.viewmodel.SendCodeViewModel

class BindPaymentActivity : BaseLifeCycleActivity() {
    /**
     * Binds to the existing content root, so the first access must follow setContentView in
     * onCreate.
     */
    private val rootBindingLazy by lazy {
        ActivityBindWechatAccountBinding.bind(ActivityEt.instance.getContentRootView(this))
    }
    private val rootBinding get() = rootBindingLazy
    /**
     * These values are sent as param.type. Any bindType other than 1 gets the Alipay title and
     * hints.
     */
    private val TYPE_WECHAT = 1
    private val TYPE_ALIPAY = 2
    private var bindType = TYPE_WECHAT
    /**
     * Both view models are created in onCreate and scoped to this activity.
     */
    private var textWatchViewModel: AddTextWatchViewModel? = null
    private var sendCodeViewModel: SendCodeViewModel? = null

    private fun submitBind() {
        val param = BindPayParam()
        param.number = rootBinding.userAccountEt.text.toString()
        param.name = rootBinding.userNameEt.text.toString()
        param.code = rootBinding.verifyCodeEt.text.toString()
        param.tel = rootBinding.phoneEt.text.toString()
        param.type = bindType
        UserRepository.getInstance().bindPayAccount(this, param) {
            ToastUtils.showShort(R.string.bind_success)
            EventBusUtils.post(ThirdPayBindSuccessEvent())
            // Closes every instance of this activity on the stack, not only the current one.
            ActivityStackUtil.finishActivitiesOf(BindPaymentActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_wechat_account)
        // A missing intent or extra falls back to type 1.
        bindType = intent?.getIntExtra("bindType", TYPE_WECHAT)?: TYPE_WECHAT
        textWatchViewModel = ViewModelProvider(this).get(AddTextWatchViewModel::class.java)
        sendCodeViewModel = ViewModelProvider(this).get(SendCodeViewModel::class.java)
        // When present, this fills the account, name and phone fields. The verification code is
        // never prefilled, so a code still has to be requested.
        val payModel = intent?.getParcelableExtra<UserCenterWealthResult.PaymentModel>("payModel")
        payModel?.let {
            rootBinding.userAccountEt.setText(it.number)
            rootBinding.userNameEt.setText(it.name)
            rootBinding.phoneEt.setText(it.tel)
        }

        // Starts disabled, and only the validator callbacks below enable it.
        rootBinding.commitBtn.isEnabled = false
        XSelector.shapeSelector()
            .setShape(0)
            .radius(25f)
            .defaultBgColor("#FF4973EF")
            .disabledBgColor("#FFCCCCCC")
            .into(rootBinding.commitBtn)

        rootBinding.commitBtn.setOnClickListener {
            submitBind()
        }

        textWatchViewModel?.apply {
            // Rules: the account and name must be non-empty, the phone must be exactly 11
            // characters and the code at least 6.
            addValidator(rootBinding.userAccountEt) {
                it.isNotEmpty()
            }
            addValidator(rootBinding.userNameEt) {
                it.isNotEmpty()
            }
            addValidator(rootBinding.phoneEt) {
                it.length == 11
            }
            addValidator(rootBinding.verifyCodeEt) {
                it.length >= 6
            }
            // The button is enabled only while every field passes and disabled as soon as any
            // field fails.
            onAllValid = {
                rootBinding.commitBtn.isEnabled = true
            }
            onInvalid = {
                rootBinding.commitBtn.isEnabled = false
            }
        }

        // The else branch covers type 2 and any other value.
        if (bindType==TYPE_WECHAT){
            ViewUtil.setTitle(this , getString(R.string.bind_wx_account))
        }else{
            ViewUtil.setTitle(this , getString(R.string.bind_alipay_account))
            rootBinding.userAccountEt.hint = getString(R.string.please_input_alipay_account)
            rootBinding.userNameEt.hint = getString(R.string.please_input_alipay_username)
        }

        rootBinding.sendVycodeTv.setOnClickListener {
            var phone = rootBinding.phoneEt.text.toString()
            // Checks the number locally before any request is made. An empty field gets the
            // blank-number message, and any other wrong length, such as 10 digits, gets the
            // invalid-number message.
            if (phone.length != 11) {
                if(phone.isEmpty()){
                    ToastUtils.showShort(R.string.phonenumber_cannot_be_blank)
                }else{
                    ToastUtils.showShort(R.string.invalid_phone_number)
                }
                return@setOnClickListener
            }
            sendCodeViewModel?.apply {
                // The success callback does nothing. The failure callback shows the error and
                // re-enables the send button.
                sendCode(
                    this@BindPaymentActivity,
                    rootBinding.phoneEt.text.toString(),
                    14,
                    {

                    },
                    {
                        ToastUtils.showShort(it)
                        rootBinding.sendVycodeTv.isEnabled = true
                    }
                )
            }
            // The countdown starts as soon as the request is issued, without waiting for its
            // result.
            sendCodeViewModel?.startCountdown(
                this,
                rootBinding.sendVycodeTv
            )
        }
    }
}
