/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: the Huawei phone-maker channel. No such channel exists here, so registering does
 * nothing.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public final class HuaWeiRegister
{
    private HuaWeiRegister()
    {
    }

    public static void register(Application application)
    {
    }
}
