/*
 * Resolves resource ids by name and type in the package held by packageName, using the
 * application's Resources unless a Context is passed in. The Resources are fetched on first use.
 * packageName is read from DialogThemeHelper.themeName when the object is created and changes only
 * through refreshPackageName. Each lookup returns 0 when nothing matches.
 */
package com.ixsatix.bclient.stores.enhance

import android.content.Context
import android.content.res.Resources
import com.ixsatix.bclient.stores.util.DialogThemeHelper

/**
 * 资源获取
 */
object IdFetcherEt {

    private var packageName = DialogThemeHelper.themeName

    val resource: Resources by lazy {
        AppEt.getResources()
    }

    fun getAttrId(name: String): Int {
        return resource.getIdentifier(name, "attr", packageName)
    }

    fun getLayoutId(name: String): Int {
        return resource.getIdentifier(name, "layout", packageName)
    }

    fun getColorId(name: String): Int {
        return resource.getIdentifier(name, "color", packageName)
    }

    fun getViewId(name: String): Int {
        return resource.getIdentifier(name, "id", packageName)
    }

    fun getViewId(context: Context, name: String): Int {
        return context.resources.getIdentifier(name, "id", packageName)
    }

    fun getLayoutId(context: Context, name: String): Int {
        return context.resources.getIdentifier(name, "layout", packageName)
    }

    fun getStyleId(name: String): Int {
        return resource.getIdentifier(name, "style", packageName)
    }

    fun refreshPackageName() {
        packageName = DialogThemeHelper.themeName
    }

}
