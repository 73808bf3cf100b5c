/*
 * Asks the user for Android runtime permissions and runs a caller-supplied block once access is
 * available. Each public request method fills a RequestBuilder and hands it to
 * handlePermissionRequest. If the single permission check passes, that method runs the block at
 * once. Otherwise it routes the request through a headless PermissionFragment kept in the activity
 * under fragmentTag. The fragment forwards the system result to a callback that feeds a
 * ResultBundle; if nothing was granted and a description exists, a dialog can send the user to the
 * app's settings page, and on return the fragment rechecks its pending permissions before running
 * the stored block.
 */
package com.tellador.customer.helper

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import java.util.Arrays

class PermissionHelper {

    // permission code
    private val requestCode = 5000 + 1
    /**
     * Must equal PermissionFragment.settingsRequestCode: startAppSettings launches settings with
     * this value, and the fragment only rechecks permissions in onActivityResult for that code.
     */
    private val settingsRequestCode = 6001
    /**
     * Tag under which one PermissionFragment is found and reused per activity, so a later request
     * replaces that fragment's resultCallback instead of adding a second fragment.
     */
    private val fragmentTag = "smPermissionTag"

    /**
     * Outcome of one request: it keeps the block to run and the request code it answers to, so
     * results carrying any other code are ignored.
     */
    private class ResultBundle(
        private val requestCode: Int,
        private val permissions: Array<out String>?,
        private var blocking: (() -> Unit)?,
    ) {
        var granted = false
            private set

        /**
         * Runs the block for the first granted entry, then nulls it so it cannot run twice;
         * granted becomes true if at least one entry was granted. For example, [coarse, fine] with
         * [GRANTED, DENIED] counts as granted. A result with a different requestCode leaves
         * granted unchanged.
         */
        fun handleResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray,
        ) {
            if (requestCode == this.requestCode) {
                granted = false
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        blocking?.invoke()
                        blocking = null
                        granted = true
                        break
                    }
                }
            }
        }
    }

    /**
     * 请求录音权限
     */
    fun requestRecordAudio(activity: FragmentActivity, desc: String, blocking: () -> Unit) {
        // Code 5005 (5001 + 4); withRationale lets the settings dialog appear after any denial,
        // not only when the system suggests a rationale.
        handlePermissionRequest(
            RequestBuilder()
                .withActivity(activity)
                .withDescription(desc)
                .withRationale()
                .withPermission(Manifest.permission.RECORD_AUDIO)
                .withRequestCode(requestCode + 4)
                .withBlocking(blocking)
        )
    }

    /**
     * 请求拍摄权限
     */
    fun requestCamera(activity: AppCompatActivity, blocking: () -> Unit) {
        // No description is set, so a denial shows no dialog and the block simply does not run;
        // code 5001.
        handlePermissionRequest(
            RequestBuilder()
                .withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withRequestCode(requestCode)
                .withBlocking(blocking)
        )
    }

    /**
     * 请求精准定位
     */
    fun requestFineLocation(activity: FragmentActivity, blocking: () -> Unit) {
        // Code 5003, the same code requestLocationPair uses.
        handlePermissionRequest(
            RequestBuilder()
                .withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withRequestCode(requestCode + 2)
                .withBlocking(blocking)
        )
    }

    /**
     * @param desc 权限申请的描述
     */
    fun requestLocationPair(
        activity: FragmentActivity,
        desc: String,
        blocking: () -> Unit
    ) {
        // Both location permissions go into one request; because ResultBundle needs only one
        // grant, approving just coarse location still runs the block.
        handlePermissionRequest(RequestBuilder()
            .withActivity(activity)
            .withPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION))
            .withRequestCode(requestCode + 2)
            .withDescription(desc)
            .withRationale()
            .withBlocking(blocking))
    }

    /**
     * 请求读取通讯录权限
     * @param desc 权限申请的描述
     * @param blocking 如果用户已经授予了该权限，将被回调
     */
    fun requestContacts(activity: FragmentActivity, desc: String, blocking: () -> Unit) {
        // Code 5006; with a description and rationale set, a denial leads to the settings dialog.
        handlePermissionRequest(
            RequestBuilder()
                .withActivity(activity)
                .withDescription(desc)
                .withRationale()
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withRequestCode(requestCode + 5)
                .withBlocking(blocking)
        )
    }

    /**
     * 请求读取文件
     * @param blocking 如果用户已经授予了该权限，将被回调
     */
    fun requestReadStorage(activity: FragmentActivity, blocking: () -> Unit) {
        // Code 5004, which requestPhoneState also uses.
        handlePermissionRequest(
            RequestBuilder()
                .withActivity(activity)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withRequestCode(requestCode + 3)
                .withBlocking(blocking)
        )
    }

    /**
     * 请求读取手机的状态
     * @param blocking 如果用户已经授予了该权限，将被回调
     */
    fun requestPhoneState(activity: FragmentActivity, blocking: () -> Unit) {
        // Goes through requestPermission, which builds the same plain request with no description,
        // here with code 5004.
        return requestPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE,
            requestCode + 3,
            blocking
        )
    }

    /**
     * 请求写入文件
     * @param blocking 如果用户已经授予了该权限，将被回调
     */
    fun requestWriteStorage(activity: FragmentActivity, blocking: () -> Unit) {
        // Code 5002.
        handlePermissionRequest(
            RequestBuilder()
                .withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withRequestCode(requestCode + 1)
                .withBlocking(blocking)
        )
    }

    /**
     * Fluent holder of one request's settings, where each with* call returns the same builder via
     * also. activity and blocking are lateinit, so every request must set both before
     * handlePermissionRequest reads them.
     */
    private class RequestBuilder {
        lateinit var activity: FragmentActivity
        lateinit var blocking: () -> Unit
        /**
         * The single permission checked before asking; handlePermissionRequest wraps it into
         * permissions when no array was given.
         */
        var permission: String = ""
        var permissions: Array<out String>? = null
        var description: String = ""
        var requestCode = 0
        /**
         * When true, the denial dialog skips shouldShowRequestPermissionRationale; it only matters
         * if description is non-empty.
         */
        var alwaysShowRationale: Boolean = false
        fun withActivity(activity: FragmentActivity) = also { this.activity = activity }
        fun withDescription(desc: String) = also { this.description = desc }

        //如果有描述的话，一直给出提示
        fun withRationale() = also { alwaysShowRationale = true }
        fun withPermission(permission: String) = also { this.permission = permission }
        fun withPermissions(permissions: Array<out String>) = also { this.permissions = permissions }
        fun withRequestCode(requestCode: Int) = also { this.requestCode = requestCode }

        fun withBlocking(blocking: () -> Unit) = also { this.blocking = blocking }
    }

    /**
     * Shortcut for a one-permission request with no description and no rationale.
     */
    private fun requestPermission(
        activity: FragmentActivity,
        permission: String,
        requestCode: Int,
        blocking: () -> Unit,
    ) {
        handlePermissionRequest(
            RequestBuilder()
                .withActivity(activity)
                .withPermission(permission)
                .withRequestCode(requestCode)
                .withBlocking(blocking)
        )
    }

    /**
     * Decides between running the block now and asking the system. The check reads only the single
     * permission field. On a miss, the request goes through the tagged fragment, which is reused
     * if present and otherwise added first.
     */
    private fun handlePermissionRequest(
        requestBuilder: RequestBuilder
    ) {
        val perPermission =
            PermissionChecker.checkSelfPermission(requestBuilder.activity, requestBuilder.permission)
        // A single-permission request becomes a one-element array, so the fragment always has an
        // array to request.
        if(requestBuilder.permissions == null) {
            requestBuilder.permissions = arrayOf(requestBuilder.permission)
        }
        // One bundle per call, captured by the callbacks below, so its granted flag and one-shot
        // block belong to this request only.
        val resultBundle = ResultBundle(
            requestBuilder.requestCode,
            requestBuilder.permissions,
            requestBuilder.blocking
        )
        if(perPermission != PackageManager.PERMISSION_GRANTED) {
            val requiredPermissions = requestBuilder.permissions
            requestBuilder.activity.let { activity ->
                val fm = activity.supportFragmentManager
                // The existing fragment's resultCallback is overwritten, so an earlier request
                // still awaiting its result no longer receives it. The fragment is already
                // attached, so permissions can be requested at once.
                fm.findFragmentByTag(fragmentTag)?.let { fragment ->
                    val fr = fragment as PermissionFragment
                    fr.resultCallback = { requestCode: Int, permissions: Array<out String>, grantResults: IntArray ->
                        resultBundle.handleResult(requestCode, permissions, grantResults)
                        if (!resultBundle.granted) {
                            if (requestBuilder.description.isNotEmpty()) {
                                for (s in permissions) {
                                    // Shows at most one dialog, for the first permission that
                                    // qualifies. Confirming opens settings with that permission
                                    // recorded as pending; the other action does nothing.
                                    if (requestBuilder.alwaysShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(
                                            requestBuilder.activity,
                                            s
                                        )
                                    ) {
                                        AlertDialogUtil().show(
                                            requestBuilder.activity,
                                            requestBuilder.description,
                                            { startAppSettings(fr, s, requestBuilder.blocking) },
                                            { }
                                        )
                                        break
                                    }
                                }
                            } else  println("xxxx ${Arrays.toString(requestBuilder.permissions)} 未获取到权限，请提供获取权限的描述噢")
                        }
                    }
                    if (requiredPermissions != null) {
                        fr.requestPermissions(requiredPermissions, requestBuilder.requestCode)
                    }
                } ?: run {
                    // No fragment yet: the new one gets the same callback, minus the log for a
                    // missing description.
                    val pf = PermissionFragment()
                    pf.resultCallback = { requestCode: Int, permissions: Array<out String>, grantResults: IntArray ->
                        resultBundle.handleResult(requestCode, permissions, grantResults)
                        if (!resultBundle.granted) {
                            if (requestBuilder.description.isNotEmpty()) {
                                for (s in permissions) {
                                    if (requestBuilder.alwaysShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(
                                            requestBuilder.activity,
                                            s
                                        )
                                    ) {
                                        AlertDialogUtil().show(
                                            requestBuilder.activity,
                                            requestBuilder.description,
                                            { startAppSettings(pf, s, requestBuilder.blocking) },
                                            { }
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // requestPermissions waits for runOnCommit because the fragment must be
                    // attached before it can ask, and commit itself runs asynchronously.
                    fm.beginTransaction()
                        .add(pf, fragmentTag)
                        .runOnCommit {
                            if(requiredPermissions != null) {
                                pf.requestPermissions(requiredPermissions, requestBuilder.requestCode)
                            }
                        }
                        .commit()
                }
            }
        } else {
            // Already granted: the block runs synchronously, with no fragment or ResultBundle
            // involved.
            requestBuilder.blocking.invoke()
        }
        println("xxxx request ${Arrays.toString(requestBuilder.permissions)} ret = $perPermission")
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it records the permission and opens
     * this app's details page in system settings for a result. It then hands the block to the
     * fragment for the recheck in onActivityResult.
     */
    private fun startAppSettings(
        fr: PermissionFragment,
        permission: String,
        blocking: () -> Unit
    ) {
        fr.activity?.let {
            fr.pendingPermissions.add(permission)
            //打开系统设置
            val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            localIntent.data = Uri.fromParts("package", AppEt.getContext().packageName, null)
            fr.startActivityForResult(localIntent, settingsRequestCode)
            // Replaces any block stored by an earlier dialog, so only the latest one can run after
            // settings.
            fr.blockingCallback = blocking
        }
    }

    /**
     * Headless fragment whose lifecycle callbacks receive permission and settings results on the
     * helper's behalf.
     */
    class PermissionFragment: Fragment() {
        var resultCallback: ((Int,Array<out String>,IntArray) -> Unit)? = null
        private val settingsRequestCode = 6001
        /**
         * Permissions sent to settings. Entries accumulate across dialogs and may repeat; they are
         * cleared only when all of them are granted.
         */
        val pendingPermissions = arrayListOf<String>()
        var blockingCallback: (()-> Unit)? = null
        //重写这个方法，需要系统自动调用
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Forwards to whichever callback the most recent handlePermissionRequest installed.
            resultCallback?.invoke(requestCode,permissions,grantResults)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // resultCode is ignored; the pending permissions are rechecked directly instead.
            if(requestCode == settingsRequestCode) {
                var granted = 0
                requireActivity().let {
                    // Counts granted pending permissions. For example, pending [camera, contacts]
                    // with only camera granted gives 1 of 2, so the block waits and the list stays
                    // for the next return from settings.
                    for(p in pendingPermissions) {
                        this.activity?.let {
                            if(PermissionChecker.checkSelfPermission(it, p) == PackageManager.PERMISSION_GRANTED) {
                                granted++
                            }
                        }
                    }
                    // An empty list also passes, since 0 equals 0, and runs the block.
                    if (granted == pendingPermissions.size) {
                        pendingPermissions.clear()
                        blockingCallback?.invoke()
                    }
                }
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            // Drops the block so it cannot run after the fragment is destroyed.
            blockingCallback = null
        }
    }
}
