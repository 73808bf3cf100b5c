/*
 * Gives OkHttp clients a DNS lookup that asks a Qiniu DnsManager first and falls back to the
 * system resolver. The manager is built once when the object loads. When it is null, every lookup
 * goes straight to the system resolver.
 */
package com.tellador.customer.helper

import com.qiniu.android.dns.DnsManager
import com.qiniu.android.dns.IResolver
import com.qiniu.android.dns.NetworkInfo
import com.qiniu.android.dns.local.AndroidDnsServer
import com.qiniu.android.dns.local.Resolver
import com.ixsatix.bclient.stores.enhance.AppEt
import okhttp3.Dns
import okhttp3.OkHttpClient
import java.net.InetAddress

object HttpDnsHelper {
    private var dnsManager: DnsManager? = createDnsManager()
    private val dnsLookup: Dns = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            val manager = dnsManager ?: return Dns.SYSTEM.lookup(hostname)
            try {
                // query returns address strings, and each one is turned into InetAddress objects;
                // an empty answer falls back to the system resolver.
                val ips = manager.query(hostname)
                return if (ips.isEmpty()) Dns.SYSTEM.lookup(hostname) else
                    ips.flatMap { InetAddress.getAllByName(it).toList() }
            } catch (e: Throwable) {
                e.printStackTrace()
                // When the query throws, one named host is mapped to a fixed address and every
                // other host goes to the system resolver.
                return if (hostname == "storage-test.example") {
                    InetAddress.getAllByName("203.0.113.10").toList()
                } else
                    Dns.SYSTEM.lookup(hostname)
            }
        }

    }

    fun createDnsManager(): DnsManager? {
        // Runs against the stand-in server (-Dapp.server) use the system resolver only.
        if (System.getProperty("app.server") != null) return null
        return try {
            // The resolvers are listed with the Android default resolver first, then a resolver at
            // a fixed address.
            DnsManager(
                NetworkInfo.normal,
                // the third resolver slot stays empty
                arrayOf<IResolver?>(
                    AndroidDnsServer.defaultResolver(AppEt.getContext()),
                    Resolver(InetAddress.getByName("119.29.29.29")),
                    null
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any failure while building the manager leaves every lookup on system DNS.
            null
        }
    }

    fun applyDns(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // The same builder is returned so the call can sit inside a builder chain.
        return builder.apply {
            dns(dnsLookup)
        }
    }
}
