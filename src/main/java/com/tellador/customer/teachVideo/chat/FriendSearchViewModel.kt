/*
 * Holds the full friend list shared by the friend screens in LiveData and loads it through
 * VideoSameIndustryModel, disposing the previous request before each new one so only the newest
 * result is stored.
 */
package com.tellador.customer.teachVideo.chat

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult.FriendContent
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import io.reactivex.disposables.Disposable

/**
 * 页面共用的全部好友, 好友搜索在其中查找
 */
class FriendSearchViewModel(application: Application) : AndroidViewModel(application) {
    val friendList = MutableLiveData<List<FriendContent>>()
    private var loadDisposable: Disposable? = null

    /**
     * Counts as loaded once any result has arrived, even an empty one.
     */
    fun isFriendListLoaded(): Boolean = friendList.value != null

    fun loadFriendList(context: Context) {
        RxDisposeHelper.disposeQuietly(loadDisposable)
        // The success callback sets LiveData.value directly, which LiveData only allows on the
        // main thread.
        loadDisposable = VideoSameIndustryModel.obtainMyFriendList(context, {
            // A null friend list from the server is stored as empty.
            friendList.value = it.friendList.orEmpty()
        }, ToastUtils::showShort)
    }

    /**
     * 好友可能有变化: 正在加载时不重复, 否则重新加载
     */
    fun setShouldRefresh(refresh: Boolean) {
        // The check is true when no request was made yet or the last one reports disposed, so a
        // reload starts; an active request is left to finish.
        if (refresh && loadDisposable?.isDisposed != false) {
            loadFriendList(getApplication())
        }
    }

    override fun onCleared() {
        RxDisposeHelper.disposeQuietly(loadDisposable)
    }
}
