/*
 * Drives one-tap phone-number login through the JVerification SDK. preLogin first checks
 * QuickAccessRegistry and a cached "jg_prelogin" flag, then asks the SDK to pre-fetch with a 5000
 * ms timeout; only result code 7000 stores the flag and runs the caller's callback. login installs
 * a custom auth page through setupAuthUi and then starts loginAuth, and every result is passed to
 * the caller through onLoginResult. The UI config is global SDK state: it must be installed before
 * loginAuth, and clearAuthUi resets it.
 */
package com.tellador.customer.helper

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.AppConfig
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PreLoginListener
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.SpanUtils
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

object OneKeyLoginHelper {

    /**
     * Builds the SDK options and four hand-made views: an other-number link, a nav-bar logo, a
     * close button and a welcome line. It installs the result globally. It runs on every login, so
     * the views are recreated with the current context each time.
     */
    private fun setupAuthUi(context: Context) {
        //自定义授权页样式
        val uiConfig = JVerifyUIConfig.Builder()
            .setLogoHidden(true)
            .setNumberSize(32f)
            .setNumberTextBold(true)
            .setNumberColor(DensityUtils.getColor(R.color.main_text_color))
            .setNavColor(Color.WHITE)
            .setStatusBarDarkMode(true)
            .setStatusBarColorWithNav(true)
            .setPrivacyCheckboxHidden(false)
            .setLogBtnHeight(64)
            .setLogBtnTextSize(15)
            .setLogBtnOffsetY(263)
            .setPrivacyState(true)
            .setAppPrivacyOne("《用户服务协议》", AppConfig.userAgreementUrl)
            .setAppPrivacyTwo("《隐私政策》", AppConfig.privacyProtocolUrl)
            .setAppPrivacyColor(0xFF99999A.toInt(), DensityUtils.getColor(R.color.color_highlight_red))
            //此处替换自定义登录按钮图标
            .setLogBtnImgPath("app_jg_login_btn_bg")
            //此处替换自定义隐私政策框
            .setPrivacyOffsetY(30)
            .enableHintToast(true, null)
            .setSloganTextColor(Color.parseColor("#FF76777D"))
            .setSloganTextSize(13)
            .setSloganOffsetY(224)
            .setLogBtnTextColor(Color.WHITE)

//手机号登录按钮
        val loginWithOtherNumber = TextView(context)
        loginWithOtherNumber.background = AppEt.getDrawable(R.drawable.ripple_bg)
        loginWithOtherNumber.typeface = Typeface.DEFAULT_BOLD
        loginWithOtherNumber.text = context.getString(R.string.login_with_other_number)
        val layoutParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The fixed 338dp top margin places the link in the page's RelativeLayout by itself,
        // separate from the SDK's own button and slogan offsets.
        layoutParam.setMargins(0, DensityUtils.dpToPx(338f), 0, 0)
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        loginWithOtherNumber.layoutParams = layoutParam
        loginWithOtherNumber.setTextColor(DensityUtils.getColor(R.color.main_text_color))
        loginWithOtherNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Passing false leaves the auth page open on click, and onOtherNumberClicked closes it
        // itself after a delay.
        uiConfig.addCustomView(loginWithOtherNumber, false) { context, view ->
            onOtherNumberClicked(context, view)
        }

        //logo
        val loginAuthLogo = ImageView(context)
        loginAuthLogo.setImageResource(R.mipmap.common_icon_main)
        val layoutParamLogo = centeredLayoutParams()
        // The logo is sized 55x30dp and pinned to the start edge of the nav bar with a 15dp start
        // and 5dp top inset.
        layoutParamLogo.width = DensityUtils.dpToPx(55f)
        layoutParamLogo.height = DensityUtils.dpToPx(30f)
        layoutParamLogo.setMargins(DensityUtils.dpToPx(15f), DensityUtils.dpToPx(5f), 0, 0)
        layoutParamLogo.addRule(RelativeLayout.ALIGN_PARENT_START)
        loginAuthLogo.layoutParams = layoutParamLogo
        uiConfig.addNavControlView(loginAuthLogo) { context, view ->
            onLogoClicked(context, view)
        }


        //back
        val back = ImageView(context)
        back.setImageResource(R.mipmap.common_close)
        val backParam = centeredLayoutParams()
        backParam.setMargins(0, 0, 0, 0)
        backParam.addRule(RelativeLayout.ALIGN_PARENT_END)
        // The padding grows the tap area around the close icon by 15dp on each side and 12dp above
        // and below.
        back.setPadding(
            AppEt.dpToPx(15f),
            AppEt.dpToPx(12f),
            AppEt.dpToPx(15f),
            AppEt.dpToPx(12f)
        )
        back.layoutParams = backParam
        uiConfig.addNavControlView(back) { context, view ->
            onCloseClicked(context, view)
        }

        //hello
        val hello = TextView(context)
        hello.typeface = Typeface.DEFAULT_BOLD
        // SpanUtils writes the styled text straight into hello: the hello string in bold, followed
        // by the dot_welcome string, both in the main text color.
        SpanUtils.with(hello)
            .setForegroundColor(DensityUtils.getColor(R.color.main_text_color))
            .append(DensityUtils.getString(R.string.hello))
            .setBold()
            .append(DensityUtils.getString(R.string.dot_welcome))
            .create()
        val layoutParam2 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParam2.setMargins(0, DensityUtils.dpToPx(102f), 0, 0)
        layoutParam2.addRule(RelativeLayout.CENTER_HORIZONTAL)
        hello.layoutParams = layoutParam2
        hello.setTextColor(DensityUtils.getColor(R.color.main_text_color))
        hello.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        uiConfig.addCustomView(hello, false) { context, view ->
            onWelcomeClicked(context, view)
        }
        // The config stays active for later auth pages until the next setupAuthUi replaces it or
        // clearAuthUi removes it.
        JVerificationInterface.setCustomUIWithConfig(uiConfig.build())
    }

