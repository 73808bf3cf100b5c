/*
 * Drives the shop home page. initView, initListener and loadData set up the views and clicks and
 * start HomePresenter's requests, and the presenter answers through the HomeView methods at the
 * end, which fill the banner, the special sections and the recommended grid. On each resume the
 * location bar and overlay are refreshed. When logged in, the unread count and the cart are also
 * reloaded, so the grid's cart counts match the cart. Adding a product shows a loading dialog
 * until hideRefresh or dismissLoading. Address picks come back through an activity result launcher
 * registered in onCreate.
 */
package com.tellador.customer.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.addressrelated.SelectUserAddressActivity;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.FragmentHomeBinding;
import com.tellador.customer.helper.LocationHelper;
import com.tellador.customer.index.EmptyLocationOverlay;
import com.tellador.customer.messageCenter.MessageCenterActivity;
import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.persist.QuickAccessRegistry;
import com.tellador.customer.presenter.HomePresenter;
import com.tellador.customer.productsearch.ProductSearchActivity;
import com.tellador.customer.shoppingcart.ProductCartActivity;
import com.tellador.customer.shoppingcart.ProductDetailActivity;
import com.tellador.customer.view.activity.HotClassicActivity;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.ProductAllActivity;
import com.tellador.customer.view.activity.WebViewActivity;
import com.tellador.customer.view.adapter.HomeCategoryAdapter;
import com.tellador.customer.view.adapter.YouLikeAdapter;
import com.tellador.customer.view.fragment.base.BaseFragment;
import com.tellador.customer.view.widget.LoadingDialog2;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import contract.HomeView;
import imageloader.ImageLoader2;
import kotlin.Unit;

/**
 * 首页(商城)标签: 定位、搜索、消息、轮播图、商品分类、专区和猜你喜欢; 数据由 HomePresenter 加载
 */
public class HomeFragment extends BaseFragment implements HomeView {
    /**
     * Any result for this code re-runs showLocation, whether granted or not.
     */
    private static final int LOCATION_REQUEST_CODE = 2001;

