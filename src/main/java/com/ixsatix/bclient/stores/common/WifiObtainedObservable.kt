/*
 * Runs every registered lambda each time a Wi-Fi network connects. register picks the mechanism by
 * API level: from Lollipop on it is a NetworkCallback limited to Wi-Fi transport, and below that a
 * broadcast receiver on the context from AppEt.getContext(). Flags keep each one registered at
 * most once per process, and both notify paths share the callbacks list that addCallback and
 * removeCallback edit.
 */
package com.ixsatix.bclient.stores.common

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import com.ixsatix.bclient.stores.enhance.AppEt

object WifiObtainedObservable {
    /**
     * Entries are matched by equality, so removeCallback needs the same lambda instance that was
     * added; null and duplicates are skipped.
     */
    private val callbacks=mutableListOf<()->Unit>()

    private var connectivityManager: ConnectivityManager?=null

    private var receiverRegistered=false
    private fun registerReceiver2(){
        if (receiverRegistered)
            return
        val filter=IntentFilter()
        // This action string is the value of WifiManager.NETWORK_STATE_CHANGED_ACTION, which the
        // receiver checks.
        filter.addAction("android.net.wifi.STATE_CHANGE")
        AppEt.getContext().registerReceiver(receiver,filter)
        receiverRegistered=true
    }

    private val receiver=WifiChangeBroadcastReceiver()

    fun addCallback(c:(()->Unit)?){
        if (c==null)
            return
        if (!callbacks.contains(c)){
            callbacks.add(c)
        }
    }

    @SuppressLint("WifiManagerLeak")
    fun getConnectivityManager():ConnectivityManager?=when{
        // From API 23 the class-based lookup is used, which may return null; below that, the
        // lookup by service name is cast.
        Build.VERSION.SDK_INT>=Build.VERSION_CODES.M->AppEt.getContext().getSystemService(ConnectivityManager::class.java)
        else->AppEt.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private var callbackRegistered=false

    fun register(){
        if (connectivityManager==null){
            connectivityManager=getConnectivityManager()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (callbackRegistered)
                return
            // Only one WifiNetworkCallback is ever registered, and repeated register calls return
            // above.
            callbackRegistered=true
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            connectivityManager?.registerNetworkCallback(request, WifiNetworkCallback())
        }else{
            registerReceiver2()
        }
    }

    fun removeCallback(d:(()->Unit)){
        callbacks.remove(d)
    }

    private class WifiNetworkCallback :ConnectivityManager.NetworkCallback(){
        /**
         * Called for each Wi-Fi network that satisfies the request, including one already
         * connected when the callback is registered.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            println("wifi connect success")
            try {
                // One try covers the whole loop, so a throwing callback skips the ones after it
                // for this event.
                callbacks.forEach { it.invoke() }
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }

    class WifiChangeBroadcastReceiver:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            val action=intent?.action ?: ""
           if (WifiManager.NETWORK_STATE_CHANGED_ACTION==action){
               val networkInfo = intent
                   ?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
               // Only connected Wi-Fi info triggers callbacks; disconnects and other network types
               // are ignored.
               if (
                   networkInfo != null &&
                   networkInfo.type == ConnectivityManager.TYPE_WIFI &&
                   networkInfo.isConnected){
                   println("wifi connect success")
                   try {
                       callbacks.forEach { it.invoke() }
                   }catch (e:Throwable){
                       e.printStackTrace()
                   }
               }
           }
        }
    }
}
