/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: the Xiaomi phone-maker channel. No such channel exists here, so registering does
 * nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class MiPushRegister
{
    private MiPushRegister()
    {
    }

    public static void register(Context context, String appId, String appKey)
    {
    }
}
