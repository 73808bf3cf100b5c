package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's receiver base class (not served here): the app overrides the callbacks; the
 * base ones log what arrived. With no push server nothing calls them but the app itself.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushMessageReceiver";

    /**
     * Only logs; JPush's receiver decodes its broadcasts here and calls the matching callback
     * below, which this never does.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive " + intent);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        Log.d(TAG, "onAliasOperatorResult " + message.getErrorCode());
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        Log.d(TAG, "onTagOperatorResult " + message.getErrorCode());
    }

    public void onConnected(Context context, boolean isConnected) {
        Log.d(TAG, "onConnected " + isConnected);
    }

    public void onRegister(Context context, String registrationId) {
        Log.d(TAG, "onRegister " + registrationId);
    }

    public void onMessage(Context context, CustomMessage message) {
        Log.d(TAG, "onMessage " + message.message);
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        Log.d(TAG, "onNotificationSettingsCheck " + isOn + " " + source);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageArrived " + message);
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageDismiss " + message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageOpened " + message);
    }
}
