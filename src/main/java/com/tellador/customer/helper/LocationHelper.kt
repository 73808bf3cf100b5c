/*
 * Runs a one-shot AMap location request and shares the result with the app. At most one client is
 * held, and each new start destroys the previous one. A successful fix is stored on the
 * application, announced as a LocationEvent, passed to the listener and saved as the user's city.
 */
package com.tellador.customer.helper

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.entity.eventbus.LocationEvent
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.EventBusUtils

object LocationHelper {
    private var locationClient: AMapLocationClient? = null

    @JvmStatic
    fun startLocation(listener: ((AMapLocation?) -> Unit)? = null) {
        if (locationClient != null) {
            locationClient?.onDestroy()
            locationClient = null
        }
        locationClient = AMapLocationClient(myAppContext())
        locationClient!!.setLocationListener {
            handleLocation(listener,it)
        }
        val option = AMapLocationClientOption()
        //只定位一次
        option.isOnceLocation = true
        locationClient!!.setLocationOption(option)
        // A cached fix is delivered before the new request starts, so the listener can be called
        // twice: once with the cached location and once from handleLocation.
        if(locationClient!!.lastKnownLocation != null){
            listener?.invoke(locationClient!!.lastKnownLocation)
        }
        locationClient!!.startLocation()
    }

    private fun handleLocation(listener: ((AMapLocation?) -> Unit)? = null, it: AMapLocation?) {
        // An errorCode of 0 marks success. A failure or a null fix reaches the listener as null
        // and leaves the stored state alone.
        if (it != null && it.errorCode == 0) {
            println("获取到了定位 $it")
            MyApplication.appContext.location = it
            EventBusUtils.post(LocationEvent())
            listener?.invoke(it)
            PersistKeys.setUserCity(it.city)
        } else {
            listener?.invoke(null)
        }
    }


    fun stopLocation() {
        if (locationClient != null) {
            locationClient?.onDestroy()
            locationClient = null
        }
    }
}
