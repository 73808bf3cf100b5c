package com.amap.api.services.help;

/**
 * Stand-in for AMap search SDK's input tips question (com.amap.api:search is replaced by
 * stubs/amap): the text typed, the city to look in first ("" for anywhere) and whether to look
 * only there.
 */
public class InputtipsQuery {
    private final String keyword;
    private final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    /**
     * Package-private here, like those below; the AMap SDK's are public.
     */
    String getKeyword() {
        return keyword;
    }

    String getCity() {
        return city;
    }

    boolean getCityLimit() {
        return cityLimit;
    }
}
