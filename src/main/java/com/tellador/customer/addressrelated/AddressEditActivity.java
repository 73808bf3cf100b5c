/*
 * A screen for creating or editing a shipping address, chosen by the "type" intent extra. initView
 * builds the binding and presenter and, when editing, prefills the fields from the serialized
 * "data" extra. bindListeners wires the buttons, the three tag checkboxes and a map-picker
 * launcher whose result supplies the address text and coordinates. On save, submitAddress
 * validates the fields and hands an AddressListResult to the presenter. The presenter's view
 * callbacks then re-enable the buttons, finish the screen or open login.
 */
package com.tellador.customer.addressrelated;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.databinding.ActivityAddressEditBinding;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.presenter.AddressEditPresenter;
import com.tellador.customer.util.PasswordUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;

public class AddressEditActivity extends BaseActivity implements contract.AccountView, CompoundButton.OnCheckedChangeListener {

    /**
     * Set only in edit mode from the passed record, so in add mode it stays 0 and is never sent.
     */
    private int addressId;

    private ActivityAddressEditBinding binding;

    private AddressEditPresenter presenter;

    private String homeTag;
    private String schoolTag;
    private String companyTag;

    /**
     * Filled in initView in the order home, company, school. onCheckedChanged walks it to uncheck
     * the other boxes.
     */
    private final CheckBox[] checkBoxes = new CheckBox[3];

    private void submitAddress() {
        ActivityAddressEditBinding binding = this.binding;
        Button saveBtn = binding.saveBtn;
        CheckBox homeCheck = binding.homeCheck;
        CheckBox companyCheck = binding.companyCheck;
        CheckBox schoolCheck = binding.schoolCheck;
        TextView telEt = binding.telEt;
        TextView addressTv = binding.addressTv;
        TextView addressDetailEt = binding.addressDetailEt;
        TextView nameEt = binding.nameEt;
        if (isEmpty(nameEt)) {
            ToastUtils.showShort(R.string.receiver_name_is_empty);
            return;
        }
        if (isEmpty(telEt)) {
            ToastUtils.showShort(R.string.phonenumber_cannot_be_blank);
            return;
        }
        if (isEmpty(addressDetailEt)) {
            ToastUtils.showShort(R.string.address_is_empty);
            return;
        }
        // Beyond the emptiness checks above, the phone must pass PasswordUtils.isInvalid as false,
        // the picked address must be present and both coordinates must be non-empty. If any check
        // fails, nothing is submitted and no message is shown.
        if (nameEt.getText().length() > 0 && !PasswordUtils.isInvalid(telEt.getText().toString()) && addressTv.getText().length() > 0 && addressDetailEt.getText().length() > 0 && latitude.length() > 0 && longitude.length() > 0) {
            // Blocks repeated submits while the request is in flight. Within this class, only
            // onLogout turns it back on.
            saveBtn.setEnabled(false);
            AddressListResult addressListResult = new AddressListResult();
            addressListResult.setReceiver(nameEt.getText().toString());
            addressListResult.setTel(telEt.getText().toString());
            addressListResult.setAddress(addressTv.getText().toString());
            addressListResult.setAddressDetail(addressDetailEt.getText().toString());
            // School wins over company, company over home
            String tag = homeCheck.isChecked() ? homeTag : "";
            tag = companyCheck.isChecked() ? companyTag : tag;
            tag = schoolCheck.isChecked() ? schoolTag : tag;
            addressListResult.setTag(tag);
            addressListResult.setLatitude(latitude);
            addressListResult.setLongitude(longitude);
            // Any type other than "add" is treated as an edit, and the stored addressId is sent
            // with the update.
            if (getIntent().getStringExtra("type").equals("add")) {
                presenter.saveAddress(addressListResult);
            } else {
                addressListResult.setId(addressId);
                presenter.updateAddress(addressListResult);
            }
        }
    }

