/*
 * Shows one user-focus video list inside an activity whose tab strip is hidden. onCreate sets the
 * title, hides the tab layout and calls showTab(1), which looks up the page fragment by tag. It
 * adds a new fragment only when no fragment with that tag exists, otherwise it shows the one
 * found. Each page fragment gets a "focusType" argument taken from focusTypes, indexed by tab
 * position.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityMineFocusBinding
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt

class MineFocusActivity : BaseLifeCycleActivity(R.layout.activity_mine_focus) {
    private val rootBinding by lazy {
        ActivityMineFocusBinding.bind(ActivityEt.getContentRootView(this))
    }

    private var selectedTab = 0
    private val recommendType = 1
    /**
     * selectedTab is still 0 when this initializer runs, so the array is [0, 1]; position 1 maps
     * to focusType 1.
     */
    private val focusTypes = arrayOf(selectedTab, recommendType)
    private val tagPrefix = "select_my_focus_tag"

    private fun createTabFragment(tabPos: Int): Fragment {
        val fragment: Fragment = SelectUserFocusVideoListFragment().apply {
            arguments = bundleOf("focusType" to focusTypes[tabPos])
        }
        return fragment
    }

    fun showTab(tabPos: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // For tabPos 1 the tag is "select_my_focus_tag_1".
        val tabTag = "${tagPrefix}_$tabPos"
        // A fragment the manager restored after recreation is found here and reused instead of
        // adding a duplicate.
        var fragment = supportFragmentManager.findFragmentByTag(tabTag)
        if (fragment == null) {
            fragment = createTabFragment(tabPos)
            transaction.add(R.id.fragmentContainer, fragment, tabTag)
        } else {
            transaction.show(fragment)
        }
        if (transaction.isEmpty) {
            return
        }
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, AppEt.getString(R.string.mine_focus))
        rootBinding.typeTableLayoutLayout.visibility = View.GONE
        showTab(1)
    }
}
