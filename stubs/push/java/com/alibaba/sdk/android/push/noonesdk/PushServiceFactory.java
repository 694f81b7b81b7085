/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: the entry that sets up the one push service.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory
{
    private static CloudPushService service;

    private PushServiceFactory()
    {
    }

    public static synchronized void init(Context context)
    {
        if (service == null)
        {
            service = new CloudPushService(context);
        }
    }

    public static synchronized CloudPushService getCloudPushService()
    {
        if (service == null)
        {
            throw new IllegalStateException("PushServiceFactory.init has not been called");
        }
        return service;
    }
}
