/*
 * Binds a grade row's title, picture and on-top marker from a StageImgResult, acting only when the
 * holder's view type equals viewTypeNormal. The picture comes either from a bundled resource or
 * from Glide through a sized URL built by ImageUrlHelper. isOther decides whether hasTop may
 * reveal the marker.
 */
package com.tellador.customer.teachVideo

import android.view.View
import com.aoaojao.app.global.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.AdapterLayoutItemSelectGradeBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.entity.res.StageImgResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

internal class GradeItemBinder(
    private val viewTypeNormal: Int,
    private val fragment: LifeVideoListFragment,
    private val isOther: Boolean
) : Function2<ViewHolder, StageImgResult, Unit> {
    /**
     * Only normal rows are bound here. The add-on-top cell is left as inflated.
     */
    override fun invoke(holder: ViewHolder, grade: StageImgResult) {
        when (holder.itemViewType) {
            viewTypeNormal -> {
                // Binds the existing item view instead of inflating one, so the holder must hold
                // the grade item layout that GradeLayoutMapper chooses for types other than
                // add-on-top.
                val b = AdapterLayoutItemSelectGradeBinding.bind(holder.itemView)
                b.titleTv.text = grade.name
                // A null image is treated like an empty one and gets the default stage picture.
                val img = grade.img ?: ""
                // Glide is started with the fragment, so the load follows the fragment's
                // lifecycle. CenterCrop runs before the 10dp RoundedCorners, so the corners are
                // cut on the cropped square.
                if (img.isEmpty()) {
                    b.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
                } else {
                    // The URL width and the decode size are both 100dp, so change them together.
                    GlideApp.with(fragment).asDrawable().load(
                        ImageUrlHelper.buildImageUrl(img, AppEt.dpToPx(100f), -1)
                    )
                        .override(AppEt.dpToPx(100f), AppEt.dpToPx(100f))
                        .placeholder(R.mipmap.default_image_load)
                        .downsample(DownsampleStrategy.CENTER_INSIDE).transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(DensityUtils.dp2px(10f))
                            )
                        )
                        .into(b.imgIv)
                }
                // The on-top marker shows only when isOther is false and hasTop is exactly 1. It
                // is always hidden in the other case.
                if (isOther.not()) {
                    // Any hasTop other than 1 hides the marker, and GONE frees its space in the
                    // layout.
                    b.hasOnTopImgIv.visibility = if (grade.hasTop == 1) View.VISIBLE else View.GONE
                } else {
                    b.hasOnTopImgIv.visibility = View.GONE
                }
            }
        }

    }

}
