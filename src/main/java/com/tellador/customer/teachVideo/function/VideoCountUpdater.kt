/*
 * Sets the video list label to the formatted count of the fragment's related videos, doing the
 * update on the UI thread.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentIndustryDetailListStyleBinding
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt

internal class VideoCountUpdater(
    private val bind: FragmentIndustryDetailListStyleBinding,
    private val fragment: IndustryDetailInfoFragment
) : () -> Unit {
    override fun invoke() {
        // The size is read inside the block, so the label shows relatedVideos as it stands when
        // the block runs, not when invoke is called.
        ThreadUtils2.runOnUiThread { updateVideoCount(bind, fragment) }
    }

    companion object {
        private fun updateVideoCount(
            bind: FragmentIndustryDetailListStyleBinding,
            fragment: IndustryDetailInfoFragment
        ) {
            // For example, five related videos pass the string "5" into the video_count_format
            // resource.
            bind.videoListLabel.text = AppEt.getFormattedString(
                R.string.video_count_format,
                fragment.relatedVideos.size.toString()
            )
        }
    }
}
