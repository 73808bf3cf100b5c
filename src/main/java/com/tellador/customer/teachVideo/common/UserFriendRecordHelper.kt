/*
 * Keeps a weak reference to the anchor view set by addBadgeForView. reloadUnreadCount does nothing
 * before that call or after release. Each reload cancels the previous request and fetches the
 * friend list. It then either sets the badge number or hides the badge.
 */
package com.tellador.customer.teachVideo.common

import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.BadgeHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * 好友入口的角标: 待处理的好友申请数加上好友的未读消息数
 */
class UserFriendRecordHelper {
    private var badgeViewRef: WeakReference<View>? = null
    /**
     * Only the latest friend-list request is kept, so a disposed older request cannot overwrite a
     * newer count.
     */
    private var loadDisposable: Disposable? = null

    /**
     * 给好友入口加角标, [configure] 在角标建好后调整它的位置
     */
    fun addBadgeForView(view: View, configure: (BadgeDrawable?) -> Unit) {
        badgeViewRef = WeakReference(view)
        BadgeHelper.addBadge(view)
        view.post { BadgeHelper.withBadge(view, configure) }
    }

    /**
     * 重新读取好友列表计算角标数, 未登录时不读取
     */
    fun reloadUnreadCount() {
        val view = badgeViewRef?.get() ?: return
        if (!QuickAccessRegistry.isAvailable()) return
        RxDisposeHelper.disposeQuietly(loadDisposable)
        // For example, 2 applications in request status plus friends with readCount 3 and 1 give a
        // badge of 6. A total of 0 hides the badge instead of showing zero.
        loadDisposable = VideoSameIndustryModel.obtainMyFriendList(view.context, { result ->
            val requests = result.applyFriends.orEmpty()
                .count { it.reviewStatus == IndustryVideoTypeConstants.friendReviewStatusRequest }
            val unreadMessages = result.friendList.orEmpty().sumOf { it.readCount }
            val count = requests + unreadMessages
            // The view is read again here because it may have been collected or released while the
            // request was running.
            badgeViewRef?.get()?.let { anchor ->
                if (count > 0) {
                    BadgeHelper.setBadgeNumber(anchor, count)
                } else {
                    BadgeHelper.withBadge(anchor) { it?.isVisible = false }
                }
            }
        }, { error -> AppEt.logWarn("friend badge not loaded: $error") })
    }

    fun release() {
        RxDisposeHelper.disposeQuietly(loadDisposable)
        badgeViewRef = null
    }
}
