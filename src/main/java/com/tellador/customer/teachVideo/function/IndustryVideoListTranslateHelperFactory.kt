package com.tellador.customer.teachVideo.function

/**
 * Creates the translate helper lazily used by the video list.
 */
internal object IndustryVideoListTranslateHelperFactory : () -> IndustryVideoListTranslateHelper {
    /**
     * Each call builds a new helper, and nothing is cached here.
     */
    override fun invoke(): IndustryVideoListTranslateHelper = IndustryVideoListTranslateHelper()
}
