/*
 * Gathers app-wide helpers: URL checks, palette color extraction, span building, version and
 * localized policy URL lookup, translation language persistence, login persistence with analytics
 * reporting, and local video metadata reading. Login handling writes the login result into
 * PersistKeys, reports to the analytics SDK, then may post a login event and always refreshes the
 * token LiveData on the application instance. Video info reading tries the platform
 * MediaMetadataRetriever first and falls back to the FFmpeg-based retriever when duration stays
 * zero or anything throws. The object keeps no state of its own; shared state lives in
 * PersistKeys, PrefsStore and the application instance.
 */
package com.tellador.customer.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import cn.jiguang.analytics.android.api.Account
import cn.jiguang.analytics.android.api.JAnalyticsInterface
import cn.jiguang.analytics.android.api.LoginEvent
import com.blankj.utilcode.util.LanguageUtils
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.VideoPreviewLoader
import com.tellador.customer.view.adapter.base.ViewHolder
import logging.Logger
import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * App用工具方法放置处
 */
object AppUtils {
    /**
     * 加载视频文案时，判断url是否为图片
     */
    fun isImageUrl(videoUrl:String):Boolean{
        // The suffix is taken after the last dot and compared case-sensitively, so "a.JPG" or
        // "x.png?w=1" (suffix "png?w=1") is not treated as an image, and a URL with no dot gives
        // an empty suffix and false.
        val suffix = videoUrl.substringAfterLast(".", "")
        return suffix == "jpg" || suffix == "png" || suffix == "jpeg"
    }

    /**
     * 优酷的视频地址(网页播放)，不能交给播放器
     */
    fun isYouKu(videoUrl: String): Boolean {
        // Only the parsed host is checked, ignoring case; a string that yields no host, such as
        // one without a scheme, gives null and therefore false.
        return android.net.Uri.parse(videoUrl).host?.contains("youku", true) == true
    }

    /**
     * 提取图片颜色 vibrant
     */
    fun extractVibrantColor(bitmap: Bitmap, blocking: Int.() -> Unit) {
        val builder=Palette.from(bitmap)
        val v = builder.addTarget(Target.VIBRANT)
        // generate works asynchronously and calls back later; when no vibrant swatch is found, -1
        // is passed to blocking, which as an ARGB int is opaque white.
        v.generate {
            val swatch=it?.getSwatchForTarget(Target.VIBRANT)
            (swatch?.rgb?:-1).blocking()
        }

    }

    /**
     * Returns null when the holder is null; T is inferred at the call site, so it has to match the
     * generated binding class of the item layout.
     */
    inline fun <T : ViewDataBinding> getViewBinding(holder: ViewHolder?): T? {
        return holder?.itemView?.let {
            DataBindingUtil.bind(it)
        }
    }

