/*
 * Resolves the hosts and page URLs the app talks to: isProduction picks between a production and a
 * test address, and the app.server system property, when set, overrides every host.
 * switchProduction stores the flag, points baseUrl at portalHost, builds the page URLs from that,
 * and only then sets baseUrl to a fixed portal address with a trailing slash, so the page URLs
 * keep the portalHost form. enableReleaseHttp also stores a cache flag before switching to
 * production.
 */
package app.config

import com.haohaohu.cachemanage.CacheUtil

object AppConfig {

    /** The stand-in server a run or test points the app at (-Dapp.server=http://127.0.0.1:PORT), else null. */
    private val server: String? get() = System.getProperty("app.server")

    val baseHost: String
        get() {
            val PRODUCT_URL = "http://www.mall-service.example:8399"
            //测试环境
            val TEST_URL = "http://203.0.113.20:8399"
            // When app.server is set it wins over both addresses, whatever isProduction says.
            return server ?: if (isProduction) PRODUCT_URL else TEST_URL
        }

    @JvmStatic
    val portalHost: String get() = server ?: when {
        baseHost.contains("www.mall-service.example") || baseHost.contains("www.mall-service.example") ->
            "http://www.mall-service.example:9091"
        else -> "http://203.0.113.20:9091"
    }

    private var releaseChecked = false

    var questionUrl: String = ""
        private set
    var helpUrl: String = ""
        private set
    var aboutUrl: String = ""
        private set
    var userAgreementUrl: String = ""
        private set
    var privacyProtocolUrl: String = ""
        private set
    var goodDetailUrl: String = ""
        private set
    var merchantsSettledUrl: String = ""
        private set
    @JvmStatic
    var baseUrl: String = "http://203.0.113.10:9091/"
        get() = server?.let { if (field.endsWith("/")) "$it/" else it } ?: field
        private set

    /**
     * 是否是生产环境
     */
    var isProduction: Boolean = true
        private set

    /**
     * 启用release版本http
     */
    fun enableReleaseHttp() {
        releaseChecked = true
        CacheUtil.put("customHttpInterfaceCheckRelease", true)
        switchProduction(true)
    }

    fun switchProduction(isProduction: Boolean) {
        this.isProduction = isProduction
        baseUrl = portalHost
        questionUrl = "$baseUrl/question.html"
        helpUrl = "$baseUrl/help.html"
        aboutUrl = "$baseUrl/about.html"
        userAgreementUrl = "$baseUrl/userAgreement.html"
        privacyProtocolUrl = "$baseUrl/privacyProtocol.html"
        goodDetailUrl = "$baseUrl/goodDetail.html"
        merchantsSettledUrl = "$baseUrl/merchantsSettled.html"
        baseUrl = if (isProduction) "http://www.mall-service.example:9091/" else "http://203.0.113.20:9091/"
    }
}
