/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: the push service. It registers this device once (its id kept in the app's
 * preferences) and keeps the bound account; every call answers its callback at once.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class CloudPushService
{
    private static final String TAG = "CloudPushService";
    private static final String PREFS = "alipush_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    private final Context context;
    private boolean debug;
    private String deviceId;
    private String account;

    public CloudPushService(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    /**
     * Answers the device id, made on the first registration and kept across starts.
     */
    public void register(Context context, CommonCallback callback)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null)
        {
            // The device id is a random UUID made and stored on the phone, and no push server is
            // contacted. The Aliyun SDK instead gets the device id by registering the device with
            // its push servers.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        log("register device " + id);
        callback.onSuccess(id);
    }

    public void bindAccount(String account, CommonCallback callback)
    {
        if (deviceId == null)
        {
            callback.onFailed("DEVICE_NOT_REGISTERED", "register the device before binding an account");
            return;
        }
        if (account == null || account.isEmpty())
        {
            callback.onFailed("ACCOUNT_EMPTY", "account is empty");
            return;
        }
        this.account = account;
        log("bind account " + account + " to " + deviceId);
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback)
    {
        String old = account;
        account = null;
        log("unbind account " + old);
        callback.onSuccess(old);
    }

    private void log(String message)
    {
        if (debug)
        {
            Log.d(TAG, message);
        }
    }
}
