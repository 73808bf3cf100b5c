/*
 * Wraps a page-load success callback so that the supplied handler runs first and the fragment then
 * tells its parent tab to refresh.
 */
package com.tellador.customer.teachVideo.function

/**
 * Delivers loaded data to the given callback and then notifies the fragment.
 */
internal class LoadSuccessWrapper(private val success: (data: com.tellador.customer.model.entity.res.PageInfoResult<com.tellador.customer.model.entity.res.LessonContentModel>) -> Unit, private val fragment: IndustryVideoListFragment) : (com.tellador.customer.model.entity.res.PageInfoResult<com.tellador.customer.model.entity.res.LessonContentModel>) -> Unit {
    override fun invoke(data: com.tellador.customer.model.entity.res.PageInfoResult<com.tellador.customer.model.entity.res.LessonContentModel>) {
        success(data)
        // Runs only after success returns, so an exception thrown by the handler skips it.
        fragment.notifyParentTabRefresh()
    }
}
