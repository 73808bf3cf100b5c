/*
 * Handles the install step once an update package has downloaded. It reads the package path and
 * the "silent" flag from the launching intent and reports full progress through UpdateNotifier. It
 * then either installs at once or asks first through an AlertDialogUtil dialog. The confirm and
 * cancel choices hand off to CheckUpdateHelper.installApk or finish, and each also calls
 * UpdateNotifier.cancel2. One result callback can be registered through ActivityResultHost, and it
 * is forwarded every onActivityResult.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.NetworkUtils
import com.tellador.customer.checkupdate.CheckUpdateHelper
import com.tellador.customer.checkupdate.UpdateNotifier
import com.tellador.customer.view.ActivityResultHost
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtils

class InstallApkActivity : AppCompatActivity(), ActivityResultHost {
    /**
     * Holds at most one listener. A later addActivityResultListener call replaces the earlier one,
     * and passing null removes it.
     */
    private var activityResultListener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? =
        null

    override fun addActivityResultListener(listener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?) {
        activityResultListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, so the registered listener sees every result delivered here,
        // whatever the request code.
        activityResultListener?.invoke(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View(this)
        contentView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Colour 0 is fully transparent, so this view adds nothing visible behind the dialog.
        contentView.background = ColorDrawable(0)
        contentView.fitsSystemWindows = true
        setContentView(contentView)
        // A missing extra gives an empty path rather than null, and installApk receives that path.
        val apkPath = intent?.getStringExtra("apkPath").orEmpty()
        val isAutoInstall = intent?.getBooleanExtra("silent", false) ?: false
        // Progress is reported as 100 before any choice is made, paired with the click-to-install
        // text.
        UpdateNotifier.postProgress(
            100, DensityUtils.getString(R.string.click_install_apk_after_download_complete)
        )
        // The Wi-Fi prompt is used only when "silent" is set and NetworkUtils.isWifiConnected() holds. Otherwise
        // the install permission decides.
        if (isAutoInstall && NetworkUtils.isWifiConnected()) {
            AlertDialogUtil().show(this,
                "已在wifi网络下为您准备好升级包，是否升级？",
                {
                    //确认安装
                    CheckUpdateHelper.installApk(this, apkPath)
                    UpdateNotifier.cancel2()
                },
                {
                    //取消安装
                    finish()
                    UpdateNotifier.cancel2()
                },
                {
                    //点空白关闭
                    UpdateNotifier.cancel2()
                    finish()
                })
        } else {
            // When install permission is already granted, it installs with no dialog and returns
            // early, so the confirm dialog below is never shown.
            if (CheckUpdateHelper.canInstallPackages()) {
                //安装
                CheckUpdateHelper.installApk(this, apkPath)
                UpdateNotifier.cancel2()
                return
            }
            AlertDialogUtil().show(this,
                "apk下载完成，确定安装吗?",
                {
                    //确认安装
                    CheckUpdateHelper.installApk(this, apkPath)
                    UpdateNotifier.cancel2()
                },
                {
                    //取消安装
                    finish()
                    UpdateNotifier.cancel2()
                },
                {
                    //点空白关闭
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityResultListener = null
    }
}
