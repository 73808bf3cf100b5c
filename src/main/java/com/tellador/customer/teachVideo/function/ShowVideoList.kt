package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.IndustryVideoDetailResult

internal fun IndustryDetailInfoFragment.showVideoList(result: IndustryVideoDetailResult) {
    styleAdapter?.listDiffer?.submitList(result.videoList) {
        // Runs only after the differ has committed the new list.
        submitCallback?.invoke()
    }
    setupViews(requireView())
    setLoading(false)
}
