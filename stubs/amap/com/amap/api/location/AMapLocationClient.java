/*
 * Locates through the device's own providers and then asks PlacesServer for the place around each
 * fix. startLocation checks the permission and the providers, gives the cached fix or registers a
 * listener, and in once mode arms a timeout. Each answer passes through place to tell, and the
 * shared run counter makes tell drop answers from an earlier start or from after a stop.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.standin.PlacesServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap location SDK's client (com.amap.api:location, whose fixes and addresses come
 * from AMap's servers, is replaced by stubs/amap). The fix is the device's own, from Android's
 * {@link LocationManager} (its last known fix, else the next one its providers give), and the
 * place it lies in comes from the stand-in server's places ({@code /amap/regeo}: the province,
 * city, city code, district and address around it, and the nearest place). Listeners are told on
 * the main thread; without the location permission, with no provider on, or with no fix within 30
 * seconds of a start for one fix, they are told a failure (error code 12, 13).
 */
public class AMapLocationClient {
    /** How long a start for one fix waits for the device's providers. */
    private static final long FIX_TIMEOUT_MILLIS = 30_000;
    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    /** Listens to the device's providers while the client is started. */
    private LocationListener updates;
    private AMapLocation lastKnown;
    /** Counts starts and stops, so that an answer for an earlier start is dropped. */
    private int run;

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    /** Adds a listener told every fix of this client. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The last fix this client gave, or null. */
    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    /**
     * Locates: once, or every interval until stopped (the option). The device's last known fix is
     * taken first when the option allows; otherwise, and for the later fixes, its providers' next.
     */
    public void startLocation() {
        stopUpdates();
        int started = ++run;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(started, AMapLocation.NO_PERMISSION, "the app lacks the location permission");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = providers(manager);
        if (providers.isEmpty()) {
            fail(started, AMapLocation.NO_FIX, "no location provider is on");
            return;
        }
        Location cached = option.isLocationCacheEnable() ? lastKnown(manager, providers) : null;
        if (cached != null) {
            place(started, cached);
            if (option.isOnceLocation()) {
                return;
            }
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                if (option.isOnceLocation()) {
                    stopUpdates();
                }
                place(started, fix);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, option.isOnceLocation() ? 0 : option.getInterval(), 0, updates, Looper.getMainLooper());
        }
        if (option.isOnceLocation()) {
            LocationListener waiting = updates;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (updates == waiting) {
                    stopUpdates();
                    fail(started, AMapLocation.NO_FIX, "the device gave no fix");
                }
            }, FIX_TIMEOUT_MILLIS);
        }
    }

    /** Tells the listeners the failure on the main thread, after this call, as the SDK does. */
    private void fail(int started, int errorCode, String why) {
        new Handler(Looper.getMainLooper()).post(() -> tell(started, AMapLocation.failure(errorCode, why)));
    }

    /** Stops listening to the device; a fix on its way is dropped. */
    public void stopLocation() {
        run++;
        stopUpdates();
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The device's providers that are on and that the mode names, the preferred first. */
    private List<String> providers(LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        boolean gps = mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving;
        boolean network = mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors;
        if (gps && option.isGpsFirst()) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (network) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        if (gps && !option.isGpsFirst()) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        List<String> on = new ArrayList<>();
        for (String provider : wanted) {
            if (manager != null && manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                on.add(provider);
            }
        }
        return on;
    }

    /** The newest last known fix of the providers (the preferred one on a tie), or null. */
    private static Location lastKnown(LocationManager manager, List<String> providers) {
        Location newest = null;
        for (String provider : providers) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    /** Asks the stand-in server where the fix lies, then tells the listeners the fix with its place. */
    private void place(int started, Location fix) {
        JsonObject query = new JsonObject();
        query.addProperty("latitude", fix.getLatitude());
        query.addProperty("longitude", fix.getLongitude());
        query.addProperty("radius", 1000);
        AMapLocation location = new AMapLocation(fix);
        PlacesServer.ask("/amap/regeo", query, (data, code) -> {
            // without an answer the fix still counts, with no address, as a fix without a network does
            if (code == PlacesServer.OK && data != null && data.isJsonObject()) {
                JsonObject place = data.getAsJsonObject();
                JsonElement pois = place.get("pois");
                String poiName = pois != null && pois.isJsonArray() && pois.getAsJsonArray().size() > 0
                        ? PlacesServer.text(pois.getAsJsonArray().get(0).getAsJsonObject(), "name") : "";
                location.place(PlacesServer.text(place, "province"), PlacesServer.text(place, "city"),
                        PlacesServer.text(place, "cityCode"), PlacesServer.text(place, "district"),
                        PlacesServer.text(place, "adCode"), PlacesServer.text(place, "formatAddress"), poiName);
            }
            tell(started, location);
        });
    }

    private void tell(int started, AMapLocation location) {
        if (started != run) {
            return;
        }
        if (location.getErrorCode() == AMapLocation.OK) {
            lastKnown = location;
        }
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private void stopUpdates() {
        if (updates != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(updates);
            }
            updates = null;
        }
    }
}
