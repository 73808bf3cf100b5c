package com.tellador.customer.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketLauncher {
    /**
     * 打开其他应用商店
     *
     * @param appPkg        应用程序的包名
     * @param targetPackage 指定用那个应用商店打开应用
     */
    fun openInMarket(context: Context, appPkg: String, targetPackage: String?): Boolean {
        val uri = Uri.parse("market://details?id=$appPkg")
        val marketIntent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets this start from a non-activity Context, such as an application context.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (targetPackage != null) {
            marketIntent.setPackage(targetPackage)
        }
        try {
            context.startActivity(marketIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
