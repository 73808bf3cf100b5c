/*
 * Binds the product listing screen under a FrameLayout root: bind looks up twenty-one required
 * views and stores them as public final fields. Three of the ids point at included layouts. For
 * those, bind first confirms that the included root view exists, then hands it to that layout's
 * own binding class and keeps the nested binding instead of the view. Lookups run in a fixed order
 * and stop at the first id not found, which is reported by resource name in a
 * NullPointerException, so the constructor only ever receives a full set.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityProductAllBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView mainCategoryRv;

    @NonNull
    public final RecyclerView productRv;

    /**
     * Holds the NestedScrollView found under activityProductAllScroll, while scrollContent holds
     * the LinearLayout found under scrollContentLL. The two are stored independently, and this
     * class does not check how they are nested.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout subCategoryLayout2;

    @NonNull
    public final ImageView subCategoryMore;

    @NonNull
    public final ImageView subCategoryMore2;

    @NonNull
    public final RecyclerView subCategoryRv;

    @NonNull
    public final RecyclerView subCategoryRv2;

    @NonNull
    public final FrameLayout adjustDisInfoPanel;

    /**
     * Nested binding for the layout included at bottomShopCartLayout. The included root view
     * itself is not kept as a field, only the binding made from it.
     */
    @NonNull
    public final IncludeBottomAddShoppingCartBinding bottomShopCartBinding;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final LayoutIncludeShoppingCartPopBinding shopCartPopBinding;

    @NonNull
    public final TextView saleVolumeText;

    @NonNull
    public final LinearLayout scrollContent;

    @NonNull
    public final TextView searchDisText;

    @NonNull
    public final AppCompatSeekBar distanceSeekBar;

    @NonNull
    public final FrameLayout rightContainer;

    /**
     * Typed as plain View, so the lookup under subCategoryEmptyBg accepts any view class, and
     * callers get only View methods without a cast.
     */
    @NonNull
    public final View subCategoryEmptyBg;

    @NonNull
    public final IncludeLayoutProductAllToolbarBinding toolbarBinding;

    @NonNull
    public final ImageView distanceIcon;

    private ActivityProductAllBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull RecyclerView mainCategoryRv,
            @NonNull RecyclerView productRv, @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout subCategoryLayout2, @NonNull ImageView subCategoryMore,
            @NonNull ImageView subCategoryMore2, @NonNull RecyclerView subCategoryRv,
            @NonNull RecyclerView subCategoryRv2, @NonNull FrameLayout adjustDisInfoPanel,
            @NonNull IncludeBottomAddShoppingCartBinding bottomShopCartBinding,
            @NonNull TextView discountText, @NonNull LayoutIncludeShoppingCartPopBinding shopCartPopBinding,
            @NonNull TextView saleVolumeText, @NonNull LinearLayout scrollContent,
            @NonNull TextView searchDisText, @NonNull AppCompatSeekBar distanceSeekBar,
            @NonNull FrameLayout rightContainer, @NonNull View subCategoryEmptyBg,
            @NonNull IncludeLayoutProductAllToolbarBinding toolbarBinding,
            @NonNull ImageView distanceIcon) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.mainCategoryRv = mainCategoryRv;
        this.productRv = productRv;
        this.scrollView = scrollView;
        this.subCategoryLayout2 = subCategoryLayout2;
        this.subCategoryMore = subCategoryMore;
        this.subCategoryMore2 = subCategoryMore2;
        this.subCategoryRv = subCategoryRv;
        this.subCategoryRv2 = subCategoryRv2;
        this.adjustDisInfoPanel = adjustDisInfoPanel;
        this.bottomShopCartBinding = bottomShopCartBinding;
        this.discountText = discountText;
        this.shopCartPopBinding = shopCartPopBinding;
        this.saleVolumeText = saleVolumeText;
        this.scrollContent = scrollContent;
        this.searchDisText = searchDisText;
        this.distanceSeekBar = distanceSeekBar;
        this.rightContainer = rightContainer;
        this.subCategoryEmptyBg = subCategoryEmptyBg;
        this.toolbarBinding = toolbarBinding;
        this.distanceIcon = distanceIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductAllBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. It is set before every search, so the message after a
        // break names the right view.
        int id;
        missingId: {
            id = R.id.activityProductAllBottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.activityProductAllMainCategoryRv;
            RecyclerView mainCategoryRv = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoryRv == null) {
                break missingId;
            }

            id = R.id.activityProductAllProductRv;
            RecyclerView productRv = ViewBindings.findChildViewById(rootView, id);
            if (productRv == null) {
                break missingId;
            }

            id = R.id.activityProductAllScroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.activityProductAllSubCategoryLayout2;
            LinearLayout subCategoryLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryLayout2 == null) {
                break missingId;
            }

            id = R.id.activityProductAllSubCategoryMore;
            ImageView subCategoryMore = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryMore == null) {
                break missingId;
            }

            id = R.id.activityProductAllSubCategoryMore2;
            ImageView subCategoryMore2 = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryMore2 == null) {
                break missingId;
            }

            id = R.id.activityProductAllSubCategoryRv;
            RecyclerView subCategoryRv = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryRv == null) {
                break missingId;
            }

            id = R.id.activityProductAllSubCategoryRv2;
            RecyclerView subCategoryRv2 = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryRv2 == null) {
                break missingId;
            }

            id = R.id.adjustDisInfoPanel;
            FrameLayout adjustDisInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (adjustDisInfoPanel == null) {
                break missingId;
            }

            // An included layout is first found as a plain View under the id it carries where it
            // is included. A null here breaks out like any other missing view.
            id = R.id.bottomShopCartLayout;
            View bottomShopCartLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomShopCartLayout == null) {
                break missingId;
            }
            // A failure inside the nested bind does not go through the missingId block. Whatever
            // that call throws propagates straight out of this method, and the lookups after it
            // never run.
            IncludeBottomAddShoppingCartBinding bottomShopCartBinding = IncludeBottomAddShoppingCartBinding.bind(bottomShopCartLayout);

            id = R.id.discountTv;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.includeShopCartPop;
            View includeShopCartPop = ViewBindings.findChildViewById(rootView, id);
            if (includeShopCartPop == null) {
                break missingId;
            }
            // Uses the same two steps as the bottom cart: find the included view, then build its
            // binding. The include's root must exist before the nested bind is attempted.
            LayoutIncludeShoppingCartPopBinding shopCartPopBinding = LayoutIncludeShoppingCartPopBinding.bind(includeShopCartPop);

            id = R.id.saleVolumeTv;
            TextView saleVolumeText = ViewBindings.findChildViewById(rootView, id);
            if (saleVolumeText == null) {
                break missingId;
            }

            id = R.id.scrollContentLL;
            LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.searchProductDisTv;
            TextView searchDisText = ViewBindings.findChildViewById(rootView, id);
            if (searchDisText == null) {
                break missingId;
            }

            id = R.id.selectDistanceSeekbar;
            // AppCompatSeekBar is the exact type requested. A layout that declares another view
            // class under selectDistanceSeekbar fails with ClassCastException at this assignment,
            // rather than with the missing view message.
            AppCompatSeekBar distanceSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (distanceSeekBar == null) {
                break missingId;
            }

            id = R.id.shopProductRightContainer;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.subCategoryEmptyBg;
            View subCategoryEmptyBg = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryEmptyBg == null) {
                break missingId;
            }

            id = R.id.toolbarIn;
            View toolbarIn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIn == null) {
                break missingId;
            }
            // The toolbar is the last included layout handled. With all three nested bindings
            // built, only userSelectDistanceV remains to check.
            IncludeLayoutProductAllToolbarBinding toolbarBinding = IncludeLayoutProductAllToolbarBinding.bind(toolbarIn);

            id = R.id.userSelectDistanceV;
            ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (distanceIcon == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter list one for one, and the root cast
            // means the layout's top view must be a FrameLayout. Several parameters share a type,
            // such as the four RecyclerViews, so swapping two of them would compile but bind the
            // wrong list.
            return new ActivityProductAllBinding((FrameLayout) rootView, bottomLayout, mainCategoryRv,
                    productRv, scrollView, subCategoryLayout2, subCategoryMore, subCategoryMore2,
                    subCategoryRv, subCategoryRv2, adjustDisInfoPanel, bottomShopCartBinding,
                    discountText, shopCartPopBinding, saleVolumeText, scrollContent, searchDisText,
                    distanceSeekBar, rightContainer, subCategoryEmptyBg, toolbarBinding,
                    distanceIcon);
        }
        // Reached only by a break. For example, if discountTv is absent but every earlier view
        // exists, the bottom cart binding has already been built and is discarded, and the message
        // names discountTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
