/*
 * Shows count bubbles on views through BadgeHelper. addIconBadgeMark creates the badge, reads the
 * BadgeDrawable stored in the view's tag, anchors it top-end and defers positioning until after
 * layout; setBadgeCount then shows a number or hides the badge.
 */
package com.tellador.customer.helper

import android.view.Gravity
import android.view.View
import com.aoaojao.app.global.R
import com.google.android.material.badge.BadgeDrawable
import com.tellador.customer.util.BadgeHelper

/**
 * 数量气泡
 */
class IconBaggedUtil() {


    private fun positionBadge(
        badgeDrawable: BadgeDrawable,
        addView: View,
        blocking: ((BadgeDrawable) -> Unit)?
    ) {
        badgeDrawable.updateBadgeCoordinates(addView)
        BadgeHelper.withBadge(addView) {
            it?.run {
                // Caps the badge text at two characters before the caller's lambda can restyle it.
                maxCharacterCount = 2
                blocking?.invoke(this)
            }
        }
    }

    fun addIconBadgeMark(addView: View, blocking: ((BadgeDrawable) -> Unit)?) {
        BadgeHelper.addBadge(addView)
        // Relies on addBadge having stored the drawable under this tag; if it is absent the cast
        // throws.
        val badgeDrawable = addView.getTag(R.id.badgeDrawable) as BadgeDrawable
        badgeDrawable.run {
            badgeGravity = Gravity.TOP or Gravity.END
        }
        addView.run {
            // Posted so coordinates are computed after the view is measured.
            post {
                positionBadge(badgeDrawable, addView, blocking)
            }
        }
    }

    fun setBadgeCount(view: View?, count: Int) {
        if (view == null) {
            return
        }
        // Zero or negative counts hide the badge instead of showing a number.
        if (count <= 0) {
            BadgeHelper.setBadgeVisible(view, false)
        } else {
            BadgeHelper.setBadgeNumber(view, count)
            BadgeHelper.setBadgeVisible(view, true)
        }
    }
}
