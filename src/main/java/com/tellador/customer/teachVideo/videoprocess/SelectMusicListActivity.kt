/*
 * Shows a two-page pager of online and local music lists under a radio-button toolbar, and returns
 * whichever track a page picks to the calling screen. Selecting a page checks the matching radio
 * button, and checking a button moves the pager, so the two always show the same choice. Picks
 * arrive as fragment results under two request keys, and each is copied into the result intent
 * before the activity finishes.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aoaojao.app.global.R
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.ActivitySelectMusicListBinding
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt

class SelectMusicListActivity : BaseLifeCycleActivity(R.layout.activity_select_music_list) {
    /**
     * Page positions: online is page 0 and local is page 1, and both the page callback and the
     * radio listener map through these values.
     */
    private var onlineIndex = 0
    private val localIndex = 1
    private val binding: ActivitySelectMusicListBinding by lazy {
        ActivitySelectMusicListBinding.bind(ActivityEt.instance.getContentRootView(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this.window, false)
        ViewUtil.listenTopInset(this) {
            ViewUtil.setTopMargin(binding.toolbarRL, it)
        }
        ViewUtil.setTitle(this, "")
        // The `!!` throws if the toolbar layout has no commonBackIv view.
        binding.toolbarLayout.findViewById<ImageView>(R.id.commonBackIv)!!.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions other than 0 or 1 leave the radio check as it is.
                when (position) {
                    onlineIndex -> {
                        binding.topRadioGroup.check(binding.musicOnLineTitle.id)
                    }
                    localIndex -> {
                        binding.topRadioGroup.check(binding.musicLocalTitle.id)
                    }
                }
            }
        })

        binding.topRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.musicOnLineTitle -> {
                    binding.viewPager2.currentItem = onlineIndex
                }
                R.id.musicLocalTitle -> {
                    binding.viewPager2.currentItem = localIndex
                }
            }
        }
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            // The page count follows the radio group's child count, so two buttons give two pages
            // and any extra button gets an EmptyFragment.
            override fun getItemCount(): Int = binding.topRadioGroup.childCount
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    onlineIndex -> {
                        OnlineMusicListFragment()
                    }
                    localIndex -> {
                        LocalMusicListFragment()
                    }
                    else -> {
                        EmptyFragment()
                    }
                }
            }
        }
        // Results are delivered only while this activity is at least started, and a bundle without
        // "musicItem" is ignored, which leaves the screen open.
        supportFragmentManager.setFragmentResultListener(
            "selectMusicPath",
            this
        ) { _, bundle ->
            val musicItem =
                bundle.getParcelable<MusicItemResult?>("musicItem") ?: return@setFragmentResultListener
            val result = Intent()
            result.putExtra("musicItem", musicItem)
            setResult(Activity.RESULT_OK, result)
            finish()
        }

        // A local pick uses its own request key and extra name, so the caller reads
        // "localMusicItem" to tell it from an online pick.
        supportFragmentManager.setFragmentResultListener(
            "selectLocalMusicPath",
            this
        ) { _, bundle ->
            val musicItem =
                bundle.getParcelable<LocalMusic?>("localMusicItem") ?: return@setFragmentResultListener
            val result = Intent()
            result.putExtra("localMusicItem", musicItem)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }
}
