/*
 * Shows a shop's detail page in a web view built on BaseWebViewActivity. The page URL is made from
 * the portal host, the shop id and a latitude/longitude pair. The caller may pass an address in
 * the intent; otherwise the activity asks AddressModel for one and loads the URL when it arrives.
 * Once the top inset is known, the header is padded by it, made transparent and loses its title,
 * and the web view is moved so the page draws behind the header.
 */
package com.tellador.customer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import com.aoaojao.app.global.R;
import com.tellador.customer.model.AddressModel;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.util.StatusBarUtil;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseWebViewActivity;

import java.util.Objects;

public class ShopDetailsH5Activity extends BaseWebViewActivity {
    /**
     * Address taken from the launching intent, or null when none was passed.
     */
    private AddressListResult address;


    /**
     * Turns the back arrow white. requireNonNull fails at once if the base layout has no back
     * arrow view.
     */
    private void tintBackIcon() {
        ImageView imageView = getBackArrowView();
        Objects.requireNonNull(imageView);
        imageView.setImageTintList(ColorStateList.valueOf(Color.WHITE));
    }

    /**
     * Called by ViewUtil.listenTopInset with the top inset height. The header gets that height as
     * top padding and a transparent background, and its title is hidden.
     */
    private void applyStatusBarInset(Integer statusBarHeight) {
        View topBarLL = findViewById(R.id.topBarLL);

        if (Build.VERSION.SDK_INT >= 21) {
            ThreadUtils2.runOnMain(this::tintBackIcon);
        }
        if (topBarLL != null) {
            int paddingStart = topBarLL.getPaddingStart();
            int paddingEnd = topBarLL.getPaddingEnd();
            topBarLL.setPadding(paddingStart, statusBarHeight, paddingEnd, 0);
            topBarLL.setBackground(new ColorDrawable(Color.TRANSPARENT));
            WebView webView = getWebView();

            TextView titleView = getTitleView();
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams params = webView != null ? webView.getLayoutParams() : null;
            // The instanceof check also excludes a null web view. The web view is taken out, loses
            // its BELOW rule so it no longer sits under the header, gets the inset as top padding,
            // and is added back at index 0, the bottom of the drawing order, so the header draws
            // over it.
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout parent = (RelativeLayout) webView.getParent();
                parent.removeView(webView);
                RelativeLayout.LayoutParams realParams = (RelativeLayout.LayoutParams) params;
                realParams.removeRule(RelativeLayout.BELOW);
                webView.setPadding(webView.getPaddingLeft(), statusBarHeight, webView.getPaddingRight(), webView.getPaddingBottom());
                parent.addView(webView, 0, realParams);
            }
        }
    }

    /**
     * Builds shopDetail.html?id=<shopId>&latitude=..&longitude=.. on the portal host and loads it.
     * Example: shop 12 gives a URL beginning "/shopDetail.html?id=12&latitude=" after the host.
     */
    private void loadShopDetailUrl(int shopId, AddressListResult result) {
        String baseUrl = AppConfig.getPortalHost() + "/shopDetail.html?id=" + shopId;
        String urlWithParam = baseUrl + "&latitude=" + result.getLatitude() + "&longitude=" + result.getLongitude();
        loadUrl(urlWithParam);
    }

    /**
     * Leaves the title unchanged when shopName is null or empty.
     */
    private static void setTitleText(String shopName, View commonTitle) {
        if (!TextUtils.isEmpty(shopName)) {
            ((TextView) commonTitle).setText(shopName);
        }
    }

    public static void start(Context context, int shopId, String shopName) {
        startWithAddress(context, shopId, shopName, null);
    }

    /**
     * The address is optional. When given, it is stored as a Serializable extra under "address"
     * and read back in onCreate.
     */
    public static void startWithAddress(Context context, int shopId, String shopName, AddressListResult address) {
        Intent intent = new Intent(context, ShopDetailsH5Activity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", shopName);
        if (address != null) {
            intent.putExtra("address", address);
            Log.e("ShopDetailsH5", "address = " + address.getAddress());
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isJavaScriptEnabled() {
        return true;
    }

    @Override
    public boolean shouldUpdateTitle() {
        return false;
    }

    @Override
    public void setupWebView(WebView webView) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        findViewById(R.id.rootRL).setFitsSystemWindows(true);
        StatusBarUtil.setStatusBarLightMode(getWindow(), false);

        ViewUtil.listenTopInset(this, this::applyStatusBarInset);

        Intent intent = getIntent();
        // A missing shopId extra reads as 0.
        final int shopId = intent.getIntExtra("shopId", 0);
        String shopName = intent.getStringExtra("shopName");

        address = (AddressListResult) intent.getSerializableExtra("address");

        // With an address, the URL is passed to setCurrentUrl instead of being loaded directly.
        // Without one, the page loads only after AddressModel delivers an address.
        if (address != null) {
            String baseUrl = AppConfig.getPortalHost() + "/shopDetail.html?id=" + shopId;
            String urlWithParam = baseUrl + "&latitude=" + address.getLatitude() + "&longitude=" + address.getLongitude();
            setCurrentUrl(urlWithParam);
        } else {
           AddressModel.getInstance().fetchAddresses(this, (result)-> loadShopDetailUrl(shopId, result));
        }
        ViewUtil.acceptView(this, R.id.commonTitle, (it)-> setTitleText(shopName, it));

    }
}
