/*
 * Fetches a version-tagged JSON list of promotion settings and keeps it in one shared in-memory
 * list, then reads keys from it to load the new-order background images into ImageViews with Glide
 * and to decide whether the shop page is shown. The two image loaders always refetch before
 * reading, while the shop check may first reuse the cached list. Every lookup takes the first
 * entry holding the wanted key and ignores later ones.
 */
package com.tellador.customer.teachVideo.promote

import android.widget.ImageView
import com.aoaojao.app.global.BuildConfig
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DecodeFormat
import com.google.gson.JsonObject
import com.tellador.customer.app.GlideApp
import com.tellador.customer.app.autoClearTarget
import com.tellador.customer.app.decodeExactly
import com.tellador.customer.app.optimizeLongPicture
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.MyApiObtain
import com.tellador.customer.util.AppUtils
import com.ixsatix.bclient.stores.enhance.AppEt

object ExtSourceLoadHelper {
    /**
     * Shared by all public methods and replaced wholesale on each fetch, so callbacks read only
     * the latest response.
     */
    private var cachedInfos = java.util.ArrayList<JsonObject>()

    /**
     * Epoch milliseconds compared with the current time to judge whether the cache is fresh enough
     * to skip a fetch.
     */
    private var lastLoadTime = 0L

    /**
     * The app version code goes into the query string, so each build gets its own response; an
     * empty response clears the cache, and the callback runs in both cases.
     */
    private fun loadExtPicInfo(blocking: () -> Unit) {
        val version = AppUtils.versionCode
        val url =
            "https://cdn.example/androidApk/static/new_promt_order.json?code=$version"
        MyApiObtain.loadGsonObjectListWithUrl(url, true) {
            if (it.isEmpty()) {
                cachedInfos.clear()
                blocking()
            } else {
                cachedInfos.clear()
                cachedInfos.addAll(it)
                blocking()
            }
        }
    }


    fun loadNewOrderBigPicture(imageView: ImageView) {
        loadExtPicInfo {
            for (info in cachedInfos) {
                if (info.has("promt_new_order_bg_pic")) {
                    val targetUrl = info.get("promt_new_order_bg_pic").asString

                    val width = ScreenUtils.getAppScreenWidth() + AppEt.dpToPx(1f)
                    // Keeps a 1125:1292 aspect ratio: if width were 1083, height is
                    // 1083*1292/1125f ≈ 1243.77, truncated to 1243 by toInt.
                    val height = (width * 1292 / 1125f)
                    println("xxxx loadNewOrderBigPicture width = $width height = $height")
                    GlideApp.with(imageView.context).asBitmap().load(targetUrl).autoClearTarget()
                        .optimizeLongPicture().override(width, height.toInt()).into(imageView)
                    // If no entry has the key, nothing is loaded and the view keeps its current
                    // content.
                    break
                }
            }
        }

    }

    fun loadNewOrderSmallPicture(imageView: ImageView) {
        loadExtPicInfo {
            for (info in cachedInfos) {
                if (info.has("promt_new_order_bg_pic_small")) {
                    val targetUrl = info.get("promt_new_order_bg_pic_small").asString
                    GlideApp.with(imageView.context).asBitmap()
                        .decodeExactly(DecodeFormat.PREFER_ARGB_8888)
                        .load(targetUrl).autoClearTarget().into(imageView)
                    break
                }
            }
        }

    }

    /**
     * @param blocking 是否显示
     */
    fun shouldShowShopInfo(blocking: (Boolean) -> Unit) {
        // Only enabled when the server tag is "sjqq"
        if (BuildConfig.FLAVOR == "sjqq") {
            // Cached data counts only when non-empty and younger than 300000 ms, which is five
            // minutes; otherwise a fresh fetch runs.
            if (cachedInfos.isNotEmpty() && System.currentTimeMillis() - lastLoadTime < 300000L) {
                // The resource value is the default, and a shouldShowShopPage entry overrides it.
                var shouldShow = AppUtils2.getAppResources().getBoolean(R.bool.showShopPage)
                for (info in cachedInfos) {
                    if (info.has("shouldShowShopPage")) {
                        val shouldShowShopPage = info.get("shouldShowShopPage").asBoolean
                        shouldShow = shouldShowShopPage
                        break
                    }
                }
                blocking.invoke(shouldShow)
                return
            }
            // Same decision as the cached branch, run after the list is refreshed; outside the
            // sjqq flavor the callback is never invoked.
            loadExtPicInfo() {
                var shouldShow = AppUtils2.getAppResources().getBoolean(R.bool.showShopPage)
                for (info in cachedInfos) {
                    if (info.has("shouldShowShopPage")) {
                        val shouldShowShopPage = info.get("shouldShowShopPage").asBoolean
                        shouldShow = shouldShowShopPage
                        break
                    }
                }
                blocking.invoke(shouldShow)
            }
        }
    }
}
