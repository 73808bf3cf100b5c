/*
 * Receives fixes and failures.
 */
package com.amap.api.location;

/**
 * Stand-in for AMap location SDK's listener (com.amap.api:location is replaced by stubs/amap): told
 * each fix (or failure) of the client it is set on, on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
