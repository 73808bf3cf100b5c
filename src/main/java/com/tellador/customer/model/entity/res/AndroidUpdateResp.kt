/*
 * Plain holder for an Android update check result. id defaults to -1 and forceUpdate to false
 * until filled, and md5 stays null when the JSON lacks it.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

class AndroidUpdateResp {
    var appCode: String = ""
    var appName: String = ""
    var appNotes: String = ""
    var appServerType: String = ""
    var appType: String = ""
    var appUrl: String = ""
    var appVersion: String = ""
    var creatTime: String = ""
    var id: Int = -1
    var forceUpdate: Boolean = false

    @SerializedName("md5")
    var md5: String? = null
}
