/*
 * Reads and writes the logged-in user's profile and session values in PrefsStore under fixed
 * string keys; a few setters add side effects. Initialising the object registers a
 * TokenPresenceChecker with QuickAccessRegistry, so that registry reports logged out until
 * PersistKeys is first touched. setUserId clears product search history and sets a push alias.
 * setRongImLoginToken reconnects the IM client when the token changes. Getters ending in !! throw
 * when their key is absent.
 */
package com.tellador.customer.persist

import cn.jpush.android.api.JPushInterface
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.helper.RongImClientHelper
import com.tellador.customer.productsearch.SearchHistoryStore
import com.tellador.customer.util.ThreadUtils
import io.rong.imlib.RongIMClient

object PersistKeys {
    /**
     * Gives Java callers a static PersistKeys.instance field for the same object.
     */
    @JvmField
    val instance: PersistKeys = this

    /**
     * Runs once, on first access to PersistKeys, replacing any QuickAccess registered earlier.
     */
    init {
        QuickAccessRegistry.registerQuickAccess(TokenPresenceChecker())
    }

    fun setTel(tel: String?) {
        PrefsStore.put("Tel", tel)
    }

    fun setToken(token: String?) {
        PrefsStore.put("Token", token)
    }

    fun setUserId(userId: Int) {
        // The history clear is sent to the IO thread for every id, including zero or negative
        // ones.
        ThreadUtils.runOnIo {
            SearchHistoryStore.clearHistory()
        }
        // Only positive ids get a push alias, e.g. 42 becomes "uid42"; 1 is the sequence number
        // passed to setAlias.
        if (userId > 0) {
            //设置用户id所对应的用户标签 方便根据用户id对用户进行极光推送
            JPushInterface.setAlias(MyApplication.peekInstance(), 1, "uid$userId")
        }
        PrefsStore.put("UserId", userId)
    }

    fun setUserReview(review: Boolean) {
        PrefsStore.put("USER_REVIEW", review)
    }

    fun getUserCity(): String {
        // The current location's city wins. The stored USER_CITY is used only when there is no
        // location, no city or an empty city.
        val appCity = MyApplication.peekInstance().getLocation()?.city.orEmpty()
        return appCity.ifEmpty {
            PrefsStore.get("USER_CITY", String::class.java) ?: ""
        }
    }

    /**
     * Throws NullPointerException when no UserId is stored; the order search cache keys depend on
     * this.
     */
    fun getUserId(): Int = PrefsStore.get("UserId", Int::class.java)!!

    fun getAvatarUrl(): String = PrefsStore.get("AvatarUrl", String::class.java)!!

    fun getCustomLessonKeyword(): String = PrefsStore.get("customLessonMyKeyWord", String::class.java) ?: ""

    fun getGender(): Int = PrefsStore.get("Gender", Int::class.java)!!

    fun getPersonIntro(): String = PrefsStore.get("person_my_intro", String::class.java) ?: ""

    fun getNickname(): String = PrefsStore.get("Nickname", String::class.java)!!

    fun getIndustryPeerTrade(): String = PrefsStore.get(
        "industryPeerTrade", String::class.java
    ) ?: ""

    fun getRongImLoginToken(): String = PrefsStore.get("RONGIM_LOGIN_TOGEIN", String::class.java) ?: ""

    fun getGoodsWord(): String = PrefsStore.get("goodsWord", String::class.java) ?: ""

    fun getTel(): String = PrefsStore.get("Tel", String::class.java)!!

    fun getToken2(): String = PrefsStore.get("Token", String::class.java)!!

    /**
     * Only the stored value 1 counts as bound; a missing key or any other number gives false.
     */
    fun isUserBindPhone(): Boolean =
        PrefsStore.get("user_is_bind_phone", Int::class.java) == 1

    /**
     * Throws when setUserReview has never been called.
     */
    fun isUserReview(): Boolean = PrefsStore.get("USER_REVIEW", Boolean::class.java)!!

    fun setUserBindPhone(bindStatus: Int) {
        PrefsStore.put("user_is_bind_phone", bindStatus)
    }

    fun setUserCity(city: String?) {
        // Several setters turn null into an empty string, matching getters that fall back to ""
        // for missing values.
        PrefsStore.put("USER_CITY", city ?: "")
    }

    fun setAvatarUrl(avatarUrl: String?) {
        PrefsStore.put("AvatarUrl", avatarUrl)
    }

    fun setCustomLessonKeyword(keyword: String?) {
        PrefsStore.put("customLessonMyKeyWord", keyword ?: "")
    }

    fun setGender(gender: Int) {
        PrefsStore.put("Gender", gender)
    }

    fun setPersonIntro(intro: String?) {
        PrefsStore.put("person_my_intro", intro ?: "")
    }

    fun setNickname(nickname: String?) {
        PrefsStore.put("Nickname", nickname)
    }

    fun setIndustryPeerTrade(trade: String?) {
        PrefsStore.put("industryPeerTrade", trade ?: "")
    }

    fun setRongImLoginToken(token: String?) {
        // The token is stored even when null, but a null token skips the reconnect. A non-null
        // token reconnects only when it differs from the client's current token, e.g. stored "b"
        // while the client holds "a".
        PrefsStore.put("RONGIM_LOGIN_TOGEIN", token)
        if (token == null) return
        val currentToken = RongIMClient.getInstance().getToken()
        if (currentToken == null || currentToken != token) {
            RongImClientHelper.connect()
        }
    }

    fun setGoodsWord(word: String?) {
        PrefsStore.put("goodsWord", word ?: "")
    }

    fun setTechVideoTeacherDesc(desc: String?) {
        PrefsStore.put("tech_video_teacher_desc", desc ?: "")
    }

    fun setTechVideoTeacherName(name: String?) {
        PrefsStore.put("tech_video_teacher_name", name ?: "")
    }

    /** The stored nickname, or null when none is stored (getNickname() throws then). */
    val nickname: String?
        @JvmName("nicknameOrNull") get() = PrefsStore.get("Nickname", String::class.java)

    /** The stored phone number, or null when none is stored (getTel() throws then). */
    val tel: String?
        @JvmName("telOrNull") get() = PrefsStore.get("Tel", String::class.java)

    /** The stored avatar url, or null when none is stored (getAvatarUrl() throws then). */
    val avatarUrl: String?
        @JvmName("avatarUrlOrNull") get() = PrefsStore.get("AvatarUrl", String::class.java)

}
