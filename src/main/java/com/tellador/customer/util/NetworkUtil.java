/*
 * Returns true when any network listed by ConnectivityManager is connected and has the type name
 * WIFI or MOBILE, matched case-insensitively. Other types, or an empty list, give false.
 */
package com.tellador.customer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
        boolean wifi = false;
        boolean mobile = false;
        for (NetworkInfo info : networkInfoArray) {
            String type = info.getTypeName();
            if(type.equalsIgnoreCase("WIFI")&&info.isConnected()){
                wifi = true;
            }
            if(type.equalsIgnoreCase("MOBILE")&&info.isConnected()){
                mobile = true;
            }
        }
        return wifi||mobile;
    }
}
