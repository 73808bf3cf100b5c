/*
 * After a keyword submit succeeds, saves the keyword held in the shared ref as the goods word,
 * then reloads the fragment's video list after DelayHelper's delay of 20.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.DelayHelper
import kotlin.jvm.internal.Ref

internal class KeywordSubmitHandler(
    private val setKeyWord: Ref.ObjectRef<String>,
    private val fragment: SlightFlawsVideoListFragment
) :
    (EmptyResult) -> Unit {
    override fun invoke(it: EmptyResult) {
        // The keyword is read from the ref when the result arrives, so the value set last before
        // then is the one saved.
        PersistKeys.setGoodsWord(setKeyWord.element)
        DelayHelper.delay(20) {
            fragment.loadVideoList()
        }
    }

}
