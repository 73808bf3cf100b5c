/*
 * Success callback for a paged lesson request of LifeVideoListFragment: it stops the fragment's
 * pending refresh timeout and then hands the page to the fragment.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper

internal class LifeVideoListSuccessHandler(
    private val fragment: LifeVideoListFragment
) : Function1<PageInfoResult<LessonContentModel>, Unit> {
    override fun invoke(result: PageInfoResult<LessonContentModel>) {
        // The refresh timeout is disposed before the data is applied, so it does not fire after a
        // successful load.
        RxDisposeHelper.disposeQuietly(fragment.refreshTimeoutDisposable)
        // The whole page result, not only its list, is passed on unchanged, so total and
        // hasNextPage reach the fragment as well.
        fragment.onSetVideoData(result)
    }

}
