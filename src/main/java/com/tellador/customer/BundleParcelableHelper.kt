package com.tellador.customer

import android.os.Bundle
import android.os.Parcelable

object BundleParcelableHelper {
    fun <T> put(bundle: Bundle, t: T): Bundle where T : Parcelable {
        // The key is the class's name without its package, a nested class after its outer class
        // ("MineFriendListResult.FriendContent"), so the reader must use that name. A second value
        // of the same class replaces the first.
        bundle.putParcelable(t.javaClass.name.substringAfterLast('.').replace('$', '.'), t)
        return bundle
    }
}
