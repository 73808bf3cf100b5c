package com.tellador.customer

import android.os.Bundle
import android.os.Parcelable

object BundleParcelableHelper {
    fun <T> put(bundle: Bundle, t: T): Bundle where T : Parcelable {
        // The key is the class's simple name, so the reader must use that name. A second value of
        // the same class replaces the first.
        bundle.putParcelable(t.javaClass.simpleName, t)
        return bundle
    }
}
