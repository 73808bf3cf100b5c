/*
 * Hosts the main screen: a ViewPager2 of seven fragment pages switched only by the tab bar, with
 * titles and page factories taken from one list. It routes push-notification intents both on
 * launch and on re-delivery. It also toggles fullscreen and shares the soft-keyboard height with
 * its pages through LiveData, fed by a measuring popup that exists only while something observes
 * it.
 */
package com.tellador.customer.index

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aoaojao.app.global.R
import com.google.android.material.tabs.TabLayoutMediator
import com.tellador.customer.databinding.ActivityNewIndexBinding
import com.tellador.customer.helper.KeyboardHeightPopup
import com.tellador.customer.model.entity.PushEntity
import com.tellador.customer.teachVideo.LiftVideoTabFragment
import com.tellador.customer.teachVideo.function.IndustryTabMainFragment
import com.tellador.customer.teachVideo.function.SlightFlawsTabMainFragment
import com.tellador.customer.teachVideo.function.VideoTechTabFragment
import com.tellador.customer.view.fragment.HomeFragment
import com.tellador.customer.view.fragment.MineFragment
import com.tellador.customer.view.fragment.NoticeListMainFragment

/**
 * 首页：底部标签切换各个页面。
 */
class NewIndexActivity : AppCompatActivity() {
    private lateinit var rootBinding: ActivityNewIndexBinding

    /** 首页的标签页：标题与页面 */
    val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.tab_home to ::HomeFragment,
        R.string.tab_life to ::LiftVideoTabFragment,
        R.string.tab_education to ::VideoTechTabFragment,
        R.string.tab_industry to ::IndustryTabMainFragment,
        R.string.tab_slight_flaws to ::SlightFlawsTabMainFragment,
        R.string.tab_notice to ::NoticeListMainFragment,
        R.string.tab_mine to ::MineFragment,
    )

    /** 软键盘高度，隐藏时为 0 */
    private val keyboardHeight = MutableLiveData<Int>()
    private var keyboardPopup: KeyboardHeightPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityNewIndexBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        // Pages switch by the tab bar only, so a swipe inside a page's own list is not taken.
        rootBinding.viewPager.isUserInputEnabled = false
        rootBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            // FragmentStateAdapter may destroy and recreate pages, so each call must return a
            // fresh instance rather than a shared one.
            override fun createFragment(position: Int): Fragment = tabs[position].second()
        }
        // With autoRefresh set to false, tabs are built at attach and are not rebuilt when the
        // adapter reports data changes.
        TabLayoutMediator(rootBinding.tabLayout, rootBinding.viewPager, false) { tab, position ->
            tab.setText(tabs[position].first)
        }.attach()
        // Handles a push that launched the activity; onNewIntent covers pushes that arrive while
        // it is already running.
        openPush(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openPush(intent)
    }

    /** 点击好友消息推送进入时打开对应页面（JiGuangReceiver 放入 "PushEntity"） */
    private fun openPush(intent: Intent) {
        // Without a PushEntity extra nothing is opened; pushes that are not friend messages are
        // ignored, and a null type is passed as an empty string.
        val push = intent.getParcelableExtra<PushEntity>("PushEntity") ?: return
        if (push.isFriendMessage) {
            PushNavigator.navigate(this, push.type ?: "", push.userIdInt)
        }
    }

    /**
     * 全屏时隐藏状态栏和底部标签
     */
    fun setFullscreen(isFull: Boolean) {
        if (isFull) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // customTab visibility always mirrors the fullscreen flag.
        rootBinding.customTab.isVisible = !isFull
    }

    /**
     * The observer gets the keyboard height while this screen is alive. The measuring popup is
     * shown with the first observer and released with the last.
     */
    fun addKeyboardHeightObserver(observer: Observer<Int>) {
        // The observer is bound to this activity's lifecycle, so it stops receiving while the
        // activity is stopped and is removed on destroy.
        keyboardHeight.observe(this, observer)
        if (keyboardPopup == null) {
            val popup = KeyboardHeightPopup(this)
            // postValue may be called from any thread and delivers on the main thread; only the
            // height is forwarded.
            popup.setListener { height, _ -> keyboardHeight.postValue(height) }
            keyboardPopup = popup
            // The popup needs the window token, which the root view has once it is attached.
            rootBinding.root.post { keyboardPopup?.showPopup() }
        }
    }

    fun removeKeyboardHeightObserver(observer: Observer<Int>?) {
        observer?.let { keyboardHeight.removeObserver(it) }
        // This runs even for a null observer, so a call with null still releases the popup once
        // nobody is observing.
        if (!keyboardHeight.hasObservers()) {
            keyboardPopup?.release()
            keyboardPopup = null
        }
    }

    override fun onDestroy() {
        // The popup is released here as well, covering observers that were never removed; LiveData
        // drops its lifecycle-bound observers by itself.
        keyboardPopup?.release()
        keyboardPopup = null
        super.onDestroy()
    }
}
