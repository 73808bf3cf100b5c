/*
 * Base screen for entering a phone number and an SMS code, with subclasses supplying the title,
 * the code type and the next-step action. onCreate sets the layout, binds views, wires the
 * send-code button with a countdown, and enables the next button only while both fields pass their
 * validators. Layout work is posted to run after measurement: the send button is lined up with the
 * input field's inner view, and the code field gets right padding equal to the button's width.
 * Subclasses read the input through phone, code or buildResultBundle, and can lock the phone field
 * or reset the countdown.
 */
package com.tellador.customer.securitySetting

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivitySecurityModifyPwdBinding
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel
import com.ixsatix.bclient.stores.viewmodel.SendCodeViewModel

abstract class BaseInputCodeActivity : BaseLifeCycleActivity() {
    /**
     * Binds to the content root, so it must not be touched before setContentView in onCreate, or
     * the views would not be there yet.
     */
    private val rootBinding by lazy {
        ActivitySecurityModifyPwdBinding.bind(ActivityEt.getContentRootView(this))
    }
    abstract fun getTitleText(): String
    /**
     * Passed to sendCode so the request asks for the code kind the subclass needs.
     */
    abstract val codeType: Int
    /**
     * phone and code read the fields' current text each time they are accessed, with no trimming.
     */
    val phone get() = rootBinding.phoneEt.text.toString()
    val code get() = rootBinding.inputCodeEt.text.toString()
    //事件监听
    private var sendCodeViewModel: SendCodeViewModel? = null
    private var textWatchViewModel: AddTextWatchViewModel? = null


    /**
     * Keys are "tel" and "code", holding the current field values.
     */
    fun buildResultBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("tel", phone)
        bundle.putString("code", code)
        return bundle
    }

    /**
     * Runs from the next button, which is enabled only while both validators pass.
     */
    open fun onBottomAction() {}

    fun setButtonText(text: String) {
        rootBinding.nextStepBtn.text = text
    }

    /**
     * Removes focus and sets the input type to TYPE_NULL so the user cannot edit the number;
     * setText still runs and the validator sees the new value.
     */
    fun setNewPhone(phone: String) {
        rootBinding.phoneEt.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            inputType = InputType.TYPE_NULL
        }.setText(phone)
    }

    /**
     * Stops the countdown before restoring the button, so a running tick cannot overwrite the
     * restored label.
     */
    fun resetCountdown() {
        sendCodeViewModel?.cancelCountdown()
        rootBinding.sendVycodeTv.apply {
            isEnabled = true
            setText(R.string.str_get_sms_code)
        }
    }

    private fun updateInputPadding(hasFocus: Boolean) {
        // While focused, the right padding is removed; on blur it is restored to the send button's
        // width.
        if (hasFocus) {
            rootBinding.inputCodeEt.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    0,
                    paddingBottom
                )
            }
        } else {
            // Posted so measuredWidth is read after the button has been laid out; read too early
            // it can be 0.
            rootBinding.sendVycodeTv.post {
                applyInputPadding()
            }
        }
    }

    private fun applyInputPadding() {
        val padding = rootBinding.sendVycodeTv.measuredWidth
        println("xxxx rootBinding.sendVycodeTv $padding")
        rootBinding.inputCodeEt.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                padding,
                paddingBottom
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_modify_pwd)
        ViewUtil.setTitle(this, getTitleText())

        sendCodeViewModel = ViewModelProvider(this).get(SendCodeViewModel::class.java)
        textWatchViewModel = ViewModelProvider(this).get(AddTextWatchViewModel::class.java)

        //发送验证码事件
        rootBinding.sendVycodeTv.setOnClickListener {
            val phone = rootBinding.phoneEt.text.toString()
            // Only empty input is blocked here; length is checked by PhoneValidator, which gates
            // just the next button.
            if (phone.isEmpty()) {
                ToastUtils.showShort(R.string.incorrect_phone_format)
                return@setOnClickListener
            }

            // The trailing block re-enables the send button and restores its label.
            sendCodeViewModel?.sendCode(
                this,
                phone,
                codeType,
                SendCodeDefaultAction
            ) {
                rootBinding.sendVycodeTv.isEnabled = true
                rootBinding.sendVycodeTv.setText(R.string.str_get_sms_code)
            }

            // The countdown starts as soon as the request is made, without waiting for a reply.
            sendCodeViewModel?.startCountdown(this, rootBinding.sendVycodeTv)
        }
        //下一步按钮可用性
        rootBinding.nextStepBtn.isEnabled = false
        rootBinding.nextStepBtn.setOnClickListener {
            onBottomAction()
        }

        // The phone needs at least 9 characters and the code at least 6 (for example "12345" keeps
        // the button disabled); the two callbacks switch the button.
        textWatchViewModel?.apply {
            //输入验证
            addValidator(rootBinding.phoneEt, PhoneValidator)

            addValidator(rootBinding.inputCodeEt, CodeValidator)
            //设置监听器
            onAllValid = {
                rootBinding.nextStepBtn.isEnabled = true
            }
            onInvalid = {
                rootBinding.nextStepBtn.isEnabled = false
            }
        }
        rootBinding.inputCodeEt.setOnFocusChangeListener { v, hasFocus ->
            updateInputPadding(hasFocus)
        }
        // Posted so the inner view's position and size are known when they are copied to the send
        // button.
        rootBinding.pwdTextInputL.getChildAt(0).let { view ->
            view.post {
                alignSendButton(view)
            }
        }
    }

    /**
     * Copies the inner view's top into the button's top margin and its height when measured; top
     * 24 and height 48 become topMargin 24 and height 48, while height 0 keeps the button's own
     * height.
     */
    private fun alignSendButton(view: View) {
        val top = view.top
        val height = view.measuredHeight
        rootBinding.sendVycodeTv.apply {
            layoutParams =
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = top
                    if (height > 0) {
                        this.height = height
                    }
                }
        }
        // Posted again because the new margin and height need a fresh layout pass before the
        // button's width is read.
        rootBinding.sendVycodeTv.post {
            alignInputPadding()
        }
    }

    private fun alignInputPadding() {
        val padding = rootBinding.sendVycodeTv.measuredWidth
        println("xxxx rootBinding.sendVycodeTv $padding")
        rootBinding.inputCodeEt.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                padding,
                paddingBottom
            )
        }
    }

}
