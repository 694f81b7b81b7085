/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: keeps the notification styles by id.
 */
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public final class CustomNotificationBuilder
{
    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    private final SparseArray<BasicCustomPushNotification> notifications = new SparseArray<>();

    private CustomNotificationBuilder()
    {
    }

    public static CustomNotificationBuilder getInstance()
    {
        return INSTANCE;
    }

    /**
     * Keeps the style under id, replacing an earlier one.
     */
    public synchronized boolean setCustomNotification(int id, BasicCustomPushNotification notification)
    {
        notifications.put(id, notification);
        return true;
    }
}
