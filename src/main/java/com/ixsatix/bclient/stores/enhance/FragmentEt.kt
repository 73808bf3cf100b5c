/*
 * Fragment helpers that run code on lifecycle events and deliver status-bar insets. The observer
 * helpers check the current state first, so a block still runs when its event has already passed.
 * addInsetsConsumer registers with the host activity for later inset changes and also delivers the
 * current insets at once, reading them through getInsets and getStatusBarInsets.
 */
package com.ixsatix.bclient.stores.enhance

import android.os.Build
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.WindowInsetsHost
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

/**
 * @Description：Fragment的扩展
 */

/**
 * 在当前fragment被销毁时执行block闭包
 * 如果当前fragment已经被销毁的话，执行完block闭包将直接结束
 * block闭包在主线程执行
 */
fun Fragment.addOnDestroyObserver(block: () -> Unit) {
    // DESTROYED is final, so an observer added now would never receive onDestroy. The block runs
    // right away instead.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        ThreadUtils2.runOnMain {
            block()
        }
    } else {
        lifecycle.addObserver(OnDestroyLifeObserver {
            ThreadUtils2.runOnMain {
                block()
            }
        })
    }
}

/**
 * 在当前fragment被显示时执行block闭包
 * 如果当前fragment已经被显示的话，执行完block闭包将直接结束
 */

fun Fragment.addOnResumeObserver(block: () -> Unit) {
    // Unlike the destroy variant, block runs on the calling thread here.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        block()
    } else {
        lifecycle.addObserver(OnResumeLifeObserver {
            block()
        })
    }
}

/**
 * 为 Fragment 新增插入消费者
 * @param consumer
 */
fun addInsetsConsumer(t: Fragment, consumer: (Insets) -> Unit) {
    (t.requireActivity() as? WindowInsetsHost)?.observeInsets {
        // Inset updates can arrive after the fragment is detached. The isAdded check keeps
        // requireView inside getInsets from throwing.
        if (t.isAdded) {
            t.getInsets()?.let(consumer)
        }
    }
    // runCatching covers a fragment that has no view yet. If no insets are available now,
    // requestApplyInsets asks for a new dispatch, and any exception it throws is only printed.
    runCatching { t.getInsets() }.getOrNull()?.let(consumer) ?: try {
        ViewCompat.requestApplyInsets(t.requireView())
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun Fragment.isActivityAlive(): Boolean {
    return activity != null && activity?.isFinishing == false
}

fun Fragment.getInsets(): Insets? {
    return getStatusBarInsets(this)
}

/**
 * 获取状态栏的插入值
 */
fun getStatusBarInsets(t: Fragment): Insets? {
    // From API 23, reads the live status-bar insets from the root window insets, which are null
    // before the view is attached. Older versions build insets with only the top set to the status
    // bar height.
    val insets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ViewCompat.getRootWindowInsets(
            t.requireView()
        )?.getInsets(WindowInsetsCompat.Type.statusBars())
    } else {
        Insets.of(
            0,
            StatusBarUtils.getStatusBarHeight(
                t.requireContext()
            ), 0, 0
        )
    }
    return insets
}
