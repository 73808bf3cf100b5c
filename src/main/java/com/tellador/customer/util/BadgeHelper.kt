/*
 * Attaches a Material badge to a view and controls it later through that view. addBadge builds the
 * badge inside ThreadUtils2.runOnMain and stores it in the view's tag. Drawing it into the view's
 * overlay is deferred until the parent runs posted work. The other methods look the badge up by
 * that tag and do nothing when none is stored, so they only take effect once setupBadge has run.
 */
package com.tellador.customer.util

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.aoaojao.app.global.R
import com.google.android.material.badge.BadgeDrawable

object BadgeHelper {

    private fun setupBadge(anchorView: View) {
        val badge = BadgeDrawable.create(anchorView.context)
        (anchorView.parent as ViewGroup).run {
            clipToPadding = false
            clipChildren = false
        }
        badge.run {
            badgeGravity = BadgeDrawable.TOP_END
            badgeTextColor = Color.WHITE
            backgroundColor = Color.parseColor("#FFF02849")
            // The badge starts without a number and stays hidden until setBadgeNumber makes it
            // visible.
            clearNumber()
            isVisible = false
        }
        (anchorView.parent as ViewGroup).post {

            positionBadge(
                anchorView = anchorView,
                badgeDrawable = badge
            )
        }
        anchorView.setTag(R.id.badgeDrawable, badge)
    }

    private fun positionBadge(anchorView: View, badgeDrawable: BadgeDrawable) {
        val rect = Rect()
        anchorView.getDrawingRect(rect)
        badgeDrawable.bounds = rect
        badgeDrawable.updateBadgeCoordinates(anchorView, null)
        anchorView.overlay?.add(badgeDrawable)
    }

    private fun getBadge(anchorView: View): BadgeDrawable? {
        return anchorView.getTag(R.id.badgeDrawable) as? BadgeDrawable
    }

    fun addBadge(anchorView: View){
        ThreadUtils2.runOnMain {
           setupBadge(anchorView)
        }
    }

    fun setBadgeNumber(anchorView: View, number: Int) {
        getBadge(anchorView)?.run {
            setNumber(number)
            isVisible = true
        }
    }

    fun clearBadgeNumber(anchorView: View) {
        getBadge(anchorView)?.run {
            clearNumber()
        }
    }

    fun withBadge(anchorView: View, action: (BadgeDrawable?) -> Unit) {
        action(getBadge(anchorView))
    }

    /**
     * Only the overlay entry is removed and the tag stays, so setBadgeNumber still updates the
     * badge, but it is no longer drawn.
     */
    fun removeBadge(anchorView: View) {
        getBadge(anchorView)?.run {
            anchorView.overlay?.remove(this)
        }
    }

    fun setBadgeVisible(anchorView: View, visible: Boolean) {
        getBadge(anchorView)?.run {
            setVisible(visible, false)
        }
    }
}
