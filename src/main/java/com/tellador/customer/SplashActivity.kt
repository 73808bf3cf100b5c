package com.tellador.customer

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.tellador.customer.databinding.ActivitySplashBinding
import com.tellador.customer.index.NewIndexActivity
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows a three-page swipeable guide with a row of dot indicators, and opens NewIndexActivity when
 * the user swipes past the last page.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setupViewPager and addIndicator run; any earlier access throws.
     */
    private lateinit var rootBinding: ActivitySplashBinding

    /**
     * 总数
     */
    private val pageCount = 3

    /**
     * 页面列表
     */
    private val pages = (1..pageCount).toList()

    /**
     * Appends one dot for a zero-based index to roundPointsLL; the selector drawable switches on
     * the view's selected state, so updateIndicators only has to toggle isSelected.
     */
    private fun addIndicator(index: Int) {
        val imageView = DensityUtils.createImageView(this, -1)
        val unselectedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFE5E5E5.toInt())
            setSize(DensityUtils.dpToPx(8f), DensityUtils.dpToPx(8f))
        }

        val selectedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFFF3E80.toInt())
            setSize(DensityUtils.dpToPx(8f), DensityUtils.dpToPx(8f))
        }

        imageView.setImageDrawable(
            DrawableFactory.createSelectorDrawable(
                unselectedDrawable,
                selectedDrawable
            )
        )
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // With pageCount 3, indices 0 and 1 get a 12dp end margin and index 2 gets 0, so the
            // spacing sits only between dots.
            marginEnd = if (index + 1 == pageCount) 0 else DensityUtils.dpToPx(12f)
        }

        rootBinding.roundPointsLL.addView(imageView)
    }

    /**
     * 前往主页面
     */
    private fun goToMainPage() {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing NewIndexActivity in the task
        // instead of stacking a new one on top.
        startActivity(Intent(this, NewIndexActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        // 延迟500ms后关闭当前页面
        val actWeakRef = WeakReference<Activity>(this)
        lifecycleScope.launch {
            delay(500L)
            actWeakRef.get()?.finish()
        }
    }

    /**
     * 更新底部指示器
     */
    private fun updateIndicators(position: Int) {
        val count = rootBinding.roundPointsLL.childCount

        // Skips positions that have no matching dot, for example position 3 with three children,
        // and leaves every dot unchanged.
        if (count <= position) return

        for (i in 0 until count) {
            rootBinding.roundPointsLL.getChildAt(i).isSelected = i == position
        }
    }

    /**
     * 设置ViewPager
     */
    private fun setupViewPager() {
        rootBinding.viewPager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = pages.size

                // Positions 0 to 2 map to the three guide fragments; any other position falls back
                // to EmptyFragment, which only matters if pages grows past three.
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> Index1Fragment()
                        1 -> Index2Fragment()
                        2 -> Index3Fragment()
                        else -> EmptyFragment()
                    }
                }
            }
        rootBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // These fields keep the latest onPageScrolled values, so onPageScrollStateChanged can
            // tell at idle whether the pager actually moved.
            private var lastPosition = 0
            private var lastPositionOffset = 0f
            private var lastPositionOffsetPixels = 0
            private var dragStartedOnLastPage = false
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Recorded at drag start so that a drag beginning on an earlier page and
                    // settling on the last one does not count as an exit swipe; currentItem 2 with
                    // pageCount 3 sets it to true.
                    dragStartedOnLastPage = (rootBinding.viewPager.currentItem + 1) == pageCount
                }
                // Reaching idle on the last page with zero offset after a drag that began there
                // means the user dragged past the end and the pager did not move, so this is the
                // swipe that leaves the guide.
                if (state == ViewPager.SCROLL_STATE_IDLE &&
                    dragStartedOnLastPage &&
                    (lastPosition + 1) == pageCount &&
                    lastPositionOffset == 0f &&
                    lastPositionOffsetPixels == 0
                ) {
                    //此时位于最后一页再次向左划动
                    goToMainPage()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                lastPosition = position
                lastPositionOffset = positionOffset
                lastPositionOffsetPixels = positionOffsetPixels
            }

            override fun onPageSelected(position: Int) {
                updateIndicators(position)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        setupViewPager()
        // The dots are added after the adapter is set, and updateIndicators(0) must follow them,
        // because with no children its count guard returns early.
        pages.forEach { index ->
            addIndicator(index - 1)
        }
        updateIndicators(0)
        // The result is set to RESULT_OK up front, so a caller that started this activity for a
        // result receives OK however the activity ends.
        setResult(Activity.RESULT_OK)
    }

}
