/*
 * Hosts a single fragment whose class name and screen title arrive as intent extras, under a back
 * toolbar. The companion either builds or starts that intent, always with the edit button flag set
 * to false. On first creation, onCreate instantiates the fragment through the fragment factory and
 * passes it every intent extra as its arguments. A fragment result under key "data" that holds
 * "keyWordList" is sent back to the caller as RESULT_OK, and the screen then closes.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.SimpleActivityBinding
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator

class SimpleFragmentActivity : BaseLifeCycleActivity(R.layout.simple_activity) {

    companion object Launcher {
        /**
         * Builds the intent without starting it, for callers that launch it themselves; launch
         * puts the same three extras but starts the activity directly.
         */
        fun createIntent(context: Context, title: String, clazz: Class<out Fragment>): Intent {
            return ActivityNavigator.createIntent(
                context, SimpleFragmentActivity::class.java, bundleOf().apply {
                    putString("title", title)
                    putString("fragment", clazz.name)
                    putBoolean("showToolbarEditButton", false)
                }, false
            )
        }

        fun launch(context: Context, title: String, clazz: Class<out Fragment>) {
            ActivityNavigator.start(
                context, SimpleFragmentActivity::class.java,
                bundleOf().apply {
                    putString("title", title)
                    putString("fragment", clazz.name)
                    putBoolean("showToolbarEditButton", false)
                }, false, null
            )
        }
    }

    private lateinit var rootBinding: SimpleActivityBinding
    /**
     * Valid only after onCreate has bound rootBinding; earlier access throws because the field is
     * lateinit.
     */
    val toolbarBinding: CommonBackToolbarOprBinding get() = rootBinding.toolbarIn
    private var showEditButton = false
    fun hideToolbar() {
        rootBinding.toolbarIn.root.visibility = View.GONE
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = SimpleActivityBinding.bind(ActivityEt.instance.getLayoutRootView(this))
        // Falls back to the current false value when the intent is null or lacks the extra.
        showEditButton = this.intent?.getBooleanExtra("showToolbarEditButton", showEditButton) ?: showEditButton
        rootBinding.toolbarIn.editTv.visibility = if (showEditButton) View.VISIBLE else View.GONE
        val className = this.intent.getStringExtra("fragment") ?: ""
        // On recreation the fragment manager restores the fragment it already added, so adding
        // again would duplicate it; an empty class name leaves the content area empty.
        if (className.isNotEmpty() && savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(this.classLoader, className)
                .apply {
                    // The fragment also receives the "title", "fragment" and flag extras, not only
                    // its own.
                    arguments = bundleOf().apply {
                        this@SimpleFragmentActivity.intent.extras?.also {
                            putAll(it)
                        }
                    }
                }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.contentLayout, fragment)
            }.run {
                if (!isEmpty) commit()
            }
        }
        ViewUtil.setTitle(this, this.intent.getStringExtra("title") ?: "")
        val activity = this
        // Results under "data" without "keyWordList" are ignored; setResult runs before
        // onBackPressed so the list reaches the caller when the activity finishes, and a null list
        // is passed through as a null extra.
        supportFragmentManager.setFragmentResultListener("data",this) { requestKey, bundle ->
            if (bundle.containsKey("keyWordList")) {
                val keyWordList: ArrayList<String>? = bundle.getStringArrayList("keyWordList")
                val intent = Intent().apply {
                    putStringArrayListExtra("keyWordList",keyWordList)
                }.apply {
                    activity.setResult(RESULT_OK,this)
                }.also {
                    activity.onBackPressed()
                }
            }
        }
    }
}
