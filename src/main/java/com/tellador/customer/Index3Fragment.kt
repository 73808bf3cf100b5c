/*
 * Third and last splash page; sizes and fills its image and texts like the earlier pages, and its
 * enter button opens NewIndexActivity and then finishes the hosting activity.
 */
package com.tellador.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.SplashIndex3LayoutBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.lang.ref.WeakReference

/**
 * 第三张启动页
 */
class Index3Fragment : Fragment(R.layout.splash_index3_layout) {
    /**
     * Starts the index activity from the fragment, then finishes the hosting activity on an IO
     * thread after a short pause; the click view is not used.
     */
    private fun openIndexAndFinish(context: Context,fragment: Index3Fragment,clickView:View) {
        val startIntent = Intent(context, NewIndexActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing NewIndexActivity in the task is brought
        // forward and activities above it are cleared.
        startIntent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        fragment.startActivity(
            startIntent
        )
        // Holds the activity weakly so the background task does not keep it alive; if it is
        // already gone, finish is skipped.
        val activityRef = WeakReference(fragment.activity)
        ThreadUtils.runOnIo {
            // Blocks the IO thread for 200 ms so the new activity can start before this one
            // finishes.
            SystemClock.sleep(200)
            activityRef.get()?.finish()
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SplashIndex3LayoutBinding.bind(view)
        val context = requireContext()
        val lp = binding.imageView.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth(context)
        lp.height =
            ((screenWidth - DensityUtils.dp(25f) * 2) * 336 / 311f).toInt()
        binding.imageView.layoutParams = lp
        binding.imageView.setImageResource(R.mipmap.ic_splash_img3)
        binding.imageView.isVisible=true
        binding.titleTv.text=AppEt.getStringOf(R.string.service)
        binding.descTv.text=AppEt.getStringOf(R.string.service_guide_desc)
        binding.enterBtn.setOnClickListener {
            openIndexAndFinish(context, this, it)
        }
    }
}
