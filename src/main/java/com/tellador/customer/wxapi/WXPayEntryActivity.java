/*
 * Receives the WeChat SDK's payment result and routes the user onward. onCreate and onNewIntent
 * both hand the incoming intent to the SDK, which calls back onResp. On success it reads the sign
 * and order id saved in PrefsStore and compares the sign with the extension data carried by the
 * response intent. It then opens either the index screen or an index, promote and order back
 * stack, while the saved values are wiped on an IO thread. Failures and cancellations only show a
 * toast.
 */
package com.tellador.customer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.aoaojao.app.global.R;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.helper.PrefsStore;
import com.tellador.customer.teachVideo.promote.HotPromoteActivity;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.view.activity.OrderActivity;
import com.tellador.customer.view.activity.PayActivity;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

import kotlin.Unit;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler  {
	
	private IWXAPI wxApi;
	/**
	 * Overwrites both saved payment keys with an empty sign and -1, so a later response finds
	 * nothing from this payment to match.
	 */
	private static Unit clearPayCache(){
		PrefsStore prefs = PrefsStore.instance;
		prefs.put("wx_pay_sign", "");
		prefs.put("wx_pay_order_id",-1);
		return Unit.INSTANCE;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.e("devtest", "WXPayEntryActivity onCreate: "
		);
		
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        // Errors while the SDK parses the launch intent are printed and otherwise ignored.
        try {
			Intent intent = getIntent();
			wxApi.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

        
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent matters because onResp reads the extension data through
		// getIntent.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
        Log.d("MicroMsg.WXEntryActivity", "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled; any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode){
                case 0:
                    Toast.makeText(this, AppEt.getStringOf(R.string.pay_success), Toast.LENGTH_SHORT).show();
                    Log.d("MicroMsg.WXEntryActivity", "onResp: resp.errCode = 0   pay success");
			// The saved values are read here, before clearPayCache is queued below, so the wipe
			// cannot affect them.
			PrefsStore prefs = PrefsStore.instance;
			String sign = prefs.get("wx_pay_sign", String.class);
			int orderId = prefs.get("wx_pay_order_id", int.class);
			String certOrderId = getIntent().getStringExtra("_wxapi_payresp_extdata");
			Intent startActivityIntent = new Intent(this, NewIndexActivity.class);
			// When PayActivity reports the order as pending, the user lands on the order page
			// flagged as promote, with the index and promote pages behind it. Otherwise an
			// existing index screen is brought to the top and the activities above it are cleared.
			boolean isPromoted = PayActivity.isPaymentPending(certOrderId);

			TaskStackBuilder stackBuilder = null;
			if(isPromoted){
				// Back stack: index -> promote page -> order page
				stackBuilder = TaskStackBuilder.create(this);
				Intent parentIntent = new Intent(this, NewIndexActivity.class);
				stackBuilder.addNextIntentWithParentStack(parentIntent);
				Intent secIntent = new Intent(this, HotPromoteActivity.class);
				stackBuilder.addNextIntent(secIntent);
				startActivityIntent = new Intent(this, OrderActivity.class);
				startActivityIntent.putExtra("promote", true);
				stackBuilder.addNextIntent(startActivityIntent);
			} else {
				startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			ThreadUtils.instance.runOnIo(WXPayEntryActivity::clearPayCache);
			// The order id is attached only when the response's extension data equals the saved
			// sign; Objects.equals also counts two nulls as a match.
			if(Objects.equals(certOrderId, sign)){
				startActivityIntent.putExtra("orderId",orderId);
			}


			Log.e("devtest","pay success orderId = "+orderId);

			// Launching the built stack returns from onResp directly, so the finish() call below
			// is reached only by the other branches.
			if (stackBuilder != null && stackBuilder.getIntentCount() > 0) {
				startActivities(stackBuilder.getIntents());
				return;
			} else { // 普通的
				startActivity(startActivityIntent);
			}
				break;
                // The error and cancel cases append the raw errCode to the toast text.
                case -1:
                    Toast.makeText(this, AppEt.getStringOf(R.string.pay_error)+ resp.errCode, Toast.LENGTH_SHORT).show();
                    Log.d("MicroMsg.WXEntryActivity", "onResp: resp.errCode = -1  pay error");
                break;
                case -2:
                    Log.d("MicroMsg.WXEntryActivity", "onResp: resp.errCode = -2  user cancel");
                    Toast.makeText(this, AppEt.getStringOf(R.string.user_cancel)+ resp.errCode, Toast.LENGTH_SHORT).show();
                break;
                default:
                break;
            }

            finish();
        }
	}
}
