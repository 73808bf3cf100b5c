/*
 * Dialog pinned to the bottom of the screen that offers two withdrawal accounts, each row showing
 * its icon, name and the bound account number from WealthModel, or the no_bind text when none is
 * found. Tapping a row or its check box checks it, reports that row's pay type to the listener set
 * with setOnSelectListener and closes the dialog. The window's background, gravity and size are
 * set in onStart, once the dialog exists.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentUserSelectWithdrawDialogBinding
import com.tellador.customer.databinding.IncludeUserSelectWithdrawItemLayoutBinding
import com.tellador.customer.model.WealthModel

/**
 * 选择提现账户：微信(0)或支付宝(1)，显示已绑定的账号；选中后回调并关闭
 */
class UserSelectWithDrawDialog : DialogFragment(R.layout.fragment_user_select_withdraw_dialog) {
    /**
     * Cleared in onDestroy, so the listener is only called while this instance lives; it has to be
     * set before a row is tapped.
     */
    private var selectListener: ((Int) -> Unit)? = null

    /** 参数为选中的提现方式：0 微信，1 支付宝 */
    fun setOnSelectListener(listener: (Int) -> Unit) {
        selectListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentUserSelectWithdrawDialogBinding.bind(view)
        binding.titleTv.setText(R.string.withdrawal_method)
        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        val wealth = WealthModel.getInstance()
        // The findPayment key and the reported pay type differ: the row bound with findPayment(1)
        // reports 0, the row bound with findPayment(2) reports 1.
        bindItem(binding.weChat, R.mipmap.pay_wechat, getString(R.string.wechat), wealth.findPayment(1)?.number, 0)
        bindItem(binding.aliPay, R.mipmap.pay_alipay, getString(R.string.alipay), wealth.findPayment(2)?.number, 1)
    }

    private fun bindItem(
        item: IncludeUserSelectWithdrawItemLayoutBinding,
        icon: Int,
        name: String,
        account: String?,
        payType: Int
    ) {
        item.wechatIv.setImageResource(icon)
        item.wNameTv.text = name
        item.wechatAccountTv.text = account ?: getString(R.string.no_bind)
        // Every row starts unchecked, and the dialog closes right after a tap, so at most one box
        // is shown checked.
        item.checkBox.isChecked = false
        val select = View.OnClickListener {
            item.checkBox.isChecked = true
            selectListener?.invoke(payType)
            dismissAllowingStateLoss()
        }
        item.root.setOnClickListener(select)
        item.checkBox.setOnClickListener(select)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        selectListener = null
    }
}
