/*
 * Builds the paths, names and content Uris used for camera image files: a camera directory under
 * external storage, a time-stamped JPEG file name, and a Uri for a File that matches the running
 * Android version.
 */
package com.tellador.customer.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    private static final String TAG = "v";

    public static String createCameraDir() {
        String dir = getExternalStoragePath() + "/moveup/camera";
        File fileDir = new File(dir);
        boolean exist = fileDir.mkdirs();
        // mkdirs returns false when the directory already exists, so the exists check tells that
        // case apart from a real failure, which returns null.
        if (!exist && !fileDir.exists()) {
            Log.d(TAG, "failed to create directory /moveup/camera");
            return null;
        }
        return dir;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String createTimeStamp() {
        // Uses the pattern yyyyMMdd_HHmmss in the default locale, then an underscore, then the
        // result of CameraUtils.randomString(4) in upper case.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_" + CameraUtils.randomString(4).toUpperCase();
    }

    public static String createImageFileName() {
        return "IMG_" + createTimeStamp() + ".jpg";
    }

    public static Uri getFileUri(Context context, File file) {
        Uri uri;
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        // From Android N (API 24) the Uri comes from FileProvider under this app's authority;
        // older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(),
                    "com.tellador.customer.fileprovider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
