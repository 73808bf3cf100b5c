/*
 * Only creates and adds the detail fragment. All loading, state and result handling happens inside
 * that fragment.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import com.aoaojao.app.global.R
import com.tellador.customer.view.activity.base.BaseWindowInsetActivity

/**
 * 同行视频详情页
 *
 * Opened for a result by the industry video lists and the industry search with the video under
 * "LessonContentModel". The page itself is [IndustryDetailInfoFragment], which gets the same extras
 * and sets the result (the video with its focus and friend state) when the user goes back. The
 * page draws under the status bar and takes the top inset from this host, whose layout fits the
 * system windows.
 */
class IndustryVideoDetailActivity : BaseWindowInsetActivity(R.layout.activity_industry_video_detail) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val fragment = IndustryDetailInfoFragment().apply {
                // The intent extras are passed unchanged as arguments, so the fragment reads the
                // same keys the caller put on the intent.
                arguments = intent.extras
            }
            // commit is asynchronous, so the fragment is attached shortly after onCreate returns
            // rather than within it.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, fragment)
                .commit()
        }
    }
}
