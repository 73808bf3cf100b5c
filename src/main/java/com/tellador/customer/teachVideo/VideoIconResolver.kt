/*
 * Maps a boolean state to a drawable resource ID for the collect, like and focus icons. Each
 * method returns the selected mipmap when the flag is true and the unselected one otherwise.
 */
package com.tellador.customer.teachVideo

import androidx.annotation.DrawableRes
import com.aoaojao.app.global.R

object VideoIconResolver {
    @DrawableRes
    fun getCollectIcon(isCollect: Boolean): Int {
        return if (isCollect) {
            R.mipmap.ic_video_collect_yes
        } else {
            R.mipmap.ic_video_collect_no
        }
    }

    @DrawableRes
    fun getLikeIcon(isLike: Boolean): Int {
        return if (isLike) {
            R.mipmap.ic_content_like_sel
        } else {
            R.mipmap.ic_content_like_normal_black
        }
    }

    @DrawableRes
    fun getFocusIcon(isFocus: Boolean): Int {
        return if (isFocus) {
            R.mipmap.ic_video_focus_sel
        } else {
            R.mipmap.ic_video_focus_normal
        }
    }
}
