/*
 * Tracks live activities in a map keyed by hash code and simple class name, holding weak
 * references so that tracking never keeps an activity alive. LifeCallback is installed once on the
 * application by registerLifecycleCallbacks. It puts an entry on each onActivityStarted and
 * removes it on onActivityDestroyed; addActivity and removeActivity do the same by hand. On
 * creation it also registers fragment lifecycle logging for each FragmentActivity and posts the
 * activity to observers. Lookups skip cleared references and non-ComponentActivity entries and
 * return the first match in ArrayMap order, which follows key hashes rather than insertion.
 */
package com.ixsatix.bclient.stores.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixsatix.bclient.stores.enhance.AppEt
import java.lang.ref.WeakReference

object ActivityStackUtil {

    /**
     * Nothing in this object changes this flag, so lifecycle and fragment logging stay on.
     */
    private var logEnabled = true

    /**
     * 新创建的 Activity 通知
     */
    private val activityLiveData = MutableLiveData<WeakReference<Activity>>()

    /**
     * 以 "hashCode_类名" 为键的 Activity 弱引用表
     */
    private val activityMap: ArrayMap<String, WeakReference<Activity>> = ArrayMap<String, WeakReference<Activity>>()

    /**
     * Non-null once registerLifecycleCallbacks has run, which stops the callbacks from being
     * registered twice.
     */
    private var lifeCallback: LifeCallback? = null

    /**
     * Returns null when the key is absent, when the activity has been collected, or when it is
     * already finishing.
     */
    private fun findActivity(key: String): Activity? {
        // 找到这个Activity
        return activityMap.getOrDefault(key, null)?.get()?.takeIf { it.isFinishing.not() }
    }

    /**
     * Keys are matched by substring of the simple name, so LoginActivity also matches
     * "123_LoginActivityV2". Each matched key is removed even if its activity was already
     * collected. The result is true whenever any key matched, whether or not anything was
     * finished.
     */
    private fun finishAndRemove(clazz: Class<*>): Boolean {
        // 处理相同Activity
        // 表示移走了Activity
        var removeKeys: MutableList<String>? = null
        // Keys are collected first and removed after the loop, because removing from the map while
        // iterating its keys would break the iteration.
        for (key in activityMap.keys) {
            if (key.contains(clazz.simpleName)) {
                if (removeKeys == null) {
                    removeKeys = mutableListOf()
                }
                removeKeys.add(key)
                // 找到过往Activity并且关闭
                val activity = findActivity(key)
                activity?.finish()
            }
        }
        return if (removeKeys.isNullOrEmpty().not()) {
            activityMap.removeAll(removeKeys!!)
            removeKeys?.clear()
            true
        } else false
    }

    /**
     * Uses the same key format as LifeCallback, so a later onActivityStarted for this activity
     * overwrites the entry instead of adding a second one.
     */
    fun addActivity(activity: Activity) {
        // 放入弱活动对象
        activityMap[keyOf(activity)] = WeakReference(activity)
    }

