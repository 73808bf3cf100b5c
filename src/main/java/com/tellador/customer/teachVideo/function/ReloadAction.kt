/*
 * No-argument action that makes the fragment load its lesson detail again.
 */
package com.tellador.customer.teachVideo.function

internal class ReloadAction(
    private val fragment: IndustryDetailInfoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadLessonDetail()
    }
}
