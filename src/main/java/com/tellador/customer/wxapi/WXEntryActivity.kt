/*
 * Receives WeChat OpenSDK callbacks. onCreate builds an IWXAPI and passes the launching intent to
 * handleIntent, which reports back through onReq and onResp on this activity. onNewIntent does the
 * same for intents delivered to an existing instance, calling setIntent first so getIntent returns
 * the newest one. Requests are ignored. A share response maps its error code to a message string
 * and then finishes the activity. Other response types leave the activity open.
 */
package com.tellador.customer.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.aoaojao.app.global.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("wxdebug", "WXPayEntryActivity onCreate: ")
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // Any exception from handleIntent is printed and swallowed, so the activity stays open.
        try {
            val intent = intent
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {}
    override fun onResp(baseResp: BaseResp?) {
        if (baseResp == null) {
            return
        }
        // response to a share request
        if (baseResp.type == 2) {
            val result: String
            // Any code other than success, user cancel or auth denied maps to the generic share
            // error message.
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> result = getString(R.string.share_success)
                BaseResp.ErrCode.ERR_USER_CANCEL -> result = getString(R.string.cancel_share)
                BaseResp.ErrCode.ERR_AUTH_DENIED -> result = getString(R.string.share_denyed)
                else -> result = getString(R.string.share_error_back)
            }
            finish()
        }
    }
}
