/*
 * Drives the order-confirmation screen, which has a cart list, an address card with a
 * pick-from-list panel, a delivery-time panel built from the next seven days, and a submit button.
 * Presenter callbacks render the results: showCartItems fills the cart list, showAddresses fills
 * the address panel, showEmptyCart copies the address picked in the panel onto the card and into
 * confirmedAddress, and hideLoading shows the picked delivery time. Selection moves in two steps,
 * from pendingAddress and deliveryTime, which the adapters set, to confirmedAddress and
 * confirmedDeliveryTime, which those callbacks set. initView must run before bindListeners and
 * loadData, since both use the binding and presenter it creates.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aoaojao.app.global.R;
import com.tellador.customer.addressrelated.AddressEditActivity;
import com.tellador.customer.databinding.ActivityConfirmProductBinding;
import com.tellador.customer.model.AddressModel;
import com.tellador.customer.model.entity.eventbus.FlushHotClassicEvent;
import com.tellador.customer.model.entity.eventbus.UpdateShopCartListEvent;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.presenter.CartPresenter;
import com.tellador.customer.util.StatusBarUtil;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.ConfirmProductAddressAdapter;
import com.tellador.customer.view.adapter.ConfirmProductDateAdapter;
import com.tellador.customer.view.adapter.ConfirmProductTimeAdapter;
import com.tellador.customer.view.adapter.ShoppingCartAdapter;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import contract.ShoppingCartView;

public class ConfirmProductActivity extends BaseActivity implements ShoppingCartView, ShoppingCartAdapter.CartCountListener, ConfirmProductAddressAdapter.OnAddressActionListener, ConfirmProductDateAdapter.OnDateSelectedListener, ConfirmProductTimeAdapter.OnTimeSelectedListener {

    /**
     * Created in initView with this activity as its view; every load, update and checkout goes
     * through it, and its results come back through the ShoppingCartView callbacks below.
     */
    private CartPresenter presenter;
    /**
     * Launches the address editor for both adding and editing, and both results go to
     * onAddressResult.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Kept so onDestroy can unregister the observer from the shared AddressModel if it has not
     * already removed itself.
     */
    private Observer addressObserver;
    /**
     * Localized tag labels read once in initView; showEmptyCart compares an address tag against
     * them by string equality to pick the tag icon.
     */
    private String homeTag, schoolTag, companyTag;
    /**
     * Holds the date carried by the slot picked in the time list, and is overwritten on every tap
     * and whenever a new date's slots are built. It may be null, which hideLoading shows as
     * immediate delivery and confirmDeliveryTime sends as 0.
     */
    private Date deliveryTime;
    /**
     * Copy of deliveryTime taken each time hideLoading renders the delivery label.
     */
    private Date confirmedDeliveryTime;
    /**
     * pendingAddress tracks the row chosen in the address panel. confirmedAddress is set only when
     * showEmptyCart renders that row onto the card, and it is what onSubmitClick checks and what
     * showError passes on.
     */
    private AddressListResult confirmedAddress, pendingAddress;
    private ActivityConfirmProductBinding binding;

    /**
     * Requests the cart and the addresses, then sends 0 to deleteCartEntry, the same value
     * confirmDeliveryTime sends when no delivery time is chosen.
     */
    @Override
    protected void loadData() {
        this.presenter.loadCart();
        this.presenter.loadAddresses();
        this.presenter.deleteCartEntry(0);
    }

    /**
     * Re-enables the submit button that onSubmitClick disabled before checkout.
     */
    @Override
    public void showRefreshComplete() {
        this.binding.activityConfirmProductBtn.setEnabled(true);
    }

    /**
     * A new adapter is built on every call, so each refresh replaces the whole list, and both
     * events are posted after every cart refresh.
     */
    @Override
    public void showCartItems(List<ShoppingCartResult> list) {
        ShoppingCartAdapter adapter = new ShoppingCartAdapter(this.getContext(), list);
        adapter.setListener(this);
        this.binding.activityConfirmProductShoppingCartList.setAdapter(adapter);
        EventBusUtils.post(new FlushHotClassicEvent());
        EventBusUtils.post(new UpdateShopCartListEvent());
    }

    /**
     * Makes the status bar transparent. When the content root fits system windows on API 20 or
     * later, inset handling goes to onApplyWindowInsets so the toolbar and scroll area are placed
     * by hand.
     */
    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        StatusBarUtil.setStatusBarTransparent(getWindow());
        ViewGroup viewGroup = getWindow().findViewById(android.R.id.content);
        View rootView = viewGroup.getChildAt(0);
        if (ViewCompat.getFitsSystemWindows(rootView) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            rootView.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
        }
    }

    /**
     * Puts the toolbar just below the status bar and the scroll view below the toolbar. With a 60
     * px top inset, the toolbar gets a 60 px top margin and the scroll view gets 60 px plus 48 dp
     * in pixels. Consuming the insets keeps them from being applied again further down the view
     * tree.
     */
    private WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int top = insets.getSystemWindowInsetTop();
        View in = this.findViewById(R.id.toolbarIn);
        // Clears the toolbar background to color value 0, which is fully transparent.
        in.setBackgroundColor(0);
        ViewUtil.setTopMargin(in, top);
        top += DensityUtils.dpToPx(48F);
        ViewUtil.setTopMargin(this.binding.activityProductAllScroll, top);
        return insets.consumeSystemWindowInsets();
    }


    @Override
    public void showAddresses(List<AddressListResult> list) {
        // Marks only the first address as checked, so the panel opens with it selected.
        if (ListUtils.isNotEmpty(list)) {
            int i = 0;
            for (AddressListResult addressListResult : list) {
                addressListResult.setChecked(i++ == 0);
            }
        }
        // A null list becomes an empty one, so the adapter always gets a list.
        if (list == null)
            list = new ArrayList<>();
        ConfirmProductAddressAdapter adapter = new ConfirmProductAddressAdapter(this.binding.showAddress.activityConfirmProductAddressPopRv, this.getContext(), list);
        adapter.setListener(this);
        this.binding.showAddress.activityConfirmProductAddressPopRv.setAdapter(adapter);
    }

    /**
     * Called by the address adapter, and by the model observer, with the chosen row or null. The
     * panel's confirm button is greyed out and disabled while nothing is chosen.
     */
    @Override
    public void onSelected(AddressListResult result) {
        this.pendingAddress = result;
        if (result == null) {
            this.binding.showAddress.activityConfirmProductAddressPopConfirm.setTextColor(this.getColorValue(R.color.gray_99));
            this.binding.showAddress.activityConfirmProductAddressPopConfirm.setEnabled(false);
        } else {
            this.binding.showAddress.activityConfirmProductAddressPopConfirm.setTextColor(this.getColorValue(R.color.colorAccent));
            this.binding.showAddress.activityConfirmProductAddressPopConfirm.setEnabled(true);
        }
    }

    /**
     * Only records the slot; nothing is sent until the time panel's confirm button runs
     * confirmDeliveryTime.
     */
    @Override
    public void onTimeSelected(Date date) {
        this.deliveryTime = date;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_confirm_product);
    }

    @Override
    protected void initView() {
        // The binding must exist before anything else in this class touches the views.
        this.binding = ActivityConfirmProductBinding.bind(ActivityEt.instance.getContentRootView(this));
        presenter = new CartPresenter(this);
        ((TextView) findViewById(R.id.commonTitle)).setText(getString(R.string.confirm_product));

        ViewUtil.acceptView(this, R.id.toolbarIn, this::onToolbarClick);

        this.binding.showAddress.activityConfirmProductAddressPopRv.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.showTime.activityConfirmProductSubscribePopDateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.showTime.activityConfirmProductSubscribePopTimeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tags are resolved once here, so showEmptyCart compares against the locale text that was
        // current when the screen was created.
        homeTag = AppEt.getStringOf(R.string.home);
        schoolTag = AppEt.getStringOf(R.string.school);
        companyTag = AppEt.getStringOf(R.string.company);
    }

    /**
     * Renders pendingAddress onto the address card and commits it as confirmedAddress. When
     * nothing is pending, it shows the empty-address layout and clears confirmedAddress.
     */
    @Override
    public void showEmptyCart() {
        if (this.pendingAddress != null) {//有数据
            this.binding.activityConfirmProductAddressNoneLayout.setVisibility(View.GONE);
            this.binding.activityConfirmProductAddressFullLayout.setVisibility(View.VISIBLE);
            this.binding.activityConfirmProductAddressFullTag.setVisibility(View.VISIBLE);
            // Any tag other than the three known labels hides the tag icon rather than showing a
            // default.
            if (this.pendingAddress.getTag().equals(companyTag)) {
                this.binding.activityConfirmProductAddressFullTag.setImageResource(R.mipmap.address_tag_company);
            } else if (this.pendingAddress.getTag().equals(homeTag)) {
                this.binding.activityConfirmProductAddressFullTag.setImageResource(R.mipmap.address_tag_home);
            } else if (this.pendingAddress.getTag().equals(schoolTag)) {
                this.binding.activityConfirmProductAddressFullTag.setImageResource(R.mipmap.address_tag_school);
            } else {
                this.binding.activityConfirmProductAddressFullTag.setVisibility(View.GONE);
            }
            // Address and detail are joined with no separator between them.
            this.binding.activityConfirmProductAddressFullDetail.setText(this.pendingAddress.getAddress() + this.pendingAddress.getAddressDetail());
            this.binding.activityConfirmProductAddressFullName.setText(this.pendingAddress.getReceiver());
            this.binding.activityConfirmProductAddressFullTel.setText(this.pendingAddress.getTel());
            this.confirmedAddress = this.pendingAddress;
        } else {
            this.binding.activityConfirmProductAddressNoneLayout.setVisibility(View.VISIBLE);
            this.binding.activityConfirmProductAddressFullLayout.setVisibility(View.GONE);
            this.binding.activityConfirmProductAddressFullTag.setVisibility(View.GONE);
            this.confirmedAddress = null;
        }
    }

    /**
     * Shows the delivery label. A null deliveryTime reads as immediate delivery; otherwise the
     * label is the hour and minute, such as 14:50, followed by the fixed suffix in the pattern.
     */
    @Override
    public void hideLoading() {
        this.confirmedDeliveryTime = this.deliveryTime;
        if (this.deliveryTime == null) {
            this.binding.activityConfirmProductSubscribeDatetime.setText(AppEt.getStringOf(R.string.delivery_now));
        } else {
            this.binding.activityConfirmProductSubscribeDatetime.setText(DateUtils.format(this.deliveryTime, "HH:mm 送达"));
        }
    }

    @Override
    protected void bindListeners() {
        this.binding.toolbarIn.backBtn.setOnClickListener(this::onBackClick);
        this.binding.activityConfirmProductSubscribeLayout.setOnClickListener(v -> {
        });
        this.binding.activityConfirmProductBtn.setOnClickListener(this::onSubmitClick);
        this.binding.activityConfirmProductAddressLayout.setOnClickListener(this::showAddressPanel);
        this.binding.showAddress.popupLayout.setOnClickListener(this::dismissAddressPanel);
        this.binding.showAddress.activityConfirmProductAddressPopConfirm.setOnClickListener(this::chooseDefaultAddress);
        this.binding.showAddress.activityConfirmProductAddressPopCancel.setOnClickListener(this::dismissAddressPanelOnClose);

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // registration belongs in setup and not in a click handler.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAddressResult);
        this.binding.showAddress.activityConfirmProductAddressPopAdd.setOnClickListener(this::openAddAddress);

        this.binding.showTime.popupLayout.setOnClickListener(this::dismissDatePanel);
        // Each opening rebuilds the date list from the current clock. That also rebuilds today's
        // time slots and resets deliveryTime to the first of them.
        this.binding.activityConfirmProductSubscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.showTime.popupLayout.setVisibility(View.VISIBLE);
                initDateList();
            }
        });
        this.binding.showTime.activityConfirmProductSubscribePopConfirm.setOnClickListener(this::confirmDeliveryTime);
        this.binding.showTime.activityConfirmProductSubscribePopCancel.setOnClickListener(this::dismissTimePanel);
        AddressModel model = AddressModel.getInstance();
        model.addObserver(this.addressObserver = new Observer() {

            // Applies the default address as if it had been picked in the panel, then sends its id
            // to removeCartItem, the same way chooseDefaultAddress does.
            private void handleAddress(AddressListResult result) {
                onSelected(result);
                if (pendingAddress != null) {
                    presenter.removeCartItem(pendingAddress.getId());
                }
            }

            @Override
            public void update(Observable o, Object arg) {
                // A default address is applied only when it is marked checked; otherwise nothing
                // happens.
                AddressListResult result = model.getDefaultAddress();
                if (result != null && result.isChecked()) {
                    // handleAddress touches views, so it is posted through ThreadUtils2 rather
                    // than run inside update.
                    ThreadUtils2.post(() -> handleAddress(result));
                }
                // Unregisters after the first notification whether or not an address was applied,
                // so the observer acts at most once.
                o.deleteObserver(this);
            }
        });
    }

    /**
     * Builds the seven-day date list starting today, selects today, and immediately builds today's
     * time slots through onDateSelected.
     */
    private void initDateList() {
        List<ConfirmProductDate> items = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {//添加从今天开始接下来7天的日期
            ConfirmProductDate item = new ConfirmProductDate();
            item.setDate(new Date(cal.getTimeInMillis()));
            items.add(item);
            // Calendar is lenient by default, so day 32 rolls over. Starting on January 30, the
            // list runs from January 30 to February 5.
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
        }
        // The first entry, today, is the checked one, which matches the onDateSelected call below.
        items.get(0).setChecked(true);
        ConfirmProductDateAdapter adapter = new ConfirmProductDateAdapter(this.getContext(), items);
        adapter.setOnDateSelectedListener(this);
        this.binding.showTime.activityConfirmProductSubscribePopDateRv.setAdapter(adapter);
        this.onDateSelected(items.get(0).getDate());
    }

    private void showAddressPanel(View v) {
        this.binding.showAddress.popupLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the address editor in add mode; onAddressResult handles its result.
     */
    private void openAddAddress(View v) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("type", "add");
        this.resultLauncher.launch(intent);
    }

    private void dismissDatePanel(View v) {
        this.binding.showTime.popupLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the chosen slot's epoch milliseconds to deleteCartEntry, or 0 when deliveryTime is
     * null, then closes the panel. The label itself changes only when hideLoading runs.
     */
    private void confirmDeliveryTime(View v) {
        if (this.deliveryTime == null) {
            this.presenter.deleteCartEntry(0);
        } else
            this.presenter.deleteCartEntry(this.deliveryTime.getTime());
        this.binding.showTime.popupLayout.setVisibility(View.GONE);
    }

    private void dismissTimePanel(View v) {
        this.binding.showTime.popupLayout.setVisibility(View.GONE);
    }

    private void dismissAddressPanel(View view) {
        this.binding.showAddress.popupLayout.setVisibility(View.GONE);
    }

    /**
     * Closes the panel and sends the chosen address id to removeCartItem; with nothing chosen, it
     * only closes the panel.
     */
    private void chooseDefaultAddress(View v) {
        this.binding.showAddress.popupLayout.setVisibility(View.GONE);
        if (this.pendingAddress != null) {
            this.presenter.removeCartItem(this.pendingAddress.getId());
        }
    }

    private void dismissAddressPanelOnClose(View view) {
        this.binding.showAddress.popupLayout.setVisibility(View.GONE);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The four dialog handlers only dismiss the dialog they were created with.
     */
    private static void onDialogConfirm(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss();
    }

    private static void onDialogClose(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss();
    }

    private static void onDialogConfirmCart(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss();
    }

    private static void onDialogCloseCart(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss();
    }

    /**
     * Checks run in order: a confirmed address first, then a non-empty cart. Either failure shows
     * a prompt dialog and returns with the button still enabled.
     */
    private void onSubmitClick(View v) {
        if (this.confirmedAddress == null) {
            DialogBuilder dialogBuilder = new DialogBuilder(this.getContext());
            dialogBuilder.setCancelable(true)
                    .setLayout(R.layout.dialog_base)
                    .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                    .setText(R.id.dialog_base_content, AppEt.getStringOf(R.string.please_choose_shipping_address))
                    .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.ok))
                    .create()
                    .setClickListener(R.id.dialog_base_confirm, v1 -> onDialogConfirm(dialogBuilder, v1))
                    .setClickListener(R.id.dialog_base_close, v1 -> onDialogClose(dialogBuilder, v1))
                    .show();
            return;
        }
        if (this.presenter.getCartCount() == 0) {
            DialogBuilder dialogBuilder = new DialogBuilder(this.getContext());
            dialogBuilder.setCancelable(true)
                    .setLayout(R.layout.dialog_base)
                    .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                    .setText(R.id.dialog_base_content, AppEt.getStringOf(R.string.please_add_product))
                    .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.ok))
                    .create()
                    .setClickListener(R.id.dialog_base_confirm, view -> onDialogConfirmCart(dialogBuilder, view))
                    .setClickListener(R.id.dialog_base_close, view -> onDialogCloseCart(dialogBuilder, view))
                    .show();
            return;
        }
        // Disabled to block repeat submits; showRefreshComplete and showError enable it again.
        this.binding.activityConfirmProductBtn.setEnabled(false);
        this.presenter.checkoutCart();
    }

    /**
     * Registered on the toolbar in initView; a tap paints the tapped view with the color_FF2B6D
     * resource color.
     */
    private void onToolbarClick(View v) {
        v.setBackgroundColor(this.getColorCompat(R.color.color_FF2B6D));
    }

    /**
     * Re-enables submit and opens ShopPriceActivity, passing confirmedAddress under
     * "selectAddress" only when one is set.
     */
    @Override
    public void showError() {
        this.binding.activityConfirmProductBtn.setEnabled(true);
        Intent intent = new Intent(this, ShopPriceActivity.class);
        if (confirmedAddress != null)
            intent.putExtra("selectAddress", confirmedAddress);
        this.startActivity(intent);
    }

    /**
     * Builds the time slots for the chosen day and selects the first. For today, a checked entry
     * with no date set comes first, followed by 5-minute slots from the earliest allowed start to
     * 23:55. For later days, the slots run every 5 minutes from 00:00 to 23:55, 288 in all, with
     * the first one checked.
     */
    @Override
    public void onDateSelected(Date date) {
        List<ConfirmProductDate> items = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        Calendar pick = Calendar.getInstance();
        pick.setTime(date);
        //最短送达时间--现在+10分钟
        //选取了当天，只能选取从现在起+10分钟后的，但下一个小时能整除10
        if (pick.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && pick.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && pick.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {//选的当天，则 +10分钟
            // Seconds and milliseconds are cleared so each slot lands on an exact minute.
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            ConfirmProductDate d = new ConfirmProductDate();
            d.setChecked(true);
            items.add(d);
            boolean add1Hour = false;
            // Adds 10 minutes and carries into the hour by hand when the minute would pass 59, so
            // 14:37 becomes 14:47 and 14:52 becomes 15:02.
            int minute = today.get(Calendar.MINUTE);
            if (minute < 50) {
                today.set(Calendar.MINUTE, minute + 10);
            } else {
                int hour = today.get(Calendar.HOUR_OF_DAY);
                // At 23:50 or later there is no later slot today, so add1Hour skips slot building
                // and the list holds only the dateless entry.
                if (hour == 23) {
                    add1Hour = true;
                }
                today.set(Calendar.MINUTE, (minute + 10) % 60);
                today.set(Calendar.HOUR_OF_DAY, hour + 1);
            }
            if (!add1Hour) {
                // Rounds up to the next multiple of 10, so 14:47 becomes 14:50 and 15:02 becomes
                // 15:10. The first slot offered at 14:37 is therefore 14:50.
                int min = today.get(Calendar.MINUTE);
                if (min < 10) {
                    today.set(Calendar.MINUTE, 10);
                } else if (min < 20) {
                    today.set(Calendar.MINUTE, 20);
                } else if (min < 30) {
                    today.set(Calendar.MINUTE, 30);
                } else if (min < 40) {
                    today.set(Calendar.MINUTE, 40);
                } else if (min < 50) {
                    today.set(Calendar.MINUTE, 50);
                } else {
                    // Minutes 50 to 59 move to the next full hour, so 14:55 becomes 15:00. If the
                    // hour was already 23, no slots are left today and add1Hour ends the list.
                    today.set(Calendar.MINUTE, 0);
                    if (today.get(Calendar.HOUR_OF_DAY) == 23) {
                        add1Hour = true;
                    }
                    today.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY) + 1);
                }
                boolean isToEnd = false;
                if (add1Hour) {
                    isToEnd = true;
                }
                // The start always falls on a multiple of 10 and the step is 5 minutes, so 23:55
                // is always reached and ends the loop after that slot is added.
                while (!isToEnd) {
                    ConfirmProductDate item = new ConfirmProductDate();
                    item.setDate(today.getTime());
                    items.add(item);
                    if (today.get(Calendar.HOUR_OF_DAY) == 23 && today.get(Calendar.MINUTE) == 55) {
                        isToEnd = true;
                    }
                    // The lenient Calendar carries minute 60 into the next hour, so 14:55 plus 5
                    // becomes 15:00.
                    today.set(Calendar.MINUTE, today.get(Calendar.MINUTE) + 5);
                }
            }
        } else {//当天之后
            // Later days start at midnight, whatever time of day the picked date holds.
            pick.set(Calendar.SECOND, 0);
            pick.set(Calendar.MILLISECOND, 0);
            pick.set(Calendar.HOUR_OF_DAY, 0);
            pick.set(Calendar.MINUTE, 0);

            boolean isToEnd = false;
            while (!isToEnd) {
                ConfirmProductDate item = new ConfirmProductDate();
                item.setDate(pick.getTime());
                items.add(item);
                if (pick.get(Calendar.HOUR_OF_DAY) == 23 && pick.get(Calendar.MINUTE) == 55) {
                    isToEnd = true;
                }
                pick.set(Calendar.MINUTE, pick.get(Calendar.MINUTE) + 5);
            }
            items.get(0).setChecked(true);
        }
        ConfirmProductTimeAdapter adapter = new ConfirmProductTimeAdapter(this.getContext(), items);
        adapter.setOnTimeSelectedListener(this);
        this.binding.showTime.activityConfirmProductSubscribePopTimeRv.setAdapter(adapter);
        // Selecting the first item resets deliveryTime every time the date changes, and the size
        // check guards against an empty list.
        if (items.size() > 0) {
            this.onTimeSelected(items.get(0).getDate());
        }
    }

    /**
     * Only result code 1 reloads the address list. Other codes, including RESULT_OK (-1) and
     * RESULT_CANCELED (0), change nothing.
     */
    private void onAddressResult(ActivityResult result) {
        int code = result.getResultCode();
        if (code == 1) {
            this.presenter.loadAddresses();
        }
    }

    /**
     * Removes the address observer in case no model update ever arrived to make it remove itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addressObserver != null) {
            AddressModel model = AddressModel.getInstance();
            model.removeObserver(addressObserver);
        }
    }

    /**
     * Opens the address editor in update mode with the row's data; the result goes to the same
     * onAddressResult.
     */
    @Override
    public void onEdit(AddressListResult result) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("data", result);
        this.resultLauncher.launch(intent);
    }

    /**
     * Both count buttons pass the kind and count through to updateCartNumber unchanged.
     */
    @Override
    public void onSubtract(int kind, int count) {
        this.presenter.updateCartNumber(kind, count);
    }

    @Override
    public void onAdd(int kind, int count) {
        this.presenter.updateCartNumber(kind, count);
    }

    /**
     * Reloads the cart each time the screen comes back to the front; the null check skips this if
     * initView has not yet created the presenter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.loadCart();
        }
    }

    /**
     * Sends the user to the login screen through LoginActivity.launch.
     */
    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }
}
