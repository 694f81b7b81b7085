/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: a notification style (icon, Notification flags, remind type).
 */
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification
{
    private final int statusBarDrawable;
    private final int notificationFlags;
    private final int remindType;

    public BasicCustomPushNotification(int statusBarDrawable, int notificationFlags, int remindType)
    {
        this.statusBarDrawable = statusBarDrawable;
        this.notificationFlags = notificationFlags;
        this.remindType = remindType;
    }

    @Override
    public String toString()
    {
        return "BasicCustomPushNotification{statusBarDrawable=" + statusBarDrawable
                + ", notificationFlags=" + notificationFlags + ", remindType=" + remindType + '}';
    }
}
