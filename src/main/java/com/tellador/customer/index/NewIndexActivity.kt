package com.tellador.customer.index

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.StringRes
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

/**
 * 首页：底部标签切换各个页面。
 */
class NewIndexActivity : AppCompatActivity() {
    private lateinit var rootBinding: ActivityNewIndexBinding

    /** 首页的标签页 */
    val tabs: List<IndexTab> = INDEX_TABS.filter { it.isInBuild() }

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

            override fun createFragment(position: Int): Fragment =
                supportFragmentManager.fragmentFactory.instantiate(classLoader, tabs[position].fragmentClassName)
        }
        TabLayoutMediator(rootBinding.tabLayout, rootBinding.viewPager, false) { tab, position ->
            tab.setText(tabs[position].titleRes)
        }.attach()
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
        rootBinding.customTab.isVisible = !isFull
    }

    /**
     * The observer gets the keyboard height while this screen is alive. The measuring popup is
     * shown with the first observer and released with the last.
     */
    fun addKeyboardHeightObserver(observer: Observer<Int>) {
        keyboardHeight.observe(this, observer)
        if (keyboardPopup == null) {
            val popup = KeyboardHeightPopup(this)
            popup.setListener { height, _ -> keyboardHeight.postValue(height) }
            keyboardPopup = popup
            // The popup needs the window token, which the root view has once it is attached.
            rootBinding.root.post { keyboardPopup?.showPopup() }
        }
    }

    fun removeKeyboardHeightObserver(observer: Observer<Int>?) {
        observer?.let { keyboardHeight.removeObserver(it) }
        if (!keyboardHeight.hasObservers()) {
            keyboardPopup?.release()
            keyboardPopup = null
        }
    }

    override fun onDestroy() {
        keyboardPopup?.release()
        keyboardPopup = null
        super.onDestroy()
    }

    /**
     * A tab and the page it shows. The page is made from its class name by the fragment factory,
     * so a page joins the tab bar once its class is in the build (build/pending.txt).
     */
    class IndexTab(@StringRes val titleRes: Int, val fragmentClassName: String) {
        fun isInBuild(): Boolean = runCatching { Class.forName(fragmentClassName) }.isSuccess
    }

    companion object {
        private val INDEX_TABS = listOf(
            IndexTab(R.string.tab_home, "com.tellador.customer.view.fragment.HomeFragment"),
            IndexTab(R.string.tab_life, "com.tellador.customer.teachVideo.LiftVideoTabFragment"),
            IndexTab(R.string.tab_education, "com.tellador.customer.teachVideo.function.VideoTechTabFragment"),
            IndexTab(R.string.tab_industry, "com.tellador.customer.teachVideo.function.IndustryTabMainFragment"),
            IndexTab(R.string.tab_slight_flaws, "com.tellador.customer.teachVideo.function.SlightFlawsTabMainFragment"),
            IndexTab(R.string.tab_notice, "com.tellador.customer.view.fragment.NoticeListMainFragment"),
            IndexTab(R.string.tab_mine, "com.tellador.customer.view.fragment.MineFragment"),
        )
    }
}
