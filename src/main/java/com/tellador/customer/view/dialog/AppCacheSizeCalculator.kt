/*
 * Measures and empties the app's internal and external cache directories away from the calling
 * thread. Both public methods do the file work inside ThreadUtils.runOnIo and then hand the
 * outcome to ThreadUtils.runOnComputation, so callers always get the result asynchronously.
 */
package com.tellador.customer.view.dialog

import android.text.format.Formatter
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.AppEt
import java.io.File

/**
 * 计算与清理应用的缓存(内部和外部的缓存目录)，文件操作在io线程，结果回到主线程
 */
class AppCacheSizeCalculator {

    private fun cacheDirs(): List<File> {
        val context = AppEt.getAppContext()
        // externalCacheDir can be null, and listOfNotNull drops it.
        return listOfNotNull(context.cacheDir, context.externalCacheDir)
    }

    private fun sizeOf(file: File): Long {
        if (file.isFile) return file.length()
        // Adds file lengths recursively; a directory that cannot be listed, or a path that does
        // not exist, counts as 0.
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }

    /**
     * result 收到缓存的字节数和它的可读写法(如 "12 MB")
     */
    fun calculate(result: (Long, String) -> Unit) {
        ThreadUtils.runOnIo {
            val size = cacheDirs().sumOf { sizeOf(it) }
            val formatted = Formatter.formatFileSize(AppEt.getAppContext(), size)
            ThreadUtils.runOnComputation { result(size, formatted) }
        }
    }

    /**
     * 删除缓存目录里的全部内容(目录本身保留)；有文件删不掉时调用 failure
     */
    fun clearCache(success: () -> Unit, failure: () -> Unit) {
        ThreadUtils.runOnIo {
            var allDeleted = true
            cacheDirs().forEach { dir ->
                dir.listFiles()?.forEach { child ->
                    if (!child.deleteRecursively()) allDeleted = false
                }
            }
            ThreadUtils.runOnComputation { if (allDeleted) success() else failure() }
        }
    }
}