    private boolean isEmpty(TextView et) {
        // Only a zero-length text counts as empty, so a field holding just a space passes.
        return et.getText().length() <= 0;
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * A cancelled pick, or a result without an Intent, leaves the previous address and coordinates
     * untouched.
     */
    private void onAddressPicked(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                ActivityAddressEditBinding binding = this.binding;
                binding.addressTv.setText(data.getStringExtra("address"));
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
            }
        }
    }

    private void openMapPicker(ActivityResultLauncher<Intent> selectAddressLauncher, View view) {
        selectAddressLauncher.launch(new Intent(this, AddressMapActivity.class));
    }

    /**
     * Delete stays disabled until onAccountChanged re-enables it, which prevents duplicate delete
     * requests.
     */
    private void onDeleteClick(TextView deleteTv, View view) {
        deleteTv.setEnabled(false);
        presenter.deleteAddress(addressId);
    }

    private void onSaveClick(View view) {
        submitAddress();
    }

    @Override
    protected void bindListeners() {
        binding.backIv.setOnClickListener(this::onCancelClick);
        ActivityAddressEditBinding binding = this.binding;
        TextView deleteTv = binding.deleteTv;
        TextView addressTv = binding.addressTv;
        CheckBox homeCheck = binding.homeCheck;
        CheckBox companyCheck = binding.companyCheck;
        CheckBox schoolCheck = binding.schoolCheck;
        Button saveBtn = binding.saveBtn;
        // The Activity Result API requires registering before the activity reaches STARTED, so
        // this registration must stay in a method that runs during creation.
        ActivityResultLauncher<Intent> selectAddressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAddressPicked);
        addressTv.setOnClickListener(v -> openMapPicker(selectAddressLauncher, v));
        deleteTv.setOnClickListener(v -> onDeleteClick(deleteTv, v));
        homeCheck.setOnCheckedChangeListener(this);
        companyCheck.setOnCheckedChangeListener(this);
        schoolCheck.setOnCheckedChangeListener(this);
        saveBtn.setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_address_edit);
    }

    @Override
    protected void setupStatusBar() {
        // The immersion bar and status-bar mode are adjusted only on versions below Marshmallow;
        // on newer versions the base behaviour is kept.
        if (ViewUtil.isBelowMarshmallow()) {
            this.setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true, this);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Both start empty, so submitAddress refuses to save until coordinates come from the map
     * picker or from the record being edited.
     */
    private String latitude = "";

    private String longitude = "";

    @Override
    protected void initView() {
        homeTag = AppEt.getString(R.string.home);
        schoolTag = AppEt.getString(R.string.school);
        companyTag = AppEt.getString(R.string.company);
        // The binding and presenter are created here, and bindListeners and the view callbacks
        // dereference both, so initView has to run first.
        binding = ActivityAddressEditBinding.bind(ActivityEt.getContentRootView(this));
        presenter = new AddressEditPresenter(this);
        ActivityAddressEditBinding binding = this.binding;
        TextView titleTv = binding.titleTv;
        TextView deleteTv = binding.deleteTv;
        TextView telEt = binding.telEt;
        TextView addressTv = binding.addressTv;
        TextView addressDetailEt = binding.addressDetailEt;
        TextView nameEt = binding.nameEt;
        CheckBox homeCheck = binding.homeCheck;
        CheckBox companyCheck = binding.companyCheck;
        CheckBox schoolCheck = binding.schoolCheck;
        if (getIntent().getStringExtra("type").equals("add")) {
            titleTv.setText(R.string.new_shipping_address);
            deleteTv.setVisibility(View.INVISIBLE);
        } else {
            titleTv.setText(R.string.edit_shipping_address);
            deleteTv.setVisibility(View.VISIBLE);
            // In edit mode, the "data" extra is expected to hold a serialized AddressListResult.
            AddressListResult data = (AddressListResult) getIntent().getSerializableExtra("data");
            addressId = data.getId();
            latitude = data.getLatitude();
            longitude = data.getLongitude();
            nameEt.setText(data.getReceiver());
            telEt.setText(data.getTel());
            addressTv.setText(data.getAddress());
            addressDetailEt.setText(data.getAddressDetail());
            // The stored tag is compared with the current localized strings. For example, a tag
            // saved under another language matches none of them, leaves every box unchecked, and
            // would be saved back as an empty tag.
            if (data.getTag() != null && data.getTag().length() > 0) {
                if (data.getTag().equals(AppEt.getString(R.string.home))) {
                    homeCheck.setChecked(true);
                } else if (data.getTag().equals(AppEt.getString(R.string.company))) {
                    companyCheck.setChecked(true);
                } else if (data.getTag().equals(AppEt.getString(R.string.school))) {
                    schoolCheck.setChecked(true);
                }
            }
        }
        this.checkBoxes[0] = homeCheck;
        this.checkBoxes[1] = companyCheck;
        this.checkBoxes[2] = schoolCheck;
    }

    // Keeps at most one tag checkbox checked
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check reacts. Unchecking a box leaves all three unchecked, which clears the tag.
        // Checking company while home is on sets home false and school false, and leaves company
        // true. Those setChecked(false) calls come back here with isChecked false and return at
        // once.
        if (isChecked) {
            for (CheckBox checkBox : this.checkBoxes) {
                checkBox.setChecked(checkBox.getId() == buttonView.getId());
            }
        }
    }

    @Override
    public void onLogout() {
        // Re-enables save so the user can submit again after the presenter reports back.
        binding.saveBtn.setEnabled(true);
    }

    @Override
    public void onPermissionDenied() {
        // Finishes with result code 1 so the caller can tell this outcome apart from a normal
        // close.
        setResult(1);
        finish();
    }

    @Override
    public void onAccountChanged() {
        // Re-enables delete, which onDeleteClick disabled.
        binding.deleteTv.setEnabled(true);
    }

    @Override
    public void dismissLoading() {
        // Opens the login screen from this activity.
        LoginActivity.launch(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
