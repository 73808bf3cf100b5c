/*
 * Lets the user pick an address on a map, then returns it as the activity result. After onCreate
 * sets up the map and asks for a location fix, each time the camera stops the map centre is
 * reverse-geocoded, which sets the city label and cityCode, and POIs near it fill addressRv.
 * Typing in the search box asks for input tips, shown in an overlay panel that the first back
 * press hides. Picking a POI or a tip puts the address text and coordinates into the result and
 * finishes. cityCode is shared state: reverse geocoding and location fixes write it, and the POI
 * search reads it.
 */
package com.tellador.customer.addressrelated;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ActivityAddressMapBinding;
import com.tellador.customer.databinding.ListSimpleText2Binding;
import com.tellador.customer.helper.LocationHelper;
import com.tellador.customer.model.GsonModel;
import com.tellador.customer.util.DelayHelper;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.AddressMapListAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter;
import com.ixsatix.bclient.stores.amaplocation.AmapGeocodeSearcher;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.viewmodel.SimpleTextWatcher;
import com.ixsatix.bclient.stores.widget.DensityUtils;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public class AddressMapActivity extends BaseActivity {

    /**
     * Result extras: the picked address text, plus latitude and longitude stored as decimal
     * strings rather than doubles.
     */
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    /**
     * Extra read from the city picker's result to get the chosen city name.
     */
    public static final String RESULT_PICKED_CITY = "picked_city";

    private ActivityAddressMapBinding binding;
    private ActivityResultLauncher<Intent> cityPickerLauncher;
    /**
     * City code used to narrow the POI search. It starts empty, and each successful reverse
     * geocode or location fix replaces it.
     */
    private String cityCode = "";
    private ListSimpleAdapter<Tip> tipAdapter;
    /**
     * Starts at creation time, so a character typed within 500 ms of opening the screen triggers
     * no tip search.
     */
    private long lastSearchTime = System.currentTimeMillis();
    /** The map's my-location layer, told the device's fixes while it is active. */
    private LocationSource.OnLocationChangedListener mapLocationListener;

    // ── helpers ──────────────────────────────────────────────────────────────

    private void locateOnStart() {
        // With a cached fix, the camera moves at once and a fresh fix is requested after 1200 ms.
        // With no cached fix, the request goes out after only 133 ms, since nothing is on screen
        // yet.
        long delayMillis = 1200;
        AMapLocation cached = MyApplication.getInstance().getLocation();
        if (cached != null) {
            moveCameraToLocation(cached);
        } else {
            delayMillis = 133;
        }
        DelayHelper.postDelayed(delayMillis, this::requestLocation);
    }

    private AMap getMap() {
        return binding.mapView.getMap();
    }

    /**
     * Uses binding, so setContentLayout must have assigned it before this runs. mapView.onCreate
     * comes first because the map's lifecycle must start before getMap's settings are applied.
     */
    private void initMap(Bundle savedInstanceState) {
        binding.mapView.onCreate(savedInstanceState);
        AMap map = getMap();
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        setupLocationStyle(map);
        // This is the util LocationHelper; the fix requests in requestLocation use the helper
        // package's class of the same name.
        com.tellador.customer.util.LocationHelper.init(this);
    }

    private void listenCameraChanges() {
        getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition pos) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition pos) {
                LatLng center = pos.target;
                reverseGeocode(center.latitude, center.longitude);
                searchNearbyPois(center.latitude, center.longitude);
            }
        });
    }

    private void setupLocationStyle(AMap map) {
        // The map shows the device's fix as the app's location client gives it, rather than
        // asking a location service of its own.
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
                // Kept so that onLocationReceived can forward later fixes to the map layer. The
                // cached fix is pushed at once, so the dot appears before any new fix arrives.
                mapLocationListener = listener;
                AMapLocation known = MyApplication.getInstance().getLocation();
                if (known != null) {
                    listener.onLocationChanged(known);
                }
            }

            @Override
            public void deactivate() {
                mapLocationListener = null;
            }
        });
        map.setMyLocationEnabled(true);
        MyLocationStyle style = new MyLocationStyle();
        // LOCATE mode centres the map on the first fix shown. The 2000 ms interval sets how often
        // the layer refreshes.
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        style.interval(2000);
        style.showMyLocation(true);
        map.setMyLocationStyle(style);
        map.setOnMyLocationChangeListener(location -> zoomInOnFirstLocation(map, location));
    }

    // Zooms in once while the map is below level 17, then stops listening for location changes.
    private static void zoomInOnFirstLocation(AMap map, Location location) {
        if (map.getCameraPosition().zoom < 17) {
            map.animateCamera(CameraUpdateFactory.zoomTo(17));
            map.setOnMyLocationChangeListener(null);
        }
    }

    /**
     * Sets only the target and zoom 15, so tilt and bearing go back to their defaults. When the
     * animation ends, the camera listener runs a reverse geocode and a POI search for the new
     * centre.
     */
    private void moveCameraToLocation(AMapLocation loc) {
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(new LatLng(loc.getLatitude(), loc.getLongitude()));
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.zoom(15).build());
        getMap().animateCamera(update);
    }

    /**
     * Passes the address as both arguments to the geocoder. A null or empty address sends no
     * request.
     */
    private void moveMapToAddress(String address) {
        if (address != null && !address.isEmpty()) {
            AMap map =getMap();
            AmapGeocodeSearcher.INSTANCE.geocode(address,address, addresses -> moveMapToFirstGeocode(map, addresses));
        }
    }

    /**
     * Only the first geocode match is used, and an empty or null result leaves the map where it
     * is. The method returns Unit because the geocoder's callback is a Kotlin function type.
     */
    private static Unit moveMapToFirstGeocode(AMap map, Collection<GeocodeAddress> addresses) {
        if (addresses != null && addresses.size() > 0) {
            ArrayList<GeocodeAddress> list = (ArrayList<GeocodeAddress>) addresses;
            LatLonPoint ll = list.get(0).getLatLonPoint();
            LatLng target = new LatLng(ll.getLatitude(), ll.getLongitude());
            AmapGeocodeSearcher.INSTANCE.zoomToLocation(map, target);
        }
        return Unit.INSTANCE;
    }

    /**
     * Queries a 200 m radius in the map's own coordinate system. Each call makes a new
     * GeocodeSearch, so when replies come back out of order, the last one to arrive sets the label
     * and cityCode.
     */
    private void reverseGeocode(Double lat, Double lng) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
                if (rcode == 1000 && result != null
                        && result.getRegeocodeAddress() != null) {
                    // Any other code, or a missing address, leaves the city label and cityCode as
                    // they were.
                    binding.selectCityTv.setText(result.getRegeocodeAddress().getCity());
                    cityCode = result.getRegeocodeAddress().getCityCode();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rcode) {
            }
        });
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void searchNearbyPois(Double lat, Double lng) {
        // Empty keyword with a fixed POI type string, limited to the current cityCode; results
        // come 20 per page.
        PoiSearch.Query query = new PoiSearch.Query("", "地名地址信息", cityCode);
        query.setPageSize(20);
        PoiSearch search = new PoiSearch(this, query);
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 500000000));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                // A null reply changes nothing. An empty list shows a toast and also clears the
                // list, because the empty list still goes to showPoiResults.
                if (result == null || result.getPois() == null) {
                    return;
                }
                if (result.getPois().isEmpty()) {
                    ToastUtils.showShort(R.string.no_landmarks_nearby);
                }
                showPoiResults(result.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rcode) {
            }
        });
        search.searchPOIAsyn();
    }

    /**
     * Builds a new adapter for every search, which replaces the previous results instead of adding
     * to them.
     */
    private void showPoiResults(ArrayList<PoiItem> pois) {
        AddressMapListAdapter adapter = new AddressMapListAdapter(this, pois);
        adapter.setOnItemClickListener(this::onPoiPicked);
        binding.addressRv.setAdapter(adapter);
    }

    private void onPoiPicked(PoiItem poi) {
        // Province, city, district and title, a space between them.
        String address = poi.getProvinceName() + " " + poi.getCityName() + " " + poi.getAdName() + " " + poi.getTitle();
        // returnPickedPoint reads the coordinates straight from this point.
        LatLonPoint point = poi.getLatLonPoint();
        returnPickedPoint(address, point);
    }

    private void onTipClicked(Tip tip, View v) {
        // Uses the same district-plus-address text that bindTipItem shows in the tip row, so the
        // returned address matches what the user tapped.
        String address = tip.getDistrict() + " " + tip.getAddress();
        returnPickedPoint(address, tip.getPoint());
    }

    private void returnPickedPoint(String address, LatLonPoint point) {
        Intent result = new Intent();
        result.putExtra(EXTRA_ADDRESS, address);
        // Coordinates are sent as String.valueOf text, for example 31.2 becomes "31.2", so the
        // caller must read them with getStringExtra and parse them.
        result.putExtra(EXTRA_LATITUDE, String.valueOf(point.getLatitude()));
        result.putExtra(EXTRA_LONGITUDE, String.valueOf(point.getLongitude()));
        // The result is set before finish, so the caller receives it when this screen closes.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void bindListeners() {
        // Called from onCreate, because an activity result launcher must be registered before the
        // activity reaches STARTED.
        cityPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onCityPicked);
        binding.selectCityTv.setOnClickListener(this::openCityPicker);
        binding.backIv.setOnClickListener(this::onBackClick);
        // An empty listener makes the centre marker clickable, but a tap does nothing.
        binding.centerIconIv.setOnClickListener(v ->{});
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_address_map);
        // Binds to the existing content root view instead of inflating the layout a second time.
        binding = ActivityAddressMapBinding.bind(ActivityEt.instance.getContentRootView(this));
    }

    @Override
    protected void setupStatusBar() {
        // Only below Marshmallow are the immersion bar and status bar mode changed here; newer
        // versions skip this.
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true, this);
        }
    }

    @Override
    protected void initView() {
        binding.addressRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.searchAddressEt.setOnEditorActionListener(this::onEditorAction);
        binding.searchAddressEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Searches at most once every 500 ms while typing.
                if (s.length() > 0 && System.currentTimeMillis() - lastSearchTime > 500) {
                    lastSearchTime = System.currentTimeMillis();
                    searchTips(s.toString());
                }
            }
        });
        setupTipList();
    }

    private void setupTipList() {
        RecyclerView recyclerView = binding.tipsLayout.tipRecyclerView;
        // Starts with an empty list; showTips later replaces the data.
        tipAdapter = new ListSimpleAdapter<Tip>(this, new ArrayList<>()  , R.layout.list_simple_text_2);
        recyclerView.addItemDecoration(
                ViewUtil.createHorizontalDivider(this, 1, AddressMapActivity::applyDividerColor));
        tipAdapter.setBindCallback(  (vh, tip, index) -> bindTipItem(vh, tip, index));
        recyclerView.setAdapter(tipAdapter);
    }

    private static Drawable applyDividerColor(GradientDrawable d) {
        d.setColor(DensityUtils.getColor(R.color.gray_EE));
        return d;
    }

    private Unit bindTipItem(ViewHolder vh,Tip tip, Integer index) {
        // bind returns null when the row's layout is not a data-binding layout. Such a row is left
        // blank and cannot be clicked.
        ListSimpleText2Binding b = DataBindingUtil.bind(vh.itemView);
        if (b != null) {
            b.nameTv.setText(tip.getName());
            String address = tip.getDistrict() + " " + tip.getAddress();
            b.addressTv.setText(address);
            b.getRoot().setOnClickListener(v -> onTipClicked(tip, v));
        }
        return Unit.INSTANCE;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An IME action may arrive with no KeyEvent, so -1 stands in for the key code and only
        // actionId is checked. This path calls searchTips directly, so it skips the 500 ms limit
        // that typing has.
        int keyCode = event != null ? event.getKeyCode() : -1;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || keyCode == KeyEvent.KEYCODE_SEARCH) {
            searchTips(v.getText().toString());
            return true;
        }
        return false;
    }

    private void searchTips(String keyword) {
        // Searches within the city on the label. The cached fix's city is used only when the label
        // is empty.
        String city = binding.selectCityTv.getText().toString();
        AMapLocation location = MyApplication.getInstance().getLocation();
        if (city.isEmpty() && location != null) {
            city = location.getCity();
        }
        System.out.println("xxxx beginSearch city = " + city);
        AmapGeocodeSearcher.INSTANCE.requestInputTips(this, keyword, city, this::showTips);
    }

    private Unit showTips(List<Tip> tips) {
        System.out.println("xxxx " + GsonModel.getInstance().toJson(tips));
        // The tips panel lies over the map and the list, with the tips or, for none, its empty
        // label. The adapter has no list differ (submitList would throw): its own list is replaced.
        tipAdapter.resetDiffer();
        tipAdapter.setData(ListUtils.isNotEmpty(tips) ? new ArrayList<>(tips) : new ArrayList<>());
        binding.tipsLayout.tipEmptyLabel.setVisibility(ListUtils.isNotEmpty(tips) ? View.GONE : View.VISIBLE);
        // The panel is shown even with no tips, so the user sees the empty label. It stays open
        // until a back press hides it.
        binding.tipLayoutRootView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void openCityPicker(View v) {
        Intent intent = new Intent(this, CityPickerActivity.class);
        cityPickerLauncher.launch(intent);
    }

    /**
     * A cancelled picker, missing data, or an empty city name changes nothing.
     */
    private void onCityPicked(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) return;
        Intent data = result.getData();
        if (data == null) return;
        String city = data.getStringExtra(RESULT_PICKED_CITY);
        if (city != null && !city.isEmpty()) {
            // Strips the 市 character before comparing, so "X市" and "X" count as the same city. For
            // example, if the label is "X" and the picker returns "X市", the label changes but the
            // map does not move. If the label is "Y", the map geocodes "X".
            String plainCity = city.replace("市", "");
            String currentCity = binding.selectCityTv.getText().toString();
            binding.selectCityTv.setText(city);
            if (!Objects.equals(currentCity.replace("市", ""), plainCity)) {
                moveMapToAddress(plainCity);
            }
        }
    }

    private Unit onLocationReceived(AMapLocation location) {
        // the location client's failure comes as null: the map and the list stay as they are
        if (location == null) {
            return Unit.INSTANCE;
        }
        // Forwards the fix to the map's location layer only while that layer is active, meaning
        // activate has run and deactivate has not.
        if (mapLocationListener != null) {
            mapLocationListener.onLocationChanged(location);
        }
        cityCode = location.getCityCode();
        String city = location.getCity();

        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // An empty or missing city name keeps the current label.
        if (city != null && city.length() > 0) {
            binding.selectCityTv.setText(city);
        }
        // Searches POIs around the fix right away. The camera move then ends with the camera
        // listener searching around the same spot again.
        searchNearbyPois(lat, lng);
        moveCameraToLocation(location);
        return Unit.INSTANCE;
    }

    private void requestLocation() {
        // Each reply comes back through onLocationReceived, which also receives null when locating
        // fails.
        LocationHelper.startLocation(this::onLocationReceived);
    }

    @Override
    public void onBackPressed() {
        // While the tips panel is open, back only hides it; a second back press leaves the screen.
        if (binding.tipLayoutRootView.getVisibility() == View.VISIBLE) {
            binding.tipLayoutRootView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
        locateOnStart();
        listenCameraChanges();
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map's lifecycle calls are forwarded from onResume, onPause, onSaveInstanceState and
        // onDestroy, so the map pauses, saves its state and releases resources along with the
        // activity.
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        // Pairs with util.LocationHelper.init in initMap.
        com.tellador.customer.util.LocationHelper.destroy();
    }
}
