/*
 * Holds the settings that AMapLocationClient reads on each start.
 */
package com.amap.api.location;

/**
 * Stand-in for AMap location SDK's client options (com.amap.api:location is replaced by stubs/amap):
 * one fix or a fix every interval, whether the device's cached fix may be taken, and the mode, which
 * names the providers the client listens to.
 */
public class AMapLocationClientOption {
    /** Which of the device's providers give the fix. */
    public enum AMapLocationMode {
        /** Satellites and the network. */
        Hight_Accuracy,
        /** The network only. */
        Battery_Saving,
        /** Satellites only. */
        Device_Sensors
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean gpsFirst;
    private boolean locationCacheEnable = true;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /**
     * This getter is package-private here, while the SDK's getter is public, so only this package
     * can read the mode back.
     */
    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    /** One fix, then the client stops. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /** The satellites' fix is preferred to the network's. */
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    boolean isGpsFirst() {
        return gpsFirst;
    }

    /** The device's last known fix may be the first one given. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    /** Milliseconds between fixes when not once. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
