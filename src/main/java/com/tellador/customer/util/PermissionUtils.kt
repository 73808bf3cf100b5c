/*
 * Wraps runtime-permission checks and requests, then splits the arrays from
 * onRequestPermissionsResult into granted and denied lists for a PermissionCallback. handleResult
 * hands the requestCode it receives to both callbacks, so one callback can tell requests apart.
 */
package com.tellador.customer.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 运行时权限的检查、申请和结果分发
 */
object PermissionUtils {

    interface PermissionCallback {
        fun onGranted(requestCode: Int, grantedPermissions: List<String>, allGranted: Boolean)

        fun onDenied(requestCode: Int, deniedPermissions: List<String>, allDenied: Boolean)
    }

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // True for an empty permission list, since all holds when there are no elements.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, requestCode: Int, vararg permissions: String) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /** 把 onRequestPermissionsResult 的结果分成已授予和被拒绝两组回调 */
    @JvmStatic
    fun handleResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        callback: PermissionCallback
    ) {
        val granted = arrayListOf<String>()
        val denied = arrayListOf<String>()
        for (i in permissions.indices) {
            // A permission without a matching result entry counts as denied. Example: [A, B] with
            // [GRANTED, DENIED] gives onGranted([A], false), then onDenied([B], false); empty
            // arrays give no callback.
            if (i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i])
            } else {
                denied.add(permissions[i])
            }
        }
        if (granted.isNotEmpty()) {
            callback.onGranted(requestCode, granted, denied.isEmpty())
        }
        if (denied.isNotEmpty()) {
            callback.onDenied(requestCode, denied, granted.isEmpty())
        }
    }
}
