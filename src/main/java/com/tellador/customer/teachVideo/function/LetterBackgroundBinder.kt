/*
 * Gives a letter cell a selector background that is transparent normally and a highlight-red
 * rounded shape when selected.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ConvertUtils
import com.tellador.customer.databinding.LayoutLetterSearchBinding
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory

internal object LetterBackgroundBinder : (ViewHolder, Int) -> Unit {
    override fun invoke(holder: ViewHolder, position: Int) {
        val binding = DataBindingUtil.bind<LayoutLetterSearchBinding>(holder.itemView)!!
        // The diameter is the larger of text size and layout width, e.g. text size 36 and width 40
        // give d = 40 and r = 20; a WRAP_CONTENT (-2) or MATCH_PARENT (-1) width always loses to
        // the text size.
        val d = Math.max(
            binding.letterText.textSize,
            binding.letterText.layoutParams.width.toFloat()
        )
        val r = d.div(2)
        val drSelected = DrawableFactory.createRoundedShape(
            AppEt.getColor(R.color.color_highlight_red), ConvertUtils.dp2px(r).toFloat()
        )
        // This transparent drawable is the normal, unselected look, so an unselected letter shows
        // no fill.
        val drNormal = AppEt.createColorDrawable(Color.TRANSPARENT)
        val drs = DrawableFactory.createSelectorDrawable(drNormal, drSelected)
        binding.letterText.background = drs

    }
}
