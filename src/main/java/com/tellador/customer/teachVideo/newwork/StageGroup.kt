/*
 * Holds one stage's display name and its list of selectable items.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.model.entity.res.StageItem

class StageGroup {
    var name: String = ""
    var items: List<StageItem> = listOf()
}
