package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap location SDK's fix (com.amap.api:location is replaced by stubs/amap): the
 * device's fix (a {@link Location}, from Android's LocationManager) with the place it lies in, as
 * the stand-in server's places give it (province, city, city code, address, the nearest place's
 * name), or a failure's error code (0 for a fix). Texts the server didn't give are "".
 */
public class AMapLocation extends Location {
    /** A fix. */
    static final int OK = 0;
    /** The app lacks the location permission. */
    static final int NO_PERMISSION = 12;
    /** The device has no provider on, or gave no fix. */
    static final int NO_FIX = 13;

    private int errorCode = OK;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    /** A failure: no coordinates, the error code and why. */
    static AMapLocation failure(int errorCode, String errorInfo) {
        AMapLocation failed = new AMapLocation(new Location("lbs"));
        failed.errorCode = errorCode;
        failed.errorInfo = errorInfo;
        return failed;
    }

    /** Fills the place the fix lies in. */
    void place(String province, String city, String cityCode, String district, String adCode, String address, String poiName) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
        this.address = address;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The address of the fix (province, city, district and the nearest street address). */
    public String getAddress() {
        return address;
    }

    /** The name of the nearest place. */
    public String getPoiName() {
        return poiName;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", latitude=" + getLatitude()
                + ", longitude=" + getLongitude() + ", provider=" + getProvider() + ", province=" + province + ", city=" + city
                + ", cityCode=" + cityCode + ", district=" + district + ", adCode=" + adCode + ", address=" + address
                + ", poiName=" + poiName + "}";
    }
}
