/*
 * Opens the share sheet for one product and, when the user picks a target, sends a link to that
 * product's page through the WX or QQ SDK. showDialog installs a callback on the ShareDialog that
 * hides it and routes the picked code to shareWx or shareQq. The WX path first loads a thumbnail
 * asynchronously and only builds the request once loading finishes. QQ results arrive as activity
 * results, which the init block forwards to the SDK with a listener that shows toasts. release
 * detaches the forwarding, hides the sheet, unregisters from WX and drops the context.
 */
package com.tellador.customer.share

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.util.GlideUtilEt
import com.tellador.customer.view.ActivityResultHost
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import app.config.AppConfig
import com.aoaojao.app.global.R

class ThirdPartyShareHelper(private var context: Context?) {
    private val shareDialog = ShareDialog()

    /**
     * Created from the constructor context and nullable, so every later use goes through a safe
     * call.
     */
    private val wxApi: IWXAPI? = WXAPIFactory.createWXAPI(context, null)

    init {
        wxApi?.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * Built with the context from AppEt rather than the constructor context.
     */
    private val tencent: Tencent? = Tencent.createInstance(
        "YOUR_QQ_APP_ID", AppEt.getContext()
    )

    /**
     * Each outcome only shows a short toast, and the result object and error details are not
     * inspected.
     */
    private class ShareListener : IUiListener {
        override fun onCancel() {
            ToastUtils.showShort(R.string.cancel_share)
        }

        override fun onComplete(result: Any?) {
            ToastUtils.showShort(R.string.share_success)
        }

        override fun onError(error: UiError?) {
            ToastUtils.showShort(R.string.share_error)
        }
    }

    /**
     * One shared listener serves both shareToQQ and the forwarded activity results, so both paths
     * show the same toasts.
     */
    private val uiListener: IUiListener = ShareListener()

    init {
        // Forward activity results to the QQ SDK so the share listener gets notified
        (context as? ActivityResultHost)?.addActivityResultListener { requestCode, resultCode, data ->
            Tencent.onActivityResultData(
                requestCode, resultCode, data, uiListener
            )
        }
    }

    private fun doShareWx(
        imgUrl: String, title: String, desc: String, productId: String, shareType: Int
    ) {
        // The thumbnail is requested at 350x350, and the block runs with the possibly null byte
        // array as its receiver once loading finishes.
        GlideUtilEt.getBitmapByteArrayForShare(
            Point(350, 350), imgUrl
        ) {
            val byteArray = this
            //初始化一个WXMediaMessage对象
            val msg = WXMediaMessage()
            //初始化一个WXWebpageObject对象
            val webPage = WXWebpageObject(imgUrl)
            // This replaces the image url given to the constructor, so the link opens the product
            // page; for productId 42 it ends in ?id=42.
            webPage.webpageUrl = AppConfig.goodDetailUrl + "?id=" + productId
            msg.mediaObject = webPage
            //填写标题，描述
            msg.title = title
            msg.description = desc
            // Without a thumbnail the message is still sent, just with no thumbData.
            if (byteArray != null) {
                msg.thumbData = byteArray
            }
            //初始化一个SendMessageToWX.Req
            if (wxApi != null && wxApi.isWXAppInstalled) {
                val req = SendMessageToWX.Req().apply {
                    // The timestamp makes the transaction id differ between requests.
                    transaction = "webpage" + System.currentTimeMillis()
                    message = msg
                    // shareType is the scene constant chosen in showDialog, session for a single
                    // chat or timeline for the feed.
                    scene = shareType
                }
                //调用api接口发送数据到微信
                wxApi?.sendReq(req)
            } else {
                ToastUtils.showShort("没有安装微信app")
            }

        }
    }

    private fun doShareQq(
        url: String, title: String, img: String, productId: String
    ) {
        //分享类型
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        // shareQq passes productDesc as the title, so both title and summary show the description.
        params.putString("summary", title)
        // With goodDetailUrl and productId 42 the target becomes the same ?id=42 link as on the WX
        // path.
        params.putString("targetUrl", "$url?id=$productId")
        params.putString("imageUrl", img)
        //自己应用名称
        params.putString(
            "appName",
            DensityUtils.getString(R.string.app_name)
        )
        // The context must be an Activity, because the unchecked cast throws ClassCastException
        // for any other context.
        tencent?.shareToQQ(
            context as Activity, params, uiListener
        )
    }

    /**
     * After this, context is null, so showDialog no longer opens the sheet.
     */
    fun release() {
        (context as? ActivityResultHost)?.addActivityResultListener(null)
        shareDialog.hide()
        wxApi?.unregisterApp()
        context = null
    }

    fun showDialog(
        productImg: String?, title: String?, productDesc: String?, productId: String?
    ) {
        // Nothing opens without an image and a description, while a missing title or id later
        // becomes an empty string.
        if (productImg.isNullOrEmpty() || productDesc.isNullOrEmpty()) {
            return
        }
        val xxx = "xxxx showDialog $productImg $title $productDesc $productId"
        println(xxx)
        // The callback is replaced on each call, so a pick always uses the latest product's
        // values.
        shareDialog.setCallback {
            // The sheet is hidden before the SDK call opens the other app.
            shareDialog.hide()
            when (it) {
                shareDialog.wxSessionItem -> {
                    //微信好友
                    if (productImg.isNullOrEmpty()) {
                        return@setCallback
                    }
                    shareWx(
                        productImg, title.orEmpty(), productDesc, productId.orEmpty(), SendMessageToWX.Req.WXSceneSession
                    )
                }
                shareDialog.wxTimelineItem -> {
                    //朋友圈
                    if (productImg.isNullOrEmpty()) {
                        return@setCallback
                    }
                    shareWx(
                        productImg,
                        title.orEmpty(),
                        productDesc,
                        productId.orEmpty(),
                        SendMessageToWX.Req.WXSceneTimeline
                    )
                }
                shareDialog.qqItem -> {
                    //QQ
                    if (productImg.isNullOrEmpty()) {
                        return@setCallback
                    }
                    shareQq(
                        AppConfig.goodDetailUrl,
                        productDesc,
                        productImg,
                        productId.orEmpty()
                    )
                }
                else -> {
                    //ignore
                }
            }
        }
        // A null context, as after release, means nothing is shown.
        context?.let { shareDialog.show(it) }
    }

    private fun shareWx(
        imgUrl: String,
        title: String,
        desc: String,
        productId: String,
        shareType: Int
    ) {
        doShareWx(imgUrl, title, desc, productId, shareType)
    }

    private fun shareQq(url: String, title: String, img: String, productId: String) {
        doShareQq(url, title, img, productId)
    }
}
