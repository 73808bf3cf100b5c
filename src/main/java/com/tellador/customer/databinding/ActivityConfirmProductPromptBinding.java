/*
 * Holds typed references to the children of one inflated layout, so callers need not repeat ID
 * lookups. The static bind method looks up each required child by ID in a fixed order. It wraps
 * three included sub-layouts in their own binding objects and passes everything to the private
 * constructor. A lookup that comes back null stops the process with a NullPointerException naming
 * that ID. After binding, getRoot hands back the root as a FrameLayout, and the public final
 * fields reach the children directly.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * The constructor is private, so instances come only from bind, and every field is set once and
 * never null in a returned instance.
 */
public final class ActivityConfirmProductPromptBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * narrowed to FrameLayout.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView addressFullDetail;
    @NonNull
    public final ConstraintLayout addressFullLayout;
    @NonNull
    public final TextView addressFullName;
    @NonNull
    public final ImageView addressFullTag;
    @NonNull
    public final TextView addressFullTel;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final LinearLayout addressNoneLayout;
    @NonNull
    public final AppCompatTextView activityConfirmProductBtn;
    @NonNull
    public final RecyclerView shoppingCartList;
    @NonNull
    public final NestedScrollView productAllScroll;
    @NonNull
    public final View shadowBgView;
    @NonNull
    public final TextView shipPriceTv;
    /**
     * This is a binding built over the view found under the showAddress ID, not a view itself; the
     * children of that included layout are reached through its fields.
     */
    @NonNull
    public final IncludeShowUserSelectAddressBinding showAddress;
    @NonNull
    public final IncludeUserSetSendProductTimeBinding showTime;
    @NonNull
    public final RelativeLayout toolbarContainer;
    /**
     * As with showAddress and showTime, this holds the nested binding made from the toolbarIn view
     * rather than the view.
     */
    @NonNull
    public final CommonWhiteToolbarBinding toolbarIn;
    @NonNull
    public final TextView totalPriceTv;

    /**
     * Only stores its arguments; the null checks all happen in bind before this runs, and the
     * argument order there must match this parameter list.
     */
    private ActivityConfirmProductPromptBinding(@NonNull FrameLayout root,
            @NonNull TextView addressFullDetail, @NonNull ConstraintLayout addressFullLayout,
            @NonNull TextView addressFullName, @NonNull ImageView addressFullTag,
            @NonNull TextView addressFullTel, @NonNull LinearLayout addressLayout,
            @NonNull LinearLayout addressNoneLayout, @NonNull AppCompatTextView activityConfirmProductBtn,
            @NonNull RecyclerView shoppingCartList, @NonNull NestedScrollView productAllScroll,
            @NonNull View shadowBgView, @NonNull TextView shipPriceTv,
            @NonNull IncludeShowUserSelectAddressBinding showAddress,
            @NonNull IncludeUserSetSendProductTimeBinding showTime,
            @NonNull RelativeLayout toolbarContainer, @NonNull CommonWhiteToolbarBinding toolbarIn,
            @NonNull TextView totalPriceTv) {
        this.root = root;
        this.addressFullDetail = addressFullDetail;
        this.addressFullLayout = addressFullLayout;
        this.addressFullName = addressFullName;
        this.addressFullTag = addressFullTag;
        this.addressFullTel = addressFullTel;
        this.addressLayout = addressLayout;
        this.addressNoneLayout = addressNoneLayout;
        this.activityConfirmProductBtn = activityConfirmProductBtn;
        this.shoppingCartList = shoppingCartList;
        this.productAllScroll = productAllScroll;
        this.shadowBgView = shadowBgView;
        this.shipPriceTv = shipPriceTv;
        this.showAddress = showAddress;
        this.showTime = showTime;
        this.toolbarContainer = toolbarContainer;
        this.toolbarIn = toolbarIn;
        this.totalPriceTv = totalPriceTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrows the View return type declared by ViewBinding to FrameLayout, so callers can use
        // FrameLayout methods without a cast.
        return root;
    }

    /**
     * rootView must be an already inflated FrameLayout whose descendants carry every listed ID;
     * otherwise the call ends in an exception and no binding is returned.
     */
    @NonNull
    public static ActivityConfirmProductPromptBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when a lookup fails it still holds the failing ID for
        // the error after the block.
        int id;
        // A successful run returns from inside this labeled block, so the code after it runs only
        // after a break.
        missingId: {
            id = R.id.activity_confirm_product_address_full_detail;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null when none carries the ID.
            TextView addressFullDetail = ViewBindings.findChildViewById(rootView, id);
            if (addressFullDetail == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_address_full_layout;
            ConstraintLayout addressFullLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressFullLayout == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_address_full_name;
            TextView addressFullName = ViewBindings.findChildViewById(rootView, id);
            if (addressFullName == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_address_full_tag;
            // Lookups stop at the first miss: if this view were absent, the four earlier lookups
            // would already have passed, id would hold this ID, and the later IDs would never be
            // checked.
            ImageView addressFullTag = ViewBindings.findChildViewById(rootView, id);
            if (addressFullTag == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_address_full_tel;
            TextView addressFullTel = ViewBindings.findChildViewById(rootView, id);
            if (addressFullTel == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_address_layout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_address_none_layout;
            LinearLayout addressNoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressNoneLayout == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_btn;
            AppCompatTextView activityConfirmProductBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityConfirmProductBtn == null) {
                break missingId;
            }

            id = R.id.activity_confirm_product_shopping_cart_list;
            RecyclerView shoppingCartList = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartList == null) {
                break missingId;
            }

            id = R.id.activity_product_all_scroll;
            NestedScrollView productAllScroll = ViewBindings.findChildViewById(rootView, id);
            if (productAllScroll == null) {
                break missingId;
            }

            id = R.id.shadowBgView;
            // Declared as plain View, so a view of any class under this ID is accepted.
            View shadowBgView = ViewBindings.findChildViewById(rootView, id);
            if (shadowBgView == null) {
                break missingId;
            }

            id = R.id.shipPriceTv;
            TextView shipPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (shipPriceTv == null) {
                break missingId;
            }

            id = R.id.showAddress;
            View showAddress = ViewBindings.findChildViewById(rootView, id);
            if (showAddress == null) {
                break missingId;
            }
            // The nested bind runs as soon as its view is found and before any later lookup, so
            // anything it throws surfaces ahead of later missing IDs.
            IncludeShowUserSelectAddressBinding binding_showAddress = IncludeShowUserSelectAddressBinding.bind(showAddress);

            id = R.id.showTime;
            View showTime = ViewBindings.findChildViewById(rootView, id);
            if (showTime == null) {
                break missingId;
            }
            IncludeUserSetSendProductTimeBinding binding_showTime = IncludeUserSetSendProductTimeBinding.bind(showTime);

            id = R.id.toolbarContainer;
            RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.toolbarIn;
            View toolbarIn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIn == null) {
                break missingId;
            }
            CommonWhiteToolbarBinding binding_toolbarIn = CommonWhiteToolbarBinding.bind(toolbarIn);

            id = R.id.totalPriceTv;
            TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceTv == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups pass, so a root of another type fails
            // with ClassCastException even when every child exists.
            return new ActivityConfirmProductPromptBinding((FrameLayout) rootView, addressFullDetail,
                    addressFullLayout, addressFullName, addressFullTag, addressFullTel,
                    addressLayout, addressNoneLayout, activityConfirmProductBtn, shoppingCartList,
                    productAllScroll, shadowBgView, shipPriceTv, binding_showAddress,
                    binding_showTime, toolbarContainer, binding_toolbarIn, totalPriceTv);
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, a
        // missing totalPriceTv yields a message ending in id/totalPriceTv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a complete binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
