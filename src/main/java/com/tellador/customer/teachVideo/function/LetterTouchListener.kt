/*
 * Watches touches on the letter index list without consuming them and drives a pop-up letter label
 * and letter selection through the friend fragment. Down shows the label and selects the letter
 * under the finger, move keeps selecting, and up or cancel hides the label and asks the sticky
 * friends list to jump to the chosen letter. Each event first writes the first pointer's
 * coordinates into the shared refs.
 */
package com.tellador.customer.teachVideo.function

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.teachVideo.chat.StickyFriendsListFragment
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import kotlin.jvm.internal.Ref

class LetterTouchListener internal constructor(
    private val touchX: Ref.FloatRef,
    private val touchY: Ref.FloatRef,
    private val fragment: MineFriendFragment,
    private val adapter: ListSimpleAdapter<String>
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        touchX.element = e.getX(0)
        touchY.element = e.getY(0)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                fragment.rootBinding.selectLetterTv.visibility = View.VISIBLE
                fragment.selectLetterAt(rv, touchX.element, touchY.element)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fragment.rootBinding.selectLetterTv.visibility = View.GONE
                val stickyFragment: StickyFriendsListFragment? = fragment.friendsListFragment
                // The first letter counts as selected whatever the list reports
                val rst = stickyFragment?.run {
                    // A negative position means no letter was picked, so the result is false.
                    if (fragment.selectedLetterPosition >= 0) {
                        selectLetter(
                            adapter.getItem(fragment.selectedLetterPosition)
                        ).let {
                            fragment.selectedLetterPosition == 0 || it
                        }
                    } else {
                        false
                    }
                } ?: false

                fragment.setLetterSelected(fragment.selectedLetterPosition, rst)
            }
            MotionEvent.ACTION_MOVE -> {
                fragment.selectLetterAt(rv, touchX.element, touchY.element)
            }
        }
        // Returning false lets the list keep handling the whole gesture itself.
        return false
    }
}