    /**
     * Values are posted only while there are observers. LiveData also hands a newly active
     * observer the last posted reference, which may point to an activity that is already gone.
     */
    fun observeActivities(lifecycleOwner: LifecycleOwner, observer: Observer<WeakReference<Activity>>) {
        activityLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * Unlike finishActivitiesOf, this needs an exact simple-name match. isAtLeast(STARTED) accepts
     * both started and resumed activities, while RESUMED accepts only resumed ones.
     */
    fun findActivityByName(simpleName: String, mState: Lifecycle.State): ComponentActivity? {
        for (values in activityMap.values) {
            val activity = values.get() ?: continue
            if (activity !is ComponentActivity) {
                continue
            }
            val state = activity.lifecycle.currentState
            if (activity.javaClass.simpleName == simpleName &&
                state.isAtLeast(mState)
            ) {
                return activity
            }
        }
        return null
    }

    /**
     * Returns the first qualifying activity in map order, not necessarily the one on top of the
     * task.
     */
    fun findActivityInState(mState: Lifecycle.State): ComponentActivity? {
        for (values in activityMap.values) {
            val activity = values.get() ?: continue
            if (activity !is ComponentActivity) {
                continue
            }

            val state = activity.lifecycle.currentState
            if (state.isAtLeast(mState)) {
                return activity
            }
        }
        return null
    }

    fun <A : Activity> finishActivitiesOf(clazz: Class<A>): Boolean {
        // 处理相同Activity
        return finishAndRemove(clazz)
    }

    /**
     * This only calls finish(); the entries stay in the map until onActivityDestroyed removes
     * them.
     */
    fun finishAll() {
        // 关闭所有Activity
        activityMap.values.forEach { activityWeakReference ->
            val ref = activityWeakReference.get() ?: return@forEach
            ref.finish()
        }
    }

    /**
     * For example, hash 12345 and MainActivity give "12345_MainActivity", so two instances of one
     * class get separate keys.
     */
    fun keyOf(activity: Activity): String {
        val clazz: Class<out Activity> = activity::class.java
        return "${activity.hashCode()}_${clazz.simpleName}"
    }

    /**
     * Destroyed activities still in the map are not counted, because DESTROYED ranks below
     * CREATED.
     */
    val countCreatedActivities: Int get() {
        return activityMap.values.count {
            it.get() is ComponentActivity && (it.get() as ComponentActivity?)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
        }
    }

    fun isLogEnabled() = logEnabled

    /**
     * Registers on the application taken from AppEt, and only on the first call.
     */
    fun registerLifecycleCallbacks() {
        if (lifeCallback == null) {
            val app = AppEt.getApp()
            val callback = LifeCallback()
            app.registerActivityLifecycleCallbacks(callback)
            lifeCallback = callback
        }
    }

    fun removeActivity(activity: Activity) {
        // 移除Activity记录
        activityMap.remove(keyOf(activity))
    }

    /**
     * Entries are added on start rather than create, so an activity removed by removeActivity is
     * tracked again the next time it starts.
     */
    class LifeCallback : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (isLogEnabled()) {
                println("ActivityManager ${activity.javaClass.simpleName} onActivityCreated")
            }
            // Activities that are not a FragmentActivity return here, so they get no fragment
            // logging and are never posted to activityLiveData.
            val supportFragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
            // A new callbacks object is registered for each activity, and true makes it cover
            // nested child fragments as well.
            supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    if (isLogEnabled().not()) {
                        return
                    }
                    // 当片段附着在其主机上时调用
                    if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                        // SupportRequestManagerFragment is logged at info level, while every other
                        // fragment goes through AppEt's error logger under the same tag.
                        Log.i("System.out", "ActivityManager ${f.javaClass.simpleName} onFragmentAttached")
                    } else {
                        AppEt.logErrorWithTag("System.out", "ActivityManager ${f.javaClass.simpleName} onFragmentAttached")
                    }
                }

                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    if (isLogEnabled().not()) {
                        return
                    }
                    // 片段创建后调用
                    if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                        Log.i("System.out", "ActivityManager ${f.javaClass.simpleName}#${f.hashCode()} onFragmentCreated")
                    } else {
                        AppEt.logErrorWithTag("System.out", "ActivityManager ${f.javaClass.simpleName}#${f.hashCode()} onFragmentCreated")
                    }
                }

                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (isLogEnabled().not()) {
                        return
                    }
                    // 片段销毁后调用
                    if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                        Log.i("System.out", "ActivityManager ${f.javaClass.simpleName}#${f.hashCode()} onFragmentDestroyed")
                    } else {
                        AppEt.logErrorWithTag("System.out", "ActivityManager ${f.javaClass.simpleName}#${f.hashCode()} onFragmentDestroyed")
                    }
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    if (isLogEnabled().not()) {
                        return
                    }
                    // 片段从宿主分离后调用
                    if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                        Log.i("System.out", "ActivityManager ${f.javaClass.simpleName} onFragmentDetached")
                    } else {
                        AppEt.logErrorWithTag("System.out", "ActivityManager ${f.javaClass.simpleName} onFragmentDetached")
                    }
                }
            }, true)
            // postValue delivers later on the main thread. Without observers nothing is posted, so
            // an observer added later never sees this activity.
            if (activityLiveData.hasObservers()) {
                activityLiveData.postValue(WeakReference(activity))
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // The key is rebuilt from the activity's hash code, so removal relies on hashCode
            // returning the same value as it did at start.
            activityMap.remove(keyOf(activity))
            if (isLogEnabled()) {
                println("ActivityManager ${activity.javaClass.simpleName} onActivityDestroyed")
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (isLogEnabled()) {
                println("ActivityManager ${activity.javaClass.simpleName} onActivityPaused")
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (isLogEnabled()) {
                println("ActivityManager ${activity.javaClass.simpleName} onActivityResumed ${activity.hashCode()}")
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (isLogEnabled()) {
                println("ActivityManager ${activity.javaClass.simpleName} onActivitySaveInstanceState ${activity.hashCode()}")
            }
        }

        override fun onActivityStarted(activity: Activity) {
            activityMap[ActivityStackUtil.keyOf(activity)] = WeakReference(activity)
            if (isLogEnabled()) {
                println("ActivityManager ${activity.javaClass.simpleName} onActivityStarted ${activity.hashCode()}")
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (isLogEnabled()) {
                println("ActivityManager ${activity.javaClass.simpleName} onActivityStopped")
            }
        }
    }
}