    /**
     * Both spans cover the whole text from 0 to length, so for "Hi" they run 0..2;
     * INCLUSIVE_EXCLUSIVE means text later inserted at the start also gets the color and bold,
     * while text appended at the end does not.
     */
    inline fun buildColoredBoldText(text: String, color: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        val l = spannable.length
        spannable.setSpan(ForegroundColorSpan(color), 0, l, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, l, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Language code of the app context locale, such as "zh" or "vi"; the policy URL getters below
     * branch on it.
     */
    val appLanguage: String
        get() = LanguageUtils.getAppContextLanguage().language

    /**
     * 根据视频URL，加载视频预览图，仅处理obs上的视频链接
     * @param loadUrl 加载的URL。
     */
    fun loadImageWithVideoUrl(loadUrl:String,imageView: ImageView){
        val realUrl=ImageUrlHelper.buildImageUrl(loadUrl, -1, -1)
        val mimeType=MimeTypeResolver.getMimeType(realUrl)
        val isVideo= mimeType != null && mimeType.contains("video")
        // A preview is loaded only when the resolved MIME type contains "video" and the URL string
        // contains "obs" anywhere; in every other case the ImageView is left untouched.
        if (isVideo&&realUrl.contains("obs")) {
            // The drawable is applied only if the callback hands back an ImageView.
            VideoPreviewLoader.loadInto(imageView, "", realUrl, { view, bitmapDrawable ->
                if (view is ImageView) {
                    view.setImageDrawable(bitmapDrawable)
                }
            })
        }
    }


    /**
     * Every field is written to PersistKeys before analytics and before refreshUserTokenLiveData
     * runs at the end, so observers of the token see the new values. isReview maps to true only
     * when it equals 1. A null or false isSave skips the login event post but still refreshes the
     * token LiveData.
     */
    fun saveLoginResult(result: QuickLoginResult, isSave: Boolean?) {
        val persistKeys = PersistKeys
        persistKeys.setUserId(result.userId)
        persistKeys.setTel(result.tel)
        persistKeys.setToken(result.token)
        persistKeys.setNickname(result.nickName)
        persistKeys.setAvatarUrl(result.avatarUrl)
        persistKeys.setUserReview(result.isReview == 1)
        persistKeys.setTechVideoTeacherName(result.teacherName)
        persistKeys.setTechVideoTeacherDesc(result.teacherIntro)
        persistKeys.setIndustryPeerTrade(result.peerTrade)
        persistKeys.setCustomLessonKeyword(result.importantWord)
        persistKeys.setGoodsWord(result.goodsWord)
        //极光上传登录事件
        val loginEvent = LoginEvent("tel", true)
        JAnalyticsInterface.onEvent(MyApplication.requireInstance(), loginEvent)

       //极光上传注册数据
        val userInfo =
            Account("uid#${result.userId}").apply {
                setCreationTime(System.currentTimeMillis())
                setName(result.nickName)
                phone = result.tel
            }

        // The callback only prints the result code and message; its outcome does not change
        // anything already saved.
        JAnalyticsInterface.identifyAccount(MyApplication.requireInstance(), userInfo) { p0, p1 ->
            println("xxxx identifyAccount code = $p0, msg = $p1")
        }

        if (isSave == true) {
            EventBusUtils.postLoginEvent()
        }
        MyApplication.requireInstance().refreshUserTokenLiveData()
    }

    /**
     * 获取版本编码
     */
    val versionCode: Long
        get() {
            val packageInfo = AppUtils2.appContext.packageManager.getPackageInfo(
                AppUtils2.appContext.packageName,
                0
            )
            // From API 28 longVersionCode also carries the major version in its upper 32 bits;
            // below that the int versionCode is widened, so versionCode 42 yields 42L.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        }

    /**
     * 获取版本名称
     */
    val versionName: String
        get() = AppUtils2.appContext.packageManager.getPackageInfo(
            AppUtils2.appContext.packageName,
            0
        ).versionName!!

    /**
     * 服务协议地址
     */
    val operationalSpecUrl: String
        get() {
            val lang = appLanguage
            // "zh" keeps the base file name, "vi" adds "-vi", and every other language gets "-en".
            val suffix = when {
                "zh" == lang -> ""
                "vi" == lang -> "-vi"
                else -> "-en"
            }
            // The host comes from the app.server system property, and the fixed fallback is used
            // when that property is unset.
            val operationSpecUrl =
                (System.getProperty("app.server") ?: "https://files.example") + "/androidApk/static/operational_spec.html"
            // The suffix is inserted before the last dot, the file extension, so for "vi" the path
            // ".../operational_spec.html" becomes ".../operational_spec-vi.html".
            val splitPos = operationSpecUrl.lastIndexOf(".")
            return operationSpecUrl.substring(0, splitPos) + suffix + operationSpecUrl.substring(
                splitPos
            )
        }

    /**
     * 隐私声明地址
     */
    val privacyStatementUrl: String
        get() {
            val lang = appLanguage
            val suffix = when {
                "zh" == lang -> ""
                "vi" == lang -> "-vi"
                else -> "-en"
            }
            // Built the same way as operationalSpecUrl: for "vi" the result ends in
            // "privacy_statement-vi.html".
            val privacyStatementUrl =
                (System.getProperty("app.server") ?: "https://files.example") + "/androidApk/static/privacy_statement.html"
            val splitPos = privacyStatementUrl.lastIndexOf(".")
            return privacyStatementUrl.substring(0, splitPos) + suffix + privacyStatementUrl.substring(
                splitPos
            )
        }

    /**
     *
     * 获取保存的文本翻译的设置的语言
     */
    val translateLangCode: Int
        get() {
            // A missing or non-string stored value reads as "", which maps to 0 like "chinese";
            // any unknown name also falls back to 0.
            val translateLang =
                PrefsStore.get("currentTranslateLang", String::class.java) as? String ?: ""
            return when (translateLang) {
                "" -> 0
                "chinese" -> 0
                "english" -> 1
                "vietnamese" -> 2
                else -> 0
            }

        }

    /**
     * @param translateCode 保存的翻译语言代号
     */
    fun saveTranslateLang(translateCode: Int) {
        // Inverse of translateLangCode; codes other than 0, 1 and 2 are ignored and leave the
        // stored value unchanged.
        when (translateCode) {
            0 -> PrefsStore.put("currentTranslateLang", "chinese")
            1 -> PrefsStore.put("currentTranslateLang", "english")
            2 -> PrefsStore.put("currentTranslateLang", "vietnamese")
        }
    }

    /**
     * Has to be called before the fragment reaches STARTED, as registerForActivityResult requires;
     * each result delivered to the returned launcher is then passed to blocking.
     */
    fun registerActivityResult(
        fragment: Fragment,
        blocking: ActivityResult.() -> Unit
    ): ActivityResultLauncher<Intent> {
        return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.blocking()
        }
    }


    /**
     * 获取本地视频信息
     */
    fun getLocalVideoInfo(videoPath: String): VideoInfo {
        // The platform retriever is tried first; a zero duration triggers the FFmpeg retriever,
        // whose result is kept only when its duration is positive, and any exception replaces
        // everything with the FFmpeg result.
        var videoInfo = VideoInfo()
        try {
            val metadataRetriever = MediaMetadataRetriever()
            metadataRetriever.setDataSource(videoPath)
            val duration =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
            if (duration.isNotEmpty()) {
                // toLong throws on non-numeric text, which lands in the catch and switches to the
                // FFmpeg path.
                videoInfo.duration = duration.toLong()
            }
            val width: String =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "'"
            val height: String =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
            val rotate: String =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?: ""
            val mineType: String =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                    ?: ""
            // Missing or unparsable dimensions and rotation become -1 rather than 0.
            videoInfo.videoWidth = width.toIntOrNull() ?: -1
            videoInfo.videoHeight = height.toIntOrNull() ?: -1
            videoInfo.rotate = rotate.toIntOrNull() ?: -1
            videoInfo.mineType = mineType
            println("xxxx videoInfo.videoWidth = ${videoInfo.videoWidth} ")
            metadataRetriever.release()
            // The FFmpeg values replace the platform ones only when they report a positive
            // duration; otherwise the platform result, with its zero duration, is returned.
            if (videoInfo.duration == 0L) {
                val tmpVideoInfo = getVideoInfoByFfmpeg(videoPath)
                println("xxxx tmpVideoInfo = ${GsonModel.lazyInstance.toJson(tmpVideoInfo)}")
                if (tmpVideoInfo.duration > 0) {
                    videoInfo = tmpVideoInfo
                }
            }
        } catch (e: Exception) {
            Logger.d("System.err", "getLocalVideoDuration error")
            videoInfo = getVideoInfoByFfmpeg(videoPath)
        }
        return videoInfo
    }

    /**
     * 使用ffmpeg MediaMetadataRetriever获取MediaMetadataRetriever获取不到的视频信息
     */
    private fun getVideoInfoByFfmpeg(videoPath: String): VideoInfo {
        // Any exception is printed and a VideoInfo is still returned, so callers never get null.
        // An unparsable duration or rotation becomes 0, while width and height become -1.
        val videoInfo = VideoInfo()
        try {
            val ffmpegMediaMetadataRetriever = FFmpegMediaMetadataRetriever()
            ffmpegMediaMetadataRetriever.setDataSource(videoPath)
            val duration =
                ffmpegMediaMetadataRetriever.extractMetadata("duration")
                    ?: ""
            val width =
                ffmpegMediaMetadataRetriever.extractMetadata("video_width")
                    ?: ""
            val height: String =
                ffmpegMediaMetadataRetriever.extractMetadata("video_height")
                    ?: ""
            val rotate: String =
                ffmpegMediaMetadataRetriever.extractMetadata("rotate")
                    ?: ""
            val mineType: String =
                ffmpegMediaMetadataRetriever.extractMetadata("audio_codec")
                    ?: ""
            videoInfo.duration = duration.toLongOrNull() ?: 0
            videoInfo.videoWidth = width.toIntOrNull() ?: -1
            videoInfo.videoHeight = height.toIntOrNull() ?: -1
            videoInfo.rotate = rotate.toIntOrNull() ?: 0
            videoInfo.mineType = mineType
            ffmpegMediaMetadataRetriever.release()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return videoInfo
    }

    /**
     * 获取系统进程名
     */
    fun getProcessName(ctx: Context, pid: Int): String? {
        // runningAppProcesses may be null, which returns null; on recent Android versions it lists
        // only the caller's own processes, so this finds a process of this app by pid. No matching
        // pid also gives null.
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val l = am.runningAppProcesses ?: return null
        for (info in l) {
            if (info.pid == pid) {
                return info.processName
            }
        }
        return null
    }

}
