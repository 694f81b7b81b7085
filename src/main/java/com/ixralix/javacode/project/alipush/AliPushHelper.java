/*
 * Sets up and drives the Alibaba cloud push client through one lazily created shared instance.
 * initPushService comes first: on Android 8.0 and later it creates a notification channel, then
 * calls PushServiceFactory.init, turns SDK debug output off and installs a custom notification
 * style. registerPush, bindAccount and unbindAccount then all work through
 * PushServiceFactory.getCloudPushService(). Each passes a callback that only logs success or
 * failure, so callers get no result back. registerPush also registers the device with several
 * phone-vendor push channels right after issuing the main registration, without waiting for its
 * callback.
 */
package com.ixralix.javacode.project.alipush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.lwkandroid.lib.core.context.AppContext;
import com.lwkandroid.lib.core.log.KLog;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;

public class AliPushHelper {

    /**
     * The JVM loads this holder, and so builds INSTANCE, only on the first getInstance call, which
     * gives lazy and thread-safe creation without any locking.
     */
    private static final class Holder{
        private static final AliPushHelper INSTANCE=new AliPushHelper();
    }

    public static AliPushHelper getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private AliPushHelper(){}

    /**
     * 对Android 8.0进行适配，需要在使用PushServiceFactory之前先创建一个NotificationChannel
     */
    public void initPushService() {
        // NotificationChannel only exists from API 26 (Android 8.0), so older versions go straight
        // to init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) AppContext.getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Returning here also skips PushServiceFactory.init and the notification style setup,
            // so the push client is left uninitialised on this path.
            if (notificationManager == null) {
                KLog.e("Can not create the instance of NotificationManager!!!");
                return;
            }
            /*渠道名称*/
            String channelName = ResourceUtils.getString(R.string.order_status);
            /*渠道描述*/
            String channelDes = ResourceUtils.getString(R.string.order_status_changed);
            // Channel id "100" with IMPORTANCE_HIGH; once a channel exists, the app cannot raise
            // or lower its importance by calling this again.
            NotificationChannel channel = new NotificationChannel("100",
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDes);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        // Uses the application context from AppContext; the debug and style calls below and every
        // getCloudPushService call in the other methods come after this.
        PushServiceFactory.init(AppContext.getContext());

        /*如果对调试消息感兴趣，可以启动下面调试模式来观察问题*/
        PushServiceFactory.getCloudPushService().setDebug(false);

        /*设置自定义通知样式*/
        CustomNotificationBuilder.getInstance().setCustomNotification(100,
                new BasicCustomPushNotification(R.mipmap.ic_launcher_round,Notification.FLAG_AUTO_CANCEL,
                        3));
    }

    /**
     * 向阿里云推送后台注册设备信息
     */
    public void registerPush() {
        // The result arrives only in this callback, which just logs it; the vendor registrations
        // below run as soon as this call returns.
        PushServiceFactory.getCloudPushService().register(AppContext.getContext(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                KLog.i("AliPush sdk init success:" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                KLog.e("AliPush sdk init failed: errorCode=" + errorCode + " errorMessage=" + errorMessage);
            }
        });

        // 注册小米推送
        MiPushRegister.register(AppContext.getContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 注册华为推送
        HuaWeiRegister.register((Application) AppContext.getContext());
        // 注册VIVO推送
        VivoRegister.register(AppContext.getContext());
        // 注册OPPO推送
        OppoRegister.register(AppContext.getContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // 注册魅族推送
        MeizuRegister.register(AppContext.getContext(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }

    /**
     * 绑定信息到阿里云,用于自定义推送内容
     *
     * @param account 例如：userId
     */
    public void bindAccount(String account) {
        // Whatever account holds, including null, is handed to the SDK unchanged; the outcome is
        // only logged.
        PushServiceFactory.getCloudPushService().bindAccount(account, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                KLog.i("AliPush bind account success:" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                KLog.e("AliPush bind account failed: errorCode=" + errorCode + " errorMessage="
                        + errorMessage);
            }
        });
    }

    /**
     * 解除账号绑定
     */
    public void unbindAccount() {
        // Takes no argument, so it acts on the device's current binding rather than on a named
        // account.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                KLog.i("AliPush unbind account success:" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                KLog.e("AliPush unbind account failed: errorCode=" + errorCode + " errorMessage="
                        + errorMessage);
            }
        });
    }
}
