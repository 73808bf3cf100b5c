/*
 * Full-screen pager of images from the "imgList" extra, starting at "selectIndex"; launchImageList
 * packs both into the bundle. Each page is a bare ImageView. Its image loads only when the page
 * becomes primary, so neighbouring pages stay blank until shown. On every resume the list is
 * rebuilt from the intent and the pager moves to the selected index.
 */
package com.tellador.customer.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityEvaluateImgsShowBinding
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import imageloader.ImageLoader2

class ImageListShowActivity : AppCompatActivity(R.layout.activity_evaluate_imgs_show) {

    companion object {
        @JvmStatic
        fun launchImageList(ctx: Context, index: Int, imageList: ArrayList<String>) {
            // These keys must match the ones the resume observer reads.
            val bundle = Bundle().apply {
                putInt("selectIndex", index)
                putStringArrayList("imgList", imageList)
            }
            ActivityNavigator.start(ctx, ImageListShowActivity::class.java, bundle, false)
        }
    }

    /**
     * Lazy, because the root view exists only after super.onCreate inflates the constructor's
     * layout.
     */
    private val rootBinding by lazy {
        ActivityEvaluateImgsShowBinding.bind(with(ActivityEt) { getLayoutRootView() })
    }


    /**
     * Shared by the adapter and the resume observer; the adapter is notified after each change.
     */
    private val imageList: MutableList<String> = ArrayList()

    // 用户选中的第一个
    private var selectedIndex = 0

    // 来源，不做处理。
    private val source = "evaluate"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarTransparent(window)
        ViewUtil.listenTopInset(this){
        }

        rootBinding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return imageList.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // instantiateItem returns the ImageView itself as the page key, so a plain
                // equality check matches a view to its page.
                return (view == obj)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                val layoutParams = ViewPager.LayoutParams()
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                container.addView(imageView, layoutParams)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as ImageView)
            }

            // setPrimaryItem can run many times for the same page, so the image loads only when
            // the primary position changes.
            private var primaryPosition = -1
            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                super.setPrimaryItem(container, position, `object`)
                if (primaryPosition != position) {
                    val imgPath = imageList[position]
                    ImageLoader2.loadImage(`object` as ImageView, imgPath)
                    primaryPosition = position
                }
            }

            override fun finishUpdate(container: ViewGroup) {
            }
        }

        // Runs on every resume, so a new intent list is picked up each time the screen returns.
        lifecycle.addObserver(OnResumeLifeObserver{
            val extra = intent?.getStringArrayListExtra("imgList")
            selectedIndex = intent?.getIntExtra("selectIndex", 0) ?: 0
            // A missing or empty list keeps the current pages.
            if(extra!=null && extra.isNotEmpty()) {
                // The pager is notified while the list is empty, before the new images are added.
                imageList.clear()
                rootBinding.viewPager.adapter?.notifyDataSetChanged()

                imageList.addAll(extra)
                rootBinding.viewPager.adapter?.notifyDataSetChanged()
                // With three images, selectIndex 2 opens the third. An index past the end is
                // clamped by ViewPager to the last page.
                rootBinding.viewPager.currentItem = selectedIndex
            }
        })

    }
}
