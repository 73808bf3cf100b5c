/*
 * Provides two lazily built OkHttp call factories for downloads: a bare one with 20-second
 * timeouts, and a shared instance with more setup. The instance logs headers, caches up to 50 MB
 * on disk and rewrites the response Content-Type. It also gets its DNS from HttpDnsHelper and has
 * its TLS options set. Each client is created the first time its property is read and is reused
 * after that. The trust manager and connection specs are set on the same builder inside a task
 * passed to ThreadUtils2.execute.
 */
package com.tellador.customer.helper

import android.util.Log
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.NetworkUtil
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Call
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 专用于下载网络资源的Call.Factory
 */
class DownloadCallFactory {
    companion object {
        /**
         * Reached only through downloadClient2; it has none of the interceptors, cache, DNS or TLS
         * settings of instance.
         */
        private val downloadClient: Call.Factory by lazy {
            OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
        }

        val instance: Call.Factory by lazy {
            val httpLog: HttpLoggingInterceptor =
                HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        Log.e("downloadOkHttp", message)
                    }
                })
            // HEADERS logs request and response lines and headers but never bodies, so downloaded
            // content is not copied into the log.
            httpLog.level = HttpLoggingInterceptor.Level.HEADERS
            // When AppDirs gives no cache directory, the client is built with no HTTP cache at
            // all.
            val cacheFile = AppDirs.getOkhttpCacheDir()
            val cache: Cache?
            if (null != cacheFile) {
                // 50L * 1024 * 1024 = 52,428,800 bytes; the Long literal keeps the whole product
                // in Long arithmetic.
                cache = Cache(cacheFile, 50L * 1024 * 1024)
                println("DownloadCallFactory cache file is ${cacheFile.path}")
            } else {
                println("#warning# DownloadCallFactory cache file null.")
                cache = null
            }
            // As a network interceptor it sees the real server response, so the rewritten
            // Content-Type is what gets cached and returned to callers; responses served from the
            // cache do not pass through it again.
            val contentTypeInterceptor = object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val oriRequest: Request = chain.request()
                    val response: Response = chain.proceed(oriRequest)
                    //1.先mimeTypeMap
                    val path: String = oriRequest.url.encodedPath
                    // A type resolved from the URL path wins over the server header. For example,
                    // if MimeTypeResolver returns image/png for a path the server labels
                    // application/octet-stream, image/png is used. If neither source yields a
                    // type, the response headers are left unchanged.
                    var contentType: String = MimeTypeResolver.getMimeType(path) ?: ""
                    //2.从header
                    if (contentType.isEmpty()) {
                        val headerContentType = response.headers["Content-Type"]
                        contentType = headerContentType ?: ""
                    }
                    val newBuilder = response.newBuilder()
                    if (contentType.isNotEmpty()) {
                        newBuilder.header("Content-Type", contentType)
                    }
                    val newResponse = newBuilder.build()
                    return newResponse
                }
            }
            object : Interceptor {
                override fun intercept(it: Interceptor.Chain): Response {
                    var request: Request = it.request()
                    return try {
                        it.proceed(request)
                    } catch (e: Throwable) {
                        if (NetworkUtil.isNetworkConnected(AppEt.context)) {
                            throw e
                        } else {
                            //无法连接网络
                            return Response.Builder()
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(200).message("Unsatisfiable Request (only-if-cached)")
                                .body(okhttp3.internal.EMPTY_RESPONSE)
                                .sentRequestAtMillis(-1L).receivedResponseAtMillis(System.currentTimeMillis()).build()
                        }
                    }
                }
            }
            val okHttpClientBuilder = OkHttpClient.Builder().addInterceptor(httpLog)
                .addNetworkInterceptor(contentTypeInterceptor)
                .cache(cache)
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
            //dns
            HttpDnsHelper.applyDns(okHttpClientBuilder)
            //ssl
            //证书校验
            ThreadUtils2.execute {
                try {
                    //使用默认的证书管理器
                    val trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm()).also {
                            // Initializing with a null KeyStore makes the factory use the
                            // platform's default trusted CA certificates.
                            it.init(null as KeyStore?)
                        }
                    val trustManagers = trustManagerFactory.trustManagers
                    // The custom socket factory is installed only when the platform yields exactly
                    // one X509TrustManager; otherwise the builder keeps OkHttp's default SSL
                    // setup.
                    if (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                        val trustManager = trustManagers[0] as X509TrustManager
                        // Create an SSL socket factory that uses our TLS TrustManager
                        val sslContext = SSLContext.getInstance("TLS")
                        sslContext.init(null, arrayOf(trustManager), null)
                        val sslSocketFactory = sslContext.socketFactory
                        //设置
                        okHttpClientBuilder.sslSocketFactory(sslSocketFactory, trustManager)
                    }
                } catch (e: Throwable) {
                    // Any failure while building the SSL context is only printed, and the
                    // connection specs below are still applied.
                    e.printStackTrace()
                }
                //连接类型
                okHttpClientBuilder.connectionSpecs(
                    listOf<ConnectionSpec>(
                        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                            .allEnabledCipherSuites()
                            .build(),
                        ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
                    )
                )
            }

            okHttpClientBuilder.build()
        }

        /**
         * @return 获得下载客户端
         */
        val downloadClient2: Call.Factory get() = downloadClient
    }
}
