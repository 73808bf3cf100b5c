/*
 * Static helpers for Activities that find the first child of the content frame, fade that view in
 * when the screen shows, start other screens through ActivityNavigator, resolve resource ids by
 * name, and wire click listeners. Every root-view accessor goes through findContentRootView, and
 * fadeInView animates whatever view it returns. The name lookups pass packageName to
 * getIdentifier. packageName is copied from DialogThemeHelper.themeName when the object
 * initializes and changes only when refreshPackageName is called.
 */
package com.ixsatix.bclient.stores.enhance

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.material.transition.platform.MaterialFade
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DialogThemeHelper

/**
 * Activity的扩展方法
 */
object ActivityEt {

    /**
     * Exposes the singleton to Java as the static field instance.
     */
    @JvmField
    val instance: ActivityEt = this

    // 获取包名
    private var packageName = DialogThemeHelper.themeName

    @JvmStatic
    fun findContentRootView(act: Activity): View {
        // Child 0 of the android.R.id.content frame is the layout the activity set as its content.
        // The !! throws if that frame is missing.
        return act.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    }

    /**
     * 等待渐变预览动画
     */
    @JvmStatic
    fun forkTransitionReenterNoStart(act: AppCompatActivity): Unit = act.run {
        // MaterialFade and TransitionManager need API 21, which matches the @RequiresApi on
        // fadeInView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ThreadUtils2.runOnMain {
                val contentView = getContentRootView(this)
                // A view already below full alpha is faded in at once. Otherwise the check is
                // deferred to every pre-draw pass until it succeeds.
                if (contentView.alpha < 1.0f) {
                    fadeInView(contentView)
                } else {
                    val preDrawListener: ViewTreeObserver.OnPreDrawListener =
                        object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // The fade starts only when the alpha has dropped below 1 and the
                                // activity is at least RESUMED. Until then the listener stays
                                // registered and runs on every frame.
                                if (contentView.alpha < 1.0f && lifecycle.currentState.isAtLeast(
                                        Lifecycle.State.RESUMED
                                    )
                                ) {
                                    fadeInView(contentView)
                                    // During the fade the alpha climbs from 0, so without this
                                    // removal each frame would restart the animation.
                                    contentView.viewTreeObserver.removeOnPreDrawListener(this)
                                }
                                // Returning true lets every frame draw, whether or not the fade
                                // started.
                                return true
                            }
                        }
                    contentView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    /**
     * 跳到登录界面
     */
    fun startLoginActivity(act: AppCompatActivity, bundle: Bundle? = null) {
        val defaultResult = LoginActivity.DEFAULT_RESULT
        // Forwards to ActivityNavigator with the given bundle and the flag true, as startActivity2
        // does.
        ActivityNavigator.start(
            act,
            LoginActivity::class.java,
            bundle,
            true
        )
    }

    //启动activity
    fun startActivity2(act: AppCompatActivity, clazz: Class<out AppCompatActivity>, bundle: Bundle? = null) {
        ActivityNavigator.start(act, clazz, bundle, true)
    }

    /**
     * Unlike the two starters above, this one accepts any Context and uses the two-argument start.
     */
    fun startActivityTo(context: Context, clazz: Class<out Activity>) {
        ActivityNavigator.start(context, clazz)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun fadeInView(childView: View) {
        // Sets the start state (invisible, transparent, 80% scale), lets beginDelayedTransition
        // capture it, then sets the end state, which MaterialFade animates. The view must be a
        // ViewGroup because it is also the transition root.
        val fade = MaterialFade()
        childView.visibility = View.INVISIBLE
        childView.alpha = 0f
        childView.scaleX = 0.8f
        childView.scaleY = 0.8f
        // Captures the current values. Property changes made after this call, up to the next
        // layout pass, become the animated end values.
        TransitionManager.beginDelayedTransition(childView as ViewGroup, fade)
        childView.scaleX = 1f
        childView.scaleY = 1f
        childView.alpha = 1f
        childView.visibility = View.VISIBLE
        // Triggers the layout pass in which the transition compares start and end values.
        childView.requestLayout()
    }


    @JvmStatic
    fun getContentRootView(act: Activity): View {
        return findContentRootView(act)
    }

    // The same root view under the other names its callers use.
    fun contentView(act: Activity): View = findContentRootView(act)

    fun getLayoutRootView(act: Activity): View = findContentRootView(act)

    @JvmName("layoutRootViewOf")
    fun Activity.getLayoutRootView(): View = findContentRootView(this)

    val Activity.root: View
        get() = findContentRootView(this)


    fun getLayoutId(resource: Resources, name: String): Int {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return resource.getIdentifier(name, "layout", packageName)
    }

    fun getViewId(resources: Resources?, name: String): Int {
        // A null Resources falls back to the application's Resources from AppEt.
        return resourcesOrApp(resources).getIdentifier(name, "id", packageName)
    }

    fun getStringId(resource: Resources, name: String): Int {
        return resource.getIdentifier(name, "string", packageName)
    }

    fun setClickListenerById(
        act: AppCompatActivity,
        @IdRes id: Int,
        block: () -> Unit,
        l: ((View) -> Unit)?
    ) {
        // Does nothing if no view has this id. l is called with the view first so it can adjust
        // it, and later clicks run block without passing the view.
        act.findViewById<View?>(id)?.apply {
            val listener = View.OnClickListener { block.invoke() }
            l?.invoke(this)
            setOnClickListener(listener)
        }
    }

    private fun resourcesOrApp(resources: Resources?): Resources {
        return resources ?: AppEt.getResources()
    }

    fun refreshPackageName() {
        // Call this after DialogThemeHelper.themeName changes, or lookups keep using the value
        // read at initialization.
        packageName = DialogThemeHelper.themeName
    }

}
