/*
 * Result screen launched after a withdrawal request succeeds. It always sets the success image,
 * and leaving it by back also passes StartWithDrawActivity to the activity stack helper to be
 * finished.
 */
package com.tellador.customer.withdraw;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;
import com.ixsatix.bclient.stores.common.ActivityStackUtil;
import com.ixsatix.bclient.stores.enhance.AppEt;

public class AddWithDrawResultActivity extends BaseLifeCycleActivity {

    private ImageView resultImage;

    private void setSuccessImage() {
        resultImage.setImageResource(R.mipmap.ic_user_withdraw_success);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super has finished this screen, so the withdrawal form is also closed
        // rather than shown again.
        ActivityStackUtil.INSTANCE.finishActivitiesOf(StartWithDrawActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_withdraw_result);

        // The title bar's back action goes through onBackPressed, so it closes the form too.
        ViewUtil.setTitleWithBack(this,
                AppEt.getStringOf(R.string.withdraw_details),
                this::onBackPressed);

        resultImage = findViewById(R.id.resultImg);

        setSuccessImage();
    }
}
