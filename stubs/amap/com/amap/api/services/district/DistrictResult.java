package com.amap.api.services.district;

import java.util.ArrayList;

/**
 * Stand-in for AMap search SDK's region search result (com.amap.api:search is replaced by
 * stubs/amap): the question, the regions that match it (empty on a failure) and AMap's code
 * (1000 for an answer).
 */
public final class DistrictResult {
    private final DistrictSearchQuery query;
    private final ArrayList<DistrictItem> district;
    private final int errorCode;

    DistrictResult(DistrictSearchQuery query, ArrayList<DistrictItem> district, int errorCode) {
        this.query = query;
        this.district = district;
        this.errorCode = errorCode;
    }

    public DistrictSearchQuery getQuery() {
        return query;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }

    /** 1000 for an answer. */
    public int getErrorCode() {
        return errorCode;
    }
}
