/*
 * Second splash page; reuses the first page's layout and binding, sizes the image the same way,
 * then swaps in its own image, title and description.
 */
package com.tellador.customer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.SplashIndex1LayoutBinding
import com.tellador.customer.util.ScreenUtils
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 第二张启动页
 */
class Index2Fragment : Fragment(R.layout.splash_index1_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val binding = SplashIndex1LayoutBinding.bind(view)
        val lp = binding.imageView.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Same height formula as the first page, so both images get the same size on a given
        // screen.
        lp.height =
            ((screenWidth - DensityUtils.dp(25f) * 2) * 336 / 311f).toInt()
        binding.imageView.layoutParams = lp
        // Replaces the image that the shared layout shows by default.
        binding.imageView.setImageResource(R.mipmap.ic_splash_img2)
        binding.imageView.isVisible=true
        binding.titleTv.text=AppEt.getStringOf(R.string.discount)
        binding.descTv.text=AppEt.getStringOf(R.string.discount_guide_desc)
    }
}
