package com.zaaach.citypicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

import app.citypicker.CityListAdapter;

/**
 * Stand-in for CityPicker 1.x's city list screen (com.zaaach:citypicker is not served here): the
 * located city, the hot cities and the cities of R.array.cp_cities by pinyin, through the app's
 * app/citypicker adapters. A pick finishes the screen with RESULT_OK and the city name in
 * KEY_PICKED_CITY. The located city comes from one AMap location request; it is also kept in the
 * "lg" preferences under "city", where the adapter reads it. Without a fix, the adapter's failed
 * state shows (and a tap picks) the city kept there, else "全国" (nationwide, as the hot cities'
 * first).
 */
public class CityPickerActivity extends AppCompatActivity implements CityListAdapter.OnCityPickListener {
    public static final String KEY_PICKED_CITY = "picked_city";

    private CityListAdapter adapter;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        List<City> cities = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.cp_cities)) {
            cities.add(new City(name, PinyinHelper.getPinYin(name)));
        }
        cities.sort((a, b) -> a.getPinyin().compareTo(b.getPinyin()));
        adapter = new CityListAdapter(this, cities);
        adapter.setOnCityPickListener(this);
        ListView list = findViewById(R.id.listview_all_city);
        list.setAdapter(adapter);
        locate();
    }

    private void locate() {
        adapter.setLocateState(CityListAdapter.LOCATING, null);
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this::onLocated);
        }
        locationClient.startLocation();
    }

    private void onLocated(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0 && location.getCity() != null) {
            getSharedPreferences("lg", Context.MODE_PRIVATE).edit().putString("city", location.getCity()).apply();
            adapter.setLocateState(CityListAdapter.LOCATE_SUCCESS, location.getCity());
        } else {
            // no fix: the city last located here, else nationwide, which a tap picks
            adapter.setLocateState(CityListAdapter.LOCATE_FAILED, getSharedPreferences("lg", Context.MODE_PRIVATE).getString("city", "全国"));
        }
    }

    @Override
    public void onCityPick(String cityName) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, cityName));
        finish();
    }

    @Override
    public void onLocateRequest() {
        locate();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) locationClient.onDestroy();
        super.onDestroy();
    }
}
