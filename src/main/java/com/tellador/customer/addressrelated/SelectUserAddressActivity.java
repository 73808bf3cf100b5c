/*
 * Lets the user pick a delivery location from three sources: saved addresses, points of interest
 * near the last known location, and input tips for a typed keyword within a chosen city. Every
 * pick ends in returnLocationResult, which sets an OK result and closes the screen. Saved
 * addresses come from the AddressModel cache; only when that cache is empty is the presenter asked
 * to refresh, and it fills the adapter through appendAddressList. poiItems and tipItems are kept
 * in the same order as the titles their lists show, so a clicked row position maps back to the
 * item that carries coordinates. The city picked in the city picker sets the city used to scope
 * later keyword searches.
 */
package com.tellador.customer.addressrelated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.help.Tip;
import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ActivitySelectUserAddressBinding;
import com.tellador.customer.helper.AppUtils2;
import com.tellador.customer.model.AddressModel;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.presenter.AddressListPresenter;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.DelayHelper;
import com.tellador.customer.util.AdapterUtils;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;
import com.tellador.customer.view.activity.base.LoadingHelper;
import com.tellador.customer.view.adapter.CommonRvAdapter;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.amaplocation.AmapGeocodeSearcher;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.ActivityNavigator;
import com.ixsatix.bclient.stores.widget.DensityUtils;
import com.zaaach.citypicker.CityPickerActivity;

import contract.AddressListView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logging.Logger;

import kotlin.Unit;

public class SelectUserAddressActivity extends BaseLifeCycleActivity {
    /**
     * Assigned in onCreate; finish and onBackPressed read it without a null check, so they rely on
     * onCreate having run.
     */
    private ActivitySelectUserAddressBinding binding;

    //当前位置，经纬度
    private LatLng currentLocation;

