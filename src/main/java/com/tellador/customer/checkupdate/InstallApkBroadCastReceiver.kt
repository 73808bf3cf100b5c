/*
 * Listens for the install broadcast sent when the update notification is tapped. It checks that
 * the apkName extra is a bare file name, then hands it to CheckUpdateHelper to locate and install
 * the APK. The companion's register and unregister swallow exceptions, so a repeated unregister is
 * silent.
 */
package com.tellador.customer.checkupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.io.File

class InstallApkBroadCastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action: String = intent?.action ?: ""
        if (action == "com.aoaojao.app.global.installapk") {
            try {
                val apkName = intent?.getStringExtra("apkName") ?: ""
                // Names that carry directories are rejected. For "sub/app.apk", File.name is
                // "app.apk", which differs from the input, so nothing is installed. "." and ".."
                // are refused explicitly.
                if (!isPlainFileName(apkName)) {
                    return
                }
                val packageFile = CheckUpdateHelper.getFileApkPath(apkName)
                CheckUpdateHelper.installApk(context!!, packageFile)
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }

    private fun isPlainFileName(name: String): Boolean =
        name != "." && name != ".." && File(name).name == name

    companion object {
        fun register(ctx: Context, receiver: InstallApkBroadCastReceiver) {
            val filter = IntentFilter()
            filter.addAction("com.aoaojao.app.global.installapk")
            try {
                ctx.registerReceiver(receiver, filter)
            } catch (tr: Throwable) {
            }
        }

        fun unregister(ctx: Context, receiver: InstallApkBroadCastReceiver) {
            try {
                ctx.unregisterReceiver(receiver)
            } catch (tr: Throwable) {
            }
        }
    }

}
