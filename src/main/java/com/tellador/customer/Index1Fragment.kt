/*
 * First splash page; sizes its image from the screen width and then makes it visible.
 */
package com.tellador.customer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.SplashIndex1LayoutBinding
import com.tellador.customer.util.ScreenUtils
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 第一张启动页
 */
class Index1Fragment : Fragment(R.layout.splash_index1_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val binding = SplashIndex1LayoutBinding.bind(view)
        val lp = binding.imageView.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Height is the screen width minus twice dp(25f), scaled by 336/311; with width 1080 and
        // dp(25f) returning 75, (1080 - 150) * 336 / 311f is about 1004.8, truncated to 1004.
        lp.height =
            ((screenWidth - DensityUtils.dp(25f) * 2) * 336 / 311f).toInt()
        binding.imageView.layoutParams = lp
        binding.imageView.isVisible=true
    }
}
