/*
 * Shows a horizontal pager of teacher cards, one FamousTeacherInfoFragment per entry in the shared
 * teachers list, with a row of dot indicators beneath it. onCreate reads the course and stage type
 * from the intent, wires the adapter, the empty-state observer and the page listener, then calls
 * obtainData. The VideoModel callback replaces the list and notifies the adapter, so
 * EmptyStateObserver switches between the empty layout and the dots. A card transformer is then
 * applied once the pager has been measured. The observer is unregistered in onDestroy.
 */
package com.tellador.customer.teachVideo.newwork

import android.database.DataSetObserver
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aohanyao.transformer.library.CardPageTransformer
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityFamousTeacherLlistBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 更多名师
 */
class FamousTeachersActivity : BaseLifeCycleActivity(R.layout.activity_famous_teacher_llist) {

    private var courseType: Int = 0
    private var stageType: Int = 0
    /**
     * Lazy, so the binding is made on first use from the content root that the base class inflated
     * from the layout id.
     */
    private val rootBinding by lazy {
        ActivityFamousTeacherLlistBinding.bind(ActivityEt.getContentRootView(this))
    }

    private var pageObserver: DataSetObserver? = null

    /**
     * Backs both getCount and getItem, so every change to it is followed by notifyDataSetChanged
     * to keep the pager consistent.
     */
    private val teachers = mutableListOf<TeacherInfoResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.teacher_lecture_hall))
        window.statusBarColor = DensityUtils.getColor(R.color.color_FF6E4A42)
        intent?.apply {
            courseType = getIntExtra("courseTypeInt", 0)
            stageType = getIntExtra("stageTypeInt", 0)
        }
        // Keeps up to three pages on each side attached, so neighbouring cards exist as pager
        // children for the stacked effect and for the explicit transformPage calls.
        rootBinding.viewPager.offscreenPageLimit = 3
        rootBinding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return teachers.size
            }

            //此处会保持一个确保只有当前展示的是RESUMED状态 其它的都是STARTED
            override fun getItem(position: Int): Fragment {
                // Position always lies in 0 until teachers.size, because getCount reports that
                // size.
                val tempData = teachers[position]
                val fragment = FamousTeacherInfoFragment()
                // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold,
                // so TeacherInfoResult must be one it accepts.
                fragment.arguments = bundleOf("Teacher" to tempData)
                return fragment
            }
        }
        //界面展示是否有数据,根据数据多少 刷新对应的轮播指示器
        val pagerAdapter = rootBinding.viewPager.adapter as FragmentStatePagerAdapter
        // The observer keeps a reference to this activity, which is why onDestroy unregisters it.
        pageObserver = EmptyStateObserver(pagerAdapter, this)
        pagerAdapter.registerDataSetObserver(pageObserver!!)
        rootBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectIndicator(position)
            }
        })
        obtainData()
    }

    override fun onDestroy() {
        if (null != pageObserver) {
            rootBinding.viewPager.adapter?.unregisterDataSetObserver(pageObserver!!)
        }
        super.onDestroy()
    }

    /**
     * 展示轮播指示器的点点
     */
    private fun showIndicators(total: Int, select: Int = 0) {
        rootBinding.bottomIndicatorLayout.removeAllViews()
        // A zero or negative total leaves the row empty, because the old dots were already removed
        // above.
        if (total <= 0) {
            return
        }
        for (index in 0 until total) {
            val imageView = View(this)
            val size = DensityUtils.dpToPx(6f)
            val layoutParameter = LinearLayout.LayoutParams(size, size)
            imageView.layoutParams = layoutParameter
            // Only dots before the last get the 5dp end margin, so total 3 spaces dots 0 and 1 and
            // leaves dot 2 flush.
            if (index + 1 < total) {
                layoutParameter.marginEnd = DensityUtils.dpToPx(5f)
            }
            // select defaults to 0, which matches the pager starting on its first page.
            if (select == index) {
                imageView.isSelected = true
            }
            imageView.setBackgroundResource(R.drawable.dr_samll_points_indicator)
            rootBinding.bottomIndicatorLayout.addView(imageView)
        }
    }

    /**
     * 选中特定的图标
     */
    private fun selectIndicator(selectIndex: Int) {
        val childCount = rootBinding.bottomIndicatorLayout.childCount
        if (childCount <= 0) {
            return
        }
        for (index in 0 until childCount) {
            val childView = rootBinding.bottomIndicatorLayout.getChildAt(index)
            // An index outside the children deselects every dot.
            childView?.isSelected = index == selectIndex
        }
    }

    private fun obtainData() {
        VideoModel.obtainMoreTeacher(this, courseType, stageType) { result ->
            if (teachers.size > 0) {
                teachers.clear()
                rootBinding.viewPager.adapter?.notifyDataSetChanged()
            }
            if (result.size > 0) {
                // The dots are built from result.size before the list is filled, so both counts
                // match.
                showIndicators(result.size)
                teachers.addAll(result)
                rootBinding.viewPager.adapter?.notifyDataSetChanged()
                triggerCardTransform()
            } else {
                // Set directly because, when the list was already empty, the adapter is never
                // notified and the observer never runs.
                rootBinding.emptyLayout.visibility = View.VISIBLE
                rootBinding.bottomIndicatorLayout.visibility = View.INVISIBLE
            }
        }
    }

    private fun triggerCardTransform() {
        // Posted so the pager's measured width and height are known when the offsets are computed.
        rootBinding.viewPager.post {
            val pagerWidth = rootBinding.viewPager.measuredWidth
            val pageWidth = pagerWidth - DensityUtils.dpToPx(20f)  //每页的宽度
            // At 3 px per dp with a 1000x1500 px pager, the page width is 940, the ratio is 0.94,
            // the scaled height is 1410, the space is 45, the offset is 45+24=69 and the scroll is
            // 46.
            val ratio = pageWidth.toFloat() / pagerWidth.toFloat()
            val ogrinalHeight = rootBinding.viewPager.measuredHeight.toFloat() * ratio //实现卡片效果需要缩小后的高度
            val originalHeightSpace = (rootBinding.viewPager.measuredHeight.toFloat() - ogrinalHeight) / 2.0f //缩小原本高度（到实现卡片）需要给与的间距
            val pageOffset = originalHeightSpace + DensityUtils.dpToPx(8f)
            val realPageScroll = pageOffset / 1.5f
            val transformer = CardPageTransformer.getBuild()
                    .setTranslationDirection(-1)
                    .setAlphaPercent(97)
                    .setViewCount(2)
                    .setTranslationOffset(if (realPageScroll < 0) 40 else realPageScroll.toInt())
                    .setScaleOffset(DensityUtils.dpToPx(20f))
                    .create(rootBinding.viewPager)
            rootBinding.viewPager.setPageTransformer(true, transformer)
            ThreadUtils2.post {
                if (rootBinding.viewPager.childCount >= 2) {
                    // Applies the transformer directly to the second and third attached children
                    // at positions 1 and 2, each only when that child exists.
                    transformer.transformPage(rootBinding.viewPager.getChildAt(1), 1f)
                }
                if (rootBinding.viewPager.childCount >= 3) {
                    transformer.transformPage(rootBinding.viewPager.getChildAt(2), 2f)
                }
            }
        }
    }

    /**
     * 根据是否有数据 切换空布局和指示器的显示
     */
    private class EmptyStateObserver(
            val adapter: FragmentStatePagerAdapter,
            val activity: FamousTeachersActivity
    ) : DataSetObserver() {
        /**
         * Runs on every notifyDataSetChanged. A positive count hides the empty layout and shows
         * the dots, otherwise the reverse.
         */
        override fun onChanged() {
            if ((adapter.count) > 0) {
                activity.rootBinding.emptyLayout.visibility = View.GONE
                activity.rootBinding.bottomIndicatorLayout.visibility = View.VISIBLE
            } else {
                activity.rootBinding.emptyLayout.visibility = View.VISIBLE
                activity.rootBinding.bottomIndicatorLayout.visibility = View.INVISIBLE
            }
        }

        /**
         * Invalidation is ignored.
         */
        override fun onInvalidated() {

        }
    }
}
