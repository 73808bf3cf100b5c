/*
 * Binds the payment screen. The static bind walks twelve required view ids under a LinearLayout
 * root, and on success the private constructor stores the views in public final fields for the
 * screen to use. A missing view stops the walk at once and becomes a NullPointerException carrying
 * the resource name of the first id not found. As a result, a partly filled binding is never
 * returned.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityPayBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * The two payment choice check boxes are separate views, and nothing in this class ties their
     * checked states together.
     */
    @NonNull
    public final CheckBox alipayCheck;

    @NonNull
    public final CheckBox wechatCheck;

    @NonNull
    public final LinearLayout confirmLayout;

    @NonNull
    public final LinearLayout orderLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout shopLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout alipayLayout;

    @NonNull
    public final LinearLayout shopDetailLayout;

    @NonNull
    public final TextView storeNameText;

    @NonNull
    public final LinearLayout wxPayLayout;

    private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull CheckBox alipayCheck, @NonNull CheckBox wechatCheck,
            @NonNull LinearLayout confirmLayout, @NonNull LinearLayout orderLayout,
            @NonNull TextView priceText, @NonNull LinearLayout shopLayout,
            @NonNull TextView timeText, @NonNull LinearLayout alipayLayout,
            @NonNull LinearLayout shopDetailLayout, @NonNull TextView storeNameText,
            @NonNull LinearLayout wxPayLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.alipayCheck = alipayCheck;
        this.wechatCheck = wechatCheck;
        this.confirmLayout = confirmLayout;
        this.orderLayout = orderLayout;
        this.priceText = priceText;
        this.shopLayout = shopLayout;
        this.timeText = timeText;
        this.alipayLayout = alipayLayout;
        this.shopDetailLayout = shopDetailLayout;
        this.storeNameText = storeNameText;
        this.wxPayLayout = wxPayLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.activityPayBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // findChildViewById returns the found view as the requested type without a check. A
            // view of another class under this id therefore fails with ClassCastException at this
            // assignment, not with the missing view message.
            id = R.id.activityPayCheckAlipay;
            CheckBox alipayCheck = ViewBindings.findChildViewById(rootView, id);
            if (alipayCheck == null) {
                break missingId;
            }

            id = R.id.activityPayCheckWechat;
            CheckBox wechatCheck = ViewBindings.findChildViewById(rootView, id);
            if (wechatCheck == null) {
                break missingId;
            }

            id = R.id.activityPayConfirm;
            LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.activityPayOrderLayout;
            LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderLayout == null) {
                break missingId;
            }

            id = R.id.activityPayPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.activityPayShopLayout;
            LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopLayout == null) {
                break missingId;
            }

            id = R.id.activityPayTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.alipayLayout;
            LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
            if (alipayLayout == null) {
                break missingId;
            }

            // Field names do not always match the ids. alipayLayout and wxPayLayout keep their id
            // names, but shopDetailLayout comes from R.id.shopDetailInfo and storeNameText from
            // R.id.storeNameTv, so renaming an id in the layout means updating the matching
            // constant here.
            id = R.id.shopDetailInfo;
            LinearLayout shopDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopDetailLayout == null) {
                break missingId;
            }

            id = R.id.storeNameTv;
            TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
            if (storeNameText == null) {
                break missingId;
            }

            id = R.id.wxPayLayout;
            LinearLayout wxPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (wxPayLayout == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The root cast requires the layout's
            // top view to be a LinearLayout.
            return new ActivityPayBinding((LinearLayout) rootView, backButton, alipayCheck,
                    wechatCheck, confirmLayout, orderLayout, priceText, shopLayout, timeText,
                    alipayLayout, shopDetailLayout, storeNameText, wxPayLayout);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        // For a root with no children every lookup returns null, so the first id, activityPayBack,
        // is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