    /**
     * Kept in the same order as the nearby list's rows, so onPoiSelected can use a clicked
     * position directly as an index.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Cleared and refilled on each search result before the search adapter is refilled, so row
     * positions always match indices here.
     */
    private final List<Tip> tipItems = new ArrayList<>();
    /**
     * Created in onCreate before loadAddressList, whose delayed step may call refreshAddressList
     * on it.
     */
    private AddressListPresenter addressPresenter;
    /**
     * Shown when a keyword search starts and dismissed in onSearchTipsResult.
     */
    private final LoadingHelper loadingHelper = new LoadingHelper(this);
    private static void openAddAddress(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "add");
        ActivityNavigator.INSTANCE.launchWithExtras(view.getContext(), AddressEditActivity.class, bundle);
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish(), so it is hidden on every close path that
        // goes through finish.
        super.finish();
        if (null != binding.searchKeyWordEt) {
            KeyboardUtils.hideSoftInput(binding.searchKeyWordEt);
        }
    }

    @Override
    public void onBackPressed() {
        // returnLocationResult closes through this method, so a location pick also hides the
        // keyboard.
        super.onBackPressed();
        if (null != binding.searchKeyWordEt) {
            KeyboardUtils.hideSoftInput(binding.searchKeyWordEt);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_address);
        // The binding is built from the root view that setContentView just inflated, so
        // setContentView must run first.
        binding = ActivitySelectUserAddressBinding.bind(
                ActivityEt.INSTANCE.getContentRootView(this));
        ViewUtil.setTitle(this, AppEt.getStringOf(R.string.choose_shipping_address));
        // Of these callbacks, only appendAddressList does anything; loading and full-list
        // callbacks are left empty.
        addressPresenter = new AddressListPresenter(new AddressListView() {
            @Override
            public PublishSubject<LifeCycleEvent> getLifeCycleSubject() {
                return SelectUserAddressActivity.this.getLifeCycleSubject();
            }

            @Override
            public void dismissLoading() {
            }

            @Override
            public void showAddressList(List<AddressListResult> list, boolean reload) {
            }

            @Override
            public void appendAddressList(List<AddressListResult> list, boolean reload) {
                // Replaces the list rather than appending to it: it clears, notifies, then adds
                // the new items and notifies again. The presenter is only asked to refresh from
                // applyAddressAdapter, after the adapter is attached, so this instanceof check is
                // expected to pass.
                RecyclerView.Adapter<?> adapter = binding.myAddressRv.getAdapter();
                if (adapter instanceof RecyclerBaseAdapter) {
                    List<AddressListResult> data =
                            ((RecyclerBaseAdapter<AddressListResult>) adapter).getData();
                    data.clear();
                    AdapterUtils.applyToAdapter(binding.myAddressRv, null);
                    if (ListUtils.isNotEmpty(list)) {
                        data.addAll(list);
                        AdapterUtils.applyToAdapter(binding.myAddressRv, null);
                    }
                }
            }
        });
        MyApplication myApplication = MyApplication.getInstance();
        AMapLocation aMapLocation = myApplication.getLocation();
        // With no cached location, currentLocation stays null, no reverse geocode runs and the
        // nearby list stays empty; an empty POI name leaves the layout's default text.
        if (aMapLocation != null) {
            String poiName = aMapLocation.getPoiName();
            if (!TextUtils.isEmpty(poiName)) {
                binding.currentLocTextTv.setText(poiName);
            }
            currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
        binding.addAddressLabelV.setOnClickListener(SelectUserAddressActivity::openAddAddress);
        loadAddressList();
        if (currentLocation != null) {
            // The reverse geocode result arrives in onRegeocodeResult, which fills the nearby list
            // with the POIs around this point.
            AmapGeocodeSearcher.reverseGeocode(
                    new LatLonPoint(currentLocation.latitude, currentLocation.longitude),
                    this::onRegeocodeResult);
        }
        // AndroidX requires result launchers to be registered before the activity starts, which is
        // why this happens in onCreate rather than inside the click listener.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), (result) -> {
                    if (result.getResultCode() != Activity.RESULT_OK) {
                        return;
                    }
                    // Reads the "picked_city" extra; an empty or missing value leaves the current
                    // city text unchanged.
                    ThreadUtils2.runOnUiThread(() -> {
                        Intent data = result.getData();
                        assert data != null;
                        String city = data.getStringExtra("picked_city");
                        if (!TextUtils.isEmpty(city)) {
                            binding.cityNameTv.setText(city);
                        }
                    });
                });
        binding.cityNameTv.setOnClickListener(view -> launchCityPicker(launcher, view));
        binding.searchKeyWordEt.setOnEditorActionListener(this::onSearchEditorAction);
        // Starts empty; onSearchTipsResult fills it with tip names, and a click resolves the
        // position against tipItems to get the tip's point.
        CommonRvAdapter commonRvAdapter = new CommonRvAdapter(this,
                new ArrayList<>());
        commonRvAdapter.clickListener = position -> {
            Tip tip = tipItems.get(position);
            LatLonPoint point = tip.getPoint();
            returnLocationResult(tip.getName(), point);
        };
        binding.eidtSearchListRv.setAdapter(commonRvAdapter);
        binding.eidtSearchListRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private static void launchCityPicker(ActivityResultLauncher<Intent> launcher,
                                         View view) {
        Intent intent = new Intent(view.getContext(), CityPickerActivity.class);
        launcher.launch(intent);
    }

    /**
     * Only the search action is handled: empty input shows a toast and starts no search, and true
     * is returned either way so the event is consumed. Other actions return false and fall through
     * to default handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (v.getText().length() == 0) {
                ToastUtils.showShort(R.string.input_cannot_empty);
            } else {
                searchByInput();
            }
            return true;
        }
        return false;
    }

    private void searchByInput() {
        String keyWord = binding.searchKeyWordEt.getText().toString();
        // Whatever text the city view shows is used as the search scope, including its initial
        // text if no city was picked.
        String cityName = binding.cityNameTv.getText().toString();
        loadingHelper.showLoading();
        AmapGeocodeSearcher.INSTANCE.requestInputTips(this, keyWord, cityName,
                this::onSearchTipsResult);
    }

    /**
     * Returns Unit because the geocode callback is a Kotlin function type; it hands the address's
     * POIs to showPoiResults.
     */
    private Unit onRegeocodeResult(RegeocodeAddress address) {
        List<PoiItem> pois = address.getPois();
        showPoiResults(pois);
        return Unit.INSTANCE;
    }
    private Unit onSearchTipsResult(List<Tip> list) {
        // tipItems is refreshed before the adapter so that click positions and list indices agree.
        tipItems.clear();
        tipItems.addAll(list);
        loadingHelper.dismissLoading();
        RecyclerView.Adapter<?> adapter = binding.eidtSearchListRv.getAdapter();
        if (adapter instanceof CommonRvAdapter) {
            CommonRvAdapter recyclerBaseAdapter = (CommonRvAdapter) adapter;
            recyclerBaseAdapter.clearData();
            System.out.println("searchByInputWord hashCode =" + Objects.hashCode(recyclerBaseAdapter.getData()));
            // Only tip names go to the adapter; coordinates stay in tipItems.
            List<String> collect = new ArrayList<>();
            for (Tip t : list) {
                collect.add(t.getName());
            }
            recyclerBaseAdapter.setData(collect);
            binding.eidtSearchListRv.setVisibility(View.VISIBLE);
        }
        // The list is first made visible and then hidden again when there are no tips. For
        // example, 3 tips give 3 visible rows; 0 tips leave the list GONE.
        if (list.isEmpty()) {
            binding.eidtSearchListRv.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    private void loadAddressList() {
        final ArrayList<AddressListResult> addressList = AddressModel.getInstance().getAddressList();
        // The adapter works on this copy, so clearing or replacing its data in appendAddressList
        // does not touch the cached list itself.
        final List<AddressListResult> listResult = new ArrayList<>(addressList);
        Logger.log("AddressListResult ## listResult == size " + addressList.size());
        // Localized label strings are compared against each address tag to choose the label
        // colours.
        final String firmLabel = AppEt.getStringOf(R.string.company);
        final String familyLabel = AppEt.getStringOf(R.string.home);
        final RecyclerBaseAdapter<AddressListResult> recyclerBaseAdapter =
                new RecyclerBaseAdapter<AddressListResult>(this, listResult) {
                    @NonNull
                    @Override
                    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
                        View view = ViewUtil
                                .inflateLayoutFromView(parent,
                                        R.layout.include_adapter_select_address_item_list,
                                        parent);
                        ViewHolder viewHolder = new ViewHolder(view);
                        TextView labelV = viewHolder.getView(R.id.labelV);
                        // The background is cleared when the holder is created; bindItem always
                        // sets a new one.
                        labelV.setBackground(null);
                        return viewHolder;
                    }

                    @Override
                    protected void bindItem(ViewHolder holder, AddressListResult item,
                                            final int position) {
                        TextView addressV = holder.getView(R.id.addressV);
                        TextView labelV = holder.getView(R.id.labelV);
                        TextView nameV = holder.getView(R.id.nameV);
                        TextView phoneV = holder.getView(R.id.phoneV);
                        String labelText = item.getTag();
                        // Zero is a fully transparent colour, so a tag that is neither company nor
                        // home gets a transparent stroke and fill, and transparent text too, since
                        // the stroke colour is also used as the text colour. For example, a tag
                        // equal to the company string gets a 0xFF55A2FF stroke and text.
                        int strokeColor = 0;
                        int solidColor = 0;
                        if (firmLabel.equals(labelText)) {
                            strokeColor = 0xFF55A2FF;
                            solidColor = 0xFFEBF4FF;
                        } else if (familyLabel.equals(labelText)) {
                            strokeColor = 0xFFFFA255;
                            solidColor = 0xFFFFF7EB;
                        }
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setStroke(DensityUtils.dpToPx(getContext(), 1f),
                                strokeColor);
                        gradientDrawable.setColor(solidColor);
                        // Gives the label background an intrinsic size of 32 by 20 dp, with a 1 dp
                        // stroke set above.
                        gradientDrawable.setSize(DensityUtils.dpToPx(getContext(), 32f),
                                DensityUtils.dpToPx(getContext(), 20f));
                        labelV.setTextColor(strokeColor);
                        labelV.setBackground(gradientDrawable);
                        addressV.setText(item.getAddressDetail());
                        labelV.setText(labelText);
                        nameV.setText(item.getReceiver());
                        phoneV.setText(item.getTel());
                        // The position captured at bind time is resolved against the adapter's
                        // current data in onAddressItemClick.
                        holder.itemView.setOnClickListener((view) -> onItemClick(position, view));
                    }

                    private void onItemClick(int position,
                                             View view) {
                        SelectUserAddressActivity.this.onAddressItemClick(position);
                    }
                };
        // post defers setup until the RecyclerView has been attached and laid out;
        // setupListDelayed then waits a further 100 ms before attaching the adapter.
        binding.myAddressRv.post(() -> setupListDelayed(recyclerBaseAdapter, listResult));
    }

    private void setupListDelayed(RecyclerBaseAdapter<AddressListResult> recyclerBaseAdapter,
                                  List<AddressListResult> listResult) {
        ViewGroup.LayoutParams layoutParams1 = binding.myAddressRv.getLayoutParams();
        // The height is forced to WRAP_CONTENT before the adapter is attached.
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.myAddressRv.setLayoutParams(layoutParams1);
        DelayHelper.runDelayed(100L, () -> applyAddressAdapter(recyclerBaseAdapter, listResult));
    }

    private void applyAddressAdapter(RecyclerBaseAdapter<AddressListResult> recyclerBaseAdapter, List<AddressListResult> listResult) {
        binding.myAddressRv.setLayoutManager(new LinearLayoutManager(this));
        binding.myAddressRv.setAdapter(recyclerBaseAdapter);
        // The presenter is only called when the cache was empty; its result replaces the adapter
        // data through appendAddressList.
        if (ListUtils.isEmpty(listResult)) {
            addressPresenter.refreshAddressList();
        }
    }

    private void onAddressItemClick(int position) {
        RecyclerView.Adapter<?> adapter = binding.myAddressRv.getAdapter();
        if (adapter instanceof RecyclerBaseAdapter) {
            // Reads from the adapter's data rather than the original copy, because
            // appendAddressList may have replaced the rows.
            AddressListResult item =
                    ((RecyclerBaseAdapter<AddressListResult>) adapter).getData().get(position);
            ThreadUtils2.runOnUiThread(() -> returnSavedAddress(item));
        }
    }

    private void returnSavedAddress(AddressListResult item) {
        // Coordinates are stored as strings; parseDouble throws on a null or non-numeric value.
        // Note that LatLonPoint takes latitude first.
        double longitude = Double.parseDouble(item.getLongitude());
        double latitude = Double.parseDouble(item.getLatitude());
        returnLocationResult(item.getAddress(), new LatLonPoint(latitude, longitude));
    }

    private void showPoiResults(List<PoiItem> items) {
        poiItems.clear();
        poiItems.addAll(items);
        RecyclerView recyclerView = binding.nearByListRv;
        // Each row shows a POI title; the full PoiItem stays in poiItems for the click lookup.
        ArrayList<String> list = AppUtils2.mapToStrings(items,
                PoiItem::getTitle);
        CommonRvAdapter adapter = new CommonRvAdapter(this, list);
        // A new adapter is built on each result, with clicks routed to onPoiSelected by position.
        adapter.clickListener = position -> onPoiSelected(position);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration =
                ViewUtil.createHorizontalDivider(this,
                        DividerItemDecoration.VERTICAL,
                        SelectUserAddressActivity::createDividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private static Drawable createDividerDrawable(GradientDrawable drawable) {
        int paddingStart = DensityUtils.dpToPx(15f);
        // GradientDrawable.setPadding exists only from API 29, so older versions get the same 15
        // dp side insets by wrapping the drawable in an InsetDrawable.
        if (Build.VERSION.SDK_INT >= 29) {
            drawable.setPadding(paddingStart, 0, paddingStart, 0);
            return drawable;
        } else {
            return new InsetDrawable(drawable, paddingStart, 0, paddingStart,
                    0);
        }
    }

    private void onPoiSelected(int position) {
        PoiItem poiItem = poiItems.get(position);
        // Uses the POI title as the returned name, and its LatLonPoint as the point.
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        returnLocationResult(poiItem.getTitle(), latLonPoint);
    }

    private void returnLocationResult(String locationName, LatLonPoint latLonPoint) {
        Intent intent = new Intent();
        // The caller reads the pick from the "locationName" and "latLonPoint" extras.
        intent.putExtra("locationName", locationName);
        intent.putExtra("latLonPoint", latLonPoint);
        // The result must be set before closing; onBackPressed then finishes the activity and
        // hides the keyboard.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
