/*
 * Shows the user's collected items in a single fragment container. onCreate sets light status-bar
 * mode, subscribes to top-inset changes and builds the view, which hides the tab bar and opens
 * position 1. showTab keeps one fragment per position under a tag: it adds the fragment on first
 * use and afterwards only hides and shows it. One activity-result listener can be registered, and
 * it is forwarded every result until onDestroy clears it.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.ActivityMineCollectListBinding
import com.tellador.customer.teachVideo.MineCollectVideoFragment
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.ActivityResultHost
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt

class MineCollectListActivity : BaseLifeCycleActivity(R.layout.activity_mine_collect_list),
    ActivityResultHost {
    private val rootBinding by lazy {
        ActivityMineCollectListBinding.bind(ActivityEt.getContentRootView(this))
    }
    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    /**
     * Positions 0 and 1 map to the product and video collection fragments. Any other position gets
     * an EmptyFragment.
     */
    private fun createFragment(pos: Int): Fragment {
        return when (pos) {
            0 -> ProductCollectFragment()
            1 -> MineCollectVideoFragment()
            else -> EmptyFragment()
        }
    }

    /**
     * Receives the Int from ViewUtil.listenTopInset and applies it as the top margin of
     * topContainer.
     */
    private fun onTabSelected(tabHeight: Int) {
        ViewUtil.setTopMargin(rootBinding.topContainer, tabHeight)
    }

    fun initView() {
        rootBinding.commonBackIv.setOnClickListener(::onBackClicked)
        rootBinding.customTitle.text = AppEt.getString(R.string.my_collect)
        rootBinding.tab.isGone = true
        showTab(1)
    }

    private var activityResultListener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? =
        null

    override fun addActivityResultListener(listener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?) {
        activityResultListener = listener
    }

    private fun showTab(pos: Int) {
        // Tags take the form mine_collect_1, so each position has one fragment that later calls
        // find again instead of recreating.
        val tag = "mine_collect_$pos"
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(
            tag
        )
        val ft = fragmentManager.beginTransaction()
        for (f in fragmentManager.fragments) {
            // This groups as (fragment is non-null and f is not it) or f's tag differs. In both
            // the found and not-found cases, it hides every fragment except the one tagged for
            // pos.
            if (fragment != null && f != fragment || f.tag != tag) {
                ft.hide(f)
            }
        }
        if (fragment == null) {
            val newFragment = createFragment(pos)
            ft.add(
                R.id.childFragmentLL, newFragment,
                tag
            )
        } else {
            ft.show(fragment)
        }
        ft.runOnCommit {
            logCommit()
        }
        // commitNow applies the transaction synchronously, so the fragment is attached when
        // showTab returns, and the runOnCommit callback runs as part of that commit.
        ft.commitNow()
    }

    private fun logCommit() {
        println("----")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListener?.invoke(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this.window, true)
        ViewUtil.listenTopInset(this, ::onTabSelected)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityResultListener = null
    }
}