    private FragmentHomeBinding binding;
    private HomePresenter presenter;
    /**
     * The recommended products; the adapter is built on this list, and showHomeCartItems writes
     * cart counts into its items.
     */
    private final List<YouLikeResult> youLikeList = new ArrayList<>();
    private YouLikeAdapter youLikeAdapter;
    private LoadingDialog2 loadingDialog;
    /**
     * One overlay serves the fragment's whole life and is reset when the view goes.
     */
    private final EmptyLocationOverlay locationOverlay = new EmptyLocationOverlay();
    private ActivityResultLauncher<Intent> selectAddressLauncher;
    /**
     * The location picked on the address screen. It replaces the located city until the app
     * restarts.
     */
    private String selectedLocationName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because a launcher has to be registered before the fragment
        // starts.
        selectAddressLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onAddressSelected);
    }

    @Override
    protected void initView() {
        // requireView needs the view to exist, so initView can only run after the view is created.
        binding = FragmentHomeBinding.bind(requireView());
        presenter = new HomePresenter(this);
        // One loading dialog is kept for the view's life and closed in onDestroyView.
        loadingDialog = new LoadingDialog2(requireContext());
        binding.commonBackIv.setVisibility(View.GONE);

        HomeCategoryAdapter categoryAdapter = new HomeCategoryAdapter(requireContext());
        // Five cells per row; openCategory treats the last cell specially.
        binding.layoutGrid.setNumColumns(5);
        binding.layoutGrid.setAdapter(categoryAdapter);
        binding.layoutGrid.setOnItemClickListener((parent, view, position, id) ->
                openCategory(categoryAdapter, position));

        // Both callbacks pass a grid position, which is looked up again through the adapter when
        // tapped.
        youLikeAdapter = new YouLikeAdapter(requireContext(), youLikeList, this::addToCart);
        youLikeAdapter.itemClickCallback = this::openProduct;
        binding.youLikeGrid.setNumColumns(2);
        binding.youLikeGrid.setAdapter(youLikeAdapter);
        binding.youLikeText.setText(R.string.guess_you_like);
    }

    @Override
    protected void initListener() {
        binding.topSearchLayout.setOnClickListener(v ->
                startActivity(new Intent(requireContext(), ProductSearchActivity.class)));
        binding.topMsg.setOnClickListener(v -> openIfLoggedIn(MessageCenterActivity.class));
        binding.currentLocationTv.setOnClickListener(v -> selectAddress());
        // The cart button is looked up by id and checked for null, so a layout without it still
        // works.
        View toCart = requireView().findViewById(R.id.toCartDetailIv);
        if (toCart != null) {
            toCart.setOnClickListener(v -> openIfLoggedIn(ProductCartActivity.class));
        }
        // With no permission the button asks for it, otherwise it opens the address screen.
        locationOverlay.setClickCallback((hasPermission, isHomePage) -> {
            if (hasPermission) {
                selectAddress();
            } else {
                // Both location permissions are asked for, but showLocation checks only the coarse
                // one.
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void loadData() {
        presenter.loadBanners();
        presenter.loadSpecials(null, 1, null, null);
        // Page "1" with 20 items, both passed as strings.
        presenter.loadYouLike("1", "20");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location is re-evaluated on every return to the page, so a permission granted or
        // revoked meanwhile is picked up.
        showLocation();
        // When logged out, the message badge is hidden and the cart is not loaded, so the grid
        // counts keep their last values.
        if (QuickAccessRegistry.INSTANCE.isAvailable()) {
            presenter.loadUserCount();
            presenter.loadShoppingCart();
        } else {
            binding.topMsg.hiddenBadge();
        }
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is closed here, so it is not left over the screen if a request was
        // still running.
        loadingDialog.dismiss();
        locationOverlay.reset();
        super.onDestroyView();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            showLocation();
        }
    }

    /**
     * The picked address, else the located city, else the stored city. Without a location or
     * the permission the overlay covers the page. With the permission and no location yet, the
     * device is located (one fix), and the page shown again with it.
     */
    private void showLocation() {
        Context context = requireContext();
        // Only coarse location is checked, so a coarse-only grant counts as permission.
        boolean hasPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // A fix is requested on every call that finds permission and no current location, so each
        // resume tries again.
        if (hasPermission && MyApplication.getInstance().currentLocation() == null) {
            // The callback re-runs showLocation only while the fragment is attached.
            LocationHelper.startLocation(location -> {
                // a failure (null) leaves the page as it is, until the next resume locates again
                if (location != null && isAdded()) {
                    showLocation();
                }
                return Unit.INSTANCE;
            });
        }
        String city = PersistKeys.instance.getUserCity();
        // A pick from the address screen wins over the stored city; with neither, the
        // select_location text shows.
        String shown = !TextUtils.isEmpty(selectedLocationName) ? selectedLocationName : city;
        binding.currentLocationTv.setText(TextUtils.isEmpty(shown) ? getString(R.string.select_location) : shown);
        // Example: permission granted, no fix and no name shown gives the overlay; the same case
        // with a stored city hides it.
        boolean located = MyApplication.getInstance().currentLocation() != null
                || !TextUtils.isEmpty(shown);
        if (!hasPermission || !located) {
            locationOverlay.show(context, true, binding.homeRootLayout);
        } else {
            // also when its view is still being inflated, so it doesn't show once it arrives
            locationOverlay.hideView(context);
        }
    }

    private void selectAddress() {
        // The result comes back to onAddressSelected.
        selectAddressLauncher.launch(new Intent(requireContext(), SelectUserAddressActivity.class));
    }

    private void onAddressSelected(ActivityResult result) {
        Intent data = result.getData();
        // A cancel or empty result keeps the earlier pick; a RESULT_OK without the locationName
        // extra clears it, so the stored city shows again.
        if (result.getResultCode() == android.app.Activity.RESULT_OK && data != null) {
            selectedLocationName = data.getStringExtra("locationName");
            showLocation();
        }
    }

    /**
     * The last grid cell opens every category; the others open their category by name.
     */
    private void openCategory(HomeCategoryAdapter adapter, int position) {
        // E.g. with 10 cells, position 9 opens ProductAllActivity, and positions 0 to 8 open
        // HotClassicActivity with that cell's item.
        if (position == adapter.getCount() - 1) {
            startActivity(new Intent(requireContext(), ProductAllActivity.class));
        } else {
            HotClassicActivity.start2(requireContext(), adapter.getItem(position), -1);
        }
    }

    private void openProduct(Integer position) {
        // A null item is skipped; otherwise the product goes to the detail screen under the
        // "YouLikeResult" key.
        YouLikeResult item = youLikeAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(requireContext(), ProductDetailActivity.class);
            intent.putExtra("YouLikeResult", item);
            startActivity(intent);
        }
    }

    private void addToCart(int position) {
        // Logged-out users are sent to login and nothing is added.
        if (!QuickAccessRegistry.INSTANCE.isAvailable()) {
            LoginActivity.launch(requireContext());
            return;
        }
        YouLikeResult item = youLikeAdapter.getItem(position);
        if (item != null) {
            // The dialog stays until the presenter calls hideRefresh or dismissLoading.
            loadingDialog.show();
            // The presenter hands its second value on as the goods id; one piece is added.
            presenter.addToCart(item.productId, item.goodId);
        }
    }

    private void openIfLoggedIn(Class<?> screen) {
        if (QuickAccessRegistry.INSTANCE.isAvailable()) {
            startActivity(new Intent(requireContext(), screen));
        } else {
            LoginActivity.launch(requireContext());
        }
    }

    /**
     * Fills up to four image slots from the specials, in order; slots without a special are
     * hidden.
     */
    private void bindSpecialImages(List<SpecialResult> specials, ImageView... slots) {
        // E.g. two specials over four slots: slots 0 and 1 load images, and slots 2 and 3 are
        // hidden; a fifth special is ignored.
        for (int i = 0; i < slots.length; i++) {
            if (i < specials.size()) {
                slots[i].setVisibility(View.VISIBLE);
                ImageLoader2.INSTANCE.loadImage(slots[i], specials.get(i).getImg());
            } else {
                slots[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showUnreadCount(Integer countResult) {
        // Null or zero hides the badge; e.g. 3 shows "3".
        if (countResult != null && countResult > 0) {
            binding.topMsg.showTextBadge(String.valueOf(countResult));
        } else {
            binding.topMsg.hiddenBadge();
        }
    }

    @Override
    public void showYouLike(List<YouLikeResult> youLikeList) {
        // The list handed to YouLikeAdapter at creation is refilled in place rather than replaced,
        // then the adapter is notified.
        this.youLikeList.clear();
        this.youLikeList.addAll(youLikeList);
        youLikeAdapter.notifyDataSetChanged();
        // The title row is hidden when nothing is recommended.
        binding.youLikeTextLayout.setVisibility(youLikeList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSpecialList(List<SpecialResult> specialList) {
        binding.hotSpecialLayout.setVisibility(View.VISIBLE);
        // The first special's name becomes the section title.
        binding.hotSpecialText.setText(specialList.get(0).getName());
        bindSpecialImages(specialList, binding.hotSpecialImg1, binding.hotSpecialImg2,
                binding.hotSpecialImg3, binding.hotSpecialImg4);
    }

    /**
     * Sets the cart count of each recommended product from the cart: the badge's cartCount and
     * the number the grid shows beside its "+".
     */
    @Override
    public void showHomeCartItems(List<ShoppingCartResult> cartList) {
        // Counts are summed per product id over all cart lines, and both fields get the same
        // total.
        for (YouLikeResult item : youLikeList) {
            int count = 0;
            // E.g. two cart lines for the same product with 1 and 2 pieces give 3; a null cart
            // sets every count to 0.
            if (cartList != null) {
                for (ShoppingCartResult cartItem : cartList) {
                    if (cartItem.getProductId() == item.productId) {
                        count += cartItem.getNumber();
                    }
                }
            }
            item.cartCount = count;
            item.number = count;
        }
        youLikeAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        // A product was added to the cart: the badges follow the cart as the server now has it.
        loadingDialog.dismiss();
        presenter.loadShoppingCart();
    }

    @Override
    public void showHomeError() {
        ToastUtils.showShort(R.string.error_internet);
    }

    @Override
    public void showBanners(List<BannerResult> banners) {
        // A new adapter is set on each call, replacing the previous banners.
        binding.topBanner.setAdapter(new BannerImageAdapter<BannerResult>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerResult data, int position, int size) {
                ImageLoader2.INSTANCE.loadImage(holder.imageView, data.getImg());
            }
        });
        binding.topBanner.setOnBannerListener((data, position) -> {
            // The listener casts its data to BannerResult, the type this adapter holds; only a
            // non-empty url opens a web page.
            String url = ((BannerResult) data).getUrl();
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.Companion.launch(requireContext(), url);
            }
        });
    }

    @Override
    public void appendSpecials(List<SpecialResult> specials) {
        // Fills the discount section the same way showSpecialList fills the hot one.
        binding.discountSpecialLayout.setVisibility(View.VISIBLE);
        binding.discountSpecialText.setText(specials.get(0).getName());
        bindSpecialImages(specials, binding.discountSpecialImg1, binding.discountSpecialImg2,
                binding.discountSpecialImg3, binding.discountSpecialImg4);
    }

    @Override
    public void showSpecials(List<SpecialResult> specials) {
        binding.festivalSpecialLayout.setVisibility(View.VISIBLE);
        // The festival section is a second banner rather than fixed image slots.
        binding.festivalSpecialText.setText(specials.get(0).getName());
        binding.festivalSpecialBanner.setAdapter(new BannerImageAdapter<SpecialResult>(specials) {
            @Override
            public void onBindView(BannerImageHolder holder, SpecialResult data, int position, int size) {
                ImageLoader2.INSTANCE.loadImage(holder.imageView, data.getImg());
            }
        });
    }

    /**
     * The top bar keeps the given height of space above the page content.
     */
    @Override
    public void showHeaderHeight(int height) {
        // Left, right and bottom padding are set to 0.
        binding.homeContentFrame.setPadding(0, height, 0, 0);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }
}
