/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: the OPPO phone-maker channel. No such channel exists here, so registering does
 * nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class OppoRegister
{
    private OppoRegister()
    {
    }

    public static void register(Context context, String appKey, String appSecret)
    {
    }
}
