/*
 * Receives JPush callbacks and turns them into in-app events and screen changes. Several callbacks
 * only log. onNotifyMessageArrived parses the notification extras into a PushEntity, records the
 * notification id and posts EventBus refresh events chosen by the entity's type.
 * onNotifyMessageOpened parses the same extras, clears every recorded notification from the tray,
 * and then either brings an open chat screen forward or launches NewIndexActivity with the entity.
 * onRegister sets a per-user alias, whose result comes back through onAliasOperatorResult. The
 * arrived and opened handlers share only the static id list.
 */
package com.tellador.customer.app.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Lifecycle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tellador.customer.app.MyApplication;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.GsonModel;
import com.tellador.customer.model.entity.PushEntity;
import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent;
import com.tellador.customer.model.entity.eventbus.FlushFriendMsgRecordEvent;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.teachVideo.function.ChatWithFriendActivity;
import com.tellador.customer.util.AppUtils;
import com.tellador.customer.util.EventBusUtils;
import com.ixsatix.bclient.stores.common.ActivityStackUtil;
import com.ixsatix.bclient.stores.util.ActivityNavigator;

import java.util.ArrayList;

import kotlin.Pair;

public class JiGuangReceiver extends JPushMessageReceiver {
    /**
     * Ids of arrived notifications whose extras parsed into a PushEntity. The list is static, so
     * every instance of this receiver shares it for the life of the process. Duplicates are kept,
     * and only onNotifyMessageOpened empties it.
     */
    private static final ArrayList<Integer> pushedNotificationIds = new ArrayList<>();

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // The error code is the outcome of the setAlias call made in onRegister, and this log is
        // the only handling a failed alias gets.
        Log.i("tellador-push", "onAliasOperatorResult,ErrorCode:" + jPushMessage.getErrorCode());
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        Log.i("tellador-push", "onConnected");
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.i("tellador-push", "onMessage");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.i("tellador-push", "onNotificationSettingsCheck");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.i("tellador-push", "onNotifyMessageArrived," +
                "title:" + notificationMessage.notificationTitle +
                ",content:" + notificationMessage.notificationContent);
        Log.i("tellador-push", "onNotifyMessageArrived " + notificationMessage.toString());
        // Empty extras or a JSON parse failure leave pushEntity null. In that case nothing below
        // runs, so the notification id is not recorded either.
        PushEntity pushEntity = null;
        String extra = notificationMessage.notificationExtras;
        if (!TextUtils.isEmpty(extra)) {
            try {
                pushEntity = GsonModel.getInstance3().fromJson(extra, PushEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (pushEntity != null) {
            // Recorded so that opening any later notification also removes this one from the tray.
            pushedNotificationIds.add(notificationMessage.notificationId);
            // The entity takes the visible notification text, which the type 7 branch then tests
            // for the fixed phrase.
            pushEntity.setPushContent(notificationMessage.notificationContent);
            // A missing type becomes empty, matches no branch and so posts nothing.
            String type = pushEntity.getType() == null ? "" : pushEntity.getType();
            if (type.equals("1")) {
                EventBusUtils.post(new FlushOrdersEvent());
            } else if (type.equals("2")) {
                // no action for this type
            } else if (type.equals("3")) {
                // no action for this type
            } else if (type.equals("7")) {
                EventBusUtils.post(new LoadNotifyEvent());
                // Looks up ChatWithFriendActivity by simple class name, passing STARTED as the
                // state. Whether it is found decides between refreshing the whole friend list and
                // refreshing one conversation.
                ComponentActivity activity = ActivityStackUtil.INSTANCE.findActivityByName(
                        ChatWithFriendActivity.class.getSimpleName(),
                        Lifecycle.State.STARTED
                );
                if (activity == null) {
                    int userId = PersistKeys.INSTANCE.getUserId();
                    // With no such chat screen, the friend list of the stored user id is refreshed
                    // instead.
                    EventBusUtils.post(new FlushFriendListEvent(userId));
                } else {
                    // Only a text containing this exact phrase refreshes the open conversation.
                    // Any other type 7 text posts nothing beyond LoadNotifyEvent.
                    if (pushEntity.getPushContent() != null && pushEntity.getPushContent().contains("发来一条信息")) {
                        int friendUserId = pushEntity.getUserIdInt();
                        // Targets the conversation of the entity's user id, with moveToLast
                        // applied to the event.
                        EventBusUtils.post(new FlushFriendMsgRecordEvent(friendUserId).moveToLast());
                    }
                }
            }
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        Log.i("tellador-push", "onNotifyMessageDismiss");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.i("tellador-push", "onNotifyMessageOpened");
        PushEntity pushEntity = null;
        String extra = notificationMessage.notificationExtras;
        if (!TextUtils.isEmpty(extra)) {
            try {
                pushEntity = GsonModel.getInstance3().fromJson(extra, PushEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Parsing mirrors onNotifyMessageArrived, and if it fails there is no tray clearing and no
        // navigation.
        if (pushEntity != null) {
            pushEntity.setPushContent(notificationMessage.notificationContent);
            // Clears every notification recorded since the last open, not just the tapped one. For
            // example, with ids 5 and 6 recorded, tapping 6 removes both and empties the list.
            for (int pushNotifyId : pushedNotificationIds) {
                JPushInterface.clearNotificationById(context, pushNotifyId);
            }
            pushedNotificationIds.clear();
            String name;
            // Application.getProcessName exists from API 28, and older versions resolve the name
            // from the current pid. The name is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                name = Application.getProcessName();
            } else {
                name = AppUtils.INSTANCE.getProcessName(context, android.os.Process.myPid());
            }
            System.out.println("xxxx processName = " + name);
            // A friend message goes to an existing chat screen only if the CREATED lookup finds
            // one and the text has the phrase. Otherwise control falls through to the
            // NewIndexActivity launch.
            if (pushEntity.isFriendMessage()) {
                ComponentActivity chatWithFriendActivity = ActivityStackUtil.INSTANCE.findActivityByName(
                        ChatWithFriendActivity.class.getSimpleName(),
                        Lifecycle.State.CREATED
                );
                if (chatWithFriendActivity != null) {
                    if (pushEntity.getPushContent()!=null&&pushEntity.getPushContent().contains("发来一条信息")){
                        int friendUserId = pushEntity.getUserIdInt();
                        EventBusUtils.post(new FlushFriendMsgRecordEvent(friendUserId).moveToLast());
                        // When the chat screen exists but is not resumed, its task is moved to the
                        // front with the home screen behind it.
                        if (!chatWithFriendActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)){
                            ActivityManager am = (ActivityManager) chatWithFriendActivity.getSystemService(Context.ACTIVITY_SERVICE);
                            am.moveTaskToFront(chatWithFriendActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                        }
                        // Returning here skips the NewIndexActivity launch below.
                        return;
                    }
                }
            }
            ActivityStackUtil activityStackUtil = ActivityStackUtil.INSTANCE;
            // Any activity found in STARTED state serves as the origin for launching
            // NewIndexActivity.
            ComponentActivity activity = activityStackUtil.findActivityInState(Lifecycle.State.STARTED);
            if (activity != null && activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                // The entity travels under the key PushEntity. bundleOf accepts it only as a type
                // a Bundle can store, such as Parcelable or Serializable, and throws
                // IllegalArgumentException otherwise.
                Bundle bundle = BundleKt.bundleOf(new Pair<>("PushEntity", pushEntity));
                ActivityNavigator.INSTANCE.launchWithFlags(activity, NewIndexActivity.class, bundle, true);
            } else {
                // With no usable activity, existing NewIndexActivity instances are finished first,
                // and a fresh one is launched from the application context.
                activityStackUtil.finishActivitiesOf(NewIndexActivity.class);
                Bundle bundle = BundleKt.bundleOf(new Pair<>("PushEntity", pushEntity));
                ActivityNavigator.INSTANCE.launchWithExtras(MyApplication.getInstance(), NewIndexActivity.class, bundle);
            }
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.i("tellador-push", "onRegister");
        // The alias is set only when the stored user id is positive. For example, id 42 gives the
        // alias uid42, sent with sequence 1.
        int uid = PersistKeys.INSTANCE.getUserId();
        if (uid > 0) {
            Log.i("tellador-push", "uid" + uid);
            JPushInterface.setAlias(MyApplication.getInstance(), 1, "uid" + uid);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
