/*
 * When a deserve response is a JSON object, this handler rebinds the row's friend counts from it,
 * marks the model as deserved, and rebinds the deserve state.
 */
package com.tellador.customer.teachVideo.function

import com.google.gson.JsonElement
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.entity.res.LessonContentModel

internal class DeserveResponseHandler(
    private val fragment: SlightFlawsVideoListFragment,
    private val binding: RecyclerviewItemSlightFlowsBinding,
    private val model: LessonContentModel
) : (JsonElement?) -> Unit {
    override fun invoke(ele: JsonElement?) {
        if (ele != null && ele.isJsonObject) {
            fragment.bindFriendCounts(binding, ele)
            // Both flags are set before bindDeserveState reads the model, so it sees deserve on
            // and no-deserve off.
            model.hasDeserve = 1
            model.hasNoDeserve = 0
            fragment.bindDeserveState(binding, model)
        }
    }

}
