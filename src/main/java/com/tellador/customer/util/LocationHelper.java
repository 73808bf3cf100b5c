/*
 * Holds one shared AMap location client and its option object as static state. init builds both
 * with high-accuracy, GPS-first, cached settings and an interval of 2000, and must run before
 * destroy, which calls the client.
 */
package com.tellador.customer.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class LocationHelper {
    public static AMapLocationClientOption locationOption;
    private static AMapLocationClient locationClient;
    public static void destroy(){
        locationClient.onDestroy();
    }
    public static void init(Context context) {
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        locationOption
            .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setGpsFirst(true)
            .setLocationCacheEnable(true)
            .setInterval(2000L);
        locationClient.setLocationOption(locationOption);
    }
}
