/*
 * Returns a filesystem path for device storage. On API 30 (R) and later it returns the primary
 * volume's directory. Earlier releases have their volumes listed through reflection on
 * StorageManager, and the path of the first volume whose isRemovable value equals is_removale is
 * returned. Null is returned when no volume matches or when a reflective lookup or call throws one
 * of the caught exceptions.
 */
package com.tellador.customer.helper;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageHelper {
    /**
     * 获取返回内置卡和外置卡路径
     *
     * @param is_removale  false是内置卡，true是外置卡
     */
    public static String getStoragePath(Context context, boolean is_removale) {
        //使用getSystemService(String)检索一个StorageManager用于访问系统存储功能。
        StorageManager mStorageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        // On this path is_removale is ignored: internal and external requests both get the primary
        // volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageVolume storageVolume = mStorageManager.getPrimaryStorageVolume();
            File file = storageVolume.getDirectory();
            return file.toString();
        }
        Class<?> storageVolumeClazz = null;
        try {
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            // getVolumeList, getPath, isRemovable and getState are looked up by name, so a missing
            // method ends in NoSuchMethodException, a printed stack trace and a null result.
            Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Method getState = storageVolumeClazz.getMethod("getState");
            Object result = getVolumeList.invoke(mStorageManager);
            // invoke returns a plain Object, so the array length and elements are read through
            // java.lang.reflect.Array.
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String)getPath.invoke(storageVolumeElement);
                String state = (String)getState.invoke(storageVolumeElement);
                boolean removable = (Boolean)isRemovable.invoke(storageVolumeElement);
                // The first match wins. For example, if the first volume has removable false, a
                // request with is_removale false returns its path at once.
                if (is_removale == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
