/*
 * Shows the products of one main category, split into pages: one HotClassicProductFragment per
 * sub-category, behind a TabLayout bound to a ViewPager. The main category id comes from the
 * launch intent. If it is missing, all categories are loaded, the id is found by matching
 * categoryName, and then the sub-categories are loaded. showSubCategories fills subCategories,
 * which the pager adapter, the tab titles and the fragment lookups all read. A seek bar sets a
 * distance limit for the pages, a row of order TextViews sets a page number on the current page,
 * and a cart listener keeps the selected-count label current. Settling submits a non-empty cart or
 * shows a prompt dialog, and FlushHotClassicEvent reloads one page's cart.
 */
package com.tellador.customer.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ActivityHotClassicBinding;
import com.tellador.customer.model.entity.eventbus.FlushHotClassicEvent;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.presenter.CategoryPresenter;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.AdapterUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.activity.hotclassic.HotClassicProductFragment;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.DrawableFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import contract.CategoryView;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotClassicActivity extends BaseActivity implements CategoryView {
    private String categoryName;
    private List<SubCategoryListResult> subCategories;
    /**
     * -1 means no id was passed in. loadData then loads all categories and resolves the id by name
     * in showCategories.
     */
    private int mainCategoryId = -1;
    private CategoryPresenter presenter;
    private ActivityHotClassicBinding binding;
    /**
     * Kept in a field so that onDestroy removes the same listener instance it registered.
     */
    private Consumer<Integer> priceConsumer;

    @Override
    protected void loadData() {
        priceConsumer = (Integer price) -> updateSelectedCount(price);
        // Shows a count of 0 right away, before any cart callback arrives.
        priceConsumer.accept(0);
        ShoppingCartManager.getInstance().addCartListener(priceConsumer);
        if (mainCategoryId == -1) {
            presenter.loadCategories();
        } else {
            presenter.loadSubCategories(mainCategoryId);
        }
    }

    @Override
    protected void bindListeners() {
        //无需实现
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_hot_classic);
        // The binding is created here, right after setContentView, because the next lines already
        // write the title into binding.toolbar.
        binding = ActivityHotClassicBinding.bind(ActivityEt.instance.getContentRootView(this));
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("categoryName");
        // When the extra is absent, the current value of -1 is used as the default.
        mainCategoryId = intent.getIntExtra("mainCategoryId",mainCategoryId);
        binding.toolbar.commonTitle.setText(categoryName);
        findViewById(R.id.commonBackIv).setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void setupStatusBar() {
        // Below M, immersion is set with the pink status bar color at alpha 127. From M on, the
        // status bar is set to white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setImmersionBar2(false);
            setStatusBarColor2(getColorCompat(R.color.color_FF2B6D), 127);
        } else {
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        presenter = new CategoryPresenter(this);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (subCategories != null && subCategories.size() > 0) {
                    int id = subCategories.get(tab.getPosition()).getId();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. getCount returns 0 until subCategories has
        // been created.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                if (subCategories == null) {
                    return 0;
                }
                return subCategories.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                int categoryId = subCategories.get(position).getId();
                // Each page is built through the fragment factory, then given its sub-category id
                // and the current distance limit. The seek bar max is 100, so progress 100 gives
                // 100*3/100F = 3.0, and 3000 is passed to setMaxPrice.
                Fragment instantiate = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(MyApplication.getInstance().getClassLoader(), HotClassicProductFragment.class.getName());
                if (instantiate instanceof HotClassicProductFragment) {
                    HotClassicProductFragment fragment = (HotClassicProductFragment) instantiate;
                    fragment.setCategoryId(categoryId);
                    float maxPrice = (binding.distanceSeekBar.getProgress() * 3) / 100F;
                    fragment.setMaxPrice(maxPrice * 1000);
                }
                return instantiate;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Returns "" for a position outside the list, or for a null entry, so tab setup
                // does not fail while the list is being refilled.
                if (subCategories == null || position >= subCategories.size()) {
                    return "";
                }

                SubCategoryListResult subCategoryListResult = subCategories.get(position);
                if (subCategoryListResult != null) {
                    return subCategoryListResult.getName();
                }
                return "";
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The range is 0 to 100 and starts at the top value, which maps to 3.0 by the formula used
        // in getItem.
        binding.distanceSeekBar.setMax(100);
        binding.distanceSeekBar.setProgress(100);
        binding.distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same mapping as in getItem. For example, progress 50 gives 1.5, shown as "1.5km"
                // and passed to the current page times 1000, as in getItem.
                float maxPrice = (binding.distanceSeekBar.getProgress() * 3) / 100F;
                binding.distanceRange.setText(maxPrice + "km");
                // This is null when there are no sub-categories or the selected page is not
                // attached yet. Pages created later pick up the limit in getItem.
                HotClassicProductFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.setMaxPrice(maxPrice * 1000);
                }
            }
        });
        binding.userSelectDistanceView.setOnClickListener(v -> onDistanceToggle(v));
        // Only the TextView children of changeOrderLayout become order items. Other child views
        // are skipped, and the first TextView starts out selected.
        int childCount = binding.changeOrderLayout.getChildCount();
        ArrayList<TextView> items = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.changeOrderLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                items.add((TextView) childAt);
            }
        }
        // Selecting one item deselects all the others, so at most one order item stays selected,
        // like a radio group.
        Consumer<TextView> onTabSelected = (TextView itemView) -> deselectOthers(items, itemView);
        for (TextView view : items) {
            view.setOnClickListener(v -> onTabItemClick(items, onTabSelected, v));
        }
        items.get(0).setSelected(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = DrawableFactory
                    .createColorStateList(getColorCompat(R.color.gray), getColorCompat(R.color.color_FF2B6D));
            binding.baseAddCartInfo.submitButton.setBackgroundTintList(colorStateList);
        }
        binding.baseAddCartInfo.submitButton.setOnClickListener(v -> onSettleClick(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (priceConsumer != null)
            ShoppingCartManager.getInstance().removeCartListener(priceConsumer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushHotClassicEvent(FlushHotClassicEvent event) {
        HotClassicProductFragment fragment;
        if (event.subCategoryId == 0) {
            fragment = getCurrentFragment();
        }else{
            fragment = getFragmentBySubCategory(event.subCategoryId);
        }
        if (fragment != null) {
            fragment.loadCartFromServer();
        }
    }

    private static void onDialogConfirm(DialogBuilder builder, View view) {
        builder.dismiss();
    }

    private static void onDialogClose(DialogBuilder builder, View view) {
        builder.dismiss();
    }

    private void updateSelectedCount(Integer price) {
        // The span colors the price digits starting at character 3. For example, price 12 colors
        // characters 3 to 5, which are the two digits.
        String rawString = getString(R.string.has_select_count_products, price);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(rawString);
        builder.setSpan(new ForegroundColorSpan(getColorCompat(R.color.color_FF2B6D)), 3, String.valueOf(price).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.baseAddCartInfo.selectedCountText.setText(builder);
    }

    private void onTabItemClick(ArrayList<TextView> items, Consumer<TextView> onTabSelected, View v) {
        // The page number is the item's index plus one, so the first item gives 1. If there is no
        // current fragment, the exception is caught and logged, and the selection still moves to
        // this item.
        v.setSelected(true);
        try {
            int index = items.indexOf(v);
            Logger.log("index = " + (index + 1));
            getCurrentFragment().setPageNumber(index + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onTabSelected.accept((TextView) v);
    }


    /**
     * Matches the selected tab's sub-category id against the attached fragments and returns the
     * first match. It returns null when the list is empty or no attached page matches.
     */
    private HotClassicProductFragment getCurrentFragment() {
        if (ListUtils.isEmpty(subCategories)) {
            return null;
        }
        int categoryId = subCategories.get(binding.tabLayout.getSelectedTabPosition()).getId();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HotClassicProductFragment) {
                HotClassicProductFragment productFragment = (HotClassicProductFragment) fragment;
                if (productFragment.getCategoryId() == categoryId) {
                    return productFragment;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first attached page whose category id equals subCategoryId, or null if none
     * does.
     */
    private HotClassicProductFragment getFragmentBySubCategory(int subCategoryId) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HotClassicProductFragment) {
                HotClassicProductFragment productFragment = (HotClassicProductFragment) fragment;
                if (productFragment.getCategoryId() == subCategoryId) {
                    return productFragment;
                }
            }
        }
        return null;
    }

    /**
     * Becomes false while the opening rotation runs. DistanceArrowAnimatorListener sets it back to
     * true when that animation ends or is cancelled, so taps in between are ignored.
     */
    final AtomicBoolean canToggleDistance = new AtomicBoolean(true);

    private void onDistanceToggle(View v) {
        if (!canToggleDistance.get()) return;
        // A rotation of 0 means the panel is closed: the arrow turns to 180 and the panel is
        // shown. Any other rotation closes the panel and turns the arrow back to 0, without the
        // guard.
        if (binding.toggleDistanceImage.getRotation() == 0f) {
            if (canToggleDistance.compareAndSet(true, false)) {
                binding.toggleDistanceImage.animate().rotation(180f).setListener(new DistanceArrowAnimatorListener(this)).start();
            }
            setDistanceLayoutVisible(true);
        } else {
            setDistanceLayoutVisible(false);
            binding.toggleDistanceImage.animate().rotation(0).start();
        }
    }

    private void setDistanceLayoutVisible(boolean visible) {
        // The layout is looked up by id on each call, not through the binding.
        FrameLayout selectDistanceLayout = findViewById(R.id.selectDistanceLayout);
        selectDistanceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void deselectOthers(ArrayList<TextView> items, TextView itemView) {
        for (View item : items) {
            if (item != itemView) {
                item.setSelected(false);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void hideCategoryLoading() {
        // Re-enables the settle button that onSettleClick disabled before submitting.
        binding.baseAddCartInfo.submitButton.setEnabled(true);
    }

    @Override
    public void showSubCategories(List<SubCategoryListResult> categories) {
        // Old entries are cleared and the pager notified before the new ones are added, so pages
        // for stale sub-categories are dropped. A null or empty result leaves zero pages.
        if (subCategories == null) {
            subCategories = new ArrayList<>();
        }
        if (!ListUtils.isEmpty(subCategories)) {
            subCategories.clear();
            AdapterUtils.notifyPagerAdapter(binding.viewPager);
        }
        if (!ListUtils.isEmpty(categories)) {
            subCategories.addAll(categories);
        }
        AdapterUtils.notifyPagerAdapter(binding.viewPager);
    }

    @Override
    public void showEmptyCategory() {
        // Re-enables the settle button, then opens ConfirmProductActivity.
        binding.baseAddCartInfo.submitButton.setEnabled(true);
        startActivity(new Intent(this, ConfirmProductActivity.class));
    }

    @Override
    public void showCategories(List<CategoryListResult> result) {
        // Searches for the first category whose name equals the launch name. If none matches, -1
        // is stored and passed to loadSubCategories.
        int mainCategoryId = -1;
        for (int i = 0; i < result.size(); i++) {
            if (TextUtils.equals(result.get(i).getName(), categoryName)) {
                mainCategoryId = result.get(i).getId();
                break;
            }
        }
        this.mainCategoryId = mainCategoryId;
        presenter.loadSubCategories(mainCategoryId);
    }

    private void onSettleClick(View view) {
        // A non-empty cart is submitted, with the button disabled until hideCategoryLoading or
        // showEmptyCategory enables it again. An empty cart instead shows a cancelable prompt
        // whose confirm and close buttons both dismiss it.
        if (ShoppingCartManager.getInstance().getCartSize() > 0) {
            binding.baseAddCartInfo.submitButton.setEnabled(false);
            presenter.submitCart();
        } else {
            DialogBuilder builder = new DialogBuilder(getContext());
            builder.setCancelable(true)
                    .setContentLayout(R.layout.dialog_base)
                    .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                    .setText(R.id.dialog_base_content,
                            AppEt.getStringOf(R.string.please_add_product_to_shopcart))
                    .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.ok))
                    .create().setClickListener(R.id.dialog_base_confirm, v -> onDialogConfirm(builder, v))
                    .setClickListener(R.id.dialog_base_close, v -> onDialogClose(builder, v))
                    .show();
        }
    }

    /**
     * Puts the two extras that setContentLayout reads back when the activity starts.
     */
    public static void start2(Context context, String categoryName,int mainCategoryId) {
        Intent intent = new Intent(context, HotClassicActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("mainCategoryId",mainCategoryId);
        context.startActivity(intent);
    }


    /**
     * Lets the distance arrow be toggled again once its rotation has ended or was cancelled.
     */
    private static class DistanceArrowAnimatorListener extends AnimatorListenerAdapter {
        final HotClassicActivity activity;

        DistanceArrowAnimatorListener(HotClassicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activity.canToggleDistance.set(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            activity.canToggleDistance.set(true);
        }
    }
}
