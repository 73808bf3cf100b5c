/*
 * Holds the mutable APK file name that the install notification broadcasts.
 */
package com.tellador.customer.checkupdate

object ApkInfo {
    var apkName: String = "TellaDorBApp_9_0.0.9_20200106_normal-arm64-v8a-debug.apk"
}
