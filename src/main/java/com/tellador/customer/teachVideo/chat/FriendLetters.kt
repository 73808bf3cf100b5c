/*
 * Groups and orders friends by the first letter of their nickname's Latin spelling. The spelling
 * is computed once per friend and stored on the friend object, letterOf maps its first character
 * to A to Z or "#", and sort puts the lettered groups first.
 */
package com.tellador.customer.teachVideo.chat

import android.icu.text.Transliterator
import android.os.Build
import com.tellador.customer.model.entity.res.MineFriendListResult.FriendContent

/**
 * 好友按昵称首字母 (汉字取拼音首字母) 分组排序, A 到 Z 在前, 其他归在 "#"
 */
internal object FriendLetters {

    private val toLatin by lazy {
        // ICU Transliterator exists from API 29; on older devices the trimmed nickname is used as
        // is, so Chinese nicknames fall under "#".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Transliterator.getInstance("Han-Latin; Latin-ASCII") else null
    }

    /**
     * 昵称的拼音, 算过一次后记在 pinyinStr
     */
    private fun pinyinOf(friend: FriendContent): String {
        // An empty stored value counts as not yet computed.
        friend.pinyinStr?.takeIf { it.isNotEmpty() }?.let { return it }
        val pinyin = toLatin?.transliterate(friend.nickname.trim()) ?: friend.nickname.trim()
        friend.pinyinStr = pinyin
        return pinyin
    }

    fun letterOf(friend: FriendContent): String {
        val first = pinyinOf(friend).firstOrNull()?.uppercaseChar()
        return if (first != null && first in 'A'..'Z') first.toString() else "#"
    }

    /**
     * false sorts before true, so "#" comes last, then by letter, then by lowercase spelling;
     * "amy", "Bob" and "1x" sort as A, B, then #.
     */
    fun sort(friends: List<FriendContent>): List<FriendContent> =
        friends.sortedWith(compareBy({ letterOf(it) == "#" }, { letterOf(it) }, { pinyinOf(it).lowercase() }))
}