    private fun onCloseClicked(context: Context, view: View) {
        JVerificationInterface.dismissLoginAuthActivity()
    }

    /**
     * Gives wrap-content params already centered horizontally, and callers add their own size,
     * margins and rules on top.
     */
    private fun centeredLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        return layoutParam
    }

    /**
     * Does nothing when context is null. The regular login page is started while the auth page is
     * still showing, and the auth page is dismissed 133 ms later through DelayHelper.
     */
    private fun onOtherNumberClicked(context: Context?, view: View) {
        if (null == context) return
        LoginActivity.launchLoginPage(context, false)
        DelayHelper.runDelayed(133) { dismissAuthPage() }
    }

    private fun onLogoClicked(context: Context, view: View) {
    }

    private fun onWelcomeClicked(context: Context, view: View) {
    }

    private fun dismissAuthPage() {
        //在用户点击登录操作回调中调用JVerificationInterface.dismissLoginAuthActivity();
        //即可进行授权页面的关闭
        JVerificationInterface.dismissLoginAuthActivity()
    }

    /**
     * Code 6000 is logged with the operator name and any other code with its message. The callback
     * always gets the raw code and content, and a null operatorName is forwarded as an empty
     * string.
     */
    private fun onLoginResult(
        callback: ((Int, String, String?) -> Unit)?,
        code: Int,
        content: String,
        operatorName: String?,
    ) {
        if (code == 6000) {
            Log.d("login", "xxxx code=$code ,operator=$operatorName")
        } else {
            Log.d("login", "xxxx code=$code, message=$content")
        }
        callback?.invoke(code,content,operatorName?:"")
    }

    /**
     * The callback runs only after a pre-login that returns 7000. It never fires when
     * QuickAccessRegistry is already available or when the cached flag (false if missing) says
     * pre-login already succeeded.
     */
    fun preLogin(context: Context, callback: (() -> Unit)? = null) {
        if (QuickAccessRegistry.isAvailable()) {
            println("xxxx no need to preLogin")
            return
        }
        var hasPreLogin = CacheUtil.get("jg_prelogin",Boolean::class.java)?:false

        if (!QuickAccessRegistry.isAvailable() && !hasPreLogin) {
            JVerificationInterface.preLogin(
                context,
                5000,
                PreLoginListener { code, content ->
                    onPreLoginResult(callback, code, content)
                })
        }
    }

    /**
     * Once 7000 has stored the flag, later preLogin calls skip the SDK entirely until that cache
     * key changes.
     */
    private fun onPreLoginResult(callback: (() -> Unit)?, code: Int, content: String) {
        if (code == 7000) {
            CacheUtil.put("jg_prelogin",true)
            callback?.invoke()
        }
        println("xxxx preLogin code = $code, content = $content")
    }

    /**
     * Removes the global auth page config, and the next login installs a fresh one through
     * setupAuthUi.
     */
    fun clearAuthUi() {
        JVerificationInterface.setCustomUIWithConfig(null)
    }

    /**
     * setupAuthUi must run before loginAuth so the SDK shows the custom page. The timeout is 15 *
     * 1000 = 15000 ms, and with isAutoFinish the SDK closes the auth page on its own after a login
     * result.
     */
    fun login(context: Context, callback: ((Int, String, String?) -> Unit)?) {
        setupAuthUi(context)
        val loginSettings = LoginSettings()
        loginSettings.isAutoFinish = true
        loginSettings.timeout = 15 * 1000
        loginSettings.authPageEventListener = AuthPageListener()
        JVerificationInterface.loginAuth(
            context,
            loginSettings
        ) { code, content, operatorName ->
            onLoginResult(callback, code, content, operatorName)
        }
    }

    /**
     * Ignores every auth page event and exists only to give LoginSettings a listener.
     */
    class AuthPageListener : AuthPageEventListener() {
        override fun onEvent(code: Int, msg: String) {

        }
    }
}
