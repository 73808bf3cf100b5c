/*
 * Small static helpers for opening the gallery picker and the camera, building the camera output
 * uri, hiding the soft keyboard and making random strings. The second name in each pair
 * (pickImage, takePhoto, createUri, hideSoftInput) only forwards to the first, so behaviour
 * changes go in one place.
 */
package com.tellador.customer.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File

/**
 * 拍照、选图和收起软键盘
 */
object CameraUtils {

    private const val RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    /** 打开相册选图, 结果在 onActivityResult 的 data.data */
    @JvmStatic
    fun openAlbum(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun pickImage(activity: Activity, requestCode: Int) = openAlbum(activity, requestCode)

    /** 打开相机拍照, 照片写入 outputUri */
    @JvmStatic
    fun openCamera(activity: Activity, requestCode: Int, outputUri: Uri) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        // The flags let the camera app read and write outputUri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun takePhoto(activity: Activity, requestCode: Int, outputUri: Uri) =
        openCamera(activity, requestCode, outputUri)

    /** 拍照输出文件的 uri */
    @JvmStatic
    fun createCameraUri(context: Context, file: File): Uri = FileUtils.getFileUri(context, file)

    @JvmStatic
    fun createUri(context: Context, file: File): Uri = createCameraUri(context, file)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        // A null view has no window token, so the call is skipped.
        if (view == null) {
            return
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View?) = hideKeyboard(context, view)

    /** 由小写字母和数字组成的随机串 */
    @JvmStatic
    fun randomString(length: Int): String {
        // Each character is drawn independently from the 36 in RANDOM_CHARS. Length 0 gives an
        // empty string, and a negative length makes StringBuilder throw.
        val builder = StringBuilder(length)
        repeat(length) {
            builder.append(RANDOM_CHARS.random())
        }
        return builder.toString()
    }
}
