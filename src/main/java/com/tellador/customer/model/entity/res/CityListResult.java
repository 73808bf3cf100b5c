/*
 * Holds a three-level tree of provinces, their cities and each city's regions, with code and msg
 * beside it. It flattens one level at a time into lists of names. getProvinceList lists the top
 * level, getCityList finds a province by exact name and lists its cities, and getRegionList
 * narrows to one city and lists its regions. Each lookup scans data from the start, so the first
 * entry with a matching name wins.
 */
package com.tellador.customer.model.entity.res;

import com.tellador.customer.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListResult {

    public int code;
    public String msg;
    public java.util.List<ProvinceData> data;

    /**
     * Linear scan by exact, case-sensitive name that returns null when nothing matches; a null
     * data list or entry name throws NullPointerException.
     */
    private ProvinceData findCityDataByProvinceName(String province) {
        for (ProvinceData city : data) {
            if (city.name.equals(province)) {
                return city;
            }
        }
        return null;
    }

    /**
     * Never returns null: an unknown province yields an empty list.
     */
    public List<String> getCityList(String province) {
        List<String> cityList = new ArrayList<>();
        ProvinceData city = findCityDataByProvinceName(province);
        if (city != null) {
            for (CityData pchild : city.pchilds) {
                cityList.add(pchild.name);
            }
        }
        // A lone "市辖区" city is swapped for its regions, so a province with one such city holding
        // regions A and B returns [A, B]; a null or empty region list leaves the result empty.
        if (cityList.size() == 1 && cityList.get(0).equals("市辖区")) {
            cityList.clear();
            List<String> regionList = getRegionList(province, "市辖区");
            if (ListUtils.isNotEmpty(regionList)) {
                cityList.addAll(regionList);
            }
        }
        return cityList;
    }

    public java.util.List<java.lang.String> getProvinceList() {
        List<String> list = new ArrayList<>();
        for (ProvinceData datum : data) {
            list.add(datum.name);
        }
        return list;
    }

    /**
     * Returns null when the province or city is not found, but an empty list for a found city with
     * no regions.
     */
    public java.util.List<java.lang.String> getRegionList(String province, String city) {
        ProvinceData provinceBean = findCityDataByProvinceName(province);
        if (provinceBean != null) {
            for (CityData cityBean : provinceBean.pchilds) {
                if (cityBean.name.equals(city)) {
                    List<RegionData> regionBeanList = cityBean.cchilds;
                    List<String> regionNameList = new ArrayList<>();
                    for (RegionData regionBean : regionBeanList) {
                        regionNameList.add(regionBean.name);
                    }
                    return regionNameList;
                }
            }
        }
        return null;
    }

    public static class ProvinceData {
        public int code;
        public java.util.List<CityData> pchilds;
        public java.lang.String name;
    }

    public static class CityData {
        public int code;
        public java.util.List<RegionData> cchilds;
        public java.lang.String name;
    }

    public static class RegionData {
        public java.lang.String code;

        public java.lang.String name;

        @Override
        public String toString() {
            return "RegionBean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
