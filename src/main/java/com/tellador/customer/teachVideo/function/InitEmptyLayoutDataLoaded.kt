/*
 * Handles a loaded page of lessons on the empty-layout screen. It stops that layout's refresh
 * spinner, replaces the adapter's data with the page's list, and then updates the fragment's empty
 * layout.
 */
package com.tellador.customer.teachVideo.function

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import kotlin.jvm.internal.Ref

internal class InitEmptyLayoutDataLoaded(
    private val emptyRefreshLayout: Ref.ObjectRef<SwipeRefreshLayout>,
    private val fragment: SlightFlawsVideoListFragment
) :
    (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(data: PageInfoResult<LessonContentModel>) {
        // The layout is read from the shared ref when this runs, so the ref must already hold it.
        emptyRefreshLayout.element.isRefreshing = false
        val adapterHelper = fragment.lessonListPlayAdapterHelper
        with(adapterHelper) {
            val list = data.list
            // InitEmptyLayoutNextPage is passed as the follow-up step and carries this page, so it
            // can report whether more pages exist.
            resetDataThen(list, -1, InitEmptyLayoutNextPage(data, fragment))
        }

        fragment.updateEmptyLayout()
    }

}
