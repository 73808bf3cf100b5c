/*
 * Opens a debug target chosen by intent extras: an activity named by "act", a DialogFragment named
 * by "dialog", or a layout named by "layoutId". processIntent resolves the extra into targetIntent
 * or pendingDialog, and openOrFinish later launches or shows it and clears both fields. When the
 * application's other components are not yet initialized, an observer registered on the IO thread
 * loads the video list, runs pre-login and then calls openOrFinish on the UI thread. The handled
 * flag lets only the first openOrFinish call launch anything; any later call just finishes the
 * activity.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.OneKeyLoginHelper
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.preload.IndustryVideoListLoader
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.dialog.VideoCommentListDisplayDialog
import com.ixsatix.bclient.stores.enhance.IdFetcherEt
import java.lang.reflect.Modifier
import java.util.Observable
import java.util.Observer

class TestActivity : BaseLifeCycleActivity() {
    private var targetIntent: Intent? = null
    private var pendingDialog: DialogFragment? = null
    /**
     * Set by the first openOrFinish call and never cleared, so later calls, including those after
     * onNewIntent, only finish.
     */
    private var handled = false
    @Suppress("PropertyName")
    private val layoutIdKey = "layoutId"

    fun processIntent() {
        val app = MyApplication.getInstance()
        val inited = app.isOtherComponentInited
        // When already initialized, opening happens synchronously at the end of this method;
        // otherwise the observer triggers it.
        if (inited) {
            IndustryVideoListLoader().load()
        } else {
            println("xxxx isOtherComponentInited false")
            ThreadUtils.runOnIo {
                app.addAppObserver(object : Observer {
                    override fun update(o: Observable?, arg: Any?) {
                        IndustryVideoListLoader().load()
                        println("xxxx splash init other component success")
                        OneKeyLoginHelper.preLogin(app)
                        // on the main thread, after processIntent has set the target
                        runOnUiThread { openOrFinish() }
                        // Removes itself so the observer runs once per registration.
                        o?.deleteObserver(this)
                    }
                })
                app.initSdks()
            }
        }
        val actName = intent.getStringExtra("act")
        val dialogName = intent.getStringExtra("dialog")
        // Extras are checked in priority order: "act" wins over "dialog", and "dialog" wins over
        // "layoutId".
        when {
            !actName.isNullOrEmpty() -> {
                runCatching {
                    // An unknown class name only prints the stack trace and leaves targetIntent
                    // null, so openOrFinish finishes.
                    targetIntent = Intent(this@TestActivity, Class.forName(actName))
                }.onFailure {
                    it.printStackTrace()
                }
            }
            dialogName.isNullOrEmpty().not() -> {
                val dClass = runCatching { Class.forName(dialogName) }.onFailure { it.printStackTrace() }.getOrNull()
                // Only DialogFragment subclasses are accepted; any other class leaves
                // pendingDialog null.
                if (dClass != null && DialogFragment::class.java.isAssignableFrom(dClass)) {
                    runCatching {
                        // A public no-arg constructor is required even when a companion factory
                        // supplies the dialog; without it, the whole block fails into onFailure.
                        val kotlinObj = dClass.newInstance()
                        val companionObj = findCompanionResult(dClass)
                        // A companion factory result takes precedence over the plain constructed
                        // instance.
                        val dialogFragment = companionObj ?: kotlinObj
                        pendingDialog = DialogFragment::class.java.cast(dialogFragment).also {
                            if (it is VideoCommentListDisplayDialog) {
                                val model = GsonModel.lazyInstance.fromJson(
                                    "{\"img\":\"https://cdn.example/avatar/12082c3cb961fd1d90127037c0c517931607157552335.png\",\"courseType\":\"生活\",\"hasAdd\":2,\"teacherName\":\"DemoTeacher\",\"courseIntro\":\"钓鱼🎣达人\",\"avatarUrl\":\"https://cdn.example/avatar/headImg1607324438816.jpg\",\"praiseCount\":0,\"count\":111,\"source\":2,\"url\":\"https://cdn.example/uploadVideo/video_android_upload_7dcf4f9aab1ffcf9e4f0f4e1809a0753_720x1280.mp4\",\"commentCount\":0,\"vid\":2262,\"teacherId\":96,\"createTime\":1607157554259,\"hasPraise\":0,\"outId\":96,\"id\":1621,\"has\":0,\"hasOffer\":0,\"stageId\":-1}",
                                    LessonContentModel::class.java
                                )
                                val bundle = bundleOf()
                                BundleParcelableHelper.put(bundle, model)
                                it.arguments = bundle
                            }
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
            intent.hasExtra(layoutIdKey) -> {
                val idName = intent.getStringExtra(layoutIdKey).orEmpty()
                // The layout id is looked up by its resource name string; a failed inflate is only
                // logged.
                val layoutId = IdFetcherEt.getLayoutId(idName)
                runCatching {
                    setContentView(layoutId)
                }.onFailure {
                    it.printStackTrace()
                }
            }
            else -> {
                ToastUtils.showShort("没有传参act=\"\"")
                // Clears targets left by an earlier intent so openOrFinish finishes.
                pendingDialog = null
                targetIntent = null
            }
        }
        if (inited) {
            openOrFinish()
        }
    }

    private fun openOrFinish() {
        if (handled) {
            finish()
            return
        }
        handled = true
        targetIntent?.let {
            startActivity(it)
            finish()
        } ?: pendingDialog?.show(supportFragmentManager, null) ?: if (intent.hasExtra(layoutIdKey).not()) finish() else Unit
        targetIntent = null
        pendingDialog = null
    }

    /**
     * Scans static public member classes, such as a Kotlin companion, for the first method whose
     * return type can hold clazz, and invokes it on the static field named after that member
     * class. Each parameter is built with its no-arg constructor. Example: a companion with
     * newInstance(): X is invoked through field "Companion". Reflection errors propagate to the
     * caller's runCatching.
     */
    private fun findCompanionResult(clazz: Class<*>): Any? {
        val innerClasses = clazz.classes
        innerClasses.forEach { innerClass ->
            if (Modifier.isStatic(innerClass.modifiers)) {
                innerClass.methods.forEach { method ->
                    if (method.returnType.isAssignableFrom(clazz)) {
                        val result = if (method.parameterTypes.isNotEmpty()) {
                            val params = method.parameterTypes.map { it.newInstance() }.toTypedArray()
                            method.isAccessible = true
                            method.invoke(clazz.getField(innerClass.simpleName).get(null), *params)
                        } else {
                            method.invoke(clazz.getField(innerClass.simpleName).get(null))
                        }
                        return result
                    }
                }
            }
        }
        return null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent must replace the old one before processIntent reads its extras.
        setIntent(intent)
        processIntent()
    }

}
