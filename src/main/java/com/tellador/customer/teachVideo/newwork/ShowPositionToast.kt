/*
 * A click listener that shows only the position, as "pos=3" for position 3; the item itself is not
 * used.
 */
package com.tellador.customer.teachVideo.newwork

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.UserAvatarUrl

object ShowPositionToast : (Int, UserAvatarUrl?) -> Unit {
    override fun invoke(position: Int, e: UserAvatarUrl?) {
        ToastUtils.showShort("pos=$position")
    }
}
